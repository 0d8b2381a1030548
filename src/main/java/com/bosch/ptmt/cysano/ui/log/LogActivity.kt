/*
 * Lists daily logs as checkboxes and offers a share button once any log is selected. On every
 * resume the view model is asked for the logs. handleResult then installs Compose content that
 * reads the dailyLogs MutableState from the result, so later changes to that state recompose the
 * list and the button area without another setContent. Checkbox toggles go to the view model by
 * list index, and the share button asks it for a confirmation popup. showPopUp opens
 * ShareUserDataDialog on the same view model.
 */
package com.bosch.ptmt.cysano.ui.log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityLogBinding
import com.bosch.ptmt.cysano.ui.base.model.ShowPopUp
import com.bosch.ptmt.cysano.ui.compose.components.ComposeDisabledPrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.utils.InsetsUtil
import com.bosch.ptmt.cysano.utils.ShareUserDataDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class LogActivity : Hilt_LogActivity<ActivityLogBinding, LogViewModel, LogUiItem>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_log
    }

    override fun provideVMClass(): KClass<LogViewModel> {
        return LogViewModel::class
    }

    override fun onResume() {
        // Insets are applied to the root before the base resume runs, and logs are requested after
        // it, on every resume and not only at creation.
        InsetsUtil.applySystemBarInsets(binding.root)
        super.onResume()
        viewModel.getDailyLogs()
    }

    override fun handleResult(result: LogUiItem) {
        binding.composeView.setContent {
            // Reading through the delegate ties this composition to the state, so anySelected is
            // recomputed whenever the list changes. For example, checking one item makes it true
            // and swaps in the active share button.
            val dailyLogs by result.dailyLogs
            val anySelected = dailyLogs.any { it.isSelected }

            Column {
                ComposeDailyLogs(
                    state = result.dailyLogs,
                    columnScope = this,
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 16.dp)
                        .background(colorResource(R.color.bosch_grey))
                ) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // With nothing selected, a hint and a disabled button take the place of the
                    // share action, so sharing cannot start from an empty selection.
                    if (anySelected) {
                        ComposePrimaryBoschButton(
                            btnTitleRes = R.string.share_0,
                            onClick = {
                                viewModel.showConfirmationPopUp()
                            }
                        )
                    } else {
                        Text(
                            text = getString(R.string.message_selectLogs),
                            modifier = Modifier.padding(16.dp),
                            style = LocalBoschTypography.current.labelM
                        )
                        ComposeDisabledPrimaryBoschButton(
                            btnTitleRes = R.string.share_0
                        )
                    }
                }
            }
        }
    }

    override fun showPopUp(model: ShowPopUp) {
        ShareUserDataDialog(
            context = this,
            logInteraction = viewModel
        ).showPopup()
    }

    @Composable
    private fun ComposeDailyLogs(
        state: MutableState<List<LogItem>>,
        columnScope: ColumnScope,
    ) {
        // weight can only be used inside ColumnScope, so the parent scope is passed in. A weight
        // of 1f lets the list take the height left after the button area.
        val modifier = with(columnScope) {
            Modifier.weight(1f)
        }
        val dailyLogs by state
        LazyColumn(
            modifier = modifier
        ) {
            // The index, not the item, identifies the log for onCheckedChange, so it must match
            // that log's position in the view model's list.
            itemsIndexed(dailyLogs) { index, item ->
                // The row shows the log's date beside its tick box; a touch anywhere on it ticks the box.
                Row(
                    modifier = Modifier.fillMaxWidth().toggleable(value = item.isSelected) { isChecked ->
                        viewModel.onCheckedChange(index, isChecked)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = item.isSelected, onCheckedChange = null)
                    Text(text = item.title, style = LocalBoschTypography.current.labelM)
                }
            }
        }
    }
}
