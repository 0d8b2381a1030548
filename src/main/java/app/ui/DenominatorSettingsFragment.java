/*
 * Settings screen for choosing a fraction denominator of 2, 4, 8, 16 or 32. onCreateView inflates
 * the layout, caches the five checkmark images and attaches one shared click listener to all five
 * row layouts. onViewCreated then reads the stored denominator from LocalSettings and shows the
 * matching checkmark. A click writes the new value to LocalSettings, copies it into mDenominator
 * and moves the checkmark through selectDenominatorImage, which hides all five images before
 * showing the chosen one.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import app.cysano.listeners.ClickHandler;

public class DenominatorSettingsFragment extends Fragment {
    public final LocalSettings mLocalSetting = LocalSettings.getInstance();
    /**
     * Starts at 16, the same value the default branch of onViewCreated selects; only clicks change
     * it, and it is not loaded from the stored setting.
     */
    public int mDenominator = 16;
    /**
     * Assigned in onCreateView; selectDenominatorImage reads all five, so it must not run before
     * the view is created or these are null.
     */
    public ImageView imgTwo, imgFour, imgEight, imgSixteen, imgThirtyTwo;
    /**
     * A single instance serves all five rows and tells them apart by view id.
     */
    public final DenominatorClickListener clickListener = new DenominatorClickListener();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_denominator, container, false);

        imgTwo = view.findViewById(R.id.image_two_selected);
        imgFour = view.findViewById(R.id.image_four_selected);
        imgEight = view.findViewById(R.id.image_eight_selected);
        imgSixteen = view.findViewById(R.id.image_sixteen_selected);
        imgThirtyTwo = view.findViewById(R.id.image_thirtytwo_selected);

        ConstraintLayout layDenomOne = view.findViewById(R.id.layout_denominator_two);
        ConstraintLayout layDenomTwo = view.findViewById(R.id.layout_denominator_four);
        ConstraintLayout layDenomThree = view.findViewById(R.id.layout_denominator_eight);
        ConstraintLayout layDenomFour = view.findViewById(R.id.layout_denominator_sixteen);
        ConstraintLayout layDenomFive = view.findViewById(R.id.layout_denominator_thirty_two);

        // Each row layout, not its checkmark image, receives the taps, so the whole row is
        // clickable.
        layDenomOne.setOnClickListener(clickListener);
        layDenomTwo.setOnClickListener(clickListener);
        layDenomThree.setOnClickListener(clickListener);
        layDenomFour.setOnClickListener(clickListener);
        layDenomFive.setOnClickListener(clickListener);

        MeonNavigationBar navBar = view.findViewById(R.id.meon_navigation_bar);
        navBar.setOnStartButtonClickListener(new ClickHandler(this, 10));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only 2, 4, 8 and 32 have their own cases; any other stored value, whether 16 or an
        // unexpected 5, falls to the default and selects the sixteen checkmark.
        int denomOption = mLocalSetting.getDenominator();
        switch (denomOption) {
            case 4:
                selectDenominatorImage(imgFour);
                break;

            case 8:
                selectDenominatorImage(imgEight);
                break;

            case 32:
                selectDenominatorImage(imgThirtyTwo);
                break;
            case 2:
                selectDenominatorImage(imgTwo);
                break;
            default:
                selectDenominatorImage(imgSixteen);
                break;
        }
    }

    // Updates ui elements related to denominator settings.
    public final void selectDenominatorImage(ImageView selectedImage) {
        // Hides every checkmark first, so the previous selection never stays visible next to the
        // new one.
        imgTwo.setVisibility(View.INVISIBLE);
        imgFour.setVisibility(View.INVISIBLE);
        imgEight.setVisibility(View.INVISIBLE);
        imgSixteen.setVisibility(View.INVISIBLE);
        imgThirtyTwo.setVisibility(View.INVISIBLE);

        selectedImage.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so it reads and writes the fragment's fields and calls
     * selectDenominatorImage directly.
     */
    private final class DenominatorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view id that matches none of the five rows is ignored, leaving the setting,
            // mDenominator and the checkmark unchanged.
            switch (v.getId()) {
                case R.id.layout_denominator_two:
                    // Stores the choice, then updates the in-memory copy and the checkmark;
                    // tapping the four row, for example, stores 4, sets mDenominator to 4 and
                    // shows only imgFour.
                    mLocalSetting.setDenominator(2);
                    mDenominator = 2;
                    selectDenominatorImage(imgTwo);
                    break;
                case R.id.layout_denominator_four:
                    mLocalSetting.setDenominator(4);
                    mDenominator = 4;
                    selectDenominatorImage(imgFour);
                    break;
                case R.id.layout_denominator_eight:
                    mLocalSetting.setDenominator(8);
                    mDenominator = 8;
                    selectDenominatorImage(imgEight);
                    break;
                case R.id.layout_denominator_sixteen:
                    mLocalSetting.setDenominator(16);
                    mDenominator = 16;
                    selectDenominatorImage(imgSixteen);
                    break;
                case R.id.layout_denominator_thirty_two:
                    mLocalSetting.setDenominator(32);
                    mDenominator = 32;
                    selectDenominatorImage(imgThirtyTwo);
                    break;
            }
        }
    }
}
