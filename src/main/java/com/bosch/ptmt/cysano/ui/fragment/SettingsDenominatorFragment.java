/*
 * Lets the user pick the fractional denominator (2, 4, 8, 16 or 32) for the calculator settings
 * and shows a tick image beside the chosen row. onCreateView inflates the layout and wires the
 * five rows to one listener. onViewCreated then ticks the row that matches the value stored in
 * LocalSettings, falling back to 16 for anything else. Each click writes the new value to settings
 * at once, so nothing is saved on exit. The start button of the navigation bar only sends an
 * analytics event with the last clicked value and pops this fragment off the parent back stack.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * fragment for application settings in Fractional Denominator Selection
 * for Calculator Layout
 */
public class SettingsDenominatorFragment extends Fragment {
    /**
     * Stored value read when the view is created, or the last value clicked on this screen, sent
     * with the analytics event. It starts at 16 until the stored value is read.
     */
    private int denominatorValue = 16;
    // saves the instance of the settings to access objects
    private final Settings settings = LocalSettings.getInstance();

    /**
     * @return instance of this class
     */
    public static Fragment getInstance() {
        // Takes no arguments; every value this screen shows is read from LocalSettings.
        return new SettingsDenominatorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings_denominator, container, false);
        // Initializes view
        initializeView(rootView);
        return rootView;
    }

    /**
     * Runs after initializeView has filled the tick image fields, which setPreviousSelectedValue
     * needs; calling it before onCreateView would hit null fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the selected view based on previous selected value
        setPreviousSelectedValue();
    }

    /**
     * Keeps the five tick images in fields for updateSelectedView and gives all five rows the same
     * listener, which tells them apart by view id.
     */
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
        denominatorTwo.setOnClickListener(btListener);
        denominatorFour.setOnClickListener(btListener);
        denominatorEight.setOnClickListener(btListener);
        denominatorSixteen.setOnClickListener(btListener);
        denominatorThirtyTwo.setOnClickListener(btListener);
        //set navigation bar
        MeonNavigationBar navigationBar = view.findViewById(R.id.meon_navigation_bar);
        // The start button acts as back: it reports the value and then pops, since the setting was
        // already stored on click.
        navigationBar.setOnStartButtonClickListener(view1 -> {
            trackTealiumEvent();
            getParentFragmentManager().popBackStack();
        });
    }

    /**
     * listener to handle click action for Different Denominators
     */
    private final View.OnClickListener btListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case stores the denominator, keeps it for tracking and moves the tick; an
            // unlisted id reaches default and changes nothing.
            switch (view.getId()) {
                case R.id.layout_denominator_two:
                    settings.setDenominator(2);
                    denominatorValue = 2;
                    updateSelectedView(imgSelectedDenominatorTwo);
                    break;
                case R.id.layout_denominator_four:
                    settings.setDenominator(4);
                    denominatorValue = 4;
                    updateSelectedView(imgSelectedDenominatorFour);
                    break;
                case R.id.layout_denominator_eight:
                    settings.setDenominator(8);
                    denominatorValue = 8;
                    updateSelectedView(imgSelectedDenominatorEight);
                    break;
                case R.id.layout_denominator_sixteen:
                    settings.setDenominator(16);
                    denominatorValue = 16;
                    updateSelectedView(imgSelectedDenominatorSixteen);
                    break;
                case R.id.layout_denominator_thirty_two:
                    settings.setDenominator(32);
                    denominatorValue = 32;
                    updateSelectedView(imgSelectedDenominatorThirtyTwo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Updates the view to show the selected view
     *
     * @param selectedView - imageview
     */
    private void updateSelectedView(View selectedView) {
        // Hides all five ticks before showing the chosen one, so exactly one tick is visible
        // whatever was shown before.
        imgSelectedDenominatorTwo.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorFour.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorEight.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorSixteen.setVisibility(View.INVISIBLE);
        imgSelectedDenominatorThirtyTwo.setVisibility(View.INVISIBLE);
        selectedView.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned in initializeView and null until onCreateView has run.
     */
    private ImageView imgSelectedDenominatorTwo, imgSelectedDenominatorFour, imgSelectedDenominatorEight,
            imgSelectedDenominatorSixteen, imgSelectedDenominatorThirtyTwo;

    /**
     * set the previous selected value
     */
    private void setPreviousSelectedValue() {
        // Reads the stored value into the denominatorValue field, so leaving without a click
        // reports the stored value.
        denominatorValue = settings.getDenominator();
        switch (denominatorValue) {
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
            // 16 shares the default branch, so a stored value such as 0 or 64 shows the sixteen
            // tick while settings keep the stored number.
            case 16:
            default:
                updateSelectedView(imgSelectedDenominatorSixteen);
                break;
        }
    }

    private void trackTealiumEvent() {
        // Sends the value as text, e.g. 8 becomes "8".
        TealiumHelper.trackEvent("Screen - App Settings",
                new DataLayerImpl("Fractional Denominator", denominatorValue + "", 0).getData());
    }

}
