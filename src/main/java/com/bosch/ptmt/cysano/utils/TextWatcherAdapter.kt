package com.bosch.ptmt.cysano.utils

import app.util.SimpleTextWatcher

/**
 * A text watcher whose callbacks do nothing, so callers override only the ones they need.
 */
open class TextWatcherAdapter : SimpleTextWatcher()
