package app.sketch;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel;
import com.bosch.ptmt.cysano.ui.widgets.ImageMarkupElement;
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;
import com.bosch.ptmt.measrOn.R;

import app.databinding.FragmentSketchBinding;
import app.geometry.CoordinateConverter;
import app.geometry.CoordinateMapper;
import app.navigation.SolneZaNavigation;
import app.util.BottomDrawerController;
import app.util.UndoManager;
import util.io.CommonUtils;

/**
 * The workspace screen hosted by SketchActivity (R.id.container; SketchActivity names it
 * CanvasFragment2). It shows the canvas of the project's workspace in a scaling scroll view:
 * canvas-level photo markups are views in the playground, notes and markups dropped on a sketch
 * are cached as bitmaps in that sketch's element. Undo manager and view model are shared with the
 * activity; FragmentComponent injects the undo manager through SketchInitializer.
 */
public class SketchFragment extends HiltBaseFragment {
    /**
     * Light fill used behind highlighted workspace content.
     */
    public static final int LIGHT_BACKGROUND_COLOR = Color.rgb(222, 231, 237);

    public UndoManager undoManager;
    public SketchViewModel viewModel;
    public FragmentSketchBinding binding;
    public BottomDrawerController bottomSheet;
    /**
     * Converter holder between canvas units and playground pixels (also read as canvasState).
     */
    public CoordinateMapper coordinateSystemProvider;
    /**
     * Canvas border width in pixels; the overlay is placed pointOffset pixels inside an element's
     * origin.
     */
    public float borderWidth;
    public float pointOffset;
    public View overlayView;
    public Dialog actionDialog;
    /**
     * canvas and canvasModel hold the same loaded canvas, canvasUuid/canvasId and
     * projectUuid/projectId the same ids from the arguments.
     */
    public CanvasModel canvas;
    public CanvasModel canvasModel;
    public String canvasUuid;
    public String canvasId;
    public String projectUuid;
    public String projectId;
    /**
     * Layer that loads the canvas' photo markups (also read and replaced as solneZaPersistence).
     */
    public GenericPersistenceLayer<MMSolneZa> solneZaLoader;
    /**
     * The markup being created (camera/gallery) and the one opened from a list.
     */
    public MMSolneZa solneZa;
    public MMSolneZa selectedSolneZa;
    public MMSolneZa selectedPhoto;
    public MMSketch selectedSketch;
    public NoteModel selectedNote;
    public NoteAttachableElements noteElements;
    public ImageMarkupElement imageMarkupElement;
    public SketchDrawingElement selectedSketchElement;
    public SketchDrawingElement sketchElement;
    /**
     * Set when the markup editor is opened; the canvas is read again when the screen resumes.
     */
    private boolean reloadOnResume;

    public CoordinateMapper getCanvasState() {
        return coordinateSystemProvider;
    }

    public GenericPersistenceLayer<MMSolneZa> getSolneZaPersistence() {
        return solneZaLoader;
    }

    public void setSolneZaPersistence(GenericPersistenceLayer<MMSolneZa> layer) {
        solneZaLoader = layer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(SketchViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            projectUuid = projectId = arguments.getString("project_uuid");
            canvasUuid = canvasId = arguments.getString("canvas_uuid");
        }
        solneZaLoader = new GenericPersistenceLayer<>(MMSolneZa.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentSketchBinding.inflate(inflater, container, false);
        coordinateSystemProvider = new CoordinateMapper(requireContext());
        borderWidth = getResources().getDimensionPixelSize(R.dimen.border_size);
        pointOffset = borderWidth;
        bottomSheet = new BottomDrawerController(binding.bottomSheetLayout);
        overlayView = new View(requireContext());
        overlayView.setBackgroundColor(LIGHT_BACKGROUND_COLOR);
        overlayView.setVisibility(View.GONE);
        int overlaySize = getResources().getDimensionPixelSize(R.dimen.border_size) * 8;
        binding.overlayContainer.addView(overlayView, new FrameLayout.LayoutParams(overlaySize, overlaySize));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCanvas();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            loadCanvas();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        binding = null;
    }

    /**
     * Reads the workspace's canvas from its file and lays the screen out for it.
     */
    private void loadCanvas() {
        if (canvasUuid == null) {
            return;
        }
        GenericPersistenceLayer<CanvasModel> canvasLayer = new GenericPersistenceLayer<>(CanvasModel.class);
        canvasLayer.addLoadDataObserver(new LoadDataObserver() {
            @Override
            public void onLoadDataSuccess(DataItem dataItem) {
                canvasLayer.removeLoadDataObserver(this);
                canvas = canvasModel = (CanvasModel) dataItem;
                refreshCanvas();
            }

            @Override
            public void onLoadFailure(Throwable throwable) {
                canvasLayer.removeLoadDataObserver(this);
                CommonUtils.logWrappedError(throwable, getContext(), "z");
            }
        });
        CanvasModel.getCanvasByID(canvasUuid + ".json", canvasLayer);
    }

    /**
     * Sizes the playground to the canvas (raw size in canvas units) and redraws it.
     */
    public void refreshCanvas() {
        if (binding == null || canvas == null) {
            return;
        }
        CoordinateConverter converter = coordinateSystemProvider.getConverter();
        CGPoint rawSize = canvas.getRawSize();
        ViewGroup.LayoutParams params = binding.playground.getLayoutParams();
        params.width = (int) (converter.toCGFloat(rawSize.x) + 2 * borderWidth);
        params.height = (int) (converter.toCGFloat(rawSize.y) + 2 * borderWidth);
        binding.playground.setLayoutParams(params);
        binding.playground.invalidate();
    }

    /**
     * Content of the canvas changed: the canvas is saved as a user modification.
     */
    public void onCanvasChanged() {
        if (canvas != null) {
            canvas.saveCanvas(new GenericPersistenceLayer<>(CanvasModel.class), true, projectUuid, false);
        }
    }

    /**
     * Grows the canvas by extendBy canvas units on every side. The scroll position follows, so the
     * content stays where it was on screen, unless scrollAfterExtend is false.
     */
    public void extendCanvas(float extendBy, boolean scrollAfterExtend) {
        if (canvas == null) {
            return;
        }
        CGPoint rawSize = canvas.getRawSize();
        canvas.setRawSize(rawSize.x + 2 * extendBy, rawSize.y + 2 * extendBy);
        refreshCanvas();
        if (!scrollAfterExtend || binding == null) {
            return;
        }
        float offset = coordinateSystemProvider.getConverter().toCGFloat(extendBy) * binding.scalingScrollView.getScale();
        binding.scalingScrollView.post(() -> {
            if (binding != null) {
                binding.scalingScrollView.scrollBy((int) offset, (int) offset);
            }
        });
    }

    /**
     * Shows a canvas-level photo markup in the playground at its origin. With a sketch element
     * the markup is drawn into that sketch instead.
     */
    public void addSolneZaView(MMSolneZa markup, @Nullable SketchDrawingElement sketchDrawingElement,
            boolean select, boolean focus) {
        if (binding == null || markup == null) {
            return;
        }
        if (sketchDrawingElement != null) {
            dropSolneZa(markup, sketchDrawingElement, null);
            return;
        }
        ImageMarkupElement element = new ImageMarkupElement(requireContext());
        element.setDataItem(markup);
        CGPoint origin = coordinateSystemProvider.getConverter().toCGPoint(markup.getOrigin());
        binding.playground.addView(element);
        element.setX(origin.x + borderWidth);
        element.setY(origin.y + borderWidth);
        if (select) {
            resetSelectionColors();
            imageMarkupElement = element;
            selectedPhoto = markup;
        }
        if (focus) {
            float scale = binding.scalingScrollView.getScale();
            binding.scalingScrollView.post(() -> {
                if (binding != null) {
                    binding.scalingScrollView.smoothScaleAndScrollTo(scale,
                            (int) (element.getX() * scale - binding.scalingScrollView.getWidth() / 2f),
                            (int) (element.getY() * scale - binding.scalingScrollView.getHeight() / 2f));
                }
            });
        }
    }

    /**
     * Draws a markup dropped on a sketch into that sketch's element.
     */
    public void dropSolneZa(MMSolneZa markup, SketchDrawingElement target, @Nullable DragEvent event) {
        target.cacheMarkupBitmap(markup, requireActivity());
        target.invalidate();
    }

    /**
     * Draws a note dropped on a sketch into that sketch's element, sized like the note views.
     */
    public void dropNoteIcon(NoteModel note, @Nullable DragEvent event, SketchDrawingElement target) {
        int size = getResources().getDimensionPixelSize(R.dimen.border_size) * 8;
        target.cacheNoteBitmap(note, requireActivity(), new CGSize(size, size));
        target.invalidate();
    }

    /**
     * Opens the markup editor for selectedSolneZa, attached to the sketch with the given identifier.
     */
    public void editSolneZa(String sketchIdentifier) {
        new SolneZaNavigation(selectedSolneZa.getUUID(), canvasUuid, projectUuid, sketchIdentifier)
                .execute((AppCompatActivity) requireActivity());
        onMarkupActivityStarted();
    }

    /**
     * The markup editor was started: sheets close and the canvas is read again on return.
     */
    public void onMarkupActivityStarted() {
        hideBottomSheet();
        reloadOnResume = true;
    }

    /**
     * Places the overlay over the given point of the playground, as seen in the scaled and
     * scrolled viewport.
     */
    public void positionOverlay(CGPoint point, View anchor, ViewGroup container, View overlay) {
        if (binding == null || !anchor.isAttachedToWindow()) {
            overlay.setVisibility(View.GONE);
            return;
        }
        if (overlay.getParent() != container) {
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            container.addView(overlay);
        }
        float scale = binding.scalingScrollView.getScale();
        overlay.setX(point.x * scale - binding.scalingScrollView.getScrollX());
        overlay.setY(point.y * scale - binding.scalingScrollView.getScrollY());
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
    }

    public void hideBottomSheet() {
        if (bottomSheet != null) {
            bottomSheet.hide(null);
        }
    }

    /**
     * Closes the sheet that shows the given note element.
     */
    public void dismissBottomSheet(NoteAttachableElements attachableElement) {
        if (binding != null && attachableElement != null && attachableElement.getParent() == binding.bottomSheetLayout) {
            binding.bottomSheetLayout.removeView(attachableElement);
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        hideBottomSheet();
    }

    /**
     * Every sketch in the playground gets its default border back.
     */
    public void clearBorders() {
        if (binding == null) {
            return;
        }
        for (int i = 0; i < binding.playground.getChildCount(); i++) {
            View child = binding.playground.getChildAt(i);
            if (child instanceof SketchDrawingElement) {
                ((SketchDrawingElement) child).setDefaultBorder();
            }
        }
    }

    /**
     * Selection highlights are removed; the selection itself is kept.
     */
    public void resetSelectionColors() {
        clearBorders();
        if (imageMarkupElement != null) {
            imageMarkupElement.setEmptyBorderStates();
        }
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is selected any more, and the sheets that showed the selection close.
     */
    public void clearSelectionState() {
        resetSelectionColors();
        selectedSketchElement = null;
        selectedSketch = null;
        selectedNote = null;
        selectedSolneZa = null;
        selectedPhoto = null;
        imageMarkupElement = null;
        hideBottomSheet();
    }

    /**
     * A long press starts a drag: open dialogs and sheets close first.
     */
    public void onItemLongPressed() {
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        hideBottomSheet();
    }

    /**
     * A screen pushed over the workspace was closed: the workspace shows the canvas as it is now.
     */
    public void onBackStackPopped() {
        clearSelectionState();
        refreshAdapter();
    }

    /**
     * Measurements or elements changed elsewhere: the canvas is read again.
     */
    public void refreshAdapter() {
        loadCanvas();
    }
}
