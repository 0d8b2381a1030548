/*
 * Reacts to a choice in the sorting radio group. Each of the four radio ids maps to a sort type
 * that is sent to the presenter. A "Sort" analytics event is tracked under a screen name chosen by
 * activity type, then the bottom sheet and the popup are each closed if showing. Both containers
 * are held because SortingPopups shows the same content in one or the other.
 */
package app.util;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import app.analytics.AnalyticsTracker;
import listeners.SortPresenter;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SortingChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;
    public final PopupWindow bsPopup;
    public final BottomSheetDialog dialogBottomSheet;
    public final SortPresenter sortPresenter;

    /**
     * The activity must be an AbstractBaseActivity; only its type is checked later.
     */
    public SortingChangeListener(SortPresenter sortPresenter, PopupWindow popupWindow, BottomSheetDialog bottomSheetDialog, AbstractBaseActivity abstractBaseActivity) {
        this.sortPresenter = sortPresenter;
        this.bsPopup = popupWindow;
        this.dialogBottomSheet = bottomSheetDialog;
        this.activity = abstractBaseActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String label;
        SortPresenter sortPresenter = this.sortPresenter;
        switch (checkedId) {
            case R.id.radio_ascending:
                sortPresenter.onSortChanged(AppSharedPreference.SortingType.NAME_ASCENDING.getValue());
                label = "name - ascending";
                break;
            case R.id.radio_date_ascending:
                sortPresenter.onSortChanged(AppSharedPreference.SortingType.DATE_ASCENDING.getValue());
                label = "editing date - ascending";
                break;
            case R.id.radio_date_descending:
                sortPresenter.onSortChanged(AppSharedPreference.SortingType.DATE_DESCENDING.getValue());
                label = "editing date - descending";
                break;
            case R.id.radio_dscending:
                sortPresenter.onSortChanged(AppSharedPreference.SortingType.NAME_DESCENDING.getValue());
                label = "name - descending";
                break;
            // For an unknown id the presenter is not called, but an event with an empty label is
            // still tracked and both containers are still dismissed.
            default:
                label = "";
                break;
        }
        // CanvasListActivity means the home screen, and any other activity the project screen.
        // SortingPopups applies the same test to choose which stored sort to preselect.
        String screenName = this.activity instanceof CanvasListActivity ? "Screen - Home" : "Screen - Project";
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("Sort", label, 0);
        TrackingHelper.track(screenName, analyticsEvent.getData());
        BottomSheetDialog bottomSheetDialog = this.dialogBottomSheet;
        // Only one of the two containers was shown, so each is dismissed only if it is showing.
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        PopupWindow popupWindow = this.bsPopup;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
