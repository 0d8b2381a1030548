package app.cysano.listeners;

import android.view.View;

import app.ui.OptionsBottomSheetFragment;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

/**
 * A click listener that handles clicks on different views within the {@link CanvasListActivity}.
 * The behavior is selected by {@code mode}:
 *
 * <ul>
 *   <li>{@code 0} → open the "project" options bottom sheet.</li>
 *   <li>any other value → forward the tap on the pro label to the view model.</li>
 * </ul>
 */
public final class ProjectItemsClickListener implements View.OnClickListener {

    /** Selects which click branch should be executed. */
    public final int mode;
    /** Reference to the hosting activity (used for fragment transactions). */
    public final CanvasListActivity activity;

    // ---------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------

    /**
     * Creates a new click listener.
     *
     * @param activity the activity that hosts this listener. Used to obtain the
     *                 {@link androidx.fragment.app.FragmentManager}.
     * @param mode     defines which click action to execute in {@link #onClick(View)}.
     */
    public ProjectItemsClickListener(CanvasListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // ---------------------------------------------------------------------
    // Event handling
    // ---------------------------------------------------------------------

    /**
     * {@inheritDoc}
     *
     * <p>Depending on the {@link #mode} the implementation either shows the options
     * sheet for a project or reports a tap on the pro label.
     */
    @Override
    public void onClick(View view) {
        // Any mode other than 0 falls to the default branch, so a new mode value needs its own
        // case or it will report a pro label tap.
        switch (this.mode) {
            case 0:
                this.activity.getClass();
                // Create the options bottom sheet for the project context and show it.
                OptionsBottomSheetFragment.newInstance(2, "PROJECT_BOTTOM_ITEMS", "")
                        .show(this.activity.getSupportFragmentManager()
                                .beginTransaction(), "Dialog");
                break;

            default:
                // The view model is read from the activity at click time, not at construction, so
                // it only has to exist by the time of the tap.
                this.activity.viewModel.onProLabelTap();
                break;
        }
    }
}
