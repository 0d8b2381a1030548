/*
 * Lazily supplies a possibly null speaker and a check for text-to-speech availability.
 */
package com.bosch.ptmt.measron.ui.measurementReadout

import com.bosch.ptmt.measron.texttospeech.Speaker

class TtsBridge(
    val speakerProvider: () -> Speaker?,
    val isTtsPresent: () -> Boolean
)
