/*
 * Lazily supplies a possibly null speaker and a check for text-to-speech availability.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import com.bosch.ptmt.cysano.texttospeech.Speaker

class TtsBridge(
    val speakerProvider: () -> Speaker?,
    val isTtsPresent: () -> Boolean
)
