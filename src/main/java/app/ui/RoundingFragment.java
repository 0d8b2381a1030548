/*
 * Builds the denominator picker: onCreateView inflates the layout, loads the export settings,
 * reads the stored rounding into denominator, finds the five check mark images, wires the five
 * rows to one listener and attaches ClickHandler to the navigation bar's start button.
 * onViewCreated then marks the stored value. A tap goes through select, which updates denominator
 * and roundingChanged and moves the check mark. Nothing is written here; exportSettings,
 * denominator and roundingChanged carry the choice.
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

import com.bosch.ciamsdk.activities.ClickHandler;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Export settings screen for the fraction denominator (2, 4, 8, 16 or 32) used in the PDF export.
 * A tap only selects; the back button (ClickHandler kind 8) saves the choice into the export
 * settings when it changed, then closes the screen.
 */
public class RoundingFragment extends Fragment {
    /**
     * Loaded again on every view creation, so a recreated view starts from the stored settings.
     */
    public ExportModel exportSettings;
    /** The selected denominator; 0 until one is stored or tapped (0 is saved as 32). */
    public int denominator;
    /**
     * Set by any tap, even one on the row that is already selected. onCreateView does not clear
     * it, so a recreated view keeps the flag.
     */
    public boolean roundingChanged = false;
    /**
     * Null until onCreateView has run. selectDenominatorImage touches all five, so it cannot be
     * called before the view exists.
     */
    public ImageView imgTwo, imgFour, imgEight, imgSixteen, imgThirtyTwo;

    public static RoundingFragment newInstance() {
        return new RoundingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_denominator, container, false);
        // Loading must come first because the next line reads the stored rounding. That line also
        // replaces any value an earlier tap left in denominator.
        exportSettings = ExportModel.load();
        denominator = exportSettings.getRounding();

        imgTwo = view.findViewById(R.id.image_two_selected);
        imgFour = view.findViewById(R.id.image_four_selected);
        imgEight = view.findViewById(R.id.image_eight_selected);
        imgSixteen = view.findViewById(R.id.image_sixteen_selected);
        imgThirtyTwo = view.findViewById(R.id.image_thirtytwo_selected);

        // One listener serves all five rows and branches on the tapped view's id. An id not listed
        // here does nothing.
        View.OnClickListener clickListener = v -> {
            int id = v.getId();
            if (id == R.id.layout_denominator_two) {
                select(2, imgTwo);
            } else if (id == R.id.layout_denominator_four) {
                select(4, imgFour);
            } else if (id == R.id.layout_denominator_eight) {
                select(8, imgEight);
            } else if (id == R.id.layout_denominator_sixteen) {
                select(16, imgSixteen);
            } else if (id == R.id.layout_denominator_thirty_two) {
                select(32, imgThirtyTwo);
            }
        };
        ((ConstraintLayout) view.findViewById(R.id.layout_denominator_two)).setOnClickListener(clickListener);
        ((ConstraintLayout) view.findViewById(R.id.layout_denominator_four)).setOnClickListener(clickListener);
        ((ConstraintLayout) view.findViewById(R.id.layout_denominator_eight)).setOnClickListener(clickListener);
        ((ConstraintLayout) view.findViewById(R.id.layout_denominator_sixteen)).setOnClickListener(clickListener);
        ((ConstraintLayout) view.findViewById(R.id.layout_denominator_thirty_two)).setOnClickListener(clickListener);

        MeonNavigationBar navBar = view.findViewById(R.id.meon_navigation_bar);
        navBar.setOnStartButtonClickListener(new ClickHandler(this, 8));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A stored 0 (no choice yet) or any unexpected value shows sixteen, the default.
        switch (denominator) {
            case 2:
                selectDenominatorImage(imgTwo);
                break;
            case 4:
                selectDenominatorImage(imgFour);
                break;
            case 8:
                selectDenominatorImage(imgEight);
                break;
            case 32:
                selectDenominatorImage(imgThirtyTwo);
                break;
            default:
                selectDenominatorImage(imgSixteen);
                break;
        }
    }

    /**
     * For example, tapping the eight row sets denominator to 8, sets roundingChanged to true and
     * leaves only imgEight visible.
     */
    private void select(int value, ImageView image) {
        denominator = value;
        roundingChanged = true;
        selectDenominatorImage(image);
    }

    /** Shows the check mark of the selected row only. */
    public final void selectDenominatorImage(ImageView selectedImage) {
        // All five marks are hidden first, so exactly one is visible afterwards. INVISIBLE rather
        // than GONE keeps each mark's space, so the rows keep their layout.
        imgTwo.setVisibility(View.INVISIBLE);
        imgFour.setVisibility(View.INVISIBLE);
        imgEight.setVisibility(View.INVISIBLE);
        imgSixteen.setVisibility(View.INVISIBLE);
        imgThirtyTwo.setVisibility(View.INVISIBLE);
        selectedImage.setVisibility(View.VISIBLE);
    }
}
