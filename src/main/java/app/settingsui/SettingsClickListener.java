/*
 * Handles clicks on the settings screen. A listener of type 0 acts as back navigation; any other
 * type dispatches on the clicked view's id, logging a tracking event for some rows and then
 * opening the matching settings fragment, the onboarding activity or a reset-to-default
 * confirmation. Clicks on other ids do nothing.
 */
package app.settingsui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui2.ActionClickListener;
import app.ui.base2.CloudSettingsBackgroundSyncFragment;
import app.decimalplaces.DecimalPlacesFragment;
import app.cysano.listeners.DialogDismissClickListener;
import app.settings2.CloudSettingsForegroundSyncFragment;
import listeners.DialogCancelDismissListener;
import listeners.DialogClickListener2;
import app.tracking.TrackingHelper;
import app.ui.DefaultObjectDimensionsFragment;
import app.ui.DenominatorSettingsFragment;
import app.ui.LanguageChangeFragment;
import unitsettings.LocalLengthUnitSettingsFragment;
import app.util.AndroidUtils;
import app.util.SortingPopups;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SettingsClickListener implements android.view.View.OnClickListener {
    /**
     * 0 means back navigation; every other value means dispatch by the clicked view's id.
     */
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int type) {
        this.type = type;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The clicked view is not looked at for this type.
                this.activity.onBackPressed();
                return;
            default:
                SettingsActivity settingsActivity = this.activity;
                switch (view.getId()) {
                    case R.id.layout_decimel:
                        TrackingHelper.trackData("Settings - App Settings - Decimal Place", null);
                        // Boolean.FALSE is passed for every fragment here except the background
                        // sync one, which gets Boolean.TRUE.
                        settingsActivity.showFragment(new DecimalPlacesFragment(), Boolean.FALSE);
                        return;
                    case R.id.layout_denominator:
                        TrackingHelper.trackData("Settings - App Settings - Rounding", null);
                        settingsActivity.showFragment(new DenominatorSettingsFragment(), Boolean.FALSE);
                        return;
                    case R.id.layout_language:
                        TrackingHelper.trackData("Settings - App Settings - Language", null);
                        settingsActivity.showFragment(new LanguageChangeFragment(), Boolean.FALSE);
                        return;
                    // Object dimensions, onboarding and both sync rows open without a tracking
                    // event.
                    case R.id.layout_object_dimensions:
                        settingsActivity.showFragment(new DefaultObjectDimensionsFragment(), Boolean.FALSE);
                        return;
                    case R.id.layout_onboarding:
                        Intent intent2 = new Intent(settingsActivity, FeatureOnBoardingActivity.class);
                        // Sets the isFromSettingsScreen extra to true for the onboarding activity
                        // to read.
                        intent2.putExtra("isFromSettingsScreen", true);
                        settingsActivity.startActivity(intent2);
                        return;
                    case R.id.layout_room_detail:
                        TrackingHelper.trackData("Settings - App Settings - Room Detail", null);
                        settingsActivity.showFragment(new SettingsRoomDetailFragment(), Boolean.FALSE);
                        return;
                    case R.id.layout_unit:
                        TrackingHelper.trackData("Settings - App Settings - Measurement Unit", null);
                        settingsActivity.showFragment(new LocalLengthUnitSettingsFragment(), Boolean.FALSE);
                        return;
                    case R.id.list_item_background_sync:
                        settingsActivity.showFragment(new CloudSettingsBackgroundSyncFragment(), Boolean.TRUE);
                        return;
                    case R.id.list_item_foreground_sync:
                        settingsActivity.showFragment(new CloudSettingsForegroundSyncFragment(), Boolean.FALSE);
                        return;
                    case R.id.text_reset_to_default:
                        // Tablets get a dialog, phones a bottom sheet
                        if (AndroidUtils.isTablet(settingsActivity)) {
                            // Confirmation and cancellation are handled by the two listeners
                            // passed in, each built with 1.
                            SortingPopups.showConfirmDialog(settingsActivity, settingsActivity.getResources().getString(R.string.reset_default_settings), settingsActivity.getString(R.string.ok), settingsActivity.getString(R.string.cancel), new DialogClickListener2(settingsActivity, 1), new DialogCancelDismissListener(1));
                            return;
                        }
                        // Inflated without a parent and set as the sheet's content; the buttons
                        // are wired right after show within the same click callback, before any
                        // tap can reach them.
                        View inflate = LayoutInflater.from(settingsActivity).inflate(R.layout.dialog_bottom_reset_settings, null, false);
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(settingsActivity, R.style.BottomSheetDialog);
                        bottomSheetDialog.setContentView(inflate);
                        bottomSheetDialog.show();
                        TextView textView = (TextView) inflate.findViewById(R.id.bottom_confirm);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.bottom_cancel);
                        ((TextView) inflate.findViewById(R.id.confirm_text)).setText(settingsActivity.getString(R.string.reset_default_settings));
                        // Confirm goes to ActionClickListener with code 3 and cancel to
                        // DialogDismissClickListener; both receive the sheet.
                        textView.setOnClickListener(new ActionClickListener(3, settingsActivity, bottomSheetDialog));
                        textView2.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 2));
                        return;
                    default:
                        return;
                }
        }
    }
}
