/*
 * Speaks each emitted voice text when a speaker exists and the TTS engine is present, otherwise
 * drops it.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import kotlinx.coroutines.flow.FlowCollector

internal class VoiceTextCollector(
    private val ttsBridge: TtsBridge
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A missing speaker discards the text; nothing is queued.
        val speaker = ttsBridge.speakerProvider() ?: return
        val present = ttsBridge.isTtsPresent()
        // Only speak if the TTS engine is present
        if (present) {
            speaker.setTextToSpeechListener(noOpUtteranceListener)
            speaker.speak(value)
            // Pause after each reading
            speaker.pause(3000)
        }
    }
}
