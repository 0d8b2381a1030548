/*
 * Lets the user choose the rounding step (2, 4, 8, 16 or 32) stored in the export model, reusing
 * the denominator selection layout and its tick images. onCreateView loads the local ExportModel
 * from the injected ExportRepository before building the view, because initializeView ticks the
 * row for the current rounding right away. Clicks only change selectedValue and set
 * isValueChanged. The model is written back through the repository when the start button is
 * pressed and again in onStop. onStop also posts a sticky "onBackPressed" MessageEvent on the
 * default EventBus.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.MessageEvent;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment for application settings in Fractional Denominator Selection
 * for Rounding Layout
 */
@AndroidEntryPoint(Fragment.class)
public class SettingsRoundingFragment extends Hilt_SettingsRoundingFragment {
    /**
     * Set to true by any click, even one on an unlisted id, and never reset; it gates every save.
     */
    private boolean isValueChanged;
    /**
     * Starts as the model's rounding, then holds the last clicked value; createExportModel saves 0
     * as 32.
     */
    private int selectedValue;

    /**
     * Filled by Hilt before onCreateView, where it is used without a null check.
     */
    @Inject
    ExportRepository exportRepository;
    private ExportModel exportModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_denominator, container, false);
        // Must run before initializeView, whose setPreviousSelectedValue reads exportModel.
        exportModel = exportRepository.getLocalExportModel();
        // Initializes view
        initializeView(rootView);
        return rootView;
    }

    private void initializeView(View view) {
        imgSelectedDenominatorTwo = view.findViewById(R.id.image_two_selected);
        imgSelectedDenominatorFour = view.findViewById(R.id.image_four_selected);
        imgSelectedDenominatorEight = view.findViewById(R.id.image_eight_selected);
        imgSelectedDenominatorSixteen = view.findViewById(R.id.image_sixteen_selected);
        imgSelectedDenominatorThirtyTwo = view.findViewById(R.id.image_thirtytwo_selected);
        final ConstraintLayout denominatorTwo = view.findViewById(R.id.layout_denominator_two);
        final ConstraintLayout denominatorFour = view.findViewById(R.id.layout_denominator_four);
        final ConstraintLayout denominatorEight = view.findViewById(R.id.layout_denominator_eight);
        final ConstraintLayout denominatorSixteen = view.findViewById(R.id.layout_denominator_sixteen);
        final ConstraintLayout denominatorThirtyTwo = view.findViewById(R.id.layout_denominator_thirty_two);
        denominatorTwo.setOnClickListener(clickListener);
        denominatorFour.setOnClickListener(clickListener);
        denominatorEight.setOnClickListener(clickListener);
        denominatorSixteen.setOnClickListener(clickListener);
        denominatorThirtyTwo.setOnClickListener(clickListener);
        // set the previous selected value
        setPreviousSelectedValue();
        //set navigation bar
        MeonNavigationBar navigationBar = view.findViewById(R.id.meon_navigation_bar);
        // After a change the model is saved here, and onStop saves the same model once more when
        // the popped fragment stops.
        navigationBar.setOnStartButtonClickListener(view1 -> {
            if (isValueChanged) {
                setDataToModel();
            }
            trackTealiumEvent();
            getParentFragmentManager().popBackStack();
        });
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_denominator_two:
                    selectedValue = 2;
                    updateSelectedView(imgSelectedDenominatorTwo);
                    break;
                case R.id.layout_denominator_four:
                    selectedValue = 4;
                    updateSelectedView(imgSelectedDenominatorFour);
                    break;
                case R.id.layout_denominator_eight:
                    selectedValue = 8;
                    updateSelectedView(imgSelectedDenominatorEight);
                    break;
                case R.id.layout_denominator_sixteen:
                    selectedValue = 16;
                    updateSelectedView(imgSelectedDenominatorSixteen);
                    break;
                case R.id.layout_denominator_thirty_two:
                    selectedValue = 32;
                    updateSelectedView(imgSelectedDenominatorThirtyTwo);
                    break;
                default:
                    break;
            }
            // Set after the switch, so a click on an unlisted id still marks the screen as
            // changed.
            isValueChanged = true;
        }
    };

    private void updateSelectedView(View selectedView) {
        imgSelectedDenominatorTwo.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorFour.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorEight.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorSixteen.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorThirtyTwo.setVisibility(View.INVISIBLE);
        selectedView.setVisibility(View.VISIBLE);
    }

    private ImageView imgSelectedDenominatorTwo, imgSelectedDenominatorFour, imgSelectedDenominatorEight,
            imgSelectedDenominatorSixteen, imgSelectedDenominatorThirtyTwo;

    /**
     * Changes and returns the exportModel object loaded in onCreateView, not a copy, so only its
     * rounding differs. Example: selectedValue 8 sets rounding 8, while 0 sets 32.
     */
    private ExportModel createExportModel() {
        ExportModel currentModel = exportModel;
        if (selectedValue != 0) {
            currentModel.setRounding(selectedValue);
        } else {
            currentModel.setRounding(32);
        }
        return currentModel;
    }

    /**
     * Called only when isValueChanged is true, from the start button and from onStop.
     */
    private void setDataToModel() {
        ExportModel reportModel = createExportModel();
        exportRepository.saveLocalExportModel(reportModel);
    }

    private void trackTealiumEvent() {
        // With no click this reports the stored rounding, e.g. a stored 0 is sent as "0" even
        // though the sixteen tick is shown.
        TealiumHelper.trackEvent("Screen - Export Settings",
                new DataLayerImpl("Fractional Denominator", selectedValue + "", 0).getData());
    }


    private void setPreviousSelectedValue() {
        // Seeds selectedValue from the model so that an untouched screen reports the stored
        // rounding.
        selectedValue = exportModel.getRounding();
        Log.d("ContentValues", "setPreviousSelectedValue: " + selectedValue);

        switch (selectedValue) {
            case 2:
                updateSelectedView(imgSelectedDenominatorTwo);
                break;
            case 4:
                updateSelectedView(imgSelectedDenominatorFour);
                break;
            case 8:
                updateSelectedView(imgSelectedDenominatorEight);
                break;
            case 32:
                updateSelectedView(imgSelectedDenominatorThirtyTwo);
                break;
            // 16 and any unlisted value share this branch; selectedValue keeps the stored number
            // rather than 16.
            case 16:
            default:
                updateSelectedView(imgSelectedDenominatorSixteen);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also saves when the fragment stops for other reasons, such as the app going to the
        // background, so a change kept without pressing the start button is not lost.
        if (isValueChanged) {
            setDataToModel();
        }
        // Posted sticky on every stop, so a subscriber that registers later still receives the
        // latest such event.
        EventBus.getDefault().postSticky(new MessageEvent("onBackPressed"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view each time the fragment resumes, apart from the event sent when
        // leaving.
        TealiumHelper.trackView("Settings - Export Settings - Rounding", null);
    }
}
