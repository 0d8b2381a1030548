/*
 * Routes the view model's voice-only text flow into a VoiceTextCollector until cancelled.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import com.bosch.ptmt.cysano.ui.base.BaseViewModel

internal class VoiceTextObserver(
    private val vm: BaseViewModel,
    private val ttsBridge: TtsBridge
) {
    suspend fun collectVoiceText() {
        vm.voiceOnlyText.collect(VoiceTextCollector(ttsBridge))
    }
}
