/*
 * Maps the checked button of a room-detail radio group to a numeric room detail type on the
 * fragment's view model, then has the fragment rebuild its default room so the change is shown at
 * once.
 */
package app.settingsui

import android.widget.RadioGroup
import com.bosch.ptmt.measrOn.R

class AreaTypeListener(private val fragment: SettingsRoomDetailFragment): RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.perimeter -> {
                fragment.viewModel.setRoomDetailType(1)
            }

            R.id.volume -> {
                fragment.viewModel.setRoomDetailType(4)
            }

            R.id.floor_area -> {
                fragment.viewModel.setRoomDetailType(0)
            }

            R.id.wall_gross_area -> {
                fragment.viewModel.setRoomDetailType(
                    3
                )
            }

            // This id comes from the login SDK's resources rather than the app's own, and it
            // selects type 5.
            com.bosch.ciamsdk.R.id.none -> {
                fragment.viewModel.setRoomDetailType(5)
            }

            R.id.wall_net_area -> {
                fragment.viewModel.setRoomDetailType(
                    2
                )
            }

            else -> {
                // Unknown ids fall back to type 0, the same as floor area; this includes -1, which
                // RadioGroup reports when the group is cleared.
                fragment.viewModel.setRoomDetailType(0)
            }
        }
        // Runs after every branch, so the room is repopulated whichever type was chosen.
        fragment.populateDefaultRoom()
    }
}
