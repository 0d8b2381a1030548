/*
 * Handles a project option click: index 0 sets the test-data view model's errorFlow to the project
 * string resource before opening DevelopmentTestDataCustomOptionsFragment, and any other index
 * opens a CanvasMerger instead.
 */
package app.development

import android.view.View
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment

// index selects which of the fragment's actions this listener performs
class ProjectOptionClickListener(private val developmentTestDataFragment: DevelopmentTestDataFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> developmentTestDataFragment.run {
                testDataViewModel.errorFlow.value = R.string.project
                showSettingsFragment(DevelopmentTestDataCustomOptionsFragment())
            }
            else -> developmentTestDataFragment.showSettingsFragment(CanvasMerger())
        }
    }
}
