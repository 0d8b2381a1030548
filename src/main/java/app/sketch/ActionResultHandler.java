/*
 * Routes two kinds of callback results back into the owning SketchFragment, chosen by the mode
 * fixed at construction. Mode 0 handles the outcome of a workspace duplication: on success it
 * clears the pending workspace and closes the activity, on error it shows the error, and in either
 * case it hides the progress bar. Every other mode treats the argument as a selected note-menu
 * item id and forwards it to the matching fragment action.
 */
package app.sketch;

import android.view.View;

import app.async.AsyncResult;
import app.tracking.TrackingHelper;
import app.util.functional.Unit;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.measrOn.R;
import functions.Function1;
import util.io.CommonUtils;

public final class ActionResultHandler implements Function1 {
    /**
     * Only 0 selects the duplication-result branch, so callers must pass 0 only with an
     * AsyncResult argument; any other value selects the menu branch.
     */
    public final int mode;
    public final SketchFragment owner;

    public ActionResultHandler(SketchFragment sketchFragment, int n) {
        this.mode = n;
        this.owner = sketchFragment;
    }

    @Override
    public final Object invoke(Object object) {
        SketchFragment fragment = this.owner;
        switch (this.mode) {
            case 0: {
                // Result of duplicating the workspace
                AsyncResult result = (AsyncResult) object;
                // Value and error are checked separately, so a result that carries both runs both
                // branches.
                if (result.getValue() != null) {
                    AbstractBaseActivity.pendingWorkspace = null;
                    fragment.onWorkspaceDuplicated();
                    fragment.requireActivity().finish();
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                }
                if (result.getError() != null) {
                    CommonUtils.showError((Throwable) result.getError(), fragment.requireActivity(), "z");
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                }
                return null;
            }
            default: {
                // Note menu item selected
                Integer itemId = (Integer) object;
                switch (itemId) {
                    case R.id.delete_note:
                        if (fragment.selectedNote != null) {
                            fragment.switchMode(fragment.currentMode);
                        }
                        break;
                    case R.id.enlarge_note:
                    case R.id.shrink_note:
                        fragment.toggleNoteSize();
                        break;
                    case R.id.rename_note:
                        fragment.renameNote();
                        break;
                    case R.id.share_note:
                        TrackingHelper.trackEvent("Document - Export Settings - txt", null);
                        fragment.viewModel.shareNote(fragment.selectedNote.getName(), fragment.selectedNote.getNoteDescription());
                        break;
                    default:
                        break;
                }
                // The menu branch returns Unit.INSTANCE, while the duplication branch returns
                // null.
                return Unit.INSTANCE;
            }
        }
    }
}
