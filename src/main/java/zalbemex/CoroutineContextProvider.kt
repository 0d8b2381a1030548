/*
 * Builds a coroutine context from the binding's dispatcher plus job on each call.
 */
package zalbemex

import kotlin.coroutines.CoroutineContext

class CoroutineContextProvider(private val settingsBindingDto: SettingsBindingBase) : () -> CoroutineContext {
    override fun invoke() = settingsBindingDto.dispatcher + settingsBindingDto.job
}
