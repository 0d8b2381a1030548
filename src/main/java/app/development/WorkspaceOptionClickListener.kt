/*
 * Handles a workspace option click: index 0 sets errorFlow to the workspace string resource and
 * opens DevelopmentTestDataCustomOptionsFragment, while any other index deletes through
 * ProjectBusinessExt.deleteAll using the view model's cloudDatabase and connectionLiveData.
 */
package app.development

import android.view.View
import android.widget.Toast
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment

// index selects which of the fragment's actions this listener performs
class WorkspaceOptionClickListener(private val developmentTestDataFragment: DevelopmentTestDataFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> developmentTestDataFragment.run {
                testDataViewModel.errorFlow.value = R.string.workspace
                showSettingsFragment(DevelopmentTestDataCustomOptionsFragment())
            }
            else -> developmentTestDataFragment.run {
                try {
                    // Only exceptions that deleteAll throws during this call reach the catch; if v
                    // is null, the failure is dropped with no toast.
                    ProjectBusinessExt.deleteAll(testDataViewModel.cloudDatabase, testDataViewModel.connectionLiveData)
                } catch (exception : Exception) {
                    // failures while deleting are shown to the user
                    v?.let { Toast.makeText(it.context, exception.localizedMessage ?: exception.toString(), Toast.LENGTH_LONG).show() }
                }
            }
        }
    }
}
