/*
 * Callbacks for the account edit screen's buttons and its company toggle.
 */
package ui.useraccount.edit

interface UserAccountEditListener {

    fun onSaveClicked()
    fun onLogoutClicked()
    fun onBackClicked()
    fun onCompanyToggled()
    fun onEditClicked()

}
