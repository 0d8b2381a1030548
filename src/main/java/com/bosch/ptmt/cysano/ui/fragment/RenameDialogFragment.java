/*
 * Lets the user rename one of several kinds of item in a dialog that cannot be cancelled: a
 * project or canvas, a note, a sketch or a photo markup. Each constructor fills only the fields
 * for its kind, and the save button picks the matching update path by checking those fields in a
 * fixed order, then always dismisses. Every path writes through RenameDialogViewModel and reports
 * the new name to the EditNameListener. Notes, sketches and pictures pass -1 as the position,
 * while projects and canvases pass the adapter position. Input is validated on each edit, and the
 * dialog closes itself when a measurement newer than its creation arrives.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.app.lib.ext.widget.BoschTextFieldExtKt;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.events.IncomingMeasurementEvent;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.listeners.EditNameListener;
import com.bosch.ptmt.cysano.utils.KeyBoardUtils;
import com.bosch.ptmt.cysano.utils.TextValidationUtils;
import com.bosch.ptmt.cysano.utils.TextWatcherAdapter;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A dialog for renaming entities.
 */
@AndroidEntryPoint
public class RenameDialogFragment extends Hilt_RenameDialogFragment {
    private RenameDialogViewModel viewModel;
    private Persistable persistable;
    private NoteModel noteModel;
    private EditNameListener editNameListener = null;
    private BoschTextField editNameTextField;
    private TextView tvRenameHeading;
    private String filename;
    private String typeOfBottomSheet;
    private MMSolneZa pictureModel;
    private MMSketch sketchModel;
    private int adapterPosition;
    private String canvasId;
    private String name;
    /**
     * Stays empty only when the no-argument constructor is used; every other constructor
     * overwrites it.
     */
    private String projectUUID = "";
    /**
     * Captured once when the instance is built. The observer in onViewCreated compares against it,
     * so only measurements arriving after construction dismiss the dialog.
     */
    private final long incomingMeasurementSequenceAtCreation =
            IncomingMeasurementEvent.getCurrentSequence();

    public RenameDialogFragment() {
        // default constructor.
    }

    /**
     * Project or canvas mode. filename keeps the item's UUID, which updateProjectData passes to
     * the view model, and adapterPosition is forwarded to the listener after saving.
     */
    public RenameDialogFragment(final Persistable persistable, final int adapterPosition,
                                final EditNameListener editNameListener, final String projectUUID) {
        this.persistable = persistable;
        this.filename = persistable.getUUID();
        this.adapterPosition = adapterPosition;
        this.name = persistable.getName();
        this.projectUUID = projectUUID;
        this.editNameListener = editNameListener;
    }

    /**
     * Note mode. typeOfBottomSheet must equal CANVAS_BOTTOM_NOTES for the save button to take the
     * note path.
     */
    public RenameDialogFragment(final String typeOfBottomSheet, final EditNameListener editNameListener,
                                final NoteModel noteModel, final String projectUUID, final String canvasUUID) {
        this.typeOfBottomSheet = typeOfBottomSheet;
        this.editNameListener = editNameListener;
        this.noteModel = noteModel;
        this.projectUUID = projectUUID;
        this.canvasId = canvasUUID;
    }

    public RenameDialogFragment(final MMSolneZa model, final EditNameListener editNameListener,
                                final String projectUUID, final String canvasId) {
        pictureModel = model;
        this.canvasId = canvasId;
        this.projectUUID = projectUUID;
        this.editNameListener = editNameListener;
    }

    public RenameDialogFragment(final MMSketch model, final EditNameListener editNameListener,
                                final String projectUUID, final String canvasId) {
        sketchModel = model;
        this.projectUUID = projectUUID;
        this.canvasId = canvasId;
        this.editNameListener = editNameListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_rename, container, false);
    }

    @Override
    public void onViewCreated(final View view,final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches cannot close it, so apart from the measurement observer
        // the cancel and save buttons are the only ways out.
        setCancelable(false);
        viewModel = new ViewModelProvider(RenameDialogFragment.this).get(RenameDialogViewModel.class);

        editNameTextField = view.findViewById(R.id.editNameTextField);
        // The view model chooses the name and the title from whichever model fields are non-null,
        // so this code need not know which constructor was used.
        setDisplayedName(viewModel.getDisplayedNameBasedOnType(persistable, noteModel,
                pictureModel, sketchModel));

        tvRenameHeading = view.findViewById(R.id.text_renameHeading);
        setDisplayedTitle(viewModel.getDisplayedTitleBasedOnType(
                persistable, typeOfBottomSheet, pictureModel, sketchModel));

        final Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> {
            if (editNameListener != null) {
                editNameListener.cancelEditName();
            }
            dismiss();
        });

        final Button saveNameBtn = view.findViewById(R.id.saveNameButton);
        saveNameBtn.setOnClickListener(v -> {
            // Order matters: a project or canvas Persistable is checked first, then the note type,
            // then sketch, then picture. If none matches, nothing is saved, but the dialog still
            // closes.
            if (persistable instanceof ProjectModel || persistable instanceof CanvasModel) {
                saveData();
            } else if (typeOfBottomSheet != null && typeOfBottomSheet.equals("CANVAS_BOTTOM_NOTES")) {
                updateNoteName(noteModel);
            } else if (sketchModel != null) {
                updateSketchName(sketchModel, canvasId, projectUUID);
            } else if (pictureModel != null) {
                savePictureData(pictureModel);
            }

            // Dismiss Dialog.
            dismiss();
        });

        final EditText editTextName = BoschTextFieldExtKt.getEditText(editNameTextField);
        editTextName.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Added after the current name is filled in, so the save button's state only changes once
        // the user edits the text.
        editTextName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                // enable save button when editTextName is valid.
                if (TextValidationUtils.isValidName(s.toString())) {
                    editNameTextField.hideValidation();
                    saveNameBtn.setEnabled(true);
                } else {
                    editNameTextField.showValidation(4,
                            RenameDialogFragment.this.getString(R.string.errors_validation_invalidInput));
                    saveNameBtn.setEnabled(false);
                }
            }
        });

        editTextName.setFocusable(true);
        editTextName.setFocusableInTouchMode(true);

        // Selecting all on focus lets typing replace the old name outright; the requestFocus call
        // below triggers this at startup.
        editTextName.setOnFocusChangeListener((editTextView, hasFocus) -> {
            if (hasFocus) {
                editTextName.selectAll();
            }
        });

        editTextName.requestFocus();
        KeyBoardUtils.forceShowSoftKeyboard(getActivity());

        try {
            // The observer is tied to the view lifecycle, so it stops with the view. isAdded
            // guards against dismissing a detached fragment, and state loss is allowed because
            // this can fire after state has been saved.
            IncomingMeasurementEvent.getEvent().observe(getViewLifecycleOwner(), new Observer<Long>() {
                @Override
                public void onChanged(Long sequence) {
                    // If a new measurement arrives, just dismiss this dialog.
                    if (sequence != null &&
                            sequence > incomingMeasurementSequenceAtCreation) {
                        if(isAdded()) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Ignore if for whatever reason the observation could not be started as the dialog can still be used
            // without the observation.
        }
    }

    private void setDisplayedTitle(final int title) {
        tvRenameHeading.setText(getText(title));
    }

    private void setDisplayedName(final String name) {
        editNameTextField.setText(name);
    }

    private void updateNoteName(final NoteModel noteModel) {
        // Get the entered name
        final String strNoteName = editNameTextField.getText();

        // An empty name leaves the note untouched. The other paths have no such check and rely on
        // the save button being disabled for invalid input.
        if (!strNoteName.isEmpty()) {
            updateNoteWithState(noteModel, strNoteName);
        }
    }

    private void updateNoteWithState(final NoteModel noteModel,
                                     final String strNoteName) {
        // The instanceof test only fails when noteModel is null, because the parameter is already
        // a NoteModel; the same holds in the sketch and picture paths.
        if (noteModel instanceof NoteModel) {
            // The modified date is bumped and the listener told only on a real change, but the
            // name is set and saved to the local note store either way.
            if (!noteModel.getName().equals(strNoteName)) {
                // If Rename is performed, update the date Modified
                noteModel.setModifiedDate(DateUtils.getCurrentDateTime());
                editNameListener.updateOnEditName(noteModel, strNoteName, -1);
            }

            noteModel.setName(strNoteName);
            viewModel.getRepository().saveLocalNote(noteModel);
        }
    }

    private void updateSketchName(final MMSketch sketchMModel,
                                  final String canvasId, final String projectName) {
        // Get the entered name
        final String strSketchName = editNameTextField.getText();
        if (sketchMModel instanceof MMSketch) {
            // Exact, case-sensitive comparison; unlike notes and pictures, no modified date is set
            // here.
            if (!sketchMModel.getName().equals(strSketchName)) {
                editNameListener.updateOnEditName(sketchMModel, strSketchName, -1);
            }

            sketchMModel.setName(editNameTextField.getText());
            // projectName here receives projectUUID from the save handler.
            viewModel.saveSketch(canvasId, projectName, sketchMModel, true, true);
        }
    }

    private void savePictureData(final MMSolneZa pictureModel) {
        // Get the entered name
        final String strPictureName = editNameTextField.getText();
        if (pictureModel instanceof MMSolneZa) {
            // Unlike notes and sketches, this ignores case and surrounding spaces, so changing
            // "Photo" to " photo " is not reported as a rename, yet the raw entered text is still
            // stored.
            if (!pictureModel.getName().trim().equalsIgnoreCase(
                    strPictureName.trim())) {
                // If Rename is performed, update the date Modified
                pictureModel.setModifiedDate(DateUtils.getCurrentDateTime());
                editNameListener.updateOnEditName(pictureModel, strPictureName, -1);
            }

            pictureModel.setName(editNameTextField.getText());
            viewModel.saveSolneZa(pictureModel, false);
        }
    }

    private void saveData() {
        // Get the entered name.
        final String updatedName = editNameTextField.getText();

        // filename holds the UUID set by the Persistable constructor. The view model returns the
        // updated model, which is then passed to the listener.
        if (persistable instanceof ProjectModel) {
            updateProjectData(filename, updatedName);
        } else if (persistable instanceof CanvasModel) {
            updateCanvasData(updatedName);
        }
    }

    private void updateCanvasData(final String updatedName) {
        final CanvasModel canvasModel = viewModel.updateAndGetCanvas((CanvasModel) persistable, projectUUID,
                updatedName);
        editNameListener.updateOnEditName(canvasModel, updatedName, adapterPosition);
    }

    private void updateProjectData(final String filename, final String projectName) {
        final ProjectModel projectModel = viewModel.updateAndGetProject(filename, projectName);
        editNameListener.updateOnEditName(projectModel, projectName, adapterPosition);
    }

    @Override
    public void dismiss() {
        // Both buttons go through this override, so the keyboard forced open in onViewCreated is
        // hidden before the dialog closes.
        KeyBoardUtils.hideKeyboard(editNameTextField);
        super.dismiss();
    }
}
