package app.cysano.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BottomNotificationBinding;
import app.markup2.MarkupMode;
import app.ui.DrawingFragment;
import app.ui.RenameDialogFragment;
import app.sketch.SketchFragment;
import app.util.AndroidUtils;
import listeners.ValueHandler;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.widgets.ImageMarkupElement;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * A {@link View.OnClickListener} that can handle different
 * actions based on the {@code mode} supplied when the object is created:
 *
 * <ul>
 *   <li>{@code 0} – closes the supplied {@link BottomSheetDialog} and
 *       {@link PopupWindow}, then opens the rename dialog for the note.</li>
 *   <li>{@code 1} – closes the supplied {@link BottomSheetDialog} and
 *       {@link PopupWindow}, then asks for confirmation to delete the photo markup.</li>
 *   <li>{@code 2} – for a sketch, saves it and finishes the hosting activity of the
 *       {@link DrawingFragment} with a request to delete it; then dismisses the
 *       supplied {@link BottomSheetDialog}.</li>
 *   <li>any other value – opens the photo markup at the clicked position of a
 *       {@link RecyclerView}.</li>
 * </ul>
 */
public final class DialogActionClickListener implements View.OnClickListener {

    /** The host (activity or fragment) the action operates on. */
    public final Object target;

    /** The dialog for modes 0 to 2, or the {@link RecyclerView} for the default mode. */
    public final KeyEvent.Callback anchor;

    /**
     * Additional argument: the {@link PopupWindow} for modes 0 and 1, a
     * {@link MarkupMode} for mode 2 or the list of markup ids for the default mode.
     */
    public final Object extra;

    /** Mode selector. */
    public final int mode;

    // -----------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------

    /**
     * Construct a listener for the given mode.
     *
     * @param target the host the action operates on.
     * @param anchor the dialog or {@link RecyclerView} used by the action.
     * @param extra  the additional argument of the action.
     * @param mode   selects the action.
     */
    public DialogActionClickListener(Object target, KeyEvent.Callback anchor, Object extra, int mode) {
        // The dialog, popup and list types are not checked here. Each is cast in onClick, so a
        // mismatch with the mode throws only on click.
        this.mode = mode;
        this.target = target;
        this.anchor = anchor;
        this.extra = extra;
    }

    /**
     * Construct a listener for the <b>drawing</b> use‑case (mode 2).
     *
     * @param measureActivity   the {@link DrawingFragment} that hosts the UI.
     * @param bottomSheetDialog the {@link BottomSheetDialog} that displayed this menu.
     */
    public DialogActionClickListener(DrawingFragment measureActivity,
                                     BottomSheetDialog bottomSheetDialog) {
        // This constructor always sets mode 2 with SKETCH, so its click always saves the sketch
        // and finishes the activity.
        MarkupMode markupMode = MarkupMode.SKETCH;
        this.mode = 2;
        this.target = measureActivity;
        this.extra = markupMode;
        this.anchor = bottomSheetDialog;
    }

    // -----------------------------------------------------------------
    // Click handling
    // -----------------------------------------------------------------

    /**
     * Called when the user taps on {@code view}.  The action executed depends on
     * the {@link #mode} supplied at construction time.
     *
     * @param view The view that received the click event.
     */
    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The sheet and the popup are dismissed before the rename dialog is shown, so only
                // the rename dialog stays on screen.
                NoteAttachableActivity notesActivity = (NoteAttachableActivity) this.target;
                notesActivity.getClass();

                // Close the modal bottom sheet & the supporting popup window.
                ((BottomSheetDialog) this.anchor).dismiss();
                ((PopupWindow) extra).dismiss();

                // Create and display the rename dialog fragment for the currently edited note.
                RenameDialogFragment renameDialogFragment = new RenameDialogFragment(notesActivity, notesActivity.noteModel, notesActivity.projectUuid,
                        notesActivity.canvasUuid);
                // Display the fragment modally.
                renameDialogFragment.show(notesActivity.getSupportFragmentManager().beginTransaction(), "RENAME_NOTE_TAG");
                break;

            case 1:
                SolneZaActivity solneZaActivity = (SolneZaActivity) this.target;
                solneZaActivity.getClass();

                // Close the sheet and the popup.
                ((BottomSheetDialog) this.anchor).dismiss();
                ((PopupWindow) extra).dismiss();

                // Inflate a custom bottom‑notification layout inside the root container.
                ViewGroup parent = (ViewGroup) solneZaActivity.binding.getRoot().getParent();
                BottomNotificationBinding inflate = BottomNotificationBinding.inflate(solneZaActivity.getLayoutInflater(), parent);
                // A new sheet is built on every click and is not reused.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(solneZaActivity, R.style.BottomSheetDialog);
                bottomSheetDialog.setContentView(inflate.getRoot());

                // Populate the sheet with the current photo markup name,
                // a confirmation message and a red “Delete” button.
                String name = solneZaActivity.solneZa.getName();
                inflate.bodyLabel.setText(name);
                // The markup name is used both as body text and as the format argument of the
                // confirmation message.
                String string = solneZaActivity.getString(R.string.ensure_deletion_of_x, solneZaActivity.solneZa.getName());
                inflate.actionLabel.setText(string);
                String string2 = solneZaActivity.getString(R.string.delete);
                BoschLabel textView = inflate.subtitleLabel;
                textView.setText(string2);
                // getColor with a null theme resolves the color without theme attributes.
                textView.setTextColor(solneZaActivity.getResources().getColor(R.color.red, null));

                // Dismiss sheet when title is tapped.
                DialogDismissClickListener dialogDismissClickListener = new DialogDismissClickListener(bottomSheetDialog, 1);
                // Tapping the title dismisses only the confirmation sheet. The delete itself runs
                // through ClickHandler mode 3.
                inflate.titleLabel.setOnClickListener(dialogDismissClickListener);

                // Wire up the delete button.
                textView.setOnClickListener(new ClickHandler(solneZaActivity, 3));

                // State 3 expands the sheet on tablets. On phones it opens in its default state.
                if (AndroidUtils.isTablet(solneZaActivity)) {
                    // Expand the sheet on tablets.
                    bottomSheetDialog.getBehavior().setState(3);
                }
                // The sheet is shown only after all labels and listeners are set.
                bottomSheetDialog.show(); // Show the constructed sheet.
                break;

            case 2:
                DrawingFragment drawingFragment = (DrawingFragment) this.target;
                MarkupMode markupMode = (MarkupMode) extra;
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) this.anchor;
                drawingFragment.getClass();

                // -----------------------------------------------------------------
                // For a sketch: save it and ask the caller to delete it.
                if (MarkupMode.SKETCH.equals(markupMode)) {
                    // The sketch is saved before the activity finishes, so the sketchModified flag
                    // is passed in while the fragment still exists.
                    drawingFragment.sketch.saveSketch(drawingFragment.canvasUuid, drawingFragment.projectUuid, false,
                            drawingFragment.sketchModified, false);
                    // Tell the caller that the sketch should be deleted.
                    Intent intent = new Intent();
                    intent.putExtra("SHOULD_SKETCH_BE_DELETED", true);
                    intent.putExtra("SKETCH_ID", drawingFragment.sketch.getUUID());
                    // setResult must be called before finish for the result to be delivered. The
                    // caller has to check request result 1001 and the two extras.
                    drawingFragment.requireActivity().setResult(1001, intent);
                    drawingFragment.requireActivity().finish();
                }
                // The sheet is dismissed even after finish has been requested.
                bottomSheetDialog2.dismiss(); // Close the confirmation dialog.
                break;

            default:
                SketchFragment sketchFragment = (SketchFragment) this.target;
                RecyclerView recyclerView = (RecyclerView) this.anchor;
                List list = (List) extra;
                sketchFragment.getClass();

                // Locate selected photo markup in the list.
                String solneZaId = (String) list.get(recyclerView.getChildAdapterPosition(view));
                MMSolneZa solneZaModel = MMSolneZa.getSolneZaModel(solneZaId);

                // If the markup is not yet in memory, it is loaded from its local file and the
                // ValueHandler receives the result.
                if (solneZaModel == null) {
                    // Markup not yet loaded – load it from the local file.
                    sketchFragment.viewModel.loadNoteFromLocalFile(new ValueHandler(sketchFragment, 1), solneZaId);
                } else {
                    // Wrap the markup in an image markup element and open it for editing.
                    sketchFragment.selectedSolneZa = solneZaModel;
                    // The application context is used, so the element holds no reference to the
                    // activity.
                    sketchFragment.imageMarkupElement = new ImageMarkupElement(sketchFragment.requireActivity().getApplicationContext());
                    sketchFragment.imageMarkupElement.setDataItem(sketchFragment.selectedSolneZa);
                    // selectedSketchElement must be set before a markup is opened.
                    sketchFragment.editSolneZa(sketchFragment.selectedSketchElement.getIdentifier());
                }
                break;
        }
    }
}
