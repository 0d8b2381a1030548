/*
 * Exposes the navigation arguments held in the SavedStateHandle as plain values: a legal document
 * type and several flags naming the screen that opened it. Each is read on demand, and an absent
 * key gives an empty string or false.
 */
package com.bosch.ptmt.cysano.ui.legalDocuments

import androidx.lifecycle.SavedStateHandle

import com.bosch.ptmt.cysano.ui.base.BaseViewModel

import javax.inject.Inject

class LegalDocumentsViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    fun getLegalDocumentType(): String {
        return savedStateHandle.getLiveData<String>("legalDocumentType").value ?: ""
    }

    val fromUserAgreementPopUp: Boolean
        get() = savedStateHandle.getLiveData<Boolean>("fromEULAPopUp").value ?: false

    val fromCloudLoginFragment: Boolean
        get() = savedStateHandle.getLiveData<Boolean>("FROM_WELCOME_TO_CLOUD").value ?: false

    val fromSubscriptionConfirmationActivity: Boolean
        get() = savedStateHandle.getLiveData<Boolean>("FROM_SUBSCRIPTION_CONFIRMATION_ACTIVITY").value ?: false

    val fromUsageStatistics: Boolean
        get() = savedStateHandle.getLiveData<Boolean>(FROM_USAGE_STATISTICS).value == true

    companion object {
        const val FROM_USAGE_STATISTICS = "from_usage_statistics"
    }
}
