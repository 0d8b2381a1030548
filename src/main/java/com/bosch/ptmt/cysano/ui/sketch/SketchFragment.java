/*
 * Hosts the workspace canvas, where sketches, photo markups and notes sit as views inside a
 * scaling scroll view, and keeps those views in step with models held by a shared SketchViewModel
 * and its repositories. Loading starts in prepareCanvas. It reads the canvas on a worker thread,
 * then rebuilds every element on the main thread through the undo-aware restore helpers, with undo
 * registration switched off. Edits arrive through drag and drop, selection listeners, bottom-sheet
 * callbacks and results from the drawing, photo markup and note activities. Each path updates the
 * models, wraps user moves in undo groups and calls didChangeUndoStack to refresh the undo and
 * redo buttons. Selection lives in several mutable view fields, and the canvas grows in
 * universal-coordinate steps whenever an element lands near or beyond its border.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.adapter.MeasurementListAdapter;
import com.bosch.ptmt.cysano.adapter.ToolBarListAdapter;
import com.bosch.ptmt.cysano.gesture.MMGestureHandlingView;
import app.banner.BannerState;
import app.sketch.NoteTextListener;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMAbsoluteCoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMCoordinateSystemProvider;
import com.bosch.ptmt.cysano.coordinate.MMUniversalCoordinateHelper;
import com.bosch.ptmt.cysano.databinding.FragmentBottomSheetAttachableSketchBinding;
import com.bosch.ptmt.cysano.databinding.LayoutBottomsheetActionItemsBinding;
import com.bosch.ptmt.cysano.databinding.SketchFragmentBinding;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGRect;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.ToolBarItemModel;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction;
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.ToolViewController;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import app.markup2.MarkupMode;
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity;
import com.bosch.ptmt.cysano.ui.listeners.BottomPopupNoteListener;
import com.bosch.ptmt.cysano.ui.listeners.BottomSheetCallback;
import com.bosch.ptmt.cysano.ui.listeners.BottomSheetListener;
import com.bosch.ptmt.cysano.ui.listeners.EditNameListener;
import com.bosch.ptmt.cysano.ui.listeners.PhotoResizeListener;
import com.bosch.ptmt.cysano.ui.listeners.RefreshMeasurementListListener;
import com.bosch.ptmt.cysano.ui.sketch.undo.NoteUndoVMExtKt;
import com.bosch.ptmt.cysano.ui.sketch.undo.SolneZaUndoVMExtKt;
import com.bosch.ptmt.cysano.ui.sketch.undo.SketchUndoVMExtKt;
import com.bosch.ptmt.cysano.ui.view.AutoSizeNoteTextView;
import com.bosch.ptmt.cysano.ui.view.BaseResizeableLayout;
import com.bosch.ptmt.cysano.ui.view.CanvasCircularView;
import com.bosch.ptmt.cysano.ui.view.CircleResizeableImageView;
import com.bosch.ptmt.cysano.ui.view.LocalTouchProvider;
import com.bosch.ptmt.cysano.ui.view.MeasurementsListView;
import com.bosch.ptmt.cysano.ui.view.ResizableImageView;
import com.bosch.ptmt.cysano.ui.view.SketchItemActionListener;
import com.bosch.ptmt.cysano.ui.widgets.BottomPopupListener;
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement;
import com.bosch.ptmt.cysano.ui.widgets.ImageMarkupElement;
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements;
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement;
import com.bosch.ptmt.cysano.ui.widgets.NoteMarkupElement;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.CanvasThumbnailHelper;
import com.bosch.ptmt.cysano.utils.CanvasUtils;
import com.bosch.ptmt.cysano.utils.ConstraintLayoutHelper;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.cysano.utils.ImagePicker;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.SketchExtKt;
import com.bosch.ptmt.cysano.utils.SketchTransformer;
import com.bosch.ptmt.cysano.utils.ThumbnailUpdatedEvent;
import app.util.UndoManager;
import com.bosch.ptmt.cysano.utils.UntitledModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.moagrius.widget.ScalingScrollView;
import com.moagrius.widget.ScrollView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements many listener interfaces so that the scroller, Bluetooth manager, bottom sheets, name
 * editor and undo manager all call back into this one object. Several of these callbacks are
 * intentionally empty for the sketch screen.
 */
public class SketchFragment extends Hilt_SketchFragment implements View.OnClickListener,
        MeasurementListInteraction, BottomSheetListener,
        IBTDeviceManager.OnBTDeviceListener,
        ScrollView.ScrollChangeListener, ScalingScrollView.ScaleChangedListener,
        BottomSheetCallback, EditNameListener,
        RefreshMeasurementListListener,
        UndoManager.UndoManagerDidCloseUndoGroupNotification {
    public static final String RENAME_DIALOG_FRAGMENT_TAG = "renameDialogFragmentTag";
    static final String TAG = "SketchFragment";
    /**
     * BannerState closeType of a banner the user closes with its close button, and the banner type
     * of an information banner.
     */
    private static final int BANNER_CLOSED_BY_USER = 1;
    private static final int BANNER_TYPE_INFO = 4;
    /**
     * Fill colour for all four canvas borders while a dragged view is within borderSize of any
     * edge. setBorderToNormal switches them back to white.
     */
    private static final int BORDER_HIGHLIGHT_COLOR = Color.rgb(222, 231, 237);
    /**
     * Sketch views keyed by sketch UUID. addUISketchElementToCanvas only creates a view when the
     * key is absent, so each UUID maps to at most one view. onRotateSketchPressed removes the
     * entry so that the next add builds a fresh view.
     */
    protected final HashMap<String, SketchDrawingElement> sketchDrawingElements = new HashMap<>();
    /**
     * Called after a photo markup view is resized. It marks the canvas content as changed and
     * saves the markup. A null markup is ignored and nothing is flagged.
     */
    protected final PhotoResizeListener photoResizeListener = new PhotoResizeListener() {
        @Override
        public void onResizeListener(MMSolneZa solneZa) {
            if (solneZa != null) {
                viewModel.setContentChanged(true);
                viewModel.saveSolneZa(solneZa, false);
            }
        }
    };
    /**
     * Injected through the Hilt base class, which happens before onCreate runs. onCreate hands
     * this same instance to the view model, so the fragment and the view model share one undo
     * stack.
     */
    @Inject
    UndoManager undoManager;
    /**
     * Taken from the activity's ViewModelProvider in onCreate. It is therefore shared with
     * anything else in the same activity and outlives this fragment's view.
     */
    protected SketchViewModel viewModel;
    /**
     * Each selection field holds the view last selected of its kind, or null.
     * resetPreviousSelectionStateOnItemChange restores their normal look and clears most of them
     * before a new selection is applied.
     */
    protected NoteIconElement selectedNoteIconElement;
    protected CircularThumbnailElement selectedCircularThumbnailElement;
    protected ImageMarkupElement solneZaElement;
    protected SketchDrawingElement selectedSketchDrawingElement;
    /**
     * Sketch model most recently added or refreshed by addUISketchElementToCanvas.
     * handleOnSketchResult compares its name and modified date with the stored copy to decide
     * whether canvas content changed.
     */
    protected MMSketch sketch;
    /**
     * Receives the image chosen in the picker opened by openPictureOptionsDialog. On RESULT_OK the
     * image is stored and the markup editor is opened. A cancelled pick does nothing.
     */
    ActivityResultLauncher<Intent> solneZaStartResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // postDelayed runs the step 100 ms later, and only if the fragment view still
                    // exists and the activity is not finishing.
                    postDelayed(() -> startSolneZaActivity(result.getResultCode(), result.getData()));
                }
            });
    /**
     * Options dialog for the selected element. It is dismissed by
     * closeAttachableElementBottomSheet, hideUISheets, deleteNote and resetOnDropSketchAttachment.
     */
    Dialog sketchOptionsDialog;
    /**
     * Converts between screen pixels (CG) and universal canvas units (UC). A new provider with an
     * absolute system is created in each onCreateView, and every placement and drop conversion
     * goes through it.
     */
    MMCoordinateSystemProvider mmCoordinateSystemProvider;
    /**
     * The sketch view the user touched most recently. Unlike selectedSketchDrawingElement, it is
     * not cleared when a canvas-level note or photo is selected. Later note and photo placement
     * therefore still use it as the sketch to take origins from or remove bitmaps from.
     */
    SketchDrawingElement sketchDrawingElement;
    /**
     * Created on demand by the note listeners when none exists. It carries the selected note
     * model, and resetLayout is called on it when sheets close.
     */
    NoteAttachableElements noteAttachableElement;
    /**
     * Null between onDestroyView and the next onCreateView. Callbacks that can arrive late, such
     * as measurement loads and undo refreshes, check it first.
     */
    SketchFragmentBinding binding;
    /**
     * Currently selected canvas note views: the circular view for a shrunk note and the full-size
     * resizable view. Both are replaced when a note is redrawn.
     */
    CircleResizeableImageView selectedCircleResizableImageView;
    ResizableImageView selectedResizableImageView;
    private final List<ToolBarItemModel> toolBarImagesList = new ArrayList<>();
    /**
     * Cached sketch models keyed by UUID, kept next to sketchDrawingElements so that selecting a
     * sketch view can report its model to the view model. It is cleared in onDestroy.
     */
    private final HashMap<String, MMSketch> sketchModels = new HashMap<>();
    /**
     * Set by saveCanvasOnBack so that onPause does not run cleanupDeletedItems a second time while
     * the activity finishes.
     */
    private Boolean isOnBackPressed = false;
    /**
     * Created only on API 34 and later. It is registered in onStart and unregistered in onStop.
     */
    private Activity.ScreenCaptureCallback screenCaptureCallback;
    /**
     * Pixel width of the border strip plus the left padding, computed in onViewCreated. Drags and
     * drops within this distance of an edge trigger the border preview or a canvas extension.
     */
    private int borderSize;
    /**
     * Left padding of rlSketchDraw. It is subtracted when a drop point becomes a canvas coordinate
     * and added back when a canvas origin becomes a pixel position. The same value is used for
     * both axes.
     */
    private int borderPaddingLeft;
    private DialogFragment measurementReadOutFragment;
    private LayoutBottomsheetActionItemsBinding sketchOptionsBinding;
    /**
     * Half the display width and height in pixels, set in onViewCreated. existingOrigin uses it to
     * find the canvas point under the middle of the screen.
     */
    private final CGPoint deviceCenter = new CGPoint();
    protected CircleResizeableImageView circleResizeableImageView;
    protected ResizableImageView resizableImageView;
    protected DialogFragment renameDialogFragment;
    /**
     * Created in setScrollObserver with a 1500 ms debounce. onScrollChanged pushes the left scroll
     * offset into it without a null check, so the subject has to exist before the first scroll
     * event.
     */
    private PublishSubject<Integer> onScrollSubject;
    /**
     * Creation states for the note and sketch being placed. NEW makes updateElementPosition search
     * for free space near the viewport centre instead of using the stored origin. NEW or MODIFIED
     * also brings the placed view to the front and clears the previous selection.
     */
    private ElementCreationState noteCreationState = ElementCreationState.NONE;
    private ElementCreationState sketchCreationState = ElementCreationState.NONE;
    /**
     * Set when a bottom sheet is prepared and cleared when a scale gesture ends. While it is set,
     * onScaleChanged leaves the resize handles alone.
     */
    protected volatile boolean isScaleAnimationStarted = false;
    protected BottomSheetDialog mBottomDialogNotificationAction;
    /**
     * Set once any activity result arrives. prepareCanvas then no longer opens the create dialog
     * for an empty canvas.
     */
    private boolean onActivityResult = false;
    /**
     * Created in onViewCreated and driven by this fragment's onStart and onStop. It controls the
     * Bluetooth icon and the info banner.
     */
    private ToolViewController toolViewController;
    /**
     * The view last handed to a selection listener. Tapping that same view again while the
     * workspace sheet has data asks the view model to keep the sheet open.
     */
    protected View selectedDrawingElement = null;

    /**
     * Also used by onClick for the close buttons of the sketch and photo sheets.
     */
    @Override
    public void onSingleTapDetected() {
        viewModel.dismissWorkspaceItemBottomSheetDialog();
    }

    /**
     * Restores the default border on the direct children of the playground. While the fragment is
     * attached, it also resets the toolbar, the measurement list and all selection highlights.
     */
    public void updateDrawingElements() {
        if (binding != null) {
            resetSelectHandlers(binding.idPlayground);
        }
        if (isAdded())
            hideUISheets();
    }

    /**
     * Called after every selection change. Setting isScaleAnimationStarted stops onScaleChanged
     * from rescaling the resize handles until the next scale gesture ends. For sketches, the
     * attachment list of the selected sketch is also loaded into the view model.
     */
    private void prepareBottomSheets() {
        isScaleAnimationStarted = true;
        viewModel.openWorkspaceItemBottomSheetDialog();

        if (viewModel.getAttachableItemType() == MarkupMode.SKETCH) {
            setSketchAttachableItems();
        }
    }

    private final FreeSpaceLocator freeSpaceLocator = new FreeSpaceLocator();

    /**
     * Generic selection path for sketches and photos. Re-tapping the already selected view while
     * the sheet shows data keeps the sheet open instead of reopening it. Then the selection state
     * is updated and the sheet is prepared.
     */
    protected final BottomPopupListener bottomPopupListener = (dataItem, view, itemType) -> {
        if (this.selectedDrawingElement == view && viewModel.getBottomSheetWorkspaceItemDialogData().getValue() != null) {
            viewModel.setKeepBottomSheetWorkspaceItemDialogOpen(true);
        }
        viewModel.setAttachableItemType(itemType);
        setSelectedElements(view, itemType, dataItem);
        prepareBottomSheets();
    };

    /**
     * Note variant of the selection path. It falls back to a new NoteAttachableElements when the
     * caller passes none, so setSelectedElementsForNote always has a non-null element to carry the
     * note model.
     */
    final BottomPopupNoteListener bottomPopupNoteListener = new BottomPopupNoteListener() {
        @Override
        public void performNotePopup(NoteAttachableElements note, NoteModel noteModel, View itemView) {
            if (SketchFragment.this.selectedDrawingElement == itemView && viewModel.getBottomSheetWorkspaceItemDialogData().getValue() != null) {
                viewModel.setKeepBottomSheetWorkspaceItemDialogOpen(true);
            }
            noteAttachableElement = Objects.requireNonNullElseGet(note, () -> new NoteAttachableElements(requireActivity()));
            setSelectedElementsForNote(itemView, noteModel, SketchFragment.this.noteAttachableElement);
            prepareBottomSheets();
        }

    };

    /**
     * Primary action on an element. A note goes through both the note-specific and the generic
     * selection path. All note and photo borders are then reset to their unselected look, and the
     * tap is forwarded to the view model's primary button handler.
     */
    protected final SketchItemActionListener sketchItemActionListener = (view, dataItem, itemType) -> {

        if (noteAttachableElement == null) {
            noteAttachableElement = new NoteAttachableElements(requireActivity());
        }

        if (dataItem instanceof NoteModel) {
            NoteModel noteModel = (NoteModel) dataItem;
            setSelectedElementsForNote(view, noteModel, noteAttachableElement);
        }

        setSelectedElements(view, itemType, dataItem);
        noteSolneZaDetachStateActions();

        viewModel.onWorkspaceItemBottomSheetDialogPrimaryButtonTap();
    };

    /* ===================================================================================================================================================
     * Navigation List Information
     * ===================================================================================================================================================*/
    protected void closeAttachableElementBottomSheet(MMGestureHandlingView selectedAttachableView) {
        // The dialog and the note layouts are reset only when a view is passed. The scroll view is
        // reset in every case.
        if (selectedAttachableView != null) {
            if (sketchOptionsDialog != null) {
                if (sketchOptionsDialog.isShowing()) sketchOptionsDialog.dismiss();
            }

            if (selectedResizableImageView != null) selectedResizableImageView.resetLayout();
            if (selectedCircleResizableImageView != null) selectedCircleResizableImageView.resetLayout();
            if (resizableImageView != null) resizableImageView.resetLayout();
        }
        SketchFragmentExtKt.resetScrollView(this);
    }

    /**
     * Builds the chooser intent with ImagePicker. The chosen image comes back through
     * solneZaStartResult, not through onActivityResult.
     */
    private void openPictureOptionsDialog() {
        Intent pickIntent = ImagePicker.getPickImageIntent(requireActivity(), getString(R.string.add_picture_title));
        solneZaStartResult.launch(pickIntent);
    }

    /* ===================================================================================================================================================
     * Post Capture & Photo Logic
     * ===================================================================================================================================================*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results of startActivityForResult calls arrive here: 1 from startSolneZaActivity, 3
        // from the new-note option, and 1001 from the drawing option, with 1002 handled the same
        // way as 1001. Each handler is deferred 100 ms through postDelayed and is skipped if the
        // activity is finishing.
        super.onActivityResult(requestCode, resultCode, intent);
        // Read by prepareCanvas, which stops offering the create dialog once any result has
        // arrived.
        onActivityResult = true;

        switch (requestCode) {
            case 1:
                postDelayed(() -> SketchFragmentPhotoExtKt.onSolneZaActivityResult(this, intent));
                break;

            case 3:
                postDelayed(() -> handleOnNoteResult(intent));
                break;

            case 1001:
            case 1002:
                postDelayed(() -> handleOnSketchResult(intent));
                break;
            default: {
                Log.w(TAG, String.format("Did not handle activity result from request code: %d", requestCode));
            }
        }
    }

    /**
     * Reconciles the canvas with what the note activity did. The note id comes from
     * AbstractBaseActivity.pendingNoteUuid, which the note screen sets on leaving. A new note is
     * restored onto the canvas and deleted again if requested. An existing note is reloaded from
     * its file and redrawn either on the canvas or inside its sketch. The toolbar is refreshed
     * afterwards.
     */
    private void handleOnNoteResult(Intent intent) {
        // A null intent returns before the toolbar refresh at the end.
        if (intent == null) return;
        final String noteId = AbstractBaseActivity.pendingNoteUuid;
        if (intent.getBooleanExtra("IS_NEW_NOTE", false)) {
            noteCreationState = ElementCreationState.NEW;
            boolean shouldDeleteNote = intent.getBooleanExtra("SHOULD_NOTE_BE_DELETED", false);

            if (noteId != null) {
                final NoteModel noteModel = viewModel.getNoteRepository().getLocalNote(noteId).component1();
                if (noteModel != null) {
                    // This restore runs outside executeWithoutUndoRegistration, unlike the loading
                    // paths, so placing the new note can register on the undo stack.
                    // didChangeUndoStack then refreshes the buttons.
                    NoteUndoVMExtKt.onRestoreDeletedNoteFromCanvas(viewModel, noteModel, undoManager, true);
                    didChangeUndoStack();
                    // Picks whichever of the two last-created note views matches the note's shrunk
                    // state: the circular one when shrunk, the full-size one otherwise.
                    View elementToScroll = noteModel.isShrinked() ? circleResizeableImageView : resizableImageView;
                    highlightEditedElement(elementToScroll, null);
                    // The placement survey is triggered only when the new note is kept.
                    if (!shouldDeleteNote) ContextualSurveyManager.trigger(ContextualSurveyManager.Feature.NOTE, ContextualSurveyManager.EntryPoint.PlacedOnWorkspace.INSTANCE);
                }
            }

            // This check runs even when noteId was null. deleteNote itself returns early if the
            // view model holds no note.
            if (shouldDeleteNote) {
                deleteNote();
            }
        } else {
            if (intent.getBooleanExtra("SHOULD_NOTE_BE_DELETED", false)) {
                deleteNote();
            } else {
                if (viewModel.getNoteModel() != null) {
                    // The callback receives the freshly loaded note while viewModel still holds
                    // the previous copy until setNoteModel. That ordering is what makes the name
                    // and description comparison below possible.
                    viewModel.loadNoteFromLocalFile(noteModel -> {
                        if (viewModel != null && noteModel != null) {
                            boolean isAttachedToCanvas = intent.getBooleanExtra("IS_ATTACHED_TO_CANVAS", true);
                            String sketchId = intent.getStringExtra("SKETCH_ID");
                            noteCreationState = ElementCreationState.MODIFIED;
                            // Names are compared ignoring case, so renaming "Note 1" to "note 1"
                            // does not mark the content as changed. A description change counts
                            // only when both the old and the new description are non-null.
                            boolean isSameName = viewModel.getNoteModel().getName().equalsIgnoreCase(noteModel.getName());
                            boolean isNewDescription = noteModel.getNoteDescription() != null && viewModel.getNoteModel().getNoteDescription() != null
                                    && !viewModel.getNoteModel().getNoteDescription().equalsIgnoreCase(noteModel.getNoteDescription());
                            if (!isSameName || isNewDescription) {
                                // Either title or description of note has changed.
                                viewModel.setContentChanged(true);
                            }
                            viewModel.setNoteModel(noteModel);

                            // IS_ATTACHED_TO_CANVAS defaults to true when the extra is missing.
                            if (isAttachedToCanvas) {
                                // With both flags false, this redraws the note. A shrunk note
                                // becomes a circle. A full-size note becomes a canvas view if it
                                // is attached to a sketch and came from the canvas. Otherwise the
                                // call does nothing.
                                removeNoteAttachableElementFromSketch((viewModel.getNoteModel()), sketchId, false, false);

                                if (viewModel.getNoteModel() != null) {
                                    refreshNoteAttachableElementAttachedToCanvas(viewModel.getNoteModel());
                                }
                            } else {
                                refreshNoteAttachableElementAttachedToSketch(viewModel.getNoteModel(), sketchId);
                            }
                            // Back to NONE so that later position updates read the stored origin
                            // instead of searching for free space.
                            noteCreationState = ElementCreationState.NONE;
                            if (viewModel.getNoteModel() != null) {
                                if (isAttachedToCanvas) {
                                    View elementToScroll = viewModel.getNoteModel().isShrinked() ? circleResizeableImageView : resizableImageView;
                                    highlightEditedElement(elementToScroll, null);
                                } else {
                                    // For a note inside a sketch, the sketch view is highlighted
                                    // and is given the note id so it can pick out that note.
                                    highlightEditedElement(sketchDrawingElements.get(sketchId), viewModel.getNoteModel().getId());
                                }
                            }
                        }
                        return null;
                    }, viewModel.getNoteModel().getUuid());
                }
            }
        }

        viewModel.updateToolbarData();
    }

    /**
     * Replaces the selected canvas view of the note with a fresh one whose shape matches the
     * note's shrunk state.
     */
    private void refreshNoteAttachableElementAttachedToCanvas(NoteModel noteModel) {
        if (noteModel.isShrinked()) {
            addCircularNoteViewAndRefresh(noteModel, R.color.colorPrimary);
        } else {
            addSquareNoteViewAndRefresh(noteModel);
        }
    }

    /**
     * Updates the title and description text in place on the selected full-size note view. A
     * shrunk note, or no selected full-size view, leaves everything unchanged.
     */
    private void refreshCanvasNoteTitle(NoteModel noteModel) {
        if (!noteModel.isShrinked()) {
            if (selectedResizableImageView != null) {
                AutoSizeNoteTextView noteTextView = findNoteTextView(selectedResizableImageView);
                if (noteTextView != null) {
                    noteTextView.setupNote(noteModel.getName(), noteModel.getNoteDescription());
                }
            }
        }
    }

    /**
     * Depth-first search through nested view groups. It returns the first AutoSizeNoteTextView
     * found, or null when there is none.
     */
    private AutoSizeNoteTextView findNoteTextView(ViewGroup parentView) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof AutoSizeNoteTextView) {
                return (AutoSizeNoteTextView) child;
            } else if (child instanceof ViewGroup) {
                AutoSizeNoteTextView autoSizeNoteTextView = findNoteTextView((ViewGroup) child);
                if (autoSizeNoteTextView != null) {
                    return autoSizeNoteTextView;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the sketch view by id and falls back to the selected sketch view when the id is
     * unknown, for example an empty string. It then finds the first child whose identifier equals
     * the note UUID, rebinds it to the new model and re-adds its attachment bitmap. Later matching
     * children are not touched because of the break.
     */
    private void refreshNoteAttachableElementAttachedToSketch(NoteModel noteModel, String sketchId) {
        SketchDrawingElement selectedSketchDrawingElement;
        if (!sketchDrawingElements.isEmpty() && sketchDrawingElements.containsKey(sketchId)) {
            selectedSketchDrawingElement = sketchDrawingElements.get(sketchId);
        } else {
            selectedSketchDrawingElement = this.selectedSketchDrawingElement;
        }
        if (selectedSketchDrawingElement != null) {
            int countNotes = selectedSketchDrawingElement.getChildCount();
            for (int i = 0; i < countNotes; i++) {
                View view = selectedSketchDrawingElement.getChildAt(i);
                if (view instanceof NoteAttachableElements && ((NoteAttachableElements) view).getIdentifier().equals(noteModel.getUuid())) {
                    NoteIconElement noteIconElement = (NoteIconElement) view;
                    if (noteIconElement != null) {
                        noteIconElement.setDataItem(noteModel);
                        // The bitmap size is the note's stored UC size converted to pixels by the
                        // canvas coordinate system.
                        selectedSketchDrawingElement.cacheNoteBitmap(noteModel, requireActivity(), mmCoordinateSystemProvider.getCoordinateSystem().getCGSize(noteModel.getAttachableProperties().getSizeUCSize()));
                        updateAttachableImageAdapter();
                        noteIconElement.invalidate();
                        noteIconElement.requestLayout();
                    }
                    break;
                }
            }
        }
    }


    /**
     * Empty hook for subclasses. It is called whenever a sketch's attachment bitmaps change.
     */
    protected void updateAttachableImageAdapter() {
    }

    /**
     * Applies the drawing activity result. Deletion is signalled by SHOULD_SKETCH_BE_DELETED, or
     * by a null intent while a sketch view is selected. Otherwise the sketch id decides between
     * NEW, for an id the canvas does not yet reference, and MODIFIED.
     */
    private void handleOnSketchResult(Intent intent) {
        if ((intent == null && selectedSketchDrawingElement != null) || (intent != null && intent.getBooleanExtra("SHOULD_SKETCH_BE_DELETED", false))) {
            // The sketch is deleted from the canvas
            String modelID = intent != null ? intent.getStringExtra("SKETCH_ID") : null;
            // A null intent carries no id, so only the toolbar refresh at the end runs in that
            // case.
            if (modelID != null) {
                // This part of the code is base on the assumption that
                // This sketch previously existed in the canvas, hence
                // we only need to "delete it" via the undoManager.
                SketchUndoVMExtKt.onDeleteSketchFromCanvas(viewModel, viewModel.sketchRepository.getLocalSketch(modelID).component1(), undoManager, true);
                didChangeUndoStack();
            }
        } else if (intent != null) {
            String modelID = intent.getStringExtra("SKETCH_ID");
            if (modelID != null) {
                // Example: an id already listed in sketchReferences gives MODIFIED, and an id the
                // canvas has never seen gives NEW.
                sketchCreationState = viewModel.getCanvasModel().sketchReferences().contains(modelID) ? ElementCreationState.MODIFIED : ElementCreationState.NEW;

                // When the edited sketch is the selected one, every child after the first is
                // removed and a fresh border is added. The restore below then rebuilds the
                // attached content of that view.
                if (selectedSketchDrawingElement != null && selectedSketchDrawingElement.getChildCount() > 1 && ((MMSketch) selectedSketchDrawingElement.getDataItem()).getUUID().equalsIgnoreCase(modelID)) {
                    selectedSketchDrawingElement.removeViews(1, selectedSketchDrawingElement.getChildCount() - 1);
                    selectedSketchDrawingElement.addBorderView();
                }
                MMSketch latestSketchStored = viewModel.sketchRepository.getLocalSketch(modelID).component1();
                // Defaults to true, so a result without this extra counts as a modification.
                boolean isSketchModified = intent.getBooleanExtra("IS_SKETCH_MODIFIED", true);

                if (sketchCreationState == ElementCreationState.NEW) {
                    // This part of the code is base on the assumption that
                    // This sketch is a brand new sketch, hence
                    // we only need to "add it" via the undoManager.
                    SketchUndoVMExtKt.onRestoreDeletedSketchFromCanvas(viewModel, latestSketchStored, undoManager, true);
                    didChangeUndoStack();
                    highlightEditedElement(sketchDrawingElements.get(modelID), null);
                    ContextualSurveyManager.trigger(ContextualSurveyManager.Feature.SKETCH, ContextualSurveyManager.EntryPoint.PlacedOnWorkspace.INSTANCE);
                } else {
                    // This part of the code is base on the assumption that
                    // This sketch previously existed in the canvas, hence
                    // to replace the sketch in the UI model
                    // we only need to "restore it" via the undoManager.
                    UndoManager.executeWithoutUndoRegistration(undoManager, () -> SketchUndoVMExtKt.onRestoreDeletedSketchFromCanvas(viewModel, latestSketchStored, undoManager, true));
                    highlightEditedElement(selectedSketchDrawingElement, null);
                    if (sketch != null) {
                        // Names are compared ignoring case. A differing modified date alone also
                        // marks the content as changed.
                        if (!sketch.getName().equalsIgnoreCase(latestSketchStored.getName())
                                || !DateUtils.isSame(sketch.getModifiedDate(), latestSketchStored.getModifiedDate())) {
                            viewModel.setContentChanged(true);
                        }
                        if (isSketchModified)
                            viewModel.setContentChanged(true);
                    }

                }
                highlightEditedElement(sketchDrawingElement, null);
            }
        }
        viewModel.updateToolbarData();
    }

    /**
     * Called directly after starting an activity so that the slide-up animation applies to that
     * transition.
     */
    private void applyIsolationViewTransition() {
        requireActivity().overridePendingTransition(R.anim.transition_bottom_up, R.anim.none);
    }

    /**
     * Writes the picked image as a new JPEG with a random UUID name under the ThumbImages folder.
     * It then creates and saves a photo markup that points at that file, records the EXIF
     * orientation, and opens the markup editor with request code 1. Nothing happens if no image
     * can be read from the result.
     */
    private void startSolneZaActivity(int resultCode, Intent intent) {
        Bitmap originalMap = ImagePicker.getOriginalImageFromResult(requireActivity(),
                resultCode, intent);

        if (originalMap != null) {
            File file = FileUtils.getProjectFolder("ThumbImages");
            String imageFileName = UUID.randomUUID().toString() + ".jpeg";
            File f = new File(file, imageFileName);
            FileUtils.saveImage(originalMap, f);

            MMSolneZa solneZaModel = MMSolneZa.newInstance();
            // The name is the R.string.photo text followed by a space and the number from
            // getPictureCount.
            solneZaModel.setName(requireContext().getString(R.string.photo) + " " + getPictureCount());
            solneZaModel.setImageFilename(imageFileName);
            solneZaModel.setPhotoId(new Random().nextInt());
            solneZaModel.setOrigin(new UCPoint(0.0f, 0.0f));
            saveCapturedImageRotation(imageFileName, solneZaModel);
            viewModel.getSolneZaRepository().saveLocalSolneZa(solneZaModel);

            Intent solneZaIntent = new Intent(requireActivity(), SolneZaActivity.class);
            solneZaIntent.putExtra("KEY_PICTURE_ID", solneZaModel.getUUID());
            solneZaIntent.putExtra("KEY_CANVAS_ID", viewModel.getCanvasUUID());
            solneZaIntent.putExtra("project_uuid", viewModel.getProjectUUID());
            solneZaIntent.putExtra("IS_NEW_SOLNEZA", true);
            solneZaIntent.putExtra("IS_ATTACHED_TO_CANVAS", true);
            startActivityForResult(solneZaIntent, 1);
            applyIsolationViewTransition();
        }
    }

    /**
     * Does nothing for views that are not HighlightableElement, including null.
     */
    protected void highlightEditedElement(View newlyCreatededView, String uniqueIdentifier) {
        if (newlyCreatededView instanceof NoteTextListener) {
            ((NoteTextListener) newlyCreatededView).selectByIdentifier(uniqueIdentifier);
        }
    }

    /**
     * Redraws a note as a canvas element unless the deletion is manual. A shrunk note becomes a
     * circle. A full-size note becomes a canvas view when it is attached to a sketch and came from
     * the canvas, or whenever its sketch is being deleted. The sketch view used for origin
     * placement is looked up by id, with the selected one as fallback.
     */
    private void removeNoteAttachableElementFromSketch(NoteModel noteModel, String sketchId, boolean isTriggeredBySketchDeletion, boolean isManualNoteDeletion) {
        SketchDrawingElement selectedSketchDrawingElement;
        if (!sketchDrawingElements.isEmpty() && sketchDrawingElements.containsKey(sketchId)) {
            selectedSketchDrawingElement = sketchDrawingElements.get(sketchId);
        } else {
            selectedSketchDrawingElement = this.selectedSketchDrawingElement;
        }
        if (!isManualNoteDeletion) {
            if (noteModel.isShrinked()) {
                drawCircularNote(noteModel, R.color.colorPrimary);
            } else if (noteModel.isAttachedToSketch() && noteModel.isAttachedFromCanvas() || isTriggeredBySketchDeletion) {
                addFullSizeNoteViewToCanvas(noteModel, selectedSketchDrawingElement, requireContext().getColor(R.color.note_border), View.GONE);
            }
        }
    }

    /**
     * Turns a note into a full-size canvas view. It resets the note's UC size, clears the shrunk
     * and sketch-attachment flags, and may randomise the origin for a sparse sketch. It then
     * creates and positions the resizable view and saves the note. A NEW state becomes MODIFIED
     * afterwards, so later views of this note use the stored origin.
     */
    protected void addFullSizeNoteViewToCanvas(NoteModel noteModel, SketchDrawingElement selectedSketchDrawingElement, Integer color, int visibility) {
        noteModel.getAttachableProperties().setSizeUCSize(CanvasUtils.getNoteUCSize(noteModel));
        noteModel.setShrinked(false);
        noteModel.setModifiedDate(DateUtils.getCurrentDateTime());

        noteModel.setAttachedToSketch(false);
        if (selectedSketchDrawingElement != null) {
            // changeAttachableItemOrigin only acts when that sketch has fewer than two walls.
            changeAttachableItemOrigin(selectedSketchDrawingElement, noteModel.getAttachableProperties());
        }


        createNoteMarkupElement(noteModel);
        resizableImageView = SketchFragmentExtKt.createResizableImageView(this, visibility, color, noteModel);

        // The new view must be in the playground before updateAttachedNote anchors it with
        // ConstraintLayoutHelper.
        SketchFragmentExtKt.updateResizableImageViewInPlayground(this, resizableImageView);

        updateAttachedNote(resizableImageView, visibility, color);
        viewModel.getNoteRepository().saveLocalNote(noteModel);
        resizableImageView.setActionListener(sketchItemActionListener);
        if (noteCreationState == ElementCreationState.NEW) {
            noteCreationState = ElementCreationState.MODIFIED;
        }
    }

    /**
     * Removes the previously selected full-size note view from the playground before building its
     * replacement, then records the new view as selected. This keeps one full-size view per
     * refresh.
     */
    private void addSquareNoteViewAndRefresh(NoteModel noteModel) {
        if (selectedResizableImageView != null) {
            selectedResizableImageView.setVisibility(View.GONE);
            binding.idPlayground.removeView(selectedResizableImageView);
            binding.idPlayground.invalidate();
        }
        // Colour handed on as the border and arrow colour: colorOnPrimary while the note is new or
        // modified, note_background_color otherwise.
        int noteTextColor = noteCreationState.isNewOrModified() ? ContextCompat.getColor(requireContext(), R.color.colorOnPrimary) : requireActivity().getColor(R.color.note_background_color);
        addFullSizeNoteViewToCanvas(noteModel, sketchDrawingElement, noteTextColor, View.VISIBLE);

        selectedResizableImageView = resizableImageView;
    }

    /**
     * Circular counterpart of addSquareNoteViewAndRefresh. It removes the old circular view, draws
     * the new one and records it as selected.
     */
    private void addCircularNoteViewAndRefresh(NoteModel noteModel, int color) {
        if (selectedCircleResizableImageView != null) {
            selectedCircleResizableImageView.setVisibility(View.GONE);
            binding.idPlayground.removeView(selectedCircleResizableImageView);
            binding.idPlayground.invalidate();
        }
        drawCircularNote(noteModel, color);
        selectedCircleResizableImageView = circleResizeableImageView;
    }

    /**
     * Collects the numbers from the names of canvas photos that start with the R.string.photo
     * text, and returns what UntitledModelUtils.getNumberOfElements computes from them. Example:
     * photos whose names end in 1 and 3 give the array [1, 3].
     */
    private int getPictureCount() {
        List<MMSolneZa> listPhoto =
                getSolneZaRefIdsFromCanvas(viewModel.getCanvasModel().solneZaReferences());
        List<Integer> referencesNumber = new ArrayList<>();
        if (!listPhoto.isEmpty()) {
            for (MMSolneZa model : listPhoto) {
                String pictureName = model.getName();
                if (pictureName != null && pictureName.startsWith(requireContext().getString(R.string.photo))) {
                    String numberString = UntitledModelUtils.getNumberFromString(pictureName);
                    if (numberString != null) {
                        referencesNumber.add(Integer.valueOf(numberString));
                    }
                }
            }
        }
        Integer[] arr = referencesNumber.toArray(new Integer[referencesNumber.size()]);
        return UntitledModelUtils.getNumberOfElements(arr);
    }

    /**
     * Builds one model per reference string with MMSolneZa.getSolneZaModel, keeping the
     * canvas order.
     */
    private List<MMSolneZa> getSolneZaRefIdsFromCanvas(List<String> solnezaReferenceList) {
        List<MMSolneZa> listPhoto = new ArrayList<>();
        for (String basePhotoString : solnezaReferenceList) {
            MMSolneZa modelPhoto = MMSolneZa.getSolneZaModel(basePhotoString);
            listPhoto.add(modelPhoto);
        }
        return listPhoto;
    }

    /**
     * Reads the EXIF orientation, width and height from the saved JPEG, using 0 and 1×1 as
     * defaults when the tags are missing. The orientation angle is always stored. The landscape
     * flag is set only when the width exceeds the height and the image is not tagged
     * ORIENTATION_ROTATE_90. A failure to open or read the file is logged.
     */
    private void saveCapturedImageRotation(String imageFileName, MMSolneZa basePictureModel) {
        int orientation = 0;
        int width = 1;
        int height = 1;

        File parentFolderPath = FileUtils.getProjectFolder("ThumbImages");
        File file = new File(parentFolderPath, imageFileName);
        try {
            File xfile = new File(file.getAbsolutePath());
            ExifInterface exif = new ExifInterface(xfile.getAbsolutePath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, orientation);
            width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, width);
            height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, height);
            basePictureModel.setCapturedImageOrientationAngle(orientation);
            // Example: a 4000×3000 image tagged ORIENTATION_ROTATE_90 is first flagged landscape
            // and then unflagged. The same image tagged ORIENTATION_NORMAL stays landscape.
            if (width > height) {
                basePictureModel.setImageOrientationTypeLandscape(true);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    basePictureModel.setImageOrientationTypeLandscape(false);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /* ===================================================================================================================================================
     * Bottom Popup Listener
     * ===================================================================================================================================================*/

    @Override
    public void onOptionsClicked(int clickedOption) {
        // Option 0 opens the drawing activity for a new sketch at the point under the screen
        // centre. Option 1 opens the image picker. Option 2 opens the note editor for a new
        // canvas-level note. Other values are ignored.
        switch (clickedOption) {
            case 0: {
                // Clearing the selection here means a later null-intent result in
                // handleOnSketchResult is not treated as a deletion of a previously selected
                // sketch.
                selectedSketchDrawingElement = null;
                viewModel.setClickedSketch(null);
                Intent drawingIntent = new Intent(requireActivity(), DrawingActivity.class);
                drawingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                drawingIntent.putExtra("KEY_CANVAS_ID", viewModel.getCanvasUUID());
                drawingIntent.putExtra("project_uuid", viewModel.getProjectUUID());
                // existingOrigin gives the UC point at the middle of the visible area. The drawing
                // activity receives its two coordinates as X and Y.
                UCPoint origin = existingOrigin();
                drawingIntent.putExtra("X", origin.x);
                drawingIntent.putExtra("Y", origin.y);
                startActivityForResult(drawingIntent, 1001);
                applyIsolationViewTransition();
                ContextualSurveyManager.trigger(ContextualSurveyManager.Feature.SKETCH, ContextualSurveyManager.EntryPoint.Create.INSTANCE);
                break;
            }
            case 1: {
                openPictureOptionsDialog();
                ContextualSurveyManager.trigger(ContextualSurveyManager.Feature.PHOTO_MARKUP, ContextualSurveyManager.EntryPoint.Create.INSTANCE);
                break;
            }
            case 2: {
                Intent intent = new Intent(requireActivity(), NoteAttachableActivity.class);
                intent.putExtra("canvas_name", viewModel.getCanvasModel().getName());
                intent.putExtra("canvas_uuid", viewModel.getCanvasUUID());
                intent.putExtra("project_uuid", viewModel.getProjectUUID());
                // An empty SKETCH_ID together with IS_ATTACHED_TO_CANVAS true describes a note
                // that belongs to the canvas rather than to a sketch.
                intent.putExtra("SKETCH_ID", "");
                intent.putExtra("IS_ATTACHED_TO_CANVAS", true);
                intent.putExtra("IS_NEW_NOTE", true);
                startActivityForResult(intent, 3);
                applyIsolationViewTransition();
                ContextualSurveyManager.trigger(ContextualSurveyManager.Feature.NOTE, ContextualSurveyManager.EntryPoint.Create.INSTANCE);
                break;
            }
        }
    }

    @Override
    public void removeButtonClicked(SketchDrawingElement sketchDrawingElement) {
        if (sketchDrawingElement != null) {
            binding.idPlayground.removeView(sketchDrawingElement);
        }
    }

    @Override
    public void removeButtonClicked(NoteAttachableElements noteAttachableElements) {
        if (noteAttachableElements != null) {
            binding.idPlayground.removeView(noteAttachableElements);
        }
    }

    @Override
    public void openButtonClicked(SketchDrawingElement sketchDrawingElement) {
    }

    @Override
    public void shrinkButtonClicked(boolean isChecked, NoteModel noteModel) {
        NoteMarkupElement noteAttachableElement = (NoteMarkupElement) binding.idPlayground.getViewById(noteModel.getNoteId());
        if (noteAttachableElement != null) {
            noteAttachableElement.setNoteShrinked(isChecked);
            noteModel.setModifiedDate(DateUtils.getCurrentDateTime());
            if (isChecked && !noteModel.isAttachedToSketch()) {
                noteModel.setShrinked(true);
                noteModel.setAttachedToSketch(false);
                viewModel.getNoteRepository().saveLocalNote(noteModel);
                addCircularNoteViewAndRefresh(noteModel, R.color.colorOnPrimary);
            } else {
                addSquareNoteViewAndRefresh(noteModel);
            }
        }
    }

    @Override
    public void dismissed() {
        if (noteAttachableElement != null) {
            noteAttachableElement.resetLayout();
        }
    }

    @Override
    public void onMeasurementMenuItemPressed() {
        viewModel.showMeasurementGroups();
    }

    /* ===================================================================================================================================================
    * LifeCycle Methods
    * ===================================================================================================================================================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is scoped to the activity. The undo manager is handed over before any
        // view is created, so every restore in onViewCreated uses the same stack.
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(SketchViewModel.class);
        viewModel.setUndoManager(undoManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view hierarchy gets its own coordinate provider with a fresh absolute system.
        // onScrollChanged ignores scroll events until that system reports a size.
        binding = SketchFragmentBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();
        mmCoordinateSystemProvider = new MMCoordinateSystemProvider(getContext());
        MMAbsoluteCoordinateSystem absoluteCoordinateSystem = new MMAbsoluteCoordinateSystem(getContext());
        mmCoordinateSystemProvider.setCoordinateSystem(absoluteCoordinateSystem);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding here is why later callbacks check binding for null.
        binding = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rlSketchDraw.setOnDragListener(playgroundDropListener);
        binding.sketchScroller.setShouldVisuallyScaleContents();
        // Zoom is limited to the range from 0.1 up to CanvasUtils.getMaxScale().
        binding.sketchScroller.setScaleLimits(0.1f, CanvasUtils.getMaxScale());
        binding.sketchScroller.setScrollChangeListener(this);
        binding.sketchScroller.setScaleChangedListener(this);
        binding.bleIconLyt.flBluetoothConnect.setOnClickListener(this);

        binding.undoRedoLayout.setup(undoManager, this::onUndo, this::onRedo);

        binding.sketchFbCreateproject.setOnClickListener(this);
        toolViewController = new ToolViewController(requireActivity(), binding.bleIconLyt, btDeviceMgr, binding.infoBannerView);

        borderPaddingLeft = binding.rlSketchDraw.getPaddingLeft();
        // Example: a 16 px border dimension with 8 px left padding gives a borderSize of 24 px.
        borderSize = getResources().getDimensionPixelSize(R.dimen.border_size) + borderPaddingLeft;

        prepareMeasurementRecyclerView();
        prepareRecyclerView(toolBarImagesList);
        prepareCanvas();

        deviceCenter.x = DeviceUtils.getDeviceDisplayWidth(requireActivity()) / 2f;
        deviceCenter.y = DeviceUtils.getDeviceDisplayHeight(requireActivity()) / 2f;
        setScrollObserver();

        // The saved picture id is read but not stored anywhere.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_PICTURE_ID")) {
            savedInstanceState.getString("KEY_PICTURE_ID");
        }

        viewModel.featureManager.updateConditions();

        SketchFragmentExtKt.initObservers(this);
        viewModel.setScreenOrigin(ScreenOrigin.SketchScreen);

        preventScreenshotsWhenProExportDisabled();
        initScreenCaptureCallback();
    }

    /**
     * On API 34 and later, a detected screenshot opens the share dialog unless the user has chosen
     * not to see it again. On older versions no callback is created, so onStart and onStop skip
     * registration.
     */
    private void initScreenCaptureCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback = new Activity.ScreenCaptureCallback() {
                @Override
                public void onScreenCaptured() {
                    // It means the screenshot has been captured!
                    if (!viewModel.appSharedPreference.isDoNotShowShareDialogTapped()) {
                        viewModel.openShareWorkspaceDialog();
                    }
                }
            };
        }
    }

    /**
     * When pro export is off, FLAG_SECURE is set on the activity window, which blocks screenshots
     * and screen recording for the whole window. Debug or QA builds with the local screenshot
     * setting on return before this. The flag is never cleared here.
     */
    private void preventScreenshotsWhenProExportDisabled() {
        boolean isScreenshotEnabled =
                viewModel.buildConfigWrapper.isDebugOrQA()
                        && LocalSettings.getInstance().isScreenshotEnabled();
        if (isScreenshotEnabled) return;

        if (!viewModel.featureManager.getExportProFeature().isEnabled()) {
            requireActivity()
                    .getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * With pro export the frame layout is captured as it is. Without it, the watermark-drawing
     * capture is used with the scroller passed in as well. Either way the bitmap is turned into a
     * URI and shared, and an IOException is rethrown as an unchecked exception.
     */
    protected void captureScreenshot() {
        boolean canExportPro = viewModel.featureManager.getExportProFeature().isEnabled();
        if (canExportPro) {
            viewModel.getScreenshotManager().captureScreenshotAsync(
                    requireActivity(),
                    binding.frameLayout,
                    (bitmap -> {
                        try {
                            viewModel.shareImage(getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(requireActivity(), bitmap));
                        } catch (IOException exception) {
                            throw new RuntimeException(exception);
                        }
                        return null;
                    })
            );
        } else {
            viewModel.getScreenshotManager().captureScreenshotWithWatermarkAsync(
                    requireActivity(),
                    binding.frameLayout,
                    binding.sketchScroller,
                    R.drawable.ic_watermark,
                    0,
                    0,
                    (bitmap -> {
                try {
                    viewModel.shareImage(getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(requireActivity(), bitmap));
                } catch (IOException exception) {
                    throw new RuntimeException(exception);
                }
                        return null;
            })
            );
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the subject that onScrollChanged feeds. It runs in onViewCreated, after the scroll
     * listener is set but before any scroll the user can make.
     */
    private void setScrollObserver() {
        onScrollSubject = PublishSubject.create();
        Disposable disposable = onScrollSubject
                .debounce(1500, TimeUnit.MILLISECONDS)
                .subscribe();
        synchronized (disposable) {
            disposable.notifyAll();
        }
    }

    /**
     * Places a note inside a sketch as an icon. It resets the note's UC size, may randomise the
     * origin for a sparse sketch, and then builds the icon view and saves the note. The null drag
     * event means the icon keeps its default origin.
     */
    protected void addNoteToSketch(NoteModel noteModel, SketchDrawingElement sketchDrawingElement) {
        MMAttachableProperties attachableProperties = noteModel.getAttachableProperties();
        attachableProperties.setSizeUCSize(CanvasUtils.getNoteUCSize(noteModel));
        noteModel.setModifiedDate(DateUtils.getCurrentDateTime());
        changeAttachableItemOrigin(sketchDrawingElement, attachableProperties);
        createNoteIconAttached(noteModel, null, sketchDrawingElement);
    }


    @Override
    public void onScaleChanged(ScalingScrollView scrollView, float newScale, float oldScale) {
        if (!isScaleAnimationStarted) {
            if (selectedResizableImageView != null)
                selectedResizableImageView.setCornerScale(newScale);
        }
    }

    @Override
    public void onScaleEnd(ScalingScrollView scrollView, float newScale, float oldScale) {
        isScaleAnimationStarted = false;
        if (selectedResizableImageView != null)
            selectedResizableImageView.setCornerScale(newScale);

    }

    /**
     * A border tap grows the canvas by one 6 UC step on each side through extendCanvasViewUpdates.
     */
    private void extendCanvasToStepSize() {
        extendCanvasViewUpdates();
    }

    private void extendCanvasBy(float extendByUC) {
        extendCanvasBy(extendByUC, true);
    }


    /**
     * Grows the raw canvas size by twice the step, one step per side, and reapplies the layout. It
     * then scrolls by one step's worth of pixels at the current scale. Example: a step of 6 on a
     * 100×80 canvas gives 112×92, and the scroll moves by 6 UC in pixels times the scale. The new
     * sizes are truncated to int.
     */
    private void extendCanvasBy(float extendByUC, boolean shouldScrollAfterExtend) {
        final UCSize extendSize = UCSize.Make(extendByUC, extendByUC);
        viewModel.getCanvasModel().setRawSize((int) (viewModel.getCanvasModel().getRawSize().x + 2 * extendByUC), (int) (viewModel.getCanvasModel().getRawSize().y + 2 * extendByUC));
        CanvasUtils.setCanvasSize(viewModel.getCanvasModel(), binding.rlSketchDraw, mmCoordinateSystemProvider, freeSpaceLocator);

        // Element placement passes false so the view does not jump. The scroll is also skipped
        // once the view is gone.
        if (!shouldScrollAfterExtend || binding == null) return;
        final CGSize contentOffset = mmCoordinateSystemProvider.getCoordinateSystem().getCGSize(extendSize);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecks every 2 ms until any running scale animation has ended, so the offset
                // is multiplied by the final scale.
                if (binding.sketchScroller.isScaling()) {
                    // Scaling still in progress. Check again in 2ms.
                    handler.postDelayed(this, 2);
                } else {
                    // Scaling finished. Scroll view by extended offset.
                    binding.sketchScroller.scrollBy(
                            (int) (contentOffset.getWidth() * binding.sketchScroller.getScale()),
                            (int) (contentOffset.getHeight() * binding.sketchScroller.getScale()));
                }
            }
        }, 1);
    }

    /**
     * One fixed step of 6 UC per side, used by border taps and by drops near an edge.
     */
    private void extendCanvasViewUpdates() {
        extendCanvasBy(6);
    }

    /**
     * The canvas is centred on the UC origin, so the usable area spans plus or minus half of (raw
     * size minus two borders). While the rect pokes out on any side, the usable size grows by 12
     * (6 per side) and the step by 6. The total step is applied once. Example: raw width 20 and a
     * 2 UC border give ±8; a rect from x 7 with width 4 reaches 11, one step makes ±14, and the
     * canvas grows by 6.
     */
    private void extendCanvasIfNecessary(UCRect ucRect) {
        if (ucRect == null) return;

        float borderUCSize = mmCoordinateSystemProvider.getCoordinateSystem().getUCFloat(borderSize);

        float stepSize = 0;

        UCSize canvasSize = UCSize.Make(viewModel.getCanvasModel().getRawSize().x, viewModel.getCanvasModel().getRawSize().y);

        UCSize availableSize = UCSize.Make(canvasSize.getWidth() - 2 * borderUCSize, canvasSize.getHeight() - 2 * borderUCSize);


        boolean isRectOutsideVisibleArea;

        do {
            isRectOutsideVisibleArea = false;

            boolean isOutsideLeft = ucRect.origin.x < -availableSize.getWidth() / 2;
            boolean isOutsideTop = ucRect.origin.y < -availableSize.getHeight() / 2;
            boolean isOutsideRight = ucRect.origin.x + ucRect.size.getWidth() > availableSize.getWidth() / 2;
            boolean isOutsideBottom = ucRect.origin.y + ucRect.size.getHeight() > availableSize.getHeight() / 2;


            isRectOutsideVisibleArea |= isOutsideLeft;
            isRectOutsideVisibleArea |= isOutsideTop;
            isRectOutsideVisibleArea |= isOutsideRight;
            isRectOutsideVisibleArea |= isOutsideBottom;

            if (isRectOutsideVisibleArea) {
                stepSize += 6;

                //adjust available size by one step on each side
                availableSize = UCSize.Make(availableSize.getWidth() + 12, availableSize.getHeight() + 12);
            }
        } while (isRectOutsideVisibleArea);

        if (stepSize > 0) {
            extendCanvasBy(stepSize);
        }
    }

    /**
     * Applies the model size to the layout first, then scrolls after the next layout pass so that
     * the scroller knows its content size.
     */
    private void setCanvasSize() {
        CanvasUtils.setCanvasSize(viewModel.getCanvasModel(), binding.rlSketchDraw, mmCoordinateSystemProvider, freeSpaceLocator);
        focusCenterOnView(binding.idPlayground);
    }

    /**
     * Loads the canvas model on a new single-thread executor and does all view work on the main
     * thread. That work refreshes the toolbar, may open the create dialog, sizes the canvas, and
     * rebuilds sketches, photos and notes without undo registration, so loading adds no undo
     * steps. It then wires the borders, extends the canvas to fit every element and stores the
     * edit-mode date.
     */
    private void prepareCanvas() {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            viewModel.loadLocalCanvasModel("prepareCanvas");
            handler.post(() -> {
                if (binding == null) return;
                viewModel.updateToolbarData();
                // The create dialog opens only when no activity result has arrived, the canvas has
                // no photos, notes or sketches, and the fragment can still show a dialog: it is
                // added, not detached and its state is not saved.
                if (!onActivityResult
                        && (viewModel.getCanvasModel().solneZaReferences().isEmpty())
                        && viewModel.getCanvasModel().noteReferences().isEmpty() && viewModel.getCanvasModel().sketchReferences().isEmpty()
                        && isAdded() && !isDetached() && !getChildFragmentManager().isStateSaved()) {
                    viewModel.openCreateDialog();
                }
                UndoManager.executeWithoutUndoRegistration(undoManager, () -> {
                    setCanvasSize();
                    try {
                        // A failure while restoring sketches is logged, and photos and notes are
                        // still added afterwards.
                        if (viewModel.getCanvasModel() != null && !viewModel.getCanvasModel().sketchReferences().isEmpty()) {
                            for (String sketchId : viewModel.getCanvasModel().sketchReferences()) {
                                MMSketch sketchModel = viewModel.sketchRepository.getLocalSketch(sketchId).component1();
                                if (sketchModel != null) {
                                    UndoManager.executeWithoutUndoRegistration(undoManager, () -> SketchUndoVMExtKt.onRestoreDeletedSketchFromCanvas(viewModel, sketchModel, undoManager, false));
                                }

                            }
                        }

                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                    addUIPhotoElementsToCanvas();
                    addUINoteElementsToCanvas();
                });
                // Runs after the restore, so the bounds checked by checkAndExtendCanvas include
                // every element just added.
                setupCanvas();
                viewModel.getCanvasModel().setEditModeDate(DateUtils.getCurrentDateTime());
                viewModel.getLocalCanvasRepository().saveLocalCanvas(viewModel.getCanvasModel());
            });
        });
        executorService.shutdown();
    }

    /**
     * Every border strip gets its own listener, and a tap on any of them grows the canvas by one
     * step.
     */
    private void setupCanvas() {
        binding.borderTop.setOnClickListener(new CanvasBorderOnClickListener());
        binding.borderLeft.setOnClickListener(new CanvasBorderOnClickListener());
        binding.borderRight.setOnClickListener(new CanvasBorderOnClickListener());
        binding.borderBottom.setOnClickListener(new CanvasBorderOnClickListener());
        viewModel.getCanvasModel().init();
        checkAndExtendCanvas();
    }

    /**
     * Extends the canvas for each element's UC bounds in turn. Each call recomputes the free area
     * from the raw size left by the previous call, so the steps accumulate only as far as needed.
     */
    private void checkAndExtendCanvas() {
        CanvasUtils
                .getElementsUCBounds(viewModel.getCanvasModel(), mmCoordinateSystemProvider.getCoordinateSystem(), null, viewModel.getNoteRepository(), viewModel.sketchRepository)
                .forEach(this::extendCanvasIfNecessary);
    }

    /**
     * Notes the canvas references but that can no longer be loaded are skipped. The others are
     * restored without undo registration.
     */
    private void addUINoteElementsToCanvas() {
        if (viewModel.getCanvasModel() != null && !viewModel.getCanvasModel().noteReferences().isEmpty()) {
            viewModel.getCanvasModel().noteReferences().forEach(iRef -> {
                NoteModel noteModel = viewModel.getNoteRepository().getLocalNote(iRef).component1();
                if (noteModel != null) {
                    UndoManager.executeWithoutUndoRegistration(undoManager, () -> NoteUndoVMExtKt.onRestoreDeletedNoteFromCanvas(viewModel, noteModel, undoManager, false));
                }
            });
        }
    }

    /**
     * Converts the screen centre to canvas pixels: the scroll offset and the centre are divided by
     * the scale to undo the zoom, and the border padding is subtracted. Example: scroll (300,
     * 200), scale 2, centre (540, 960) and padding 10 give (-10+150+270, -10+100+480) = (410,
     * 570), which is then converted to UC.
     */
    public UCPoint existingOrigin() {

        int borderPadding = this.borderPaddingLeft;

        float x = -borderPadding + binding.sketchScroller.getScrollX() / binding.sketchScroller.getScale() + deviceCenter.x / binding.sketchScroller.getScale();
        float y = -borderPadding + binding.sketchScroller.getScrollY() / binding.sketchScroller.getScale() + deviceCenter.y / binding.sketchScroller.getScale();

        CGPoint losPoint = CGPoint.Make(x, y);
        UCPoint ucPoint = mmCoordinateSystemProvider.getCoordinateSystem().getUCPoint(losPoint);

        return ucPoint;
    }

    /**
     * Returns early for a missing or empty canvas. Each loadable photo gets a fresh random photo
     * id before it is restored without undo registration.
     */
    private void addUIPhotoElementsToCanvas() {
        if (viewModel.getCanvasModel() == null || viewModel.getCanvasModel().isEmpty()) {
            return;
        }
        viewModel.getCanvasModel().solneZaReferences().forEach(iPhotoReference -> {
            MMSolneZa modelPhoto = viewModel.getSolneZaRepository().getLocalSolneZa(iPhotoReference).component1();
            if (modelPhoto != null) {
                modelPhoto.setPhotoId(new Random().nextInt());
                UndoManager.executeWithoutUndoRegistration(undoManager, () -> SolneZaUndoVMExtKt.onRestoreDeletedPhotoFromCanvas(viewModel, modelPhoto, undoManager, false));
            }
        });
    }

    /**
     * Restores every note the sketch references that can still be loaded into that sketch, without
     * undo registration. Notes that fail to load are skipped.
     */
    private void addUINoteElementToSketch(MMSketch mmSKetch, SketchDrawingElement sketchElement) {
        if (mmSKetch != null && mmSKetch.noteReferences() != null && !mmSKetch.noteReferences().isEmpty()) {
            for (String id : mmSKetch.noteReferences()) {
                final NoteModel modelNote = viewModel.getNoteRepository().getLocalNote(id).component1();
                if (modelNote != null) {
                    UndoManager.executeWithoutUndoRegistration(undoManager, () -> NoteUndoVMExtKt.onRestoreDeletedNoteFromSketch(viewModel, mmSKetch, modelNote, undoManager, false));
                }
            }
        }
    }

    /**
     * Photo counterpart of addUINoteElementToSketch. Referenced photos that can be loaded are
     * restored into the sketch without undo registration.
     */
    private void addUIPhotoElementToSketch(MMSketch mmSKetch, SketchDrawingElement sketchElement) {
        if (mmSKetch != null && mmSKetch.solneZaReferences() != null && !mmSKetch.solneZaReferences().isEmpty()) {
            for (String id : mmSKetch.solneZaReferences()) {
                final MMSolneZa solneZaModel = viewModel.getSolneZaRepository().getLocalSolneZa(id).component1();
                if (solneZaModel != null) {
                    UndoManager.executeWithoutUndoRegistration(undoManager, () -> SolneZaUndoVMExtKt.onRestoreDeletedPhotoFromSketch(viewModel, mmSKetch, solneZaModel, undoManager, false));
                }
            }
        }
    }

    /**
     * Posted to the view so that sizes are known after layout. A saved view rect with an origin
     * takes precedence over centring.
     */
    private void focusCenterOnView(final View view) {
        if (view != null) {
            view.post(() -> {
                if (viewModel.getCanvasModel() != null) {
                    if (binding != null) {
                        if (viewModel.getCanvasModel().getViewUCRect() != null && viewModel.getCanvasModel().getViewUCRect().origin != null) {
                            scrollToLastSeenPosition();
                        } else {
                            scrollToCenterOfTheScreen(view);
                        }
                    }
                }
            });
        }
    }


    /**
     * The scale is the saved rect width divided by the scroller's content width. It stays 1 when
     * either value is zero or the result is not finite. Example: a saved width of 500 px over 1000
     * px of content gives a scale of 0.5.
     */
    private void scrollToLastSeenPosition() {
        final CGPoint origin = mmCoordinateSystemProvider.getCoordinateSystem().getCGPoint(viewModel.getCanvasModel().getViewUCRect().origin);
        final CGRect lastSeenRect = mmCoordinateSystemProvider.getCoordinateSystem().getCGRect(viewModel.getCanvasModel().getViewUCRect());
        float scale = 1f;
        if (lastSeenRect != null && lastSeenRect.size.getWidth() > 0 && binding.sketchScroller.getContentWidth() > 0) {
            scale = (float) (lastSeenRect.size.getWidth() / binding.sketchScroller.getContentWidth());
        }
        if (Float.isInfinite(scale) || Float.isNaN(scale)) {
            scale = 1f;
        }
        binding.sketchScroller.smoothScaleAndScrollTo((int) origin.x, (int) origin.y, scale);
    }

    /**
     * Scrolls by the view's position plus a third of its width and a quarter of its height.
     * Example: a view at (0, 0) sized 3000×2000 scrolls by (1000, 500).
     */
    private void scrollToCenterOfTheScreen(View view) {
        int offsetX = (int) (view.getX() + view.getWidth() / 3.0d);
        int offsetY = (int) (view.getY() + view.getHeight() / 4.0d);
        binding.sketchScroller.smoothScrollBy(offsetX, offsetY);
    }

    /**
     * True only when the origin exists and both coordinates are exactly 0. A null element, null
     * properties or a null origin give false.
     */
    protected <T extends Attachable> boolean isOriginAtZero(T element) {
        boolean didOriginReachZero = false;

        if (element != null && element.getAttachableProperties() != null) {
            UCPoint originUCPoint = element.getAttachableProperties().getOriginUCPoint();
            if (originUCPoint == null) {
                return false;
            }

            if (originUCPoint.getPoint().x == 0 && originUCPoint.getPoint().y == 0) {
                didOriginReachZero = true;
            }
        }

        return didOriginReachZero;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sketchModels.clear();
    }

    /*  ===================================================================================================================================================
     * Attachable Item Logic
     * ===================================================================================================================================================*/
    private void setSketchAttachableItems() {
        if (selectedSketchDrawingElement != null) {
            if (selectedSketchDrawingElement.getAttachedBitmaps() != null) {
                viewModel.loadSketchAttachments(selectedSketchDrawingElement.getAttachedBitmaps());
            }
            noteSolneZaDetachStateActions();
        }
    }

    /**
     * Gives every note view its unselected border, note_border for full-size and colorPrimary for
     * circular, and clears the selection background on the note icon and photo thumbnail. The
     * fields themselves keep their values.
     */
    private void noteSolneZaDetachStateActions() {
        if (selectedResizableImageView != null) {
            selectedResizableImageView.setColorBorder(requireActivity().getColor(R.color.note_border));
            selectedResizableImageView.resetLayout();
        }
        if (resizableImageView != null) {
            resizableImageView.setColorBorder(requireActivity().getColor(R.color.note_border));
            resizableImageView.resetLayout();
        }

        if (circleResizeableImageView != null) {
            circleResizeableImageView.setColorBorder(requireActivity().getColor(R.color.colorPrimary));
            circleResizeableImageView.resetLayout();
        }

        if (selectedCircleResizableImageView != null) {
            selectedCircleResizableImageView.setColorBorder(requireActivity().getColor(R.color.colorPrimary));
            selectedCircleResizableImageView.resetLayout();
        }

        if (noteAttachableElement != null) {
            noteAttachableElement.resetLayout();
        }

        if (selectedCircularThumbnailElement != null) {
            selectedCircularThumbnailElement.setBackgroundSelector(false);
        }

        if (selectedNoteIconElement != null) {
            selectedNoteIconElement.setBackgroundSelector(false);
        }
    }

    /* ===================================================================================================================================================
     * Attachable Item Selection Logic
     * ===================================================================================================================================================*/
    private void setSelectedElements(View view, MarkupMode attachableItemType, DataItem dataItem) {
        this.selectedDrawingElement = view;
        viewModel.setAttachableItemType(attachableItemType);

        resetPreviousSelectionStateOnItemChange();

        handleSelectedAttachedElementOnSketch(view, attachableItemType);

        if (attachableItemType.equals(MarkupMode.PHOTO)) {
            MMSolneZa solneZa = (MMSolneZa) dataItem;
            viewModel.setMmSolneZa(solneZa);
            viewModel.setClickedPhoto(solneZa);
            if (this.sketchDrawingElement == null || view instanceof ResizableImageView) {
                selectedSketchDrawingElement = null;
            } else {
                selectedSketchDrawingElement = sketchDrawingElement;
                String currentID = sketchDrawingElement.getIdentifier();
                // A linear search by key that finds the same entry as sketchModels.get(currentID).
                for (Map.Entry<String, MMSketch> mmSketch : sketchModels.entrySet()) {
                    if (currentID.equals(mmSketch.getKey())) {
                        viewModel.setClickedSketch(mmSketch.getValue());
                        break;
                    }
                }
                view = sketchDrawingElement;
            }
            resetParentElementsState();
        } else if (attachableItemType.equals(MarkupMode.SKETCH)) {
            if (sketchDrawingElement != null) {
                selectedSketchDrawingElement = sketchDrawingElement;
                String currentID = sketchDrawingElement.getIdentifier();
                // retrieve the sketch from the dictionary.
                for (Map.Entry<String, MMSketch> mmSketch : sketchModels.entrySet()) {
                    if (currentID.equals(mmSketch.getKey())) {
                        viewModel.setClickedSketch(mmSketch.getValue());
                        break;
                    }
                }
            }
        }
        updateSelectedViewOnTop(view);
    }

    /**
     * Highlights the tapped view according to its type. A circular view gets the highlight border
     * only when the type is NOTE; other circular items are recorded without it.
     * NoteAttachableElements views are stored through a cast to NoteIconElement.
     */
    private void handleSelectedAttachedElementOnSketch(View view, MarkupMode attachableItemType) {
        if (view instanceof CircularThumbnailElement) {
            selectedCircularThumbnailElement = (CircularThumbnailElement) view;
            selectedCircularThumbnailElement.setBackgroundSelector(true);
        } else if (view instanceof SketchDrawingElement) {
            resetParentElementsState();
            selectedSketchDrawingElement = (SketchDrawingElement) view;
            sketchDrawingElement = (SketchDrawingElement) view;
            sketchDrawingElement.setBorderColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (view instanceof ResizableImageView) {
            selectedResizableImageView = (ResizableImageView) view;
            selectedResizableImageView.setColorBorder(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (view instanceof CircleResizeableImageView) {
            if (attachableItemType.equals(MarkupMode.NOTE)) {
                selectedCircleResizableImageView = (CircleResizeableImageView) view;
                selectedCircleResizableImageView.setColorBorder(getResources().getColor(R.color.colorOnPrimary, null));
            } else {
                selectedCircleResizableImageView = (CircleResizeableImageView) view;
            }
        } else if (view instanceof NoteAttachableElements) {
            selectedNoteIconElement = (NoteIconElement) view;
        }
    }


    /**
     * Note-specific selection. A note icon inside a sketch also gets its selection background, and
     * the view model's note is flagged as attached to a sketch. The note is then bound to the
     * attachable element and the view is brought to the front.
     */
    private void setSelectedElementsForNote(View view, NoteModel note, NoteAttachableElements attachableItem) {
        this.selectedDrawingElement = view;
        viewModel.setAttachableItemType(MarkupMode.NOTE);

        resetPreviousSelectionStateOnItemChange();

        if (view instanceof ResizableImageView) {
            selectedResizableImageView = (ResizableImageView) view;
            selectedResizableImageView.setColorBorder(getResources().getColor(R.color.colorOnPrimary, null));
        }

        if (view instanceof CircleResizeableImageView) {
            selectedCircleResizableImageView = (CircleResizeableImageView) view;
            selectedCircleResizableImageView.setColorBorder(getResources().getColor(R.color.colorOnPrimary, null));
        }

        if (view instanceof NoteIconElement) {
            selectedNoteIconElement = (NoteIconElement) view;
            selectedNoteIconElement.setBackgroundSelector(true);
            viewModel.setNoteModel(note);
            if (viewModel.getNoteModel() != null) {
                viewModel.getNoteModel().setAttachedToSketch(true);
            }
        }
        viewModel.setNoteModel(note);
        attachableItem.setDataItem(note);
        setTypeOfAttachableElementNote(view);
        updateSelectedViewOnTop(view);
    }

    /**
     * Canvas-level note views clear the selected sketch. Any other note view counts as being
     * inside the last touched sketch view.
     */
    private void setTypeOfAttachableElementNote(View view) {
        if (sketchDrawingElement != null && !(view instanceof CircleResizeableImageView) && !(view instanceof ResizableImageView)) {
            selectedSketchDrawingElement = sketchDrawingElement;
        } else {
            selectedSketchDrawingElement = null;
        }
        resetParentElementsState();
    }

    /**
     * bringToFront reorders the view among its siblings, which changes both drawing order and
     * which view receives touches first.
     */
    private void updateSelectedViewOnTop(View view) {
        // move the image in focus to the front of the canvas
        view.bringToFront();
    }

    /**
     * Restores the normal look of every selected kind and nulls those fields, then resets the
     * selected sketch border. This must run before a new selection is highlighted, or two elements
     * would look selected.
     */
    private void resetPreviousSelectionStateOnItemChange() {
        if (selectedResizableImageView != null) {
            selectedResizableImageView.showNoteFullSizeArrows(View.GONE);
            selectedResizableImageView.setColorBorder(requireActivity().getColor(R.color.note_border));
            selectedResizableImageView = null;
        }

        if (selectedCircleResizableImageView != null) {
            selectedCircleResizableImageView.setColorBorder(requireActivity().getColor(R.color.colorPrimary));
            selectedCircleResizableImageView.resetLayout();
            selectedCircleResizableImageView = null;
        }

        if (selectedNoteIconElement != null) {
            selectedNoteIconElement.setBackgroundSelector(false);
            selectedNoteIconElement = null;
        }

        if (selectedCircularThumbnailElement != null) {
            selectedCircularThumbnailElement.setBackgroundSelector(false);
            selectedCircularThumbnailElement = null;
        }

        resetParentElementsState();
    }

    /**
     * A white border marks an unselected sketch. The field itself is left set.
     */
    private void resetParentElementsState() {
        if (selectedSketchDrawingElement != null) {
            selectedSketchDrawingElement.setBorderColor(getResources().getColor(R.color.white, null));
        }
    }

    private void setBorderToNormal() {
        borderColorChange(Color.WHITE);
        updateAllBorderSize(getResources().getDimensionPixelSize(R.dimen.border_size));
    }


    private void borderColorChange(int color) {
        binding.borderLeft.setBackgroundColor(color);
        binding.borderTop.setBackgroundColor(color);
        binding.borderRight.setBackgroundColor(color);
        binding.borderBottom.setBackgroundColor(color);
    }

    /**
     * Checks where the dragged view's edges would be against the playground edges. newPoint is the
     * touch point and getLocalTouchPoint is the touch offset inside the view, so their difference
     * is the view's top-left corner. If any edge comes within borderSize, all four borders are
     * highlighted and widened. Example: borderSize 24, touch x 40 and offset 30 put the left edge
     * at 10, so the preview shows.
     */
    private void updateBorderExtendPreview(CGPoint newPoint, View view) {

        if (!(view instanceof LocalTouchProvider)) {
            return;
        }

        LocalTouchProvider draggable = (LocalTouchProvider) view;

        boolean preBorderLeft = false;
        boolean preBorderTop = false;
        boolean preBorderRight = false;
        boolean preBorderBottom = false;

        CGPoint localOrigin = draggable.getLocalTouchPoint();

        //check if view is approaching border for left side.
        float leftOverflow = (newPoint.x - localOrigin.x);
        if (leftOverflow < borderSize) { //left
            preBorderLeft = true;
        }

        //check if view is approaching border for top side.
        float topOverflow = (newPoint.y - localOrigin.y);
        if (topOverflow < borderSize) { //top
            preBorderTop = true;
        }

        //check if view is approaching border for right side.
        float rightOverflow = (binding.rlSketchDraw.getWidth()) - (newPoint.x + view.getWidth() - localOrigin.x);
        if (rightOverflow < borderSize) {
            preBorderRight = true;
        }

        //check if view is approaching border for bottom side.
        float bottomOverflow = (binding.rlSketchDraw.getHeight()) - (newPoint.y + view.getHeight() - localOrigin.y);
        if (bottomOverflow < borderSize) {
            preBorderBottom = true;
        }

        if (!preBorderLeft && !preBorderTop && !preBorderBottom && !preBorderRight) {
            setBorderToNormal();
            return;
        }

        borderColorChange(BORDER_HIGHLIGHT_COLOR);
        updateAllBorderSize(getResources().getDimensionPixelSize(R.dimen.border_size_expanded));
    }

    protected void showHomeBanner() {
        BannerState.Info bannerInfo = new BannerState.Info(getString(R.string.image_download_pending_message),
                R.drawable.cloud_upload, BANNER_CLOSED_BY_USER, BANNER_TYPE_INFO, R.color.home_info_info_text);
        binding.infoBannerView.bindBannerState(bannerInfo);
        binding.infoBannerView.setBannerVisibility(View.VISIBLE);
    }


    /* ===================================================================================================================================================
     * Drag and Drop
     * ===================================================================================================================================================*/
    private final View.OnDragListener playgroundDropListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            View draggingView = (View) event.getLocalState();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    draggingView.setVisibility(View.INVISIBLE);
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    CGPoint newPoint = new CGPoint(event.getX(), event.getY());
                    scrollCanvasWhileDragging(newPoint, v);
                    updateBorderExtendPreview(newPoint, draggingView);

                    break;
                case DragEvent.ACTION_DROP:
                    anchorDroppedItem(event);
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                {
                    if (draggingView.getVisibility() == View.INVISIBLE) {
                        draggingView.setVisibility(View.VISIBLE);
                    }

                    if (draggingView instanceof SketchDrawingElement) {
                        int highlightColor = ContextCompat.getColor(draggingView.getContext(), R.color.white);
                        ((SketchDrawingElement) draggingView).setBorderColor(highlightColor);
                    }
                    if (solneZaElement != null) {
                        solneZaElement.setDefaultBorder();
                    }
                    setBorderToNormal();
                    break;
                }
            }
            // Returning true for every event, including DRAG_STARTED, is what keeps this listener
            // receiving the rest of the drag.
            return true;
        }
    };

    /**
     * Scrolls when the scaled touch point is within 100 px of an edge of the visible area, by 70
     * px times the scale per event. At most one horizontal and one vertical step happen per event.
     * Example: at scale 2 each step is 140 px.
     */
    private void scrollCanvasWhileDragging(CGPoint newPoint, View v) {
        final int scrollOffsetPerSecond = 70;
        Rect bounds = new Rect();
        v.getLocalVisibleRect(bounds);

        int minimumEdgeDistance = 100;
        float offsetScale = scrollOffsetPerSecond * binding.sketchScroller.getScale();
        if (newPoint.x * binding.sketchScroller.getScale() < bounds.left + minimumEdgeDistance) {
            binding.sketchScroller.smoothScrollBy((int) -offsetScale, 0);
        } else if (bounds.right - newPoint.x * binding.sketchScroller.getScale() < minimumEdgeDistance) {
            binding.sketchScroller.smoothScrollBy((int) offsetScale, 0);
        }
        if (newPoint.y * binding.sketchScroller.getScale() < bounds.top + minimumEdgeDistance) {
            binding.sketchScroller.smoothScrollBy(0, (int) -offsetScale);
        } else if (bounds.bottom - newPoint.y * binding.sketchScroller.getScale() < minimumEdgeDistance) {
            binding.sketchScroller.smoothScrollBy(0, (int) offsetScale);
        }
    }

    /**
     * Left and right strips change width, while top and bottom strips change height.
     */
    private void updateAllBorderSize(int size) {
        changeBorderWidth(binding.borderLeft, size);
        changeBorderHeight(binding.borderTop, size);
        changeBorderWidth(binding.borderRight, size);
        changeBorderHeight(binding.borderBottom, size);
    }

    /**
     * The cast requires the border views to sit in a RelativeLayout.
     */
    private void changeBorderHeight(View view, int size) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = size;
        view.setLayoutParams(layoutParams);
    }

    private void changeBorderWidth(View renderedView, int size) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) renderedView.getLayoutParams();
        layoutParams.width = size;
        renderedView.setLayoutParams(layoutParams);
    }

    /**
     * Only direct children of the given group are visited. Nested elements keep their current
     * borders.
     */
    private void resetSelectHandlers(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ImageMarkupElement) {
                    ((ImageMarkupElement) child).setDefaultBorder();
                }
                if (child instanceof SketchDrawingElement) {
                    ((SketchDrawingElement) child).setDefaultBorder();
                }
            }
        }
    }

    /**
     * Subtracts the touch offset so that the point passed on is the dropped view's top-left in
     * playground coordinates. Views that are not Draggable are ignored.
     */
    private void anchorDroppedItem(DragEvent dragEvent) {
        View droppedView = (View) dragEvent.getLocalState();
        if (droppedView instanceof LocalTouchProvider) {
            LocalTouchProvider draggable = (LocalTouchProvider) droppedView;
            ViewGroup oldParent = (ViewGroup) droppedView.getParent();
            CGPoint offset = draggable.getLocalTouchPoint();
            float eventX = dragEvent.getX();
            float eventY = dragEvent.getY();
            CGPoint newPoint = new CGPoint(eventX - offset.x, eventY - offset.y);
            anchorDroppedItem(droppedView, oldParent, newPoint);
        }
    }

    /**
     * Converts the drop point to UC after removing the border padding. It then either moves an
     * item out of a sketch onto the canvas, or moves a sketch, photo, full-size note or circular
     * note within the canvas. Each move sits in its own undo group, so one undo reverses it. Drops
     * from any other parent are ignored.
     */
    private void anchorDroppedItem(View droppedView, ViewGroup oldParent, CGPoint newPoint) {

        if (viewModel.getCanvasModel() == null) {
            return;
        }

        Log.d(TAG, String.format("Drop position set to [x:%d, y:%d]", (int) newPoint.x, (int) newPoint.y));

        if (oldParent instanceof ConstraintLayout || oldParent instanceof SketchDrawingElement || oldParent instanceof ResizableImageView) {

            Log.d(TAG, "anchorDroppedItem:" + (int) newPoint.x + ":" + (int) newPoint.y + ":" + borderSize);

            //convert to UC
            ICoordinateSystem coordinateSystem = mmCoordinateSystemProvider.getCoordinateSystem();
            int borderPadding = this.borderPaddingLeft;
            // The point is cast to int before the padding is subtracted, so the UC origin is based
            // on whole pixels.
            CGPoint cgOrigin = CGPoint.Make(((int) newPoint.x - borderPadding), ((int) newPoint.y - borderPadding));
            UCPoint ucOrigin = coordinateSystem.getUCPoint(cgOrigin);

            if (oldParent instanceof SketchDrawingElement) {

                undoManager.beginUndoGrouping();

                updateCanvasAttachableItems(droppedView, oldParent, ucOrigin);

                // Example: with borderSize 24 and a 1000 px tall playground, a drop at y 990 falls
                // inside the bottom band from 976 to 1000 and extends the canvas by one step.
                if ((int) newPoint.x < borderSize || (int) newPoint.y < borderSize
                        || ((int) newPoint.y > (binding.rlSketchDraw.getHeight() - borderSize)
                        && (int) newPoint.y < binding.rlSketchDraw.getHeight())
                        || ((int) newPoint.x > (binding.rlSketchDraw.getWidth() - borderSize)
                        && (int) newPoint.x < binding.rlSketchDraw.getWidth())) {
                    extendCanvasViewUpdates();
                }
                resetOnDropSketchAttachment();

                didChangeUndoStack();

                undoManager.endUndoGrouping();
                // Returns early, so items moved out of a sketch use this band check instead of
                // extendCanvasIfNeeded.
                return;

            } else if (droppedView instanceof SketchDrawingElement) {

                SketchDrawingElement sketchDrawingElement = (SketchDrawingElement) droppedView;

                MMSketch clickedSketch = (MMSketch) sketchDrawingElement.getDataItem();

                undoManager.beginUndoGrouping();
                SketchUndoVMExtKt.onDragSketchInCanvas(viewModel, clickedSketch, undoManager, ucOrigin);
                undoManager.endUndoGrouping();
                didChangeUndoStack();
                sketchCreationState = ElementCreationState.MODIFIED;

            } else if (droppedView instanceof ResizableImageView && ((ResizableImageView) droppedView).getAttachableItemType() == MarkupMode.PHOTO) {

                ResizableImageView resizableImageView = (ResizableImageView) droppedView;
                MMSolneZa clickedMMSolneZa = (MMSolneZa) resizableImageView.getDataItem();
                clickedMMSolneZa.addShapeObjects((MMSolneZa) resizableImageView.getDataItem());
                undoManager.beginUndoGrouping();
                SolneZaUndoVMExtKt.onDragPhotoInCanvas(viewModel, clickedMMSolneZa, undoManager, ucOrigin);
                undoManager.endUndoGrouping();
                didChangeUndoStack();

            } else if (droppedView instanceof ResizableImageView && ((ResizableImageView) droppedView).getAttachableItemType() == MarkupMode.NOTE) {
                ResizableImageView noteDragElement = (ResizableImageView) droppedView;
                NoteModel noteModel = (NoteModel) noteDragElement.getDataItem();
                // A full-size note view marks the note as unshrunk before the move is recorded. A
                // circular view marks it as shrunk.
                noteModel.setShrinked(false);
                undoManager.beginUndoGrouping();
                NoteUndoVMExtKt.onDragNoteInCanvas(viewModel, noteModel, undoManager, ucOrigin);
                undoManager.endUndoGrouping();
                didChangeUndoStack();
                noteCreationState = ElementCreationState.MODIFIED;
            } else if (droppedView instanceof CircleResizeableImageView) {
                CircleResizeableImageView noteDragElement = (CircleResizeableImageView) droppedView;
                NoteModel noteModel = (NoteModel) noteDragElement.getDataItem();
                noteModel.setShrinked(true);
                undoManager.beginUndoGrouping();
                NoteUndoVMExtKt.onDragNoteInCanvas(viewModel, noteModel, undoManager, ucOrigin);
                undoManager.endUndoGrouping();
                didChangeUndoStack();
                noteCreationState = ElementCreationState.MODIFIED;
            }

            // Extends the canvas if the dropped view now passes the inset canvas rect.
            extendCanvasIfNeeded(newPoint, droppedView, binding.rlSketchDraw, borderSize);

        }
    }

    /**
     * Only views whose data item is a CanvasModel yield an origin here; others are skipped. The UC
     * origin is converted to pixels and shifted by the border padding before the fit check.
     */
    protected void extendCanvasForView(View view) {
        UCPoint ucOrigin = getOriginOfWorkspaceElement(view);
        if (ucOrigin == null) {
            return;
        }
        ICoordinateSystem coordinateSystem = mmCoordinateSystemProvider.getCoordinateSystem();
        CGPoint viewOrigin = coordinateSystem.getCGPoint(ucOrigin);
        int borderPadding = this.borderPaddingLeft;
        viewOrigin.offset(borderPadding, borderPadding);
        extendCanvasIfNeeded(viewOrigin, view, binding.rlSketchDraw, this.borderSize);
    }

    private UCPoint getOriginOfWorkspaceElement(View view) {
        DataItem dataItem = null;

        if (view instanceof ResizableImageView) {
            ResizableImageView solneZaElement = (ResizableImageView) view;
            dataItem = solneZaElement.getDataItem();

        } else if (view instanceof SketchDrawingElement) {
            SketchDrawingElement sketchElement = (SketchDrawingElement) view;
            dataItem = sketchElement.getDataItem();
        }

        if (dataItem instanceof CanvasModel) {
            CanvasModel canvasModel = (CanvasModel) dataItem;
            return canvasModel.getOrigin();
        }

        return null;
    }

    /**
     * Measures how far each edge of the view passes the canvas rect inset by canvasInset. The
     * largest positive overshoot, converted to UC plus 2, is added on every side. Example: a 1000
     * px wide canvas inset by 24 spans 24 to 976; a view from x 950 with width 100 ends at 1050
     * and overshoots by 74 px. Returns whether the canvas grew.
     */
    private boolean extendCanvasIfNeeded(CGPoint viewOrigin, View view, ViewGroup canvasView, float canvasInset) {
        Float[] gaps = new Float[4];

        // Calculate canvas' rect including it's inset.
        RectF canvasRect = new RectF(0, 0, canvasView.getWidth(), canvasView.getHeight());
        canvasRect.inset(canvasInset, canvasInset);

        // Calculate view's rect.
        RectF viewRect = new RectF(viewOrigin.x, viewOrigin.y, viewOrigin.x + view.getWidth(), viewOrigin.y + view.getHeight());

        // Calculate the gaps between the view's rect to the canvas' rect.
        gaps[0] = canvasRect.left - viewRect.left;
        gaps[1] = canvasRect.top - viewRect.top;
        gaps[2] = viewRect.right - canvasRect.right;
        gaps[3] = viewRect.bottom - canvasRect.bottom;

        // Find the biggest gap.
        float maxGap = Stream.of(gaps).max(Float::compare).orElse(0f);

        // Only if positive gap was found we need to extend the canvas.
        if (maxGap > 0) {
            // Convert the biggest gap to UCP. Add 2 bonus UCP.
            float bonus = 2;
            float extendBy = mmCoordinateSystemProvider.getCoordinateSystem().getUCFloat(maxGap) + bonus;
            Log.d(TAG, "View exceed canvas size by " + maxGap + " pixels. Extend on each side with " + extendBy + " UCP");
            // Extend canvas in all directions.
            extendCanvasBy(extendBy);

            return true;
        }

        return false;
    }

    /**
     * Handles drops onto a sketch view. From the canvas, a circular note, a full-size note or a
     * photo is attached to the target sketch. Between sketches, a photo thumbnail or note icon
     * moves from the old sketch to the new one. A note or photo dropped onto another note or photo
     * changes nothing apart from the final save. A dropped-on sketch is always saved at the end.
     */
    public void updateSketchAttachableItems(DragEvent dragEvent, DataItem droppedDataItem, View parentView) {
        if (viewModel.getCanvasModel() == null) return;
        View droppedView = (View) dragEvent.getLocalState();
        ViewGroup oldParent = (ViewGroup) droppedView.getParent();
        ViewGroup newParent = (ViewGroup) parentView;

        // Dropping a note or photo onto another note or photo is not handled here.
        boolean isDroppedOnCanvasItem = (droppedView instanceof ResizableImageView && newParent instanceof ResizableImageView)
                || (droppedView instanceof CircleResizeableImageView && newParent instanceof CircleResizeableImageView)
                || (droppedView instanceof CircleResizeableImageView && newParent instanceof ResizableImageView)
                || (droppedView instanceof ResizableImageView && newParent instanceof CircleResizeableImageView);

        if (!isDroppedOnCanvasItem && (oldParent instanceof ConstraintLayout || oldParent instanceof SketchDrawingElement)) {

            if (oldParent instanceof ConstraintLayout) {
                if (droppedDataItem != null) {

                    if (droppedView instanceof CircleResizeableImageView) {

                        DataItem shrunkNoteItem = ((CircleResizeableImageView) droppedView).getDataItem();

                        if (shrunkNoteItem instanceof NoteModel && droppedDataItem instanceof MMSketch && newParent instanceof SketchDrawingElement) {


                            undoManager.beginUndoGrouping();
                            NoteModel droppedNote = (NoteModel) shrunkNoteItem;
                            droppedNote.setShrinked(true);


                            MMSketch targetSketch = (MMSketch) droppedDataItem;
                            SketchDrawingElement targetSketchElement = (SketchDrawingElement) newParent;
                            // Half a UC in pixels. The drop point is shifted up and left by this
                            // amount before conversion into the target sketch's own coordinate
                            // system.
                            float sizeUCP = MMUniversalCoordinateHelper.getInstance(getContext()).convertUcToCg(0.5f);
                            UCPoint ucOrigin = targetSketchElement.getAbsoluteCoordinateSystem().toUCPoint(CGPoint.Make(dragEvent.getX() - sizeUCP, dragEvent.getY() - sizeUCP));
                            NoteUndoVMExtKt.onDragNoteFromCanvasToSketch(viewModel, droppedNote, targetSketch, ucOrigin, undoManager);

                            undoManager.endUndoGrouping();
                            didChangeUndoStack();

                            resetOnDropSketchAttachment();
                        }

                    } else if (droppedView instanceof ResizableImageView) {

                        undoManager.beginUndoGrouping();
                        ResizableImageView resizableImageView = (ResizableImageView) droppedView;
                        MarkupMode attachableItemType = resizableImageView.getAttachableItemType();

                        if (droppedDataItem instanceof MMSketch && newParent instanceof SketchDrawingElement) {
                            SketchDrawingElement targetSketchElement = (SketchDrawingElement) newParent;
                            float sizeUCP = MMUniversalCoordinateHelper.getInstance(getContext()).convertUcToCg(0.5f);
                            UCPoint ucOrigin = targetSketchElement.getAbsoluteCoordinateSystem().toUCPoint(CGPoint.Make(dragEvent.getX() - sizeUCP, dragEvent.getY() - sizeUCP));
                            if (attachableItemType == MarkupMode.PHOTO) {
                                MMSolneZa droppedPhoto = (MMSolneZa) resizableImageView.getDataItem();
                                SolneZaUndoVMExtKt.onDragPhotoFromCanvasToSketch(viewModel, droppedPhoto, ((MMSketch) droppedDataItem), ucOrigin, undoManager);
                            } else if (attachableItemType == MarkupMode.NOTE) {
                                NoteModel droppedNote = (NoteModel) resizableImageView.getDataItem();
                                NoteUndoVMExtKt.onDragNoteFromCanvasToSketch(viewModel, droppedNote, ((MMSketch) droppedDataItem), ucOrigin, undoManager);
                            }
                            undoManager.endUndoGrouping();
                            didChangeUndoStack();

                            resetOnDropSketchAttachment();
                        }
                    }
                }

            } else if (newParent instanceof SketchDrawingElement) {
                if (droppedDataItem != null) {

                    SketchDrawingElement newSketchDrawingElement = (SketchDrawingElement) newParent;
                    SketchDrawingElement oldSketchDrawingElement = (SketchDrawingElement) oldParent;
                    MMSketch oldSketchModel = (MMSketch) oldSketchDrawingElement.getDataItem();
                    MMSketch newSketchModel = (MMSketch) newSketchDrawingElement.getDataItem();

                    undoManager.beginUndoGrouping();

                    oldSketchDrawingElement.setBorderColor(getResources().getColor(R.color.white, null));

                    if (droppedView instanceof CircularThumbnailElement) {
                        CircularThumbnailElement circularThumbnailElement = (CircularThumbnailElement) droppedView;
                        MMSolneZa droppedSolneZa = (MMSolneZa) circularThumbnailElement.getDataItem();
                        ImageMarkupElement imageMarkupElement = (ImageMarkupElement) droppedView;
                        MMSolneZa dataItem = (MMSolneZa) imageMarkupElement.getDataItem();
                        MMSketch clickedSketch = (MMSketch) droppedDataItem;
                        float sizeUCP = (droppedView.getHeight() / 2f);

                        UCPoint ucOrigin = newSketchDrawingElement.getAbsoluteCoordinateSystem().toUCPoint(CGPoint.Make(dragEvent.getX() - sizeUCP, dragEvent.getY() - droppedView.getWidth() / 2f));
                        droppedSolneZa.addShapeObjects(dataItem);

                        SolneZaUndoVMExtKt.onDragPhotoInSketch(viewModel, droppedSolneZa, oldSketchModel, newSketchModel, undoManager, ucOrigin);
                        resetOnDropSketchAttachment();

                    } else if (droppedView instanceof NoteIconElement) {
                        NoteIconElement noteIconElement = (NoteIconElement) droppedView;
                        NoteModel droppedNoteModel = (NoteModel) noteIconElement.getDataItem();
                        MMSketch clickedSketch = (MMSketch) droppedDataItem;

                        UCPoint ucOrigin = newSketchDrawingElement.getAbsoluteCoordinateSystem().toUCPoint(CGPoint.Make(dragEvent.getX() - droppedView.getWidth() / 2f, dragEvent.getY() - droppedView.getHeight() / 2f));
                        NoteUndoVMExtKt.onDragNoteInSketch(viewModel, droppedNoteModel, oldSketchModel, newSketchModel, undoManager, ucOrigin);
                        resetOnDropSketchAttachment();
                    } else {
                        // The exact class-name match keeps subclasses of ImageMarkupElement out of
                        // this path. Only a plain image markup gets the new origin and is saved.
                        if (droppedView instanceof ImageMarkupElement && droppedView.getClass().getName().equalsIgnoreCase(ImageMarkupElement.class.getName())) {
                            ImageMarkupElement droppedMarkupElement = (ImageMarkupElement) droppedView;
                            MMSolneZa droppedMMSolneZa = (MMSolneZa) droppedMarkupElement.getDataItem();
                            droppedMMSolneZa.setOrigin(newSketchDrawingElement.getAbsoluteCoordinateSystem().toUCPoint(CGPoint.Make(dragEvent.getX(), dragEvent.getY())));
                            droppedMMSolneZa.addShapeObjects(viewModel.getMmSolneZa());
                            viewModel.saveSolneZa(droppedMMSolneZa, false);
                        }
                        droppedView.invalidate();
                        droppedView.requestLayout();
                    }
                    undoManager.endUndoGrouping();
                    didChangeUndoStack();
                }
            }
        }

        if (droppedDataItem != null && droppedDataItem instanceof MMSketch) {
            MMSketch mmModel = (MMSketch) droppedDataItem;
            viewModel.saveSketch(mmModel, true, false);
        }
    }

    /**
     * Clears the sketch highlight. If the custom bottom sheet is showing, it also hides it, resets
     * the scroll view and dismisses the options dialog.
     */
    private void resetOnDropSketchAttachment() {
        this.resetParentElementsState();
        if (binding.customButtonDrawer.customBottomSheetLayout.getVisibility() == View.VISIBLE) {
            binding.customButtonDrawer.customBottomSheetLayout.setVisibility(View.GONE);
            SketchFragmentExtKt.resetScrollView(this);
            sketchOptionsDialog.dismiss();
        }
    }

    /*  ===================================================================================================================================================
     * Canvas Attachable Item Logic
     * ===================================================================================================================================================*/

    private void updateCanvasAttachableItems(View draggedView, ViewGroup oldParent, UCPoint newOrigin) {
        if (oldParent instanceof SketchDrawingElement) {
            SketchDrawingElement sketchDrawingElement = (SketchDrawingElement) oldParent;
            DataItem dataItem = sketchDrawingElement.getDataItem();
            MMSketch clickedSketch = (MMSketch) dataItem;
            if (draggedView instanceof ImageMarkupElement) {
                ImageMarkupElement imageMarkupElement = (ImageMarkupElement) draggedView;
                dataItem = imageMarkupElement.getDataItem();
                MMSolneZa droppedPhoto = (MMSolneZa) dataItem;
                SolneZaUndoVMExtKt.onDragPhotoFromSketchToCanvas(viewModel, droppedPhoto, clickedSketch, undoManager, newOrigin);
            } else if (draggedView instanceof NoteAttachableElements) {
                NoteAttachableElements attachableElements = (NoteAttachableElements) draggedView;
                dataItem = attachableElements.getDataItem();
                NoteModel droppedNote = (NoteModel) dataItem;
                NoteUndoVMExtKt.onDragNoteFromSketchToCanvas(viewModel, droppedNote, clickedSketch, undoManager, newOrigin);
            }
            viewModel.saveSketch(clickedSketch, true, false);
        }
    }

    /* ===================================================================================================================================================
     * Canvas Resize & Add Attachable Item Logic
     * ===================================================================================================================================================*/

    @Override
    public void updateAttachableItemName(String mText) {
        sketchDrawingElement.setName(mText);
    }

    @Override
    public void updateOnEditName(DataItem editingItem, String changedName, int editedSketchPosition) {
        if (viewModel.getCanvasModel() != null) {
            viewModel.setContentChanged(true);
            UndoManager.executeWithoutUndoRegistration(undoManager, () -> updateOnEditNameWithDisabledUndoRegistration(editingItem, changedName));
            prepareBottomSheets();
        }
    }

    /**
     * A note inside a sketch is refreshed through its sketch; without a clicked sketch the empty
     * id makes the lookup fall back to the selected sketch view. A canvas note gets its text
     * updated in place. A renamed sketch is restored again to redraw its view, and a photo only
     * gets the new name on its model.
     */
    private void updateOnEditNameWithDisabledUndoRegistration(DataItem editingItem, String changedName) {
        if (editingItem instanceof NoteModel && viewModel.getNoteModel() != null) {
            viewModel.getNoteModel().setName(changedName);
            noteCreationState = ElementCreationState.MODIFIED;

            String sketchId = viewModel.getClickedSketch() != null ? viewModel.getClickedSketch().getUUID() : "";
            if (viewModel.getNoteModel().isAttachedToSketch()) {
                refreshNoteAttachableElementAttachedToSketch(viewModel.getNoteModel(), sketchId);
            } else {
                refreshCanvasNoteTitle(viewModel.getNoteModel());
            }
        } else if (editingItem instanceof MMSketch) {
            if (viewModel.getClickedSketch() != null) {
                viewModel.getClickedSketch().setName(changedName);

                UndoManager.executeWithoutUndoRegistration(
                        undoManager,
                        () -> SketchUndoVMExtKt.onRestoreDeletedSketchFromCanvas(viewModel, viewModel.getClickedSketch(), undoManager, true)
                );
            }
        } else if (editingItem instanceof MMSolneZa) {
            if (viewModel.getMmSolneZa() != null) {
                viewModel.getMmSolneZa().setName(changedName);
            }
        }
    }

    /* ===================================================================================================================================================
     * Thumbnail Logic
     * ===================================================================================================================================================*/
    protected void createThumbnail() {
        // The thumbnail is rendered inside preserveScrollerState, so the user's scale and scroll
        // position come back afterwards. A ThumbnailUpdatedEvent is then posted on the default
        // EventBus.
        preserveScrollerState(() -> CanvasThumbnailHelper.createThumbnail(binding.idPlayground, viewModel.getCanvasModel(), binding.sketchScroller, viewModel.getLocalCanvasRepository(), viewModel.getThumbnailRepository()));
        EventBus.getDefault().post(ThumbnailUpdatedEvent.INSTANCE);
    }

    public void saveCanvasOnBack() {
        // Set before cleanup so that onPause, which runs as the activity finishes, skips its own
        // cleanup. Finishing waits for the cleanup callback.
        isOnBackPressed = true;

        viewModel.cleanupDeletedItems(() -> {
            AbstractBaseActivity.clearClickEvent();
            hideUISheets();
            requireActivity().finish();
            return null;
        });
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (mmCoordinateSystemProvider == null || !((MMAbsoluteCoordinateSystem) mmCoordinateSystemProvider.getCoordinateSystem()).isSizeSet() || binding == null)
            return;
        Point size = binding.sketchScroller.getContentSize(true);
        CGRect rectCG = CGRect.Make(CGPoint.Make(left, top), CGSize.Make(size.x, size.y));
        UCRect rectUC = mmCoordinateSystemProvider.getCoordinateSystem().getUCRect(rectCG);
        viewModel.getCanvasModel().setViewUCRect(rectUC);
        onScrollSubject.onNext(left);
    }

    /**
     * Builds a draggable note icon inside a sketch view, gives it the note id as its view id, and
     * saves the note. With a drag event the icon origin is the drop point minus half a UC in
     * pixels on both axes. Otherwise the icon keeps its default origin. Elevation 10 draws it
     * above the sketch content.
     */
    private void createNoteIconAttached(NoteModel noteModel, DragEvent dragEvent, SketchDrawingElement sketchElement) {
        noteModel.getAttachableProperties().setSizeUCSize(CanvasUtils.getNoteUCSize(noteModel));
        float halfNoteSize = MMUniversalCoordinateHelper.getInstance(getContext()).convertUcToCg(0.5f);
        NoteIconElement noteIconElement = new NoteIconElement(requireContext());
        if (dragEvent != null) {
            noteIconElement.setOrigin(new CGPoint(dragEvent.getX() - halfNoteSize, dragEvent.getY() - halfNoteSize));
        }
        noteIconElement.setIsDragEnabled(true);
        noteIconElement.setElevation(10f);
        noteIconElement.setDataItem(noteModel);
        noteIconElement.setIdentifier(noteModel.getUuid());
        noteIconElement.setBottomPopupListener(bottomPopupNoteListener, noteModel);
        noteIconElement.setActionListener(sketchItemActionListener);
        noteIconElement.setId(noteModel.getNoteId());
        noteModel.setModifiedDate(DateUtils.getCurrentDateTime());
        viewModel.getNoteRepository().saveLocalNote(noteModel);
        sketchElement.addView(noteIconElement);
        refreshSketchNoteAttachmentList(noteModel, sketchElement);
    }

    /**
     * Makes the sketch the selected one and adds the note's attachment bitmap, sized from its UC
     * size, before refreshing the attachment adapter.
     */
    private void refreshSketchNoteAttachmentList(NoteModel noteModel, SketchDrawingElement sketchElement) {
        if (sketchElement != null) {
            selectedSketchDrawingElement = sketchElement;
            sketchElement.cacheNoteBitmap(noteModel, requireActivity(), mmCoordinateSystemProvider.getCoordinateSystem().getCGSize(noteModel.getAttachableProperties().getSizeUCSize()));
        }
        updateAttachableImageAdapter();
    }


    /* ===================================================================================================================================================
     * Bluetooth Dialog
     * ===================================================================================================================================================*/
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_close_note: {
                closeAttachableElementBottomSheet(noteAttachableElement);
                break;
            }

            case R.id.img_close_sketch:
            case R.id.img_close_photo: {

                onSingleTapDetected();
                break;
            }

            case R.id.sketch_fb_createproject: {
                viewModel.openCreateDialog();
                break;
            }

            case R.id.btn_edit_item: {
                break;
            }

            case R.id.fl_bluetooth_connect: {
                DevicePageModel devicePageModel = new DevicePageModel();
                devicePageModel.setDisplayType("connected_device_display_large");
                devicePageModel.setCanvasId(viewModel.getCanvasUUID());
                devicePageModel.setProjectId(viewModel.getProjectUUID());
                devicePageModel.setSketchId("");
                devicePageModel.setLaunchScreen(SketchFragment.class.getName());
                showBluetoothDialog(devicePageModel, binding.bleIconLyt.flBluetoothConnect);
                break;
            }
            default: {
                Log.w(TAG, "Unexpected value");
            }
        }
    }

    private void createNoteMarkupElement(NoteModel noteModel) {
        NoteMarkupElement noteMarkupElement = new NoteMarkupElement(requireContext());
        noteMarkupElement.setDataItem(noteModel);
        noteMarkupElement.setBottomPopupListener(bottomPopupNoteListener, noteModel);
    }

    /**
     * Only notes the canvas references get resizing disabled and the given arrow visibility and
     * border colour. All notes then go through the shared positioning step.
     */
    private void updateAttachedNote(ResizableImageView noteViewElement, int visibility, int arrowColor) {
        NoteModel noteModel = (NoteModel) noteViewElement.getDataItem();

        if (viewModel.getCanvasModel().noteReferences().contains(noteModel.getUuid())) {
            noteViewElement.setResizeEnable(false);
            noteViewElement.showNoteFullSizeArrows(visibility);
            noteViewElement.setColorBorder(arrowColor);
        }
        updateAttachedNoteCommon(noteViewElement);

    }

    private void updateAttachedShrunkNote(CircleResizeableImageView noteViewElement) {
        updateAttachedNoteCommon(noteViewElement);
    }

    /**
     * Anchors the view at the position from notePositionUpdate. The view is shown only if the
     * canvas references the note; otherwise it is INVISIBLE and still takes layout space. The note
     * is saved, and a new or modified note is brought to the front after the previous selection is
     * cleared.
     */
    private void updateAttachedNoteCommon(BaseResizeableLayout noteViewElement) {
        NoteModel noteModel = (NoteModel) noteViewElement.getDataItem();
        noteModel.setModifiedDate(DateUtils.getCurrentDateTime());
        CGPoint ret = notePositionUpdate(noteModel);
        ConstraintLayoutHelper.setAnchorTopLeft(noteViewElement, ret);
        noteViewElement.setVisibility(viewModel.getCanvasModel().noteReferences().contains(noteModel.getUuid()) ? View.VISIBLE : View.INVISIBLE);
        viewModel.getNoteRepository().saveLocalNote(noteModel);

        if (noteCreationState.isNewOrModified()) {
            resetPreviousSelectionStateOnItemChange();
            updateSelectedViewOnTop(noteViewElement);
        }
    }

    /**
     * Builds the circular view for a shrunk note and adds the note to the canvas references if
     * missing, refreshing the undo buttons. It then puts the view in the playground and positions
     * it. Last, it removes the note's attachment bitmap from the last touched sketch view, since
     * the note now lives on the canvas.
     */
    protected void drawCircularNote(NoteModel currentNoteModel, int defaultColorResource) {
        MMAttachableProperties attachableProperties = currentNoteModel.getAttachableProperties();
        attachableProperties.setSizeUCSize(CanvasUtils.getNoteUCSize(currentNoteModel));
        currentNoteModel.setShrinked(true);
        currentNoteModel.setModifiedDate(DateUtils.getCurrentDateTime());
        currentNoteModel.setAttachedToSketch(false);
        createNoteMarkupElement(currentNoteModel);
        circleResizeableImageView = new CircleResizeableImageView(requireActivity());
        circleResizeableImageView.setDataItem(currentNoteModel);
        circleResizeableImageView.setBottomPopupCircleNoteListener(bottomPopupNoteListener, noteAttachableElement, currentNoteModel);
        circleResizeableImageView.setActionListener(sketchItemActionListener);
        circleResizeableImageView.setAttachableItemType(MarkupMode.NOTE);
        circleResizeableImageView.setColorBorder(requireActivity().getColor(defaultColorResource));
        // A generated id keeps this view from clashing with ids already in the playground.
        circleResizeableImageView.setId(View.generateViewId());
        CanvasCircularView circularNoteImageView = new CanvasCircularView(requireActivity(), null);
        circularNoteImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        circularNoteImageView.setImageResource(R.drawable.circle_note);
        circularNoteImageView.setClipToOutline(true);
        circleResizeableImageView.addCircularNotesToView(circularNoteImageView, binding.sketchScroller);

        if (!viewModel.getCanvasModel().noteReferences().contains(currentNoteModel.getUuid())) {
            viewModel.getCanvasModel().addNoteReferenceToCanvas(currentNoteModel.getUuid());
            didChangeUndoStack();
        }

        binding.idPlayground.addView(circleResizeableImageView);
        updateAttachedShrunkNote(circleResizeableImageView);

        if (sketchDrawingElement != null) {
            sketchDrawingElement.removeBitmap(currentNoteModel.getUuid());
            updateAttachableImageAdapter();

        }
    }

    /**
     * The first time a sketch UUID is seen, its view is created, registered in both maps, given
     * its attached photos and notes, added to the playground and laid out. A known UUID replaces
     * the cached model with latestSketch, rebinds the existing view, restores the attachments
     * again and redraws it.
     */
    protected void addUISketchElementToCanvas(MMSketch latestSketch) {
        if (latestSketch != null) {
            if (!sketchDrawingElements.containsKey(latestSketch.getUUID())) {
                sketch = sketchModels.get(latestSketch.getUUID());
                if (sketch == null) {
                    sketch = latestSketch;
                    sketchModels.put(latestSketch.getUUID(), sketch);
                    // Universal room objects are added only when the model is first cached.
                    latestSketch.addAllUniversalRoomObjects(viewModel.universalRoomObjectRepository);
                }

                SketchDrawingElement sketchElement = new SketchDrawingElement(getContext());
                sketchElement.setId(View.generateViewId());
                sketchElement.setIdentifier(sketch.getUUID());
                sketchElement.setIsDragEnabled(true);
                sketchElement.setDataItem(sketch);
                sketchElement.setBottomPopupListener(bottomPopupListener);
                sketchElement.setActionListener(sketchItemActionListener);
                sketchDrawingElements.put(sketch.getUUID(), sketchElement);
                addUIPhotoElementToSketch(sketch, sketchElement);
                addUINoteElementToSketch(sketch, sketchElement);

                ResizableImageView resizableImageView = new ResizableImageView(requireActivity());
                resizableImageView.setColorBorder(requireActivity().getColor(R.color.colorOnPrimary));
                resizableImageView.setScrollView(binding.sketchScroller);
                resizableImageView.setDataItem(sketch);
                resizableImageView.setAttachableItemType(MarkupMode.SKETCH);
                binding.idPlayground.addView(sketchElement);
                updateSketchThumbnailView(sketchElement, sketch.getUUID(), false, false);

                if (sketchCreationState == ElementCreationState.NEW) {
                    sketchCreationState = ElementCreationState.MODIFIED;
                }
            } else {
                if (sketchDrawingElements.containsKey(sketch.getUUID())) {
                    if (latestSketch.getUUID() != null) {
                        if (!latestSketch.getUUID().trim().isEmpty()) {
                            if (sketchModels.containsKey(latestSketch.getUUID())) {
                                sketchModels.remove(latestSketch.getUUID());
                                sketch = latestSketch;
                                sketchModels.put(latestSketch.getUUID(), sketch);
                            }
                            SketchDrawingElement sketchDrawingElement = Objects.requireNonNull(sketchDrawingElements.get(latestSketch.getUUID()));
                            SketchDrawingElement sketchDrawingElem = (SketchDrawingElement) binding.idPlayground.getViewById(sketchDrawingElement.getId());
                            sketchDrawingElem.setDataItem(sketchModels.get(latestSketch.getUUID()));
                            addUIPhotoElementToSketch(sketchModels.get(latestSketch.getUUID()), sketchDrawingElement);
                            addUINoteElementToSketch(sketchModels.get(latestSketch.getUUID()), sketchDrawingElement);
                            updateSketchThumbnailView(sketchDrawingElem, latestSketch.getUUID(), false, false);
                            sketchDrawingElem.invalidate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the cached sketch to its view. The view and its coordinate system are resized whenever
     * the viewport changes. Wall lengths and room objects are recalculated, the position comes
     * from sketchPositionUpdate, and the view is shown only if the canvas references the sketch.
     * The cached model is then saved. Ids missing from sketchModels are ignored.
     */
    private void updateSketchThumbnailView(SketchDrawingElement sketchElement, String sketchId, boolean shouldDetachAll, boolean shouldDetachItem) {
        if (sketchModels.get(sketchId) != null) {
            sketchElement.setOnViewportChangedListener(viewport -> {
                sketchElement.getAbsoluteCoordinateSystem().applySize(CGSize.Make(viewport.getWidth(), viewport.getHeight()));
                sketchElement.setLayoutParams(new ConstraintLayout.LayoutParams(viewport.getWidth(), viewport.getHeight()));
            });

            MMSketch sketchModel = (MMSketch) sketchElement.getDataItem();
            SketchExtKt.calculateEstimatedWallLength(sketchModel);
            viewModel.addUniversalRoomObjectsToSketch(sketchModel);
            sketchElement.setSketch(sketchModel);
            CGPoint sketchPosition = sketchPositionUpdate(sketchModel);
            ConstraintLayoutHelper.setAnchorTopLeft(sketchElement, sketchPosition);
            Logger.d(TAG, "updateSketchThumbnailView: get sketch origin " + sketchPosition);
            if (sketchModels.get(sketchId) != null && !viewModel.getCanvasModel().sketchReferences().contains(sketchId)) {
                sketchElement.setVisibility(View.INVISIBLE);
            } else if (sketchModels.get(sketchId) != null && viewModel.getCanvasModel().sketchReferences().contains(sketchId)) {
                sketchElement.setVisibility(View.VISIBLE);
            }
            if (sketchElement.equals(this.selectedSketchDrawingElement) && shouldDetachAll) {
                // detachViewsWhenSketchIsDeleted runs twice, once with false and once with true,
                // and only for the selected sketch when shouldDetachAll is set.
                SketchFragmentExtKt.detachViewsWhenSketchIsDeleted(sketchElement, sketchModel, false, viewModel, undoManager);
                SketchFragmentExtKt.detachViewsWhenSketchIsDeleted(sketchElement, sketchModel, true, viewModel, undoManager);
            }

            MMSketch model = sketchModels.get(sketchId);
            if (model != null)
                viewModel.saveSketch(model, true, false);

            // A NEW or MODIFIED state is consumed here. The sketch comes to the front and the
            // state returns to NONE, so the next layout uses the stored origin.
            if (sketchCreationState.isNewOrModified()) {
                sketchCreationState = ElementCreationState.NONE;
                resetPreviousSelectionStateOnItemChange();
                updateSelectedViewOnTop(sketchElement);
            }
        }
    }

    /**
     * Writes the chosen position back as the sketch origin without undo registration, so plain
     * layout never adds undo steps.
     */
    private CGPoint sketchPositionUpdate(MMSketch newModel) {
        ICoordinateSystem coordinateSystem = mmCoordinateSystemProvider.getCoordinateSystem();
        CGPoint ret = updateElementPosition(newModel, () -> coordinateSystem.getUCSize(CanvasUtils.getSketchCGSize(newModel)), sketchCreationState, coordinateSystem, false);
        UndoManager.executeWithoutUndoRegistration(
                undoManager,
                () -> newModel.setOrigin(coordinateSystem.getUCPoint(ret))
        );
        return ret;
    }

    /**
     * Note counterpart of sketchPositionUpdate. The chosen position is stored as the note's UC
     * origin without undo registration.
     */
    private CGPoint notePositionUpdate(NoteModel noteModel) {
        ICoordinateSystem coordinateSystem = mmCoordinateSystemProvider.getCoordinateSystem();
        MMAttachableProperties attachableProperties = noteModel.getAttachableProperties();
        //noinspection ConstantConditions
        final CGPoint ret = updateElementPosition(noteModel, attachableProperties::getSizeUCSize, noteCreationState, coordinateSystem, false);
        UndoManager.executeWithoutUndoRegistration(
                undoManager,
                () -> noteModel.getAttachableProperties().setOriginUCPoint(coordinateSystem.getUCPoint(ret))
        );

        return ret;
    }

    /**
     * For a NEW element, or a new photo markup with a null state, this searches for free space
     * around the viewport centre. It excludes the element's own bounds and uses 8 dp padding. Each
     * failed search grows the canvas, without scrolling, by the element's larger UC side and tries
     * again. Any other state converts the stored UC origin to pixels.
     */
    protected <T extends Attachable> CGPoint updateElementPosition(final T element, Supplier<UCSize> sizeUCProvider, ElementCreationState state, ICoordinateSystem coordinateSystem, Boolean newSolnezaCreated) {
        CGPoint ret;

        if (state == ElementCreationState.NEW || (newSolnezaCreated && state == null)) {
            CGSize sizeCG = coordinateSystem.getCGSize(sizeUCProvider.get());
            CGPoint viewportCenter = getViewportCenterOfScrollContent(binding.sketchScroller);
            int borderPadding = this.borderPaddingLeft;
            // Moves the centre from scroll-content coordinates into canvas coordinates, which
            // start after the border padding, and to the top-left the locator takes, so the
            // element's centre lies at the viewport's.
            viewportCenter.offset(-borderPadding - sizeCG.getWidth() / 2, -borderPadding - sizeCG.getHeight() / 2);
            float inset = getResources().getDimension(R.dimen.pad_8dp);
            RectF padding = new RectF(inset, inset, inset, inset);

            ret = null;
            while (ret == null) {
                ret = freeSpaceLocator.findAvailableSpace(
                        CanvasUtils.getElementsCGBounds(viewModel.getCanvasModel(), coordinateSystem, element.getId(), viewModel.getNoteRepository(), viewModel.sketchRepository),
                        viewportCenter,
                        sizeCG,
                        padding,
                        null);
                // Silently extend canvas size if no free space was found.
                if (ret == null) {
                    UCSize originSizeUC = coordinateSystem.getUCSize(sizeCG);
                    // Example: a 4×3 UC element that finds no space grows the canvas by 4 UC on
                    // each side before the next search.
                    float extendBy = (float) Math.max(originSizeUC.getWidth(), originSizeUC.getHeight());
                    extendCanvasBy(extendBy, false);
                }
            }
        } else {
            ret = coordinateSystem.getCGPoint(element.getAttachableProperties().getOriginUCPoint());
        }
        return ret;
    }

    /**
     * Divides by the scale to get content coordinates. Example: scroll (200, 100), a 1080×1920
     * view and scale 2 give ((200+540)/2, (100+960)/2) = (370, 530).
     */
    private CGPoint getViewportCenterOfScrollContent(ScalingScrollView scrollView) {
        float scaleFactor = scrollView.getScale();
        return CGPoint.Make(
                (scrollView.getScrollX() + scrollView.getWidth() / 2f) / scaleFactor,
                (scrollView.getScrollY() + scrollView.getHeight() / 2f) / scaleFactor
        );
    }

    /* ===================================================================================================================================================
     * Recycler View
     * ===================================================================================================================================================*/
    private void prepareRecyclerView(List<ToolBarItemModel> toolBarImagesList) {
        ToolBarListAdapter toolBarListAdapter = new ToolBarListAdapter(toolBarImagesList);
        try {
            RecyclerView recyclerViewToolBar = binding.sketchFragmentToolbar.recyclerViewToolBar;
            recyclerViewToolBar.addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL));
            recyclerViewToolBar.setItemAnimator(new DefaultItemAnimator());
            recyclerViewToolBar.setAdapter(toolBarListAdapter);
            recyclerViewToolBar.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true);
            recyclerViewToolBar.setLayoutManager(mLayoutManager);
        } catch (NullPointerException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Horizontal measurement list bound to mtMeasurementList with this fragment as the interaction
     * listener. refreshMeasurementsList later replaces the list.
     */
    private void prepareMeasurementRecyclerView() {
        try {
            MeasurementsListView measurementListView = binding.measurementListContainer.measurementList;
            measurementListView.setItemAnimator(new DefaultItemAnimator());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            measurementListView.setLayoutManager(mLayoutManager);
            measurementListView.setAdapter(requireActivity(), mtMeasurementList, SketchFragment.this);
        } catch (NullPointerException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Keeps the inflated binding of one attachable-sketch bottom-sheet row together with its root
     * view.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final FragmentBottomSheetAttachableSketchBinding binding;

        @SuppressWarnings("SameParameterValue")
        ViewHolder(@NonNull FragmentBottomSheetAttachableSketchBinding binding) {
            super((binding.getRoot()));
            this.binding = binding;
        }

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            this(FragmentBottomSheetAttachableSketchBinding.inflate(inflater, parent, false));
        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        binding.undoRedoLayout.reset(undoManager);
    }

    /**
     * Undo runs only when available, but the buttons, toolbar and playground refresh either way.
     * Returns Unit because the undo and redo layout takes these methods as Kotlin function
     * references.
     */
    Unit onUndo() {
        if (undoManager.canUndo()) {
            undoManager.undo();
        }
        this.didChangeUndoStack();
        viewModel.updateToolbarData();
        binding.idPlayground.invalidate();
        return Unit.INSTANCE;
    }

    /**
     * Redo counterpart of onUndo, with the same refresh after the optional redo.
     */
    private Unit onRedo() {
        if (undoManager.canRedo()) {
            undoManager.redo();
        }

        this.didChangeUndoStack();
        viewModel.updateToolbarData();
        binding.idPlayground.invalidate();
        return Unit.INSTANCE;
    }

    @Override
    public void didChangeUndoStack() {
        if (viewModel.getCanvasModel() == null) {
            return;
        }

        if (binding != null) {
            if (undoManager != null) {
                binding.undoRedoLayout.toggleButtonsVisibility(undoManager);
            }

            try {
                binding.idPlayground.postInvalidate();
            } catch (Throwable e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Store the current scale and scroll, run the given runnable and restore the captured properties
     *
     * @param runnable the task to run before restoring the saved properties
     */
    private synchronized void preserveScrollerState(Runnable runnable) {
        // Without a view or runnable nothing runs, not even the task.
        if (binding == null || binding.sketchScroller == null || runnable == null) {
            return;
        }
        float scale = binding.sketchScroller.getScale();
        int scrollX = binding.sketchScroller.getScrollX();
        int scrollY = binding.sketchScroller.getScrollY();
        runnable.run();

        binding.sketchScroller.setScale(scale);
        binding.sketchScroller.scrollTo(scrollX, scrollY);
    }

    /**
     * Defers the task by 100 ms on the fragment view. Without a view the task is dropped, and it
     * is dropped again if the activity is gone or finishing when the delay ends.
     */
    private void postDelayed(Runnable runnable) {
        View view = getView();
        if (view != null) {
            view.postDelayed(() -> {
                if (getActivity() != null) { // To verify if Activity is not finished before running the task
                    if(!getActivity().isFinishing()) {
                        runnable.run();
                    }
                }
            }, 100);
        }
    }

    /**
     * Shared by notes and sketches. NEW drives free-space placement, and MODIFIED only brings the
     * view to the front. Both return to NONE once the element has been laid out.
     */
    public enum ElementCreationState {
        NEW,
        MODIFIED,
        NONE;

        boolean isNewOrModified() {
            return equals(ElementCreationState.NEW) || equals(ElementCreationState.MODIFIED);
        }
    }

    /**
     * The same listener class serves all four border strips.
     */
    private class CanvasBorderOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            extendCanvasToStepSize();
        }
    }


    /* ===================================================================================================================================================
     * Scroller
     * ===================================================================================================================================================*/
    @Override
    public void onOffsetChanged(ScalingScrollView scrollView, int offsetX, int offsetY) {
    }

    @Override
    public void onScrollReachedEnd(int offsetX, int offsetY, int maxOffsetX, int maxOffsetY) {
    }

    @Override
    public void connectivityStatusChanged(int state) {
        // nothing to do for the connectivity status update in Sketch Screen
    }

    @Override
    public void cancelEditName() {
    }

    /* ===================================================================================================================================================
    * Lifecycle Methods
    * ===================================================================================================================================================*/
    @Override
    public void onStart() {
        // Registration uses the main executor, so onScreenCaptured runs on the main thread where
        // it can open the dialog.
        super.onStart();
        toolViewController.onStart();
        if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().registerScreenCaptureCallback(requireActivity().getMainExecutor(), screenCaptureCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        toolViewController.onStop();
        if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMeasurementsList();
        viewModel.logScreenNameEvent(TAG);
        if (btDeviceMgr != null) {
            btDeviceMgr.addOnBTDeviceListener(this);
        }

        viewModel.loadLocalCanvasModel("onResume");
        Map<String, Object> properties = new HashMap<>(3);
        properties.put("SKETCH_SIZE", viewModel.getCanvasModel().sketchReferences().size());
        properties.put("PHOTO_SIZE", viewModel.getCanvasModel().solneZaReferences().size());
        properties.put("NOTE_SIZE", viewModel.getCanvasModel().noteReferences().size());
        TealiumHelper.trackView("Workspace", properties);
        binding.idPlayground.invalidate();
        didChangeUndoStack();

    }

    @Override
    public void onPause() {
        super.onPause();

        if (btDeviceMgr != null) {
            btDeviceMgr.removeOnBTDeviceListener(this);
        }

        if(measurementReadOutFragment != null && measurementReadOutFragment.isVisible()) {
            measurementReadOutFragment.dismiss();
            measurementReadOutFragment = null;
        }

        if (renameDialogFragment != null && renameDialogFragment.isVisible()) {
            renameDialogFragment.dismiss();
        }

        if (!isOnBackPressed) {
            viewModel.cleanupDeletedItems(() -> null);
        }

        createThumbnail();
    }

    /**
     * Only acts for sketches with fewer than two walls. Both origin coordinates get the same
     * random value in the range (-1.0, -0.5]. Example: nextFloat 0.4 gives -0.2 - 0.5 = -0.7 for x
     * and y.
     */
    private void changeAttachableItemOrigin(SketchDrawingElement sketchElement, MMAttachableProperties attachableProperties) {
        if (sketchElement != null && ((MMSketch) sketchElement.getDataItem()).getAllWalls().size() < 2) {
            float origin[] = attachableProperties.getOrigin();

            // The same random offset is used for both axes.
            float offset = (new SecureRandom().nextFloat() * -0.5f) + 0.0f - 0.5f;

            origin[0] = offset;
            origin[1] = offset;

            attachableProperties.setOrigin(origin);
        }
    }

    /* ===================================================================================================================================================
    * Navigation List Information
    * ===================================================================================================================================================*/

    protected void onRotateSketchPressed() {
        if (selectedSketchDrawingElement == null || !(selectedSketchDrawingElement.getDataItem() instanceof MMSketch)) {
            Logger.w("Attempt to rotate a sketch but there is no such selected!");
            return;
        }

        MMSketch sketch = (MMSketch) selectedSketchDrawingElement.getDataItem();
        List<WallModel> wallModels = sketch.getAllWalls();
        // Loads every referenced note and drops those that can no longer be found.
        List<NoteModel> mmNoteModels = sketch.getReferences(MMModelType.NOTE).stream()
                .map(id -> viewModel.getNoteRepository().getLocalNote(id).component1())
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        List<MMSolneZa> mmPhotoMarkups = SketchExtKt.attachedPhotoMarkups(sketch, viewModel.getSolneZaRepository());

        SketchTransformer sketchTransformer = new SketchTransformer(
                sketch,
                wallModels,
                mmNoteModels,
                mmPhotoMarkups,
                viewModel.getSketchRepository()
        );

        float degreesToRotate = -90f;
        sketchTransformer.rotate(degreesToRotate, viewModel.getNoteRepository(), viewModel.wallRepository, viewModel.getSolneZaRepository());
        MMSketch newSketch = viewModel.sketchRepository.getLocalSketch(sketch.getUUID()).component1();

        if (newSketch != null) {
            sketchModels.put(newSketch.getId(), newSketch);
        } else return;

        // Removing the entry means addUISketchElementToCanvas builds a new view for this sketch
        // the next time it is added, instead of rebinding the old one.
        SketchDrawingElement previousSketchDrawingElement = sketchDrawingElements.remove(newSketch.getId());

        if (previousSketchDrawingElement == null) {
            return;
        }
        previousSketchDrawingElement.animate().rotationBy(degreesToRotate).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.idPlayground.removeView(previousSketchDrawingElement);
            }
        }).start();

        UndoManager.executeWithoutUndoRegistration(undoManager, () -> {
            SketchUndoVMExtKt.onRestoreDeletedSketchFromCanvas(viewModel, newSketch, undoManager, true);
        });

        selectedSketchDrawingElement = sketchDrawingElements.get(newSketch.getId());
        // Returns quietly when the restore built no new view, leaving the selection null.
        if (selectedSketchDrawingElement == null) {
            return;
        }
        selectedSketchDrawingElement.setBorderColor(ContextCompat.getColor(requireContext(), R.color.colorOnPrimary));

        selectedSketchDrawingElement.setAlpha(0f);
        selectedSketchDrawingElement.setRotation(90);
        selectedSketchDrawingElement.animate().alpha(1f).rotationBy(degreesToRotate).start();

        viewModel.setContentChanged(true);

        TealiumHelper.INSTANCE.trackFeature("rotate", "sketch", "", sketch.getUUID());
    }

    /* ===================================================================================================================================================
    * Panorama 360° Viewer
    * ===================================================================================================================================================*/

    void onOpenPanorama360ViewerActionPressed() {
        // Requires both a photo model in the view model and a selected photo element (a canvas
        // photo or a photo's thumbnail on a sketch).
        if (viewModel.getMmSolneZa() == null || selectedDrawingElement == null) {
            return;
        }
        viewModel.onViewPanorama(viewModel.getMmSolneZa());
    }

    /* ===================================================================================================================================================
    * Delete Attached Elements
    * ===================================================================================================================================================*/

    protected void deleteNote() {
        // A selected note icon means the note lives in the sketch that is its parent view;
        // otherwise the note is removed from the canvas. The selected sketch is cleared
        // afterwards. The snackbar reads the name from the view model after the deletion.
        if (viewModel.getNoteModel() == null) {
            return;
        }
        if (sketchOptionsDialog != null) sketchOptionsDialog.dismiss();
        if (selectedNoteIconElement != null) {
            MMSketch sketch = (MMSketch) ((SketchDrawingElement) selectedNoteIconElement.getParent()).getDataItem();
            viewModel.deleteNoteFromSketch(sketch);
        } else {
            viewModel.deleteNoteFromCanvas();
        }

        selectedSketchDrawingElement = null;

        binding.idPlayground.invalidate();
        didChangeUndoStack();

        SketchFragmentExtKt.showSnackBar(this, getString(R.string.deleted) + " " + viewModel.getNoteModel().getName(), true);
    }

    /* ===================================================================================================================================================
     * Message Event
     * ===================================================================================================================================================*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread, and only this exact message string triggers a refresh.
        if ("Refresh_bottom_measyrement_list".equals(event.getMessage())) {
            refreshMeasurementsList();
        }
    }

    /**
     * Replaced as a whole on each refresh, and the adapter is given the new list.
     */
    private List<MTMeasurement> mtMeasurementList = new ArrayList<>();

    @Override
    public void refreshMeasurementsList() {
        if (binding == null) return;
        viewModel.loadMeasurements(mtMeasurementList ->
        {
            try {
                if (binding == null) return Unit.INSTANCE;
                if (!isAdded()) return Unit.INSTANCE;
                if (viewModel.isProcessingBluetoothMeasurement()) {
                    MeasurementListAdapter adapter = binding.measurementListContainer.measurementList.getMeasurementListAdapter();
                    if (adapter != null) adapter.enableAnimationForNextUpdate();
                }
                this.mtMeasurementList = mtMeasurementList;
                binding.measurementListContainer.measurementList.setAdapter(requireActivity(), this.mtMeasurementList, SketchFragment.this);
                viewModel.setProcessingBluetoothMeasurement(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return Unit.INSTANCE;
        });
    }

    /* ===================================================================================================================================================
     * Bluetooth Status Callback
     * ===================================================================================================================================================*/
    @Override
    public void onDeviceReadyForPairing(MTBluetoothDevice device) {
    }

    @Override
    public void onBleConnectionError(BleStatusCodes errorCode, final MTBluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(MTBluetoothDevice currentDevice) {
        // nothing to do for bluetooth devices connected in sketch screen
    }

    @Override
    public void onDeviceDisconnected() {
        // nothing to do for bluetooth device disconnected in sketch screen
    }

    @Override
    public void onDeviceListChanged(ArrayList<MTBluetoothDevice> devices) {
        // nothing to do for the available device listed in the sketch screen
    }

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel distanceMeasurementModel, MTMeasurement mtMeasurementModel, boolean isMeasuredByiDM) {
    }

    @Override
    public void onMeasurementResult(MTMeasurement measuredMtMeasurementModel) {

    }

    @Override
    public void onMeasurementItemDrop(final MTMeasurement measurementModel) {
    }

    @Override
    public void onMeasurementItemDragged(final MTMeasurement measurementModel) {
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SketchFragment newInstance() {
        Bundle args = new Bundle();
        SketchFragment fragment = new SketchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the screen to its unselected look. The toolbar and measurement list become visible,
     * the custom sheet is hidden and the dialog dismissed, all note and sketch borders are reset,
     * and selection backgrounds are cleared. The selection fields keep their values.
     */
    private void hideUISheets() {
        if (binding == null) {
            return;
        }
        if (binding.sketchFragmentToolbar != null) {
            binding.sketchFragmentToolbar.recyclerViewToolBar.setVisibility(View.VISIBLE);
        }
        binding.measurementListContainer.measurementList.setVisibility(View.VISIBLE);
        if (sketchOptionsDialog != null && binding.customButtonDrawer.customBottomSheetLayout.getVisibility() == View.VISIBLE) {
            SketchFragmentExtKt.resetScrollView(this);
            binding.customButtonDrawer.customBottomSheetLayout.setVisibility(View.GONE);
            sketchOptionsDialog.dismiss();
        }
        if (selectedResizableImageView != null && viewModel.getAttachableItemType() != null) {
            selectedResizableImageView.setColorBorder(requireActivity().getColor(R.color.note_border));
            selectedResizableImageView.showNoteFullSizeArrows(View.GONE);
        }

        if (resizableImageView != null) {
            resizableImageView.setColorBorder(requireActivity().getColor(R.color.note_border));
            resizableImageView.showNoteFullSizeArrows(View.GONE);
        }
        if (selectedCircleResizableImageView != null)
            selectedCircleResizableImageView.setColorBorder(requireActivity().getColor(R.color.colorPrimary));
        if (circleResizeableImageView != null)
            circleResizeableImageView.setColorBorder(requireActivity().getColor(R.color.colorPrimary));

        if (sketchDrawingElement != null) sketchDrawingElement.setBorderColor(requireActivity().getColor(R.color.white));
        if (selectedSketchDrawingElement != null)
            selectedSketchDrawingElement.setBorderColor(requireActivity().getColor(R.color.white));

        if (selectedNoteIconElement != null) selectedNoteIconElement.setBackgroundSelector(false);
        if (selectedCircularThumbnailElement != null)
            selectedCircularThumbnailElement.setBackgroundSelector(false);
    }

}
