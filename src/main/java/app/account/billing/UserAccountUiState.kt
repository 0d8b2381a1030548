/*
 * Mutable screen state read by the list builder: a fixed title, a loading flag, section data and a
 * message, all starting at defaults.
 */
package app.account.billing

import com.bosch.ptmt.measrOn.R

import app.navigation.BaseResult

class UserAccountUiState() : BaseResult(){
    val titleRes: Int = R.string.measure_on_cloud
    var isLoading: Boolean = false
    var cloudSection: CloudSection = CloudSection()
    var userAccountSection: UserAccountSection = UserAccountSection()
    var settingSections: List<SettingSection> = emptyList()
    var message = ""
}
