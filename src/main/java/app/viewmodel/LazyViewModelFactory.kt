/*
 * Supplies view models to ViewModelProvider by invoking a ServiceProvider as a function. The
 * result is cast to the requested class without a check, so a mismatch fails only where the view
 * model is used.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.development.ServiceProvider

class LazyViewModelFactory(serviceProvider: ServiceProvider) : ViewModelProvider.Factory {
    private val provider: () -> ViewModel = serviceProvider

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = provider.invoke()

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
