/*
 * Wraps a fragment's optional extras producer as a plain function value, usable wherever a lambda
 * returning CreationExtras is expected.
 */
package com.bosch.ptmt.cysano.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the extras of the given producer, falling back to the default creation extras of the
 * activity hosting the fragment.
 */
class SettingsAcknowledgementActivityExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {

    /**
     * A null producer and a producer returning null both fall back; requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
