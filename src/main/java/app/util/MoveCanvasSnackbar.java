/*
 * Bottom bar that asks the user to confirm moving a canvas, built from dialog_move_canvas. make
 * creates it with no content animation and an indefinite duration. Callers then fill presenter and
 * canvasListActivity, set the name with setCanvasName, and wire the buttons with setupButtons. The
 * confirm listener reads those fields back when tapped.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.snackbar.ContentViewCallback;
import app.cysano.listeners.ClickHandler;
import canvaslist.CanvasMoveHandler;
import canvaslist.DataItemTouchTarget;

public final class MoveCanvasSnackbar extends BaseTransientBottomBar<MoveCanvasSnackbar> {

    public static final int DEFAULT_DURATION = 0;
    /**
     * Must be set before the confirm button is tapped, because MoveCanvasClickListener calls it
     * without a null check on success.
     */
    public CanvasMoveHandler presenter;
    /**
     * May stay null; the click listener checks it before clearing isMovingCanvas.
     */
    public DataItemTouchTarget canvasListActivity;

    public MoveCanvasSnackbar(CoordinatorLayout parent, View content, NoOpCallback callback) {
        super(parent.getContext(), parent, content, callback);
    }

    public static MoveCanvasSnackbar make(@NonNull CoordinatorLayout parent) {
        View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_move_canvas, parent, false);
        NoOpCallback callback = new NoOpCallback();

        MoveCanvasSnackbar snackbar = new MoveCanvasSnackbar(parent, content, callback);
        snackbar.view.setPadding(0, 0, 0, 0);
        // -2 is LENGTH_INDEFINITE, so the bar stays until dismissed, which the confirm listener
        // does after a successful move.
        snackbar.setDuration(-2);
        return snackbar;
    }

    public void setupButtons(
            Persistable canvas,
            ProjectModel project,
            String targetProjectId,
            boolean setAsReference,
            ProjectRepository projectRepository) {
        View layout = this.view;

        Button btnConfirm = (Button) layout.findViewById(R.id.btn_move_canvas);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(new ClickHandler(this, 22));

        // The listener keeps references to these arguments, so calling setupButtons again replaces
        // both listeners with new values.
        btnConfirm.setOnClickListener(
                new MoveCanvasClickListener(
                        this, canvas, project, targetProjectId, setAsReference, projectRepository));
    }

    public void setCanvasName(Persistable canvas) {
        View layout = this.view;
        TextView canvasNameTextView = (TextView) layout.findViewById(R.id.txt_canvas_name);

        canvasNameTextView.setText(canvas.getName());
    }

    /**
     * Leaves the content unanimated when the bar shows or hides.
     */
    public static final class NoOpCallback implements ContentViewCallback {

        @Override
        public void animateContentOut(int delay, int duration) {
        }

        @Override
        public void animateContentIn(int delay, int duration) {
        }
    }
}
