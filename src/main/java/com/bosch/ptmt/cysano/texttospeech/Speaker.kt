/*
 * Reads texts aloud through the platform text-to-speech engine, one after the other.
 */
package com.bosch.ptmt.cysano.texttospeech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

class Speaker(context: Context) : TextToSpeech.OnInitListener {

    private var ready = false
    private val textToSpeech = TextToSpeech(context, this)

    override fun onInit(status: Int) {
        // Texts passed before the engine is ready are dropped.
        ready = status == TextToSpeech.SUCCESS
    }

    fun setTextToSpeechListener(listener: UtteranceProgressListener) {
        textToSpeech.setOnUtteranceProgressListener(listener)
    }

    fun speak(text: String) {
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text)
        }
    }

    fun pause(durationMs: Long) {
        if (ready) {
            textToSpeech.playSilentUtterance(durationMs, TextToSpeech.QUEUE_ADD, null)
        }
    }

    fun stop() {
        textToSpeech.stop()
    }

    fun destroy() {
        textToSpeech.shutdown()
    }
}
