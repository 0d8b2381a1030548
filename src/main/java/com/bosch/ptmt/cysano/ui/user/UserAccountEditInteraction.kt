package com.bosch.ptmt.cysano.ui.user

/**
 * Callbacks of the account edit screen and its personal data list items (see
 * ActivityUserAccountEditBindingImpl, ListItemPersonalDataBindingImpl).
 */
interface UserAccountEditInteraction {
    fun done()

    fun toEditUserAndCompanyData()

    fun manageSingleKeyId()

    fun deleteSingleKeyId()

    fun triggerLogout()
}
