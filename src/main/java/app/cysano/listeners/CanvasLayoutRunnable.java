package app.cysano.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AndroidUtils;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

/**
 * A simple {@link Runnable} bound to the host activity. The exact behaviour is
 * selected by the {@code mode} argument passed to the constructor.
 *
 * <ul>
 *   <li>{@code 0} → set up the canvas list with a grid layout and its adapter.</li>
 *   <li>any other value → refresh the list.</li>
 * </ul>
 */
public final class CanvasLayoutRunnable implements Runnable {

    // -------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------

    /** Reference to the activity that hosts this runnable. */
    public final CanvasListActivity activity;
    /** Controls which {@code run()} branch will be executed. */
    public final int mode;

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------

    /**
     * Creates a new runnable bound to the supplied activity instance.
     *
     * @param activity the {@link CanvasListActivity} whose UI/logic will be manipulated.
     * @param mode     integer flag that determines which action runs when
     *                 {@link #run()} is invoked.
     */
    public CanvasLayoutRunnable(CanvasListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // -------------------------------------------------------------
    // Runnable implementation
    // -------------------------------------------------------------

    /**
     * Executes the action that corresponds to {@link #mode}.
     * <p>
     * <strong>Mode 0 – List setup:</strong>
     * <ol>
     *   <li>Compute how many columns should be used
     *       given the current list width.</li>
     *   <li>Inject the activity as listener for the adapter.</li>
     *   <li>Create a {@link GridLayoutManager} with that column count and attach it to the view.</li>
     *   <li>Attach the adapter instance to the list.</li>
     * </ol>
     */
    @Override
    public void run() {
        // Mode 0 reads the list width, which is 0 before the first layout pass, so it must run
        // after the list has been laid out.
        switch (this.mode) {
            case 0:
                // 1️⃣ Determine a responsive column count based on pixel width.
                int spanCount = AndroidUtils.getHomeScreenRowCount(this.activity.recyclerView.getWidth(), this.activity);

                // 2️⃣ Hand over the activity as listener for the adapter.
                this.activity.adapter.listener = this.activity;

                // 3️⃣ Build & apply the grid layout manager.
                GridLayoutManager layoutmanager =
                        new GridLayoutManager(this.activity, spanCount);

                // Each run of mode 0 installs a new GridLayoutManager, so running it again picks
                // up a column count for the new width.
                this.activity.recyclerView.setLayoutManager(layoutmanager);

                // 4️⃣ Finally attach the adapter to the view.
                this.activity.recyclerView.setAdapter(this.activity.adapter);
                // The adapter is attached last, after its listener and the layout manager are in
                // place.
                break;

            default:
                // Every nonzero mode only refreshes the list and does not touch the layout
                // manager.
                this.activity.refreshList();
        }

    }
}
