/*
 * Holds the mutable state of the account edit screen that is passed to the personal-data list
 * model. Equality, hashing and toString cover all eight fields, so two items with the same
 * contents compare equal whether or not they are the same object.
 */
package ui.useraccount.edit

import app.navigation.BaseResult

class UserAccountEditUiItem : BaseResult() {

    var accountId: String = ""
    var fullUserName: String = ""
    var fullUserAddress: String = ""
    var fullCompanyAddress: String = ""
    var companyName: String = ""
    var vatId: String = ""
    /**
     * Starts true, so a new item shows the progress bar until something sets it false.
     */
    var shouldShowProgressBar: Boolean = true
    var shouldCompanyDataBeShown: Boolean = false


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only another UserAccountEditUiItem can be equal; this check also accepts subclasses.
        if (other !is UserAccountEditUiItem) {
            return false
        }
        if (accountId != other.accountId) {
            return false
        }
        if (fullUserName != other.fullUserName) {
            return false
        }
        if (fullUserAddress != other.fullUserAddress) {
            return false
        }
        if (fullCompanyAddress != other.fullCompanyAddress) {
            return false
        }
        if (companyName != other.companyName) {
            return false
        }
        if (vatId != other.vatId) {
            return false
        }
        if (shouldShowProgressBar != other.shouldShowProgressBar) {
            return false
        }
        return shouldCompanyDataBeShown == other.shouldCompanyDataBeShown
    }

    /**
     * Folds the fields together with multiplier 31, counting booleans as 1 or 0. A default item
     * hashes to 31: the empty strings hash to 0, the progress flag adds 1, and the final step
     * gives 31 × 1 + 0. Because every field is a var, the hash changes whenever a field changes.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + fullUserName.hashCode()
        result = 31 * result + fullUserAddress.hashCode()
        result = 31 * result + fullCompanyAddress.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + vatId.hashCode()
        result = 31 * result + (if (shouldShowProgressBar) 1 else 0)
        result = 31 * result + (if (shouldCompanyDataBeShown) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserAccountEditUiItem(" +
                "accountId=$accountId, " +
                "fullUserName=$fullUserName, " +
                "fullUserAddress=$fullUserAddress, " +
                "fullCompanyAddress=$fullCompanyAddress, " +
                "companyName=$companyName, " +
                "vatId=$vatId, " +
                "shouldShowProgressBar=$shouldShowProgressBar, " +
                "shouldCompanyDataBeShown=$shouldCompanyDataBeShown" +
                ")"
    }

}
