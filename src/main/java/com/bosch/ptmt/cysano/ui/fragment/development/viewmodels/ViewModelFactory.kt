/*
 * Wraps a ViewModel-producing lambda in a ViewModelProvider.Factory so ViewModels with constructor
 * arguments can be created.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun createWithFactory(
    create: () -> ViewModel
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lambda must return the requested class.
        @Suppress("UNCHECKED_CAST")
        return create() as T
    }
}
