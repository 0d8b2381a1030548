/*
 * Edits one room sketch of a canvas. onCreateView binds the layout by hand, onViewCreated loads
 * the canvas and loads or creates the MMSketch, and the plan view reports wall, object and label
 * taps through the listener methods at the end. A tap stores editTarget, selectedWall, activeWall
 * and activeObject, and editWall or showWallDrawer then opens either the decimal field or the
 * feet, inch and fraction fields with their pickers. commitInputValue sends the entry to
 * applyWallMeasurement for wall length and room height, or to applyMeasuredDistance for object
 * sizes, each inside undoManager.branch() and flush(). binding is null after onDestroyView.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.bosch.ptmt.cysano.room.RoomWallTapListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschEditText;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.CheckedChangeHandler;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils;
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.app.MMPreference;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.bosch.ptmt.cysano.ui.view.FreeHandDrawing;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.LocaleAwareDecimalInputEditText;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.ui.view.PlanDrawView;
import com.bosch.ptmt.cysano.ui.view.SketchRendererKt;
import com.bosch.ptmt.cysano.ui.view.UCPointSketchBounds;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.moagrius.widget.ScalingScrollView;
import com.moagrius.widget.ScrollView;

import listeners.MMItemHandler;
import app.callbacks.MeasureListener;
import app.databinding.ConnectProgressBinding;
import app.databinding.InputFieldsBinding;
import app.databinding.MeasurementsListBinding;
import app.databinding.NumberPickerDialogBinding;
import app.databinding.PlanEditorBinding;
import app.databinding.InputDoneBinding;
import app.databinding.HorizontalSelectionBinding;
import app.databinding.WallInfoBottomSheetBinding;
import app.drawing.DrawingCallbacks;
import app.drawing.DrawingListener;
import app.drawing.SketchEventListener;
import app.geometry.CanvasScaler;
import app.geometry.CoordinateConverter;
import app.input.TextFieldBinder;
import app.measure.SketchHelper;
import app.measurement.DeviceAddressKey;
import app.cysano.listeners.BleStatusController;
import app.cysano.listeners.NoteAndSketchDragListener;
import com.bosch.ptmt.cysano.enums.ActionMode;
import com.bosch.ptmt.cysano.enums.DisplayMode;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import manager.AppSettingsStore;
import com.bosch.ptmt.cysano.wall.WallState;
import app.statemachine.StateMachineState;
import app.tracking.TrackingHelper;
import app.ui.actions.ClickDispatcher;
import app.ui.actions.ObjectSheetInit;
import app.ui.actions.ObjectSheetSetup;
import app.ui.actions.WallObjectSheet;
import app.util.AndroidUtils;
import app.util.BottomDrawerController;
import app.util.CanvasLayoutUtils;
import app.util.CustomSnackbar;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.DecimalInputFilter;
import app.util.ExplainBracketsPopUp;
import app.util.LocaleNumberParser;
import app.util.MeasureFormatter;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import app.util.ScreenUtils;
import app.util.SimpleTextWatcher;
import app.util.UndoManager;
import app.util.WallInputParser;
import app.util.WallLayoutHelper;
import app.util.WallMeasurementUtils;
import events.DrawingEvent;
import listeners.LayoutCallback;
import listeners.SolneZaFocusListener;
import listeners.ViewResetAction;
import types.MeasureModeState;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawingFragment extends HiltBaseFragmentCompat implements View.OnClickListener, MeasurementListFragmentInteractor, DrawingCallbacks, UndoManager.ChangeListener, DrawingListener,
        SketchEventListener, AppSettingsStore.DropCallback, ScrollView.ScrollChangeListener, LocaleAwareDecimalInputEditText.OnNewTextEditedListener, TextView.OnEditorActionListener,
        NumberPicker.OnValueChangeListener, MeasureListener, WallObjectSheet.Listener, MMItemHandler, RoomWallTapListener {
    /**
     * Index 0 of both fraction pickers. It is their minimum value and the value they are reset to.
     * It is also the index updatePickerValues is first called with, which gives the numerator the
     * labels "-" and "1".
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * UUID of the sketch to open; null makes loadOrCreateSketch build a new sketch. restoreState
     * reads it from the "SKETCH_ID" argument, and onActivityResult sets it to the open sketch
     * before reloading.
     */
    public String sketchId;
    /**
     * Measurement last dragged or picked in the horizontal measurement list.
     */
    public MTMeasurement selectedMeasurement;
    /**
     * Wall the open input edits. While it is null, applyMeasuredDistance applies nothing and only
     * redraws. commitInputValue, onKeyboardDismissed and onMeasurementItemSelected set it back to
     * null when the input ends.
     */
    public WallModel selectedWall;
    /**
     * Labels of the numerator picker, rebuilt by updatePickerValues. onValueChange indexes it with
     * the numerator picker value to build the fraction text.
     */
    public String[] fractionValues;
    public BaseUnit baseUnit;
    public CustomSnackbar snackBar;
    /**
     * Wall that applyValueAndRefresh and applyObjectMeasurement pass to WallInputParser, and whose
     * points applyValueAndRefresh updates. saveAndRefresh(true) opens the walls view for it. The
     * room height click sets it to the first wall.
     */
    public WallModel pendingWall;
    /**
     * State returned by the last startStateMachine call. onStop reads its mode name without a null
     * check, so setupSketchView, which first sets it, must have run before the fragment stops.
     */
    public MeasureModeState measureModeState;
    public MTMeasurementConverterImpl converter;
    /**
     * Screen width in pixels, taken from AndroidUtils.fillScreenSize in onViewCreated.
     * applyMeasuredDistance fits its wall frame into half of it.
     */
    public int viewWidth;
    /**
     * Screen height in pixels. The wall drawer peeks at a third of it, and scrollToPoint keeps
     * points above that drawer.
     */
    public int viewHeight;
    /**
     * Rectangle reused by applyMeasuredDistance for the scaled wall frame; allocated in
     * onViewCreated.
     */
    public RectF scratchRect;
    /**
     * Last room height text shown. refreshRoomHeightLabel and onActivityResult compare a fresh
     * text with it, so an unchanged height neither redraws the label nor repeats the snackbar.
     */
    public String roomHeightText;
    public WallObjectSheet wallObjectSheet;
    public WallObject lastTappedObject;
    /**
     * Wall object whose size or distance editWall, applyMeasuredDistance and clearMeasurement work
     * on; set by object taps and object label taps.
     */
    public WallObject activeObject;
    /**
     * Pixels that scrollToPoint scrolled down. resetScroll scrolls back by this amount and sets it
     * to 0, so the two calls pair up.
     */
    public int scrollOffset;
    /**
     * True while the device dialog opened from the bluetooth icon is up; handleIdle then keeps the
     * highlighted wall. The "Show navigation bar" message clears it.
     */
    public boolean bluetoothConnectShown;
    /**
     * Whether the sketch counts as changed. saveAndExit, onStop and openWallsView pass it on when
     * saving or returning a result.
     */
    public boolean sketchModified;
    /**
     * Scroll position restored by restoreState from the "X" and "Y" arguments; 0 when absent.
     */
    public float scrollX;
    public float scrollY;
    public WallModelConstraints.Helper constraintsHelper;
    /**
     * Set when an object drag starts. handleIdle consumes it to undo an overlapping placement.
     */
    public boolean tapPending;
    /**
     * Watches the bluetooth state for the icon and info banner; onStart registers it and onStop
     * unregisters it.
     */
    public BleStatusController sessionTracker;
    public PlanEditorBinding binding;
    public SketchViewModel sketchViewModel;
    public ExplainBracketsPopUp progressHelper;
    /**
     * Decimal length field, tagged 1 in setupInputFields. The four tags 1 to 4 tell onEditorAction
     * which field finished.
     */
    public BoschEditText lengthInput;
    /**
     * Feet field of the fractional input, tag 2; hidden for the fractin unit.
     */
    public BoschEditText feetInput;
    /**
     * Inch field, tag 3. It receives the whole number of inches for both fraction units.
     */
    public BoschEditText inchesInput;
    /**
     * Fraction field, tag 4, filled by the number pickers instead of the soft keyboard.
     */
    public BoschEditText fractionInput;
    /**
     * Dialog that dismissDialogs cancels without a null check, so onItemRenamed needs it set.
     */
    public BottomSheetDialog measureDialog;
    public PopupWindow popupWindow;
    public String canvasUuid;
    public BottomDrawerController bottomDrawerController;
    public String projectUuid;
    public MMSketch sketch;
    public UndoManager undoManager;
    /**
     * True while the state machine reports "Sketch Closed"; set in updateStateMachine.
     */
    public boolean sketchClosed;
    /**
     * Wall highlighted on the plan while its value is edited; clearActiveWall drops it and
     * redraws.
     */
    public WallModel activeWall;
    public IMeasurementManager measurementManager;
    /**
     * Denominator picker labels. Index 0 is a dash and any index i above 0 is 2^i, so index 3
     * means eighths. parseFractionIntoPickers, setDenominatorPicker and onValueChange map between
     * these indexes and denominators.
     */
    public final String[] actionModes = {"-", "2", "4", "8", "16", "32"};
    /**
     * True while the state machine reports "Sketch Empty"; updateStateMachine also marks the
     * sketch modified then.
     */
    public boolean sketchEmpty = false;
    /**
     * Whether the toggle shows sketch mode rather than measuring mode. It starts true, so the
     * setSketchMode(true) in setupSketchView changes nothing.
     */
    public boolean sketchMode = true;
    /**
     * Formatted text of the measurement last dragged or picked from the list.
     */
    public String measurementText = "0";
    /**
     * Cached measurement list, replaced from the measurement manager in refreshMeasurementList
     * when one exists.
     */
    public List<MTMeasurement> measurements = new ArrayList<>();
    public final LocalSettings localSettings = LocalSettings.getInstance();
    /**
     * True while the room height is being entered. applyWallMeasurement then sets the height of
     * all walls instead of one length. createMeasurement skips linking the wall, and isInputEmpty
     * only reports empty in this mode.
     */
    public boolean editingHeight = false;
    /**
     * Mode name saved in onStop. When it is not empty, onResume passes it as the state when
     * restarting the state machine.
     */
    public String lastState = "";
    /**
     * Persistence layer that onViewCreated attaches the canvas load observer to before asking for
     * the canvas.
     */
    public final GenericPersistenceLayer<CanvasModel> canvasPersistence = new GenericPersistenceLayer<>(CanvasModel.class);
    /**
     * Canvas holding the sketch references. onStop adds this sketch to it, and saveAndExit removes
     * an empty sketch from it.
     */
    public CanvasModel canvas = new CanvasModel();
    /**
     * Selects what the next committed value is applied to. editWall, applyMeasuredDistance and
     * clearMeasurement branch on editTarget.ordinal(), so the declaration order of MeasurementLabelTouchPosition
     * is part of their contract.
     */
    public MeasurementLabelTouchPosition editTarget = MeasurementLabelTouchPosition.NONE;
    /**
     * Set by saveAndExit so that onStop skips its own save and thumbnail switch while the activity
     * closes.
     */
    public boolean finishing = false;
    /**
     * When true, saveAndExit first closes a peeking wall drawer and value input, then returns
     * instead of leaving.
     */
    public boolean bottomSheetCheck = true;
    /**
     * Toggled by the diagonals button. updateDiagonalsButton switches the plan between the
     * DIAGONALS and DRAWING display modes from it.
     */
    public boolean diagonalsMode = false;
    /**
     * Set when a wall drawer opens. While it is true, closeSketchTools and onDrawingModeChanged do
     * not show the diagonals button.
     */
    public boolean measuring = false;
    /**
     * Drag listener set on the sketch interface view in initSketchView.
     */
    public final NoteAndSketchDragListener dragListener = new NoteAndSketchDragListener(this, 1);

    /**
     * Opens the length input straight from a wall label tap, only in SELECT mode; in any other
     * mode editTarget stays NONE. hideValueInput runs before editWall because showValueInput
     * toggles the decimal field, so a field that is already visible would otherwise close instead
     * of open.
     */
    public final void editWallLength(WallModel wall) {
        this.editTarget = MeasurementLabelTouchPosition.NONE;
        if (binding.planDrawView.getActionMode() == ActionMode.SELECT) {
            this.editTarget = MeasurementLabelTouchPosition.WALL_WIDTH;
            this.activeWall = wall;
            this.selectedWall = wall;
            this.editingHeight = false;
            this.hideValueInput();
            this.hideBottomDrawer();
            this.editWall(wall.getIdentifier());
        }
    }

    /**
     * Opens the bottom drawer for a wall, with its length on the action button. This happens only
     * in SELECT mode, and only while neither value input nor the activity's measurement option
     * dialog is showing. In SELECT mode, activeWall and selectedWall are set even when those
     * checks keep the drawer closed.
     */
    public final void showWallDrawer(WallModel wall, boolean selected, boolean labelTapped) {
        this.editTarget = MeasurementLabelTouchPosition.NONE;
        if (binding.planDrawView.getActionMode() == ActionMode.SELECT) {
            // The dialog part of the test holds when measurementOptionDialog is null or not
            // showing.
            if (binding.fractionalValueInputLayout.getRoot().getVisibility() != View.VISIBLE
                    && binding.valueInputLayout.getRoot().getVisibility() != View.VISIBLE
                    && (((AbstractBaseActivity) requireActivity()).measurementOptionDialog == null
                    || ((AbstractBaseActivity) requireActivity()).measurementOptionDialog != null
                    && !((AbstractBaseActivity) requireActivity()).measurementOptionDialog.isShowing())) {
                double measuredLength = wall.getMeasuredLength();
                ((AbstractBaseActivity) requireActivity()).dismissOverlays();
                this.editingHeight = false;
                String identifier = wall.getIdentifier();
                binding.sketchBottomDrawerLayout.getRoot().setVisibility(View.VISIBLE);
                // The drawer peeks at a third of the screen height, for example 640 px on a 1920
                // px screen.
                int drawerHeight = viewHeight / 3;
                measuring = true;
                this.animateDrawer(binding.sketchBottomDrawerLayout.getRoot(), true);
                BottomDrawerController controller = this.bottomDrawerController;
                // The behavior is created on first use only; hideBottomDrawer does nothing while
                // it is still null.
                if (controller.behavior == null) {
                    controller.behavior = BottomSheetBehavior.from(binding.sketchBottomDrawerLayout.getRoot());
                }
                this.bottomDrawerController.show(drawerHeight, BottomSheetBehavior.STATE_COLLAPSED,
                        new BottomDrawerStateAction(null, new ViewResetAction(this, 1), null, null, null, new LayoutCallback(this, 1)));
                if (wall.isDiagonal()) {
                    binding.sketchBottomDrawerLayout.descriptionText.setText(R.string.diagonalMeasurement);
                } else {
                    binding.sketchBottomDrawerLayout.descriptionText.setText(R.string.wall_length);
                }

                // A positive measured height is passed to the sheet updater as valid.
                boolean isMeasuredHeightValid = wall.getMeasuredHeight() > 0.0;
                boolean isSelected = selected || labelTapped;
                // Both updaters receive the size for door and window placements; the first also
                // gets the height flag, the second the measured length.
                sketchViewModel.getUCSizeForDoorAndWindowPlacements(new WallBottomSheetUpdater(this, wall, isMeasuredHeightValid, isSelected));
                binding.wallHeightLayout.setVisibility(View.GONE);
                this.showDiagonalsButton(false);
                sketchViewModel.getUCSizeForDoorAndWindowPlacements(new WallLengthSheetUpdater(this, wall, isSelected, measuredLength));
                // The button keeps the identifier captured here and reopens editWall for that wall
                // on each click.
                binding.sketchBottomDrawerLayout.actionButton.setOnClickListener(v -> this.editWall(identifier));
                Settings settings = localSettings;
                String lengthText;
                // An unmeasured wall shows a dash, a space and the unit's short name instead of a
                // number.
                if (measuredLength == 0.0) {
                    lengthText = String.format("%s %s", "-", settings.getBaseUnit().getShortName(null));
                } else {
                    BaseUnit unit = settings.getBaseUnit();
                    // Measured length formatted to the configured decimal places, with the short
                    // unit name appended directly.
                    lengthText = new StringBuilder(MeasureFormatter.formatValue(measuredLength, settings.getDecimalPlaces(),
                            unit, false, true)).append(settings.getBaseUnit().getShortName(null)).toString();
                }
                binding.sketchBottomDrawerLayout.actionButton.setText(lengthText);
                CGPoint cgPoint = wall.getStartPointModel().getCGPointF();
                CGPoint cgPoint2 = wall.getEndPointModel().getCGPointF();
                // Scrolls to the wall end with the larger y, the lower one on screen, so the whole
                // wall stays above the drawer.
                this.scrollToPoint(cgPoint.y < cgPoint2.y ? cgPoint2 : cgPoint);
                // editTarget becomes WALL_WIDTH only when the drawer opened; otherwise it stays
                // NONE from the first line.
                this.editTarget = MeasurementLabelTouchPosition.WALL_WIDTH;
            }
            this.activeWall = wall;
            this.selectedWall = wall;
        }
    }

    /**
     * Drops the highlight only while the view exists; with binding null the active wall is kept.
     */
    public final void clearActiveWall() {
        if (this.activeWall != null) {
            PlanEditorBinding binding = this.binding;
            if (binding != null) {
                activeWall = null;
                binding.planDrawView.invalidate();
            }
        }
    }

    /**
     * The view model's flag overrides the argument: when the flag is false, the button stays
     * hidden whatever is asked.
     */
    public final void showDiagonalsButton(boolean showDiagonalsButton) {
        if (this.sketchViewModel.getShouldDiagonalsBtnBeVisible()) {
            binding.clDiagonals.setVisibility(showDiagonalsButton ? View.VISIBLE : View.GONE);
        } else {
            binding.clDiagonals.setVisibility(View.GONE);
        }
    }

    /**
     * onCreateView calls this with the fragment arguments. Missing keys leave sketchId null and
     * the scroll at 0. The converter used for new measurements is created here in every case.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.sketchId = savedInstanceState.getString("SKETCH_ID");
            this.scrollX = savedInstanceState.getFloat("X");
            this.scrollY = savedInstanceState.getFloat("Y");
        }

        final View drawLayout = binding.rlDraw;
        if (drawLayout != null) {
            // Posting delays the scroll until rlDraw is laid out, so the scroller has its content
            // size.
            drawLayout.post(() -> binding.drawingScroller.scrollTo((int) this.scrollX, (int) this.scrollY));
        }

        this.converter = new MTMeasurementConverterImpl();
    }

    /**
     * Binds the decimal field and the three fraction fields with one DecimalInputFilter for the
     * configured decimal places, and tags them 1 to 4. onResume calls it again when the unit
     * setting has changed, which rebinds the fields and their listeners.
     */
    public final void setupInputFields() {
        Settings settings = this.localSettings;
        this.baseUnit = settings.getBaseUnit();
        // Plain inches have no feet part, so that field and its spacer are hidden.
        if (this.baseUnit == BaseUnit.fractin) {
            binding.fractionalValueInputLayout.firstInput.setVisibility(View.GONE);
            binding.fractionalValueInputLayout.feetSpace.setVisibility(View.GONE);
        }

        // Only decimal units get the unit's full name as label.
        if (!this.baseUnit.isFraction()) {
            binding.valueInputLayout.inputField.setLabel(String.format("%s", this.baseUnit.getFullName(this.requireActivity())));
        }

        DecimalInputFilter filter = new DecimalInputFilter(settings.getDecimalPlaces());
        this.lengthInput = TextFieldBinder.bind(binding.valueInputLayout.inputField, filter);
        this.lengthInput.setTag(1);
        this.lengthInput.setHint(String.format("%s", this.baseUnit.getFullName(this.requireActivity())));
        this.feetInput = TextFieldBinder.bind(binding.fractionalValueInputLayout.firstInput, filter);
        this.feetInput.setTag(2);
        this.inchesInput = TextFieldBinder.bind(binding.fractionalValueInputLayout.secondInput, filter);
        this.inchesInput.setTag(3);
        this.fractionInput = TextFieldBinder.bind(binding.fractionalValueInputLayout.thirdInput, filter);
        this.fractionInput.setTag(4);
        // The fraction field shows no keyboard or cursor; its text comes from the number pickers
        // through onValueChange.
        this.fractionInput.setShowSoftInputOnFocus(false);
        this.fractionInput.setCursorVisible(false);
        this.fractionInput.setOnFocusChangeListener(new SolneZaFocusListener(this, 1));
        // Any edit that removes text without inserting any resets the field to the placeholder and
        // both pickers to index 0. That also rebuilds the numerator labels for index 0.
        this.fractionInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public final void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
                if (!s.toString().isEmpty() && after == 0) {
                    DrawingFragment.this.fractionInput.setText(R.string.fraction_input_placeholder);
                    DrawingFragment.this.binding.lytNumberPicker.numberPickerNumerator.setValue(DrawingFragment.DEFAULT_VALUE);
                    DrawingFragment.this.binding.lytNumberPicker.numberPickerDenominator.setValue(DrawingFragment.DEFAULT_VALUE);
                    DrawingFragment.this.updatePickerValues(DrawingFragment.DEFAULT_VALUE);
                }

            }
        });
    }

    /**
     * Decimal units toggle their field: a call while it is visible hides it and restores the plan,
     * and the value is still written to the field. Fraction units always show the fractional
     * layout, filling the feet field for ftfractin and the inch field for fractin.
     */
    public final void showValueInput(double measurementValue) {
        switch (this.baseUnit) {
            case mm:
            case cm:
            case m:
            case yd:
            case in:
            case ft:
            case 尺:
                if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                    binding.valueInputLayout.getRoot().setVisibility(View.GONE);
                    this.setInputMode(false);
                } else {
                    binding.valueInputLayout.getRoot().setVisibility(View.VISIBLE);
                    this.setInputMode(true);
                }
                this.fillInputFromValue(this.lengthInput, measurementValue);
                break;
            case ftfractin:
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
                this.setInputMode(true);
                this.fillInputFromValue(this.feetInput, measurementValue);
                break;
            case fractin:
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
                this.setInputMode(true);
                this.fillInputFromValue(this.inchesInput, measurementValue);
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once when the mode is unchanged, so the title animation only plays on a real
     * switch.
     */
    public final void setSketchMode(boolean sketch) {
        if (this.sketchMode == sketch) {
            return;
        }
        this.sketchMode = sketch;
        // The title is animated over 3 s, and the view is set INVISIBLE right after the animation
        // starts.
        Animation anim = new AlphaAnimation(1.5f, 0.1f);
        anim.setDuration(3000L);
        binding.sketchModeTitle.setText(sketch ? R.string.sketch_mode : R.string.measuring_mode);
        binding.sketchModeTitle.startAnimation(anim);
        binding.sketchModeTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the numerator choices for a denominator picker index. Indices 1 to 5 list a dash
     * plus 1 through 2^i − 1, for example index 3 lists up to 7. -1 and 0 behave like 1. Any other
     * index keeps the numerator picker's current labels.
     */
    public final void updatePickerValues(int selectedIndex) {
        if (selectedIndex == 0 || selectedIndex == 1) {
            this.fractionValues = new String[]{"-", "1"};
        } else if (selectedIndex == 2) {
            this.fractionValues = new String[]{"-", "1", "2", "3"};
        } else if (selectedIndex == 3) {
            this.fractionValues = new String[]{"-", "1", "2", "3", "4", "5", "6", "7"};
        } else if (selectedIndex == 4) {
            this.fractionValues = new String[]{"-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
        } else if (selectedIndex == 5) {
            this.fractionValues = new String[]{"-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
        } else if (selectedIndex == -1) {
            this.fractionValues = new String[]{"-", "1"};
        } else {
            // Indices above 5 or below -1 reuse the current labels, so only the range is set
            // again.
            this.fractionValues = binding.lytNumberPicker.numberPickerNumerator.getDisplayedValues();
        }

        binding.lytNumberPicker.numberPickerNumerator.setMinValue(DEFAULT_VALUE);
        binding.lytNumberPicker.numberPickerNumerator.setWrapSelectorWheel(false);
        // Clearing the labels first lets setMaxValue change the range without the picker indexing
        // the old, possibly shorter label array.
        binding.lytNumberPicker.numberPickerNumerator.setDisplayedValues(null);
        // fractionValues is null only when the picker had no labels; the picker then keeps its
        // range.
        if (this.fractionValues != null) {
            binding.lytNumberPicker.numberPickerNumerator.setMaxValue(this.fractionValues.length - 1);
            binding.lytNumberPicker.numberPickerNumerator.setDisplayedValues(this.fractionValues);
        }

    }

    /**
     * Sets both pickers from text such as "3/8". Denominator 8 is index 3 of actionModes, so the
     * denominator picker moves to 3 and the numerator labels become "-" and 1 to 7. Numerator 3
     * then matches label "3" at index 3. Text that is not digits, a slash and digits, or a
     * denominator missing from actionModes, leaves the pickers as they were.
     */
    public final void parseFractionIntoPickers(String fractionValue) {
        if (fractionValue.matches("-?[0-9]+\\/[0-9]+")) {
            String[] arr = fractionValue.split("/");
            int numerator = Integer.parseInt(arr[0]);
            int denominator = Integer.parseInt(arr[1]);

            for (int i = 0; i < this.actionModes.length; ++i) {
                // Entries equal to the blank_dash string are skipped before parseInt.
                if (!this.getString(R.string.blank_dash).equals(this.actionModes[i]) && denominator == Integer.parseInt(this.actionModes[i])) {
                    binding.lytNumberPicker.numberPickerDenominator.setValue(i);
                    this.updatePickerValues(i);
                }
            }

            NumberPicker numeratorPicker = binding.lytNumberPicker.numberPickerNumerator;
            String[] values = numeratorPicker.getDisplayedValues();

            // A numerator with no matching label, such as a negative one, leaves the numerator
            // picker unchanged.
            for (int i = 0; i < values.length; ++i) {
                if (!this.getString(R.string.blank_dash).equals(values[i]) && numerator == Integer.parseInt(numeratorPicker.getDisplayedValues()[i])) {
                    numeratorPicker.setValue(i);
                }
            }
        }
    }

    /**
     * Only OBJECT_WIDTH and OBJECT_HEIGHT targets are handled. Fraction units open the input
     * prefilled with the value. Decimal units apply it at once through WallInputParser and
     * pendingWall, then refresh the object sheet on its selected dimension and toggle the
     * keyboard.
     */
    public final void applyObjectMeasurement(double measurementValue) {
        MeasurementLabelTouchPosition type = this.editTarget;
        if (type == MeasurementLabelTouchPosition.OBJECT_WIDTH || type == MeasurementLabelTouchPosition.OBJECT_HEIGHT) {
            if (LocalSettings.getInstance().getBaseUnit().isFraction()) {
                this.showValueInput(measurementValue);
            } else {
                Settings settings = this.localSettings;
                BaseUnit unit = settings.getBaseUnit();
                String text = MeasureFormatter.formatValue(measurementValue, settings.getDecimalPlaces(), unit, false, true);
                this.applyValueAndRefresh(WallInputParser.parseWallValue(this.constraintsHelper, this.pendingWall, text, this.editTarget));
                WallObjectSheet sheet = this.wallObjectSheet;
                if (sheet != null) {
                    sheet.updateValues();
                    sheet.selectDimension(sheet.selectedDimension);
                    WallMeasurementUtils.toggleKeyboard(sheet.requireContext());
                }
            }
        }
    }

    /**
     * Scrolls the plan down so p lies just above the bottom drawer. Any earlier offset is undone
     * first, so offsets never add up. The gap between p and the bottom of the visible band is
     * measured in content units and multiplied by the scroller scale. Only a gap of more than 1 px
     * is scrolled and stored for resetScroll.
     */
    public final void scrollToPoint(CGPoint p) {
        this.resetScroll();
        float third = viewHeight / 3.0F;
        // The visible area above the bottom drawer is larger on tablets in landscape.
        float drawerHeight = (AndroidUtils.isTablet(this.requireContext()) && AndroidUtils.isLandscapeConfig(this.requireContext())
                ? viewHeight / 2.0F : third) + ScreenUtils.dpToPx(40);
        // Example with scale 1, scroll 0, view height 1800 and a drawer height of 700: the visible
        // band ends at 1100. A point at y 1300 with no padding gives 200, so the plan scrolls 200
        // px. A point inside the band gives a negative value and no scroll.
        float y = (int) (p.y + this.sketch.getDrawViewPadding().y
                - (binding.drawingScroller.getScrollY() + viewHeight - drawerHeight) / binding.drawingScroller.getScale());
        int adjustment = (int) (binding.drawingScroller.getScale() * y);
        if (adjustment > 1) {
            binding.drawingScroller.scrollBy(0, adjustment);
            this.scrollOffset = adjustment;
        }
    }

    /**
     * Applies a wall length in meters that the constraint check accepted, through
     * applyWallMeasurement.
     */
    public final void applyWallLength(double measuredValue, WallModel wall) {
        this.applyWallMeasurement(measuredValue, wall);
    }

    /**
     * Applies a length in meters to one wall, or the room height when editingHeight is set or wall
     * is null. Both branches form one undo step between branch() and flush(), and both end by
     * re-estimating wall lengths and redrawing. Does nothing once the view is gone.
     */
    public final void applyWallMeasurement(double measuredValue, WallModel wall) {
        if (this.binding == null) {
            return;
        }
        if (!this.editingHeight && wall != null) {
            // Whether to rescale is decided before the wall changes, so it reflects the sketch as
            // it was.
            boolean shouldScale = measuredValue > 0.0D && sketchViewModel.shouldDoInitialScale(wall, this.sketch);
            this.undoManager.branch();
            for (WallModel existing : this.sketch.getAllWalls()) {
                // Each wall is copied through a JSON round trip, so the undo entry keeps its state
                // while the live wall changes. serializeSpecialFloatingPointValues lets NaN and
                // infinite values through, which Gson otherwise rejects.
                Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                this.sketch.registerForUndo(gson.fromJson(gson.toJson(existing), WallModel.class));
            }

            // A measured straight wall is first reset to a sketch wall and the constraints are
            // solved, so the new length is not held by the old one.
            if (wall.getWallState() == WallState.MEASURED && !wall.isDiagonal()) {
                wall.setMeasureLength(0.0, true, WallState.SKETCH);
                WallLayoutHelper.solveWallConstraints(this.sketch.getAllWalls());
            }

            wall.setMeasureLength(measuredValue, false, wall.getWallState());
            wall.setWallState(WallState.MEASURED);
            if (shouldScale && !wall.isDiagonal()) {
                // Rescaling waits 200 ms and is skipped if the view was destroyed in the meantime.
                new Handler().postDelayed(() -> {
                    if (binding != null) {
                        binding.planDrawView.rescaleToWall(wall, this.localSettings);
                    }
                }, 200L);
            }

            WallLayoutHelper.solveWallConstraints(this.sketch.getAllWalls());
            CoordinateConverter coordinates = Measr.uiHelper.getConverter();
            // The border dimension in pixels is converted to canvas units so it can be compared
            // with the raw size.
            float borderSize = coordinates.toCanvasUnits(this.getResources().getDimensionPixelSize(R.dimen.border_size));
            PointF rawSize = this.sketch.getRawSize();
            float rawWidth = rawSize.x;
            float doubleBorder = 2.0F * borderSize;
            float height = rawSize.y - doubleBorder;
            UCSize roomSize = coordinates.toUCRect(this.sketch.getRoomCGRect()).size;
            // Grow the canvas when the room no longer fits inside its borders.
            if (roomSize.getWidth() > rawWidth - doubleBorder || roomSize.getHeight() > height) {
                // The canvas becomes a square with side max(room width, room height) + 2 * border +
                // 20. Example: raw width 80 and border 2 leave 76; a room 78 wide grows the canvas
                // to 78 + 4 + 20 = 102 square. The resize is part of the same undo step.
                float dimensionNew = (float) Math.max(roomSize.getWidth(), roomSize.getHeight()) + doubleBorder + 20.0F;
                this.sketch.setRawSizeWithUndoAction(dimensionNew, dimensionNew);
                updateCanvasSize();
                new Handler().postDelayed(() -> {
                    if (binding != null) {
                        binding.planDrawView.rescaleToWall(wall, this.localSettings);
                    }
                }, 200L);
            }

            // Closes the undo step, including any canvas resize above.
            this.undoManager.flush();
        } else {
            this.undoManager.branch();
            // Room height path: the measurement is attached to the first wall, so the sketch needs
            // at least one wall. setWallHeight then applies the height to all walls.
            MTMeasurement mt = this.createMeasurement(measuredValue, this.sketch.getAllWalls().get(0), MeasuredElementState.measured);
            MMSketch current = this.sketch;
            current.setWallHeight(current.getAllWalls(), mt, measuredValue);
            // Height editing ends here; the next value applies to a wall length again.
            this.editingHeight = false;
            if (this.measurementManager != null) {
                this.refreshMeasurementList();
            }

            this.undoManager.flush();
            Settings settings = this.localSettings;
            BaseUnit unit = settings.getBaseUnit();
            // The formatted height is kept so refreshRoomHeightLabel can tell whether an undo
            // changed it.
            String heightText = this.roomHeightText = MeasureFormatter.formatValue(measuredValue, settings.getDecimalPlaces(), unit, false, true);
            this.showSnackbar(this.getResources().getString(R.string.room_height).concat(": " + heightText), this.getString(R.string.undo));
            this.showRoomHeight(true);
        }

        // Runs after both branches, so estimated lengths follow the measured ones.
        SketchHelper.estimateWallLengths(this.sketch);
        binding.planDrawView.invalidate();
    }

    @Override
    public final void updateBracketHint() {
        // The hint button shows only for bracketed sketches.
        if (sketchViewModel.isBracketed(sketch)) {
            binding.meonNavigationBar.showCustomButton();
            // The handler uses the calling thread's looper, so this must be called on a thread
            // that has one, such as the main thread.
            new Handler(Looper.myLooper()).postDelayed(() -> {
                // The brackets are explained once on their own; later the hint button shows them.
                if (!MMPreference.getInstance().readBracketShownFlag()) {
                    progressHelper.showBracketsInfo(false);
                    MMPreference.getInstance().setBracketShownFlag(true);
                }
            }, 300L);
        } else {
            binding.meonNavigationBar.hideCustomButton();
        }
    }

    /**
     * true dims the plan for entry and false restores it. With the fractional layout visible, the
     * feet field gets focus; with the decimal layout visible, its field does. In both cases the
     * room height and diagonals buttons hide and plan taps are blocked. Any other case, including
     * true with neither layout visible, restores the plan, closes the drawer and clears the tapped
     * flags.
     */
    public final void setInputMode(boolean showNavigationBars) {
        if (showNavigationBars && binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            binding.containerInputMeasurementList.setBackgroundResource(R.color.bosch_grey);
            binding.imgDimBackground.setVisibility(View.VISIBLE);
            binding.wallHeightLayout.setVisibility(View.GONE);
            this.showDiagonalsButton(false);
            this.feetInput.requestFocus();
            binding.planDrawView.setPlanClickable(false);
            binding.drawingScroller.setPlanClickable(false);
            binding.wallHeightLayout.setEnabled(false);
        } else if (showNavigationBars && binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            binding.containerInputMeasurementList.setBackgroundResource(R.color.bosch_grey);
            binding.wallHeightLayout.setVisibility(View.GONE);
            this.showDiagonalsButton(false);
            binding.imgDimBackground.setVisibility(View.VISIBLE);
            binding.valueInputLayout.inputField.requestFocus();
            binding.planDrawView.setPlanClickable(false);
            binding.drawingScroller.setPlanClickable(false);
            binding.wallHeightLayout.setEnabled(false);
        } else {
            binding.containerInputMeasurementList.setBackgroundResource(R.color.transparent);
            binding.wallHeightLayout.setVisibility(View.VISIBLE);
            this.showDiagonalsButton(true);
            binding.imgDimBackground.setVisibility(View.GONE);
            this.hideBottomDrawer();
            this.sketch.setWallTapped(false);
            this.sketch.setObjectTapped(false);
            binding.planDrawView.setPlanClickable(true);
            binding.drawingScroller.setPlanClickable(true);
            binding.wallHeightLayout.setEnabled(true);
            // isShown is also false when a parent is hidden, so the picker is only hidden while it
            // is actually on screen.
            if (binding.lytNumberPicker.getRoot().isShown()) {
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
            }
        }

        // The undo and redo buttons follow the same flag.
        binding.undoRedoLayout.updateButtons(this.undoManager, showNavigationBars);
    }

    /**
     * Applies an object size or distance, in the current unit, to activeObject on selectedWall.
     * The value is converted to meters, saved as a measurement and stored according to editTarget.
     * The wall is then saved with a new modified date. Without selectedWall nothing is applied,
     * but the plan still redraws and the list refreshes.
     */
    public final void applyMeasuredDistance(float measuredDistance) {
        if (selectedWall != null) {
            undoManager.branch();

            OverviewItem item = activeObject;
            // Without an active object, only the wall is saved.
            if (null != item) {
                item.setUndoManager(undoManager);
                WallObject object = activeObject;
                MeasurementLabelTouchPosition measurementType = editTarget;
                WallModel wall = selectedWall;
                // The cast to float rounds the metre value before it is kept as a double.
                double measurementInMeters = (float) localSettings.getBaseUnit().toMeter(measuredDistance, 1);
                MTMeasurement measurement = converter.createMtMeasurementItem(measurementInMeters, 1);
                measurement.save();
                double length;
                double height;
                if (wall != null) {
                    length = wall.length();
                    height = wall.getMeasuredHeight();
                } else {
                    length = 0.0;
                    height = 0.0;
                }
                // Scales the wall, length by measured height, to fit half the screen. Example: a
                // 1000 × 2000 px screen and a 4 m by 2.5 m wall give min(500 / 4, 1000 / 2.5) =
                // 125 px per metre. That is a 500 × 312.5 frame starting at (250, 843.75). A
                // height of 0 makes its side infinite, so the width side wins.
                double scale = Math.min(viewWidth / 2.0f / length, viewHeight / 2.0f / height);
                scratchRect.set(0.0F, 0.0F, (float) (length * scale) + 0.0F, (float) (height * scale) + 0.0F);
                float startX = (viewWidth - scratchRect.width()) / 2.0f;
                float startY = (viewHeight - scratchRect.height()) / 2.0f;

                // Coordinates divided by scale give metres again, so end x / scale minus start x /
                // scale is the wall length.
                float areaLength = scratchRect.width();
                float areaHeight = scratchRect.height();
                PointModel startPointModel = new PointModel(new CGPoint(startX, startY));
                PointModel endPointModel = new PointModel(new CGPoint(startX + areaLength, startY + areaHeight));
                int ordinal = measurementType.ordinal();
                // Width target. The width is stored unanchored when the object already has both
                // side distances, or when it would not fit beside its left or right distance.
                // Otherwise it is stored anchored, and applyDimensionAnchor moves the object.
                // Example: on a 4 m wall with left distance 1.5 m, a width of 3 m exceeds 2.5 m,
                // so it is stored unanchored.
                if (ordinal == 1) {
                    if (object.getLeft() != null && object.getWidth() != null && object.getRight() != null
                            || object.getLeft() != null && object.getRight() != null
                            || object.getLeft() != null && measurementInMeters > endPointModel.getCGPointF().x / scale - startPointModel.getCGPointF().x / scale - object.getMeasureLeft()
                            || object.getRight() != null && measurementInMeters > endPointModel.getCGPointF().x / scale - startPointModel.getCGPointF().x / scale - object.getMeasureRight()) {
                        object.setMeasureWidth(measurementInMeters, false);
                        object.setWidth(measurement);
                    } else {
                        object.setMeasureWidth(measurementInMeters, true);
                        object.setWidth(measurement);
                        WallLayoutHelper.applyDimensionAnchor(scale, measurementType, startPointModel, endPointModel, object);
                    }
                } else if (ordinal == 2) {
                    // Height target, using the same rule against the wall height and the top and
                    // bottom distances.
                    if (object.getTop() != null && object.getHeight() != null && object.getBottom() != null
                            || object.getTop() != null && object.getBottom() != null
                            || object.getTop() != null && measurementInMeters > endPointModel.getCGPointF().y / scale - startPointModel.getCGPointF().y / scale - object.getMeasureTop()
                            || object.getBottom() != null && measurementInMeters > endPointModel.getCGPointF().y / scale - startPointModel.getCGPointF().y / scale - object.getMeasureBottom()) {
                        object.setMeasureHeight(measurementInMeters, false);
                        object.setHeight(measurement);
                    } else {
                        object.setMeasureHeight(measurementInMeters, true);
                        object.setHeight(measurement);
                        // When not all three vertical values are set and the target is
                        // OBJECT_HEIGHT, the object is moved to fit its new height.
                        if ((object.getTop() == null || object.getHeight() == null || object.getBottom() == null)
                                && measurementType.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT)) {
                            // Top fixed: the top distance stays and the bottom is derived.
                            // Example: a 2.5 m wall with top 0.3 m and height 2.0 m gives bottom
                            // 0.2 m.
                            if (object.getTop() != null && object.getBottom() == null) {
                                object.getObjectSize().setHeight(object.getMeasureHeight());
                                float x = object.getX();
                                double top = startPointModel.getCGPointF().y;
                                float y = (float) (object.getMeasureTop() * scale + top);
                                object.setStartCGPoint(new CGPoint(x, y));
                                object.setMeasureBottom(endPointModel.getCGPointF().y / scale - startPointModel.getCGPointF().y / scale
                                        - object.getMeasureTop() - object.getObjectSize().getHeight());
                            } else if (object.getBottom() != null && object.getTop() == null) {
                                // Bottom fixed: the object is placed from the frame bottom upward,
                                // and the top distance is derived from its new start y.
                                object.getObjectSize().setHeight(object.getMeasureHeight());
                                float x = object.getX();
                                float y = (float) (endPointModel.getCGPointF().y - object.getMeasureBottom() * scale
                                        - object.getObjectSize().getHeight() * scale);
                                object.setStartCGPoint(new CGPoint(x, y));
                                object.setMeasureTop(object.getStartCGPoint().y / scale - startPointModel.getCGPointF().y / scale);
                            } else {
                                // Neither side fixed: an object that no longer fits below its top
                                // distance is pinned to the bottom. Example: on a 2.5 m wall with
                                // top 0.5 m, a height of 2.2 m exceeds 2.0 m, so it sits on the
                                // bottom with bottom distance 0.3 m. Otherwise the top offset is
                                // kept.
                                object.getObjectSize().setHeight(object.getMeasureHeight());
                                if (object.getObjectSize().getHeight() * scale
                                        > endPointModel.getCGPointF().y - startPointModel.getCGPointF().y - object.getMeasureTop() * scale) {
                                    float x = object.getX();
                                    float y = (float) (endPointModel.getCGPointF().y - object.getObjectSize().getHeight() * scale);
                                    object.setStartCGPoint(new CGPoint(x, y));
                                    object.setMeasureBottom(endPointModel.getCGPointF().y / scale - startPointModel.getCGPointF().y / scale
                                            - object.getObjectSize().getHeight());
                                } else {
                                    float x = object.getX();
                                    double top = startPointModel.getCGPointF().y;
                                    float y = (float) (object.getMeasureTop() * scale + top);
                                    object.setStartCGPoint(new CGPoint(x, y));
                                    object.setMeasureTop(endPointModel.getCGPointF().y / scale - startPointModel.getCGPointF().y / scale
                                            - object.getMeasureBottom() - object.getObjectSize().getHeight());
                                }
                            }
                        }
                    }
                } else if (ordinal == 3) {
                    // Ordinal 3 stores the value as the left distance. The distance from the start
                    // point is zeroed before applyDimensionAnchor places the object.
                    object.setMeasureLeft(measurementInMeters);
                    object.setLeft(measurement);
                    object.setDistanceFromStartPoint(0.0F);
                    WallLayoutHelper.applyDimensionAnchor(scale, measurementType, startPointModel, endPointModel, object);
                } else if (ordinal == 4) {
                    // Ordinal 4 does the same for the right distance.
                    object.setMeasureRight(measurementInMeters);
                    object.setRight(measurement);
                    object.setDistanceFromStartPoint(0.0F);
                    WallLayoutHelper.applyDimensionAnchor(scale, measurementType, startPointModel, endPointModel, object);
                } else if (ordinal == 9) {
                    // Ordinal 9 stores the depth, anchored.
                    object.setDepth(measurement);
                    object.setMeasureDepth(measurementInMeters, true);
                }
            }

            WallModel editedWall = selectedWall;
            // saveWall is called on a new instance, with the edited wall as its argument.
            WallModel savedWall = new WallModel();
            editedWall.setModifiedDate(DateUtils.getCurrentDateTime());
            savedWall.saveWall(editedWall, false, false, false, false, this.getContext(), false);
            // Closes the undo step opened at the start.
            undoManager.flush();
        }

        this.binding.planDrawView.invalidate();
        this.refreshMeasurementList();
    }

    /**
     * Applies a value, in the current unit, to selectedWall, which also becomes the active wall.
     * After applyWallMeasurement, a measurement is created and announced to the measurement
     * manager when a wall is active and editingHeight is clear. The element's distance model then
     * points at that measurement by UUID.
     */
    public final void applyWallWidth(MeasurementElement element, float value) {
        Settings settings = this.localSettings;
        BaseUnit unit = settings.getBaseUnit();
        double input = value;
        // The distance model starts with the value in metres.
        DistanceMeasurementModel model = element.createMeasurementItem(0, unit.toMeter(input, 1));
        WallModel wall = this.activeWall = this.selectedWall;
        this.applyWallMeasurement(settings.getBaseUnit().toMeter(input, 1), wall);
        if (this.activeWall != null && !this.editingHeight) {
            MTMeasurement measurement = this.createMeasurement(settings.getBaseUnit().toMeter(input, 1), this.activeWall, MeasuredElementState.measured);
            if (this.measurementManager != null) {
                model.setReferenceId(measurement.getUUID());
                this.measurementManager.onMeasurementListChanged(measurement, true, 0);
                this.refreshMeasurementList();
            }
        }
    }

    /**
     * Reads the open input and applies it. A positive value goes through constraintsHelper for
     * wall targets, or straight to applyMeasuredDistance for object targets. An empty or zero
     * value clears the stored measurement instead. In every case the wall selection is dropped
     * afterwards.
     */
    public final void commitInputValue() {
        MeasurementElement element = new MeasurementElement();
        boolean fraction = this.baseUnit.isFraction();
        Settings settings = this.localSettings;
        if (fraction) {
            double feet;
            double inch;
            double inchFraction;
            Editable feetText = this.feetInput.getText();
            Objects.requireNonNull(feetText);
            if (!feetText.toString().isEmpty()) {
                // Text before the foot mark is parsed; a field without the mark is parsed whole.
                String[] values = this.feetInput.getText().toString().trim().split("′");
                String value = values[0];
                feet = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), value);
            } else {
                feet = 0.0d;
            }

            Editable inchText = this.inchesInput.getText();
            Objects.requireNonNull(inchText);
            if (!inchText.toString().isEmpty()) {
                String[] values1 = this.inchesInput.getText().toString().trim().split("″");
                String value1 = values1[0];
                inch = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), value1);
            } else {
                inch = 0.0d;
            }

            Editable fractionText = this.fractionInput.getText();
            Objects.requireNonNull(fractionText);
            inchFraction = 0.0d;
            if (!fractionText.toString().isEmpty()) {
                // The fraction counts only when there are two parts, a non-zero denominator and no
                // part equal to the blank_dash string.
                String[] fractionParts = this.fractionInput.getText().toString().trim().split("/");
                if (fractionParts.length != 1) {
                    String denominatorText = fractionParts[1];
                    double denominator = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), denominatorText);
                    if (denominator != 0.0 && !Arrays.asList(fractionParts).contains(this.getString(R.string.blank_dash))) {
                        String numeratorText = fractionParts[0];
                        double numerator = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), numeratorText);
                        String divisorText = fractionParts[1];
                        double divisor = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), divisorText);
                        inchFraction = numerator / divisor;
                    }
                }
            }

            // Feet, inches and the fraction combined, converted to meters.
            double value = (feet * 12.0D + inch + inchFraction) * 0.0254D;
            // Example: 5 ft, 7 in and 3/8 give (5 × 12 + 7 + 0.375) × 0.0254 = 1.711325 m.
            // fromMeter turns this back into the current unit, which both targets expect.
            if (value > 0.0D) {
                double temp = this.baseUnit.fromMeter(value > 0.0D ? value : 1000.0D, 1);
                if (temp != 0.0D) {
                    if (!this.editTarget.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)
                            && !this.editTarget.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)
                            && !this.editTarget.equals(MeasurementLabelTouchPosition.OBJECT_WIDTH)
                            && !this.editTarget.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH)
                            && !this.editTarget.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT)
                            && !this.editTarget.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT)
                            && !this.editTarget.equals(MeasurementLabelTouchPosition.REVEAL_DEPTH)) {
                        // MeasurementTask is the callback that runs when the constraint check
                        // accepts the value; it receives the value in both units.
                        this.constraintsHelper.onValidWallWidth(temp, settings.getBaseUnit(), new MeasurementTask(this, element, temp, value));
                    } else {
                        this.applyMeasuredDistance((float) temp);
                    }

                    // Lengths are re-estimated right after the call, whatever the check decided.
                    SketchHelper.estimateWallLengths(this.sketch);
                }
            } else {
                this.activeWall = this.selectedWall;
                this.clearMeasurement();
            }
        } else {
            // Entries made only of zeros with an optional comma or point, such as "0", "0,0" or
            // ".0", count as empty and clear the measurement. So does a comma followed by one
            // digit, such as ",5".
            Pattern pattern = Pattern.compile("^(0*,?\\.?0*)$|(^[,]\\d)$");
            String text = binding.valueInputLayout.inputField.getText();
            if (!TextUtils.isEmpty(text) && !pattern.matcher(text).matches()) {
                try {
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
                    numberFormat.setMaximumFractionDigits(settings.getDecimalPlaces());
                    String dot = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
                    String source = binding.valueInputLayout.inputField.getText();
                    Objects.requireNonNull(source);
                    // With a comma separator, the comma is swapped for a point so Float.valueOf
                    // can parse the text. Formatting and parsing again with the locale's
                    // NumberFormat rounds to the configured decimal places, for example "2,346" to
                    // 2.35 with two places.
                    Number rounded = numberFormat.parse(numberFormat.format(Float.valueOf(dot.equals(",") && source.contains(dot)
                            ? source.replace(dot, ".") : source)));
                    Objects.requireNonNull(rounded);
                    float inputValue = rounded.floatValue();
                    // Length and height both go through applyWallWidth after their own constraint
                    // check; editingHeight then decides in applyWallMeasurement what is set.
                    if (this.editTarget.equals(MeasurementLabelTouchPosition.WALL_WIDTH)) {
                        this.constraintsHelper.onValidWallWidth(inputValue, settings.getBaseUnit(), () -> this.applyWallWidth(element, inputValue));
                    } else if (this.editTarget.equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
                        this.constraintsHelper.onValidWallHeight(inputValue, settings.getBaseUnit(), () -> this.applyWallWidth(element, inputValue));
                    } else {
                        this.applyMeasuredDistance(inputValue);
                    }
                    SketchHelper.estimateWallLengths(this.sketch);
                    WallLayoutHelper.solveWallConstraints(this.sketch.getAllWalls());
                } catch (Exception e) {
                    // A parse failure is logged and nothing is applied, but the selection is still
                    // cleared below.
                    Log.w("DrawingFragment", e);
                }

            } else {
                this.activeWall = this.selectedWall;
                this.clearMeasurement();
            }
        }
        WallModel wall = this.selectedWall;
        if (wall != null) {
            wall.setWallTapped(false);
        }
        this.clearActiveWall();
        selectedWall = null;
        // The wall drawer closes once the keyboard has gone.
        new Handler().postDelayed(() -> this.resetEditing(), 100L);
    }

    /**
     * Applies an object value and saves without opening the walls view. pendingWall must be set,
     * since its points are updated after the value.
     */
    public final void applyValueAndRefresh(float measuredValue) {
        this.applyMeasuredDistance(measuredValue);
        this.pendingWall.updateWallPoints();
        binding.planDrawView.invalidate();
        this.saveAndRefresh(false);
    }

    public final void refreshRoomHeightLabel() {
        // closeSketchTools calls this after an undo. It acts only when WallModel.UndoEntry reports
        // action 9, the same code showSnackbar checks before offering its action. The height is
        // compared as formatted text, so a change smaller than the decimal places shows nothing.
        if (WallModel.UndoEntry.getUndoAction() == 9) {
            double wallHeight = this.sketch.getAllWalls().get(0).getMeasuredHeight();
            Settings settings = this.localSettings;
            BaseUnit unit = settings.getBaseUnit();
            String roomHeightText = MeasureFormatter.formatValue(wallHeight, settings.getDecimalPlaces(), unit, false, true);
            if (!roomHeightText.equals(this.roomHeightText)) {
                this.roomHeightText = roomHeightText;
                this.showRoomHeight(false);
                this.showSnackbar(this.getResources().getString(R.string.room_height).concat(": ".concat(roomHeightText)),
                        this.getResources().getString(R.string.undo));
            }
        }

    }

    public final void updateActionMode() {
        // DRAW is possible only in the drawing display with an open sketch. There the toggle
        // chooses between DRAW and SELECT; everywhere else the mode is SELECT.
        if (binding.planDrawView.getDisplayMode() == DisplayMode.DRAWING && sketch.isSketchOpen()) {
            binding.planDrawView.setActionMode(binding.toggleButton.isChecked() ? ActionMode.DRAW : ActionMode.SELECT);
        } else {
            binding.planDrawView.setActionMode(ActionMode.SELECT);
        }
    }

    public final void updateDiagonalsButton() {
        // Diagonals mode shows the outlined button, switches the display and rebuilds the touch
        // points; outside sketch mode the toggle is also disabled. Leaving it restores the drawing
        // display, hands the sketch to the view again and enables the toggle.
        if (this.diagonalsMode) {
            binding.clDiagonals.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.diagonals_button_border));
            binding.planDrawView.setDisplayMode(DisplayMode.DIAGONALS);
            // Old touch points are cleared, so assignDiagonalTouchPoints starts from an empty
            // list.
            this.sketchViewModel.getValidTouchPointsForDiagonals().clear();
            SketchRendererKt.assignDiagonalTouchPoints(binding.planDrawView);
            if (!this.sketchMode) {
                binding.toggleButton.setEnabled(false);
            }
        } else {
            binding.clDiagonals.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.round_button_white));
            binding.planDrawView.setDisplayMode(DisplayMode.DRAWING);
            binding.planDrawView.setSketch(this.sketch);
            binding.toggleButton.setEnabled(true);
        }

    }

    /**
     * Empty hook; resetEditing and onPause call it.
     */
    public final void onIdle() {
    }

    /**
     * Runs onIdle and closes the wall drawer; commitInputValue posts it 100 ms after a commit.
     */
    public final void resetEditing() {
        this.onIdle();
        this.hideBottomDrawer();
    }

    /**
     * Also ends room height editing, so the next value applies to a wall again.
     */
    public final void hideValueInput() {
        this.editingHeight = false;
        binding.valueInputLayout.getRoot().setVisibility(View.GONE);
        WallMeasurementUtils.hideKeyboard(binding.valueInputLayout.inputField);
        this.setInputMode(false);
    }

    /**
     * Closes whichever input is open and hides the keyboard of each of its fields. selectedWall is
     * marked active again so it stays highlighted. Nothing happens without a view.
     */
    public final void hideInputDrawers() {
        if (this.binding != null) {
            if (this.binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                this.binding.valueInputLayout.getRoot().setVisibility(View.GONE);
                WallMeasurementUtils.hideKeyboard(this.binding.valueInputLayout.inputField);
                this.setInputMode(false);
                if (this.selectedWall != null) {
                    this.activeWall = this.selectedWall;
                }
            } else if (this.binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                this.binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                WallMeasurementUtils.hideKeyboard(this.fractionInput);
                WallMeasurementUtils.hideKeyboard(this.inchesInput);
                WallMeasurementUtils.hideKeyboard(this.feetInput);
                this.setInputMode(false);
                if (this.binding.lytNumberPicker.getRoot().isShown()) {
                    this.binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                }

                if (this.selectedWall != null) {
                    this.activeWall = this.selectedWall;
                }
            }
        }

    }

    /**
     * Does nothing until showWallDrawer has created the behavior, or once the view is gone.
     */
    public final void hideBottomDrawer() {
        BottomDrawerController controller = this.bottomDrawerController;
        if (controller != null && controller.behavior != null && this.binding != null) {
            controller.hide(new ViewResetAction(this, 1));
        }

    }

    /**
     * measureDialog must be set, since it is cancelled without a null check. The popup is
     * dismissed only when it is showing.
     */
    public final void dismissDialogs() {
        this.measureDialog.cancel();
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }

    }

    /**
     * Closes the popup window if it is showing. Unlike dismissDialogs it needs no measureDialog.
     */
    public final void dismissPopups() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * Shows the first wall's height on the room height button, or the icon when there are no walls
     * or the height is 0. Does nothing without a view.
     */
    public final void showRoomHeight(boolean animate) {
        if (this.binding == null) {
            return;
        }
        List<WallModel> allWalls = this.sketch.getAllWalls();
        double height;
        if (allWalls != null && !allWalls.isEmpty()) {
            height = allWalls.get(0).getMeasuredHeight();
        } else {
            height = 0.0;
        }

        binding.wallHeightLayout.setVisibility(View.VISIBLE);
        this.showDiagonalsButton(true);
        if (height > 0.0) {
            String text1;
            if (this.baseUnit.isFraction()) {
                // Fraction heights use the short format and are rebuilt with single spaces between
                // parts. Example for ftfractin: "8′2″1/4" becomes "8′ 2″ 1/4". Text without a foot
                // mark leaves the label empty.
                String value = this.formatWallLength(height, true);
                BaseUnit unit = this.baseUnit;
                text1 = "";
                if (unit.equals(BaseUnit.ftfractin)) {
                    String[] values = value.split("′");
                    String feet = values[0].trim();
                    if (values.length > 1) {
                        String[] values1 = values[1].split("″");
                        String inch = values1[0].trim();
                        String feetFract = String.format("%s%s", feet, "′");
                        String inchFract = String.format("%s%s", inch, "″");
                        if (values1.length > 1) {
                            text1 = values1[1].trim();
                        }
                        text1 = feetFract + " " + inchFract + " " + text1;
                    }
                } else if (unit.equals(BaseUnit.fractin)) {
                    // Example for fractin: "98″1/4" becomes "98″ 1/4".
                    String[] values = value.split("″");
                    String inchFract = String.format("%s%s", values[0].trim(), "″");
                    if (values.length > 1) {
                        text1 = values[1].trim();
                    }
                    text1 = inchFract + " " + text1;
                }
            } else {
                // Decimal units read the height again from the first wall and format it with the
                // fourth argument set to true.
                double wallHeight = this.sketch.getAllWalls().get(0).getMeasuredHeight();
                Settings settings = this.localSettings;
                BaseUnit unit = settings.getBaseUnit();
                text1 = MeasureFormatter.formatValue(wallHeight, settings.getDecimalPlaces(), unit, true, true);
            }

            binding.tvMeasuredRoomHeight.setText(text1);
            binding.imageWallHeight.setVisibility(View.GONE);
            binding.tvMeasuredRoomHeight.setVisibility(View.VISIBLE);

            if (animate) {
                // Alpha from 1 to 1 leaves the opacity alone. The animation only times the 2 s
                // between its start and end callbacks, which turn the button blue and then back to
                // white.
                Animation animation = new AlphaAnimation(1.0f, 1.0f);
                animation.setDuration(2000L);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                        binding.wallHeightLayout.setBackgroundResource(R.drawable.round_button_blue);
                        binding.tvMeasuredRoomHeight.setTextColor(ContextCompat.getColor(DrawingFragment.this.requireContext(), R.color.horizon_text_blue_color));
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        binding.wallHeightLayout.setBackgroundResource(R.drawable.round_button_white);
                        binding.tvMeasuredRoomHeight.setTextColor(ContextCompat.getColor(DrawingFragment.this.requireContext(), R.color.black));
                    }
                });
                binding.wallHeightLayout.startAnimation(animation);
            }
        } else {
            binding.tvMeasuredRoomHeight.setVisibility(View.GONE);
            binding.imageWallHeight.setVisibility(View.VISIBLE);
            binding.wallHeightLayout.setBackgroundResource(R.drawable.round_button_white);
        }
    }

    /**
     * Clears the highlight unless the device dialog is up, closes the drawer and undoes any
     * scrollToPoint offset. After an object drag, each closeSketchTools call undoes one step, for
     * as long as undo is possible and the dragged object still reports overlaps on its wall. All
     * objects are then deselected.
     */
    public final void handleIdle() {
        if (!this.bluetoothConnectShown) {
            this.clearActiveWall();
        }
        this.hideBottomDrawer();
        this.resetScroll();
        if (tapPending) {
            tapPending = false;
            // The pair holds the tapped object and its wall; a null object skips the undo loop.
            Pair<WallObject, WallModel> tappedObject = SketchUtils.getTappedObject(sketch);
            WallObject tappedObj = tappedObject.first;
            WallModel tappedWall = tappedObject.second;
            if (tappedObj != null) {
                while (undoManager.canUndo() && tappedObj.hasOverlaps(tappedWall)) {
                    closeSketchTools(false);
                }
            }
            sketch.deSelectAllObjects();
            binding.planDrawView.invalidate();
        }
    }

    /**
     * Replaces any visible snackbar with a new one. The action button is added when undo is
     * possible and the last undo action is 9, or when the action text is the discard string;
     * otherwise only the message shows. Without a view nothing shows.
     */
    public final void showSnackbar(String msg, String actionText) {
        BaseTransientBottomBar bar = this.snackBar;
        if (bar != null && bar.isShown()) {
            this.snackBar.dismiss();
        }

        PlanEditorBinding binding = this.binding;
        if (binding != null) {
            this.snackBar = CustomSnackbar.make(binding.coordinatorLayout, 0);
            this.snackBar.setBackgroundColor2(this.getResources().getColor(R.color.snack_bar_background));
            this.snackBar.setMessage(msg);
            this.snackBar.setDefaultTextSize();
            this.snackBar.setTextColor2(this.getResources().getColor(com.bosch.ciamsdk.R.color.white));
            this.snackBar.setMaxLines2(3);
            if (this.undoManager.canUndo() && WallModel.UndoEntry.getUndoAction() == 9
                    || actionText.equals(this.getResources().getString(R.string.discard))) {
                this.snackBar.setAction(actionText, this.getResources().getColor(com.bosch.ciamsdk.R.color.white), new SketchToolbarClickListener(this, 2));
            }

            this.snackBar.show();
        }

    }

    /**
     * Clears the tapped flag of the sketch and of every door, window, opening and passage on each
     * wall, and forgets the object sheet. invalidate only schedules a redraw, so the cleared flags
     * are what gets drawn.
     */
    public final void deselectAllObjects() {
        binding.planDrawView.invalidate();
        sketch.setObjectTapped(false);
        for (WallModel wall : sketch.getAllWalls()) {
            wall.getAllDoors().forEach(door -> door.setObjectTapped(false));
            wall.getAllWindows().forEach(window -> window.setObjectTapped(false));
            wall.getAllOpenings().forEach(opening -> opening.setObjectTapped(false));
            wall.getAllPassages().forEach(passage -> passage.setObjectTapped(false));
        }
        this.lastTappedObject = null;
        this.wallObjectSheet = null;
    }

    @Override
    public final void connectivityStatusChanged(int btState) {
    }

    /**
     * Takes the manager's list when there is one, keeps the non-null entries whose mode maps to
     * type 0, and hands them to the list adapter. The adapter is set only while the fragment is
     * added and has a view; the cached list is updated either way.
     */
    public final void refreshMeasurementList() {
        IMeasurementManager manager = this.measurementManager;
        if (manager != null) {
            this.measurements = manager.getMtMeasurements();
        }
        ArrayList<MTMeasurement> list = new ArrayList<>();
        if (this.measurements != null) {
            for (int i = 0; i < this.measurements.size(); i++) {
                MTMeasurement measurement = this.measurements.get(i);
                if (measurement != null && MeasurementUtils.getMTMeasurementType(measurement.getMeasurementMode()) == 0) {
                    list.add(measurement);
                }
            }
        }
        if (isAdded()) {
            PlanEditorBinding binding = this.binding;
            if (binding != null) {
                binding.measurementListContainer.measurementsList.setAdapter(requireActivity(), list, this);
            }
        }
    }

    @Override
    public final void didReceiveGLMMeasurement(DistanceMeasurementModel bluetoothMeasurementModel, MTMeasurement mtMeasurement, boolean manual) {
    }

    /**
     * Returns an empty string for 0, which fillInputFromValue treats as no value. shortFormat
     * selects formatValue, used for labels, over formatForDisplay, used to fill inputs.
     */
    public final String formatWallLength(double length, boolean shortFormat) {
        String value;
        if (length == 0.0D) {
            value = "";
        } else {
            Settings settings = this.localSettings;
            BaseUnit unit;
            if (shortFormat) {
                unit = settings.getBaseUnit();
                value = MeasureFormatter.formatValue(length, settings.getDecimalPlaces(), unit, false, true);
            } else {
                unit = settings.getBaseUnit();
                value = MeasureFormatter.formatForDisplay(length, settings.getDecimalPlaces(), unit, false, true);
            }
        }

        return value;
    }

    /**
     * Only a renamed sketch is handled: the dialogs close, and the sketch and the title take the
     * new name.
     */
    @Override
    public final void onItemRenamed(DataItem item, String newName, int status) {
        if (item instanceof MMSketch) {
            this.dismissDialogs();
            this.sketch.setName(newName);
            binding.meonNavigationBar.setTitleText(newName);
        }

    }

    /**
     * Starts in sketch mode and the drawing display, and starts the state machine in mode "Measure
     * Mode" with state "Drawing Mode". The toggle is checked before its listener is set, so that
     * first change triggers no handler. Zoom is limited from 0.1 up to
     * CanvasLayoutUtils.getScaleFactor().
     */
    public final void setupSketchView() {
        binding.toggleButton.setChecked(true);
        this.setSketchMode(true);
        this.measureModeState = ((AbstractBaseActivity) this.requireActivity()).startStateMachine(new DrawingEvent(), "Measure Mode", "Drawing Mode", DrawingEvent.class);
        binding.planDrawView.setDisplayMode(DisplayMode.DRAWING);
        binding.drawingScroller.setShouldVisuallyScaleContents();
        binding.drawingScroller.setScaleLimits(0.1f, CanvasLayoutUtils.getScaleFactor());
        binding.drawingScroller.setScrollChangeListener(this);
        binding.toggleButton.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
    }

    /**
     * Wires the pickers, fields and buttons to this fragment. The denominator picker runs from 0
     * to 5 over actionModes without wrapping, and the numerator starts with the labels for index
     * 0. lengthInput and the other fields must already exist, so setupInputFields runs first.
     */
    public final void setupInputListeners() {
        binding.lytNumberPicker.numberPickerNumerator.setOnValueChangedListener(this);
        binding.lytNumberPicker.numberPickerDenominator.setOnValueChangedListener(this);
        binding.lytNumberPicker.backwardButton.setOnClickListener(this);
        binding.lytNumberPicker.forwardButton.setOnClickListener(this);
        binding.lytNumberPicker.txtDone.setOnClickListener(this);
        binding.wallHeightLayout.setOnClickListener(this);
        binding.lytNumberPicker.numberPickerDenominator.setMinValue(DEFAULT_VALUE);
        binding.lytNumberPicker.numberPickerDenominator.setMaxValue(actionModes.length - 1);
        binding.lytNumberPicker.numberPickerDenominator.setDisplayedValues(actionModes);
        binding.lytNumberPicker.numberPickerDenominator.setWrapSelectorWheel(false);
        updatePickerValues(DEFAULT_VALUE);
        lengthInput.setOnEditorActionListener(DrawingFragment.this);
        feetInput.setOnEditorActionListener(DrawingFragment.this);
        inchesInput.setOnEditorActionListener(DrawingFragment.this);
        fractionInput.setOnEditorActionListener(DrawingFragment.this);
        binding.valueInputLayout.inputField.setOnClickListener(this);
        binding.fractionalValueInputLayout.firstInput.setOnClickListener(this);
        binding.fractionalValueInputLayout.secondInput.setOnClickListener(this);
        binding.fractionalValueInputLayout.thirdInput.setOnClickListener(this);
        binding.valueInputLayout.doneImage.setOnClickListener(DrawingFragment.this);
        binding.fractionalValueInputLayout.okImage.setOnClickListener(DrawingFragment.this);
        binding.imgDimBackground.setOnClickListener(DrawingFragment.this);
    }

    /**
     * Reports empty only while the room height is edited and all four fields are empty. In any
     * other mode it returns false, so the callers' empty checks never block a wall or object
     * value.
     */
    public final boolean isInputEmpty() {
        if (this.editingHeight) {
            String text = binding.valueInputLayout.inputField.getText();
            Objects.requireNonNull(text);
            if (text.isEmpty()) {
                Editable feetText = this.feetInput.getText();
                Objects.requireNonNull(feetText);
                if (feetText.toString().isEmpty()) {
                    Editable inchText = this.inchesInput.getText();
                    Objects.requireNonNull(inchText);
                    if (inchText.toString().isEmpty()) {
                        Editable fractionText = this.fractionInput.getText();
                        Objects.requireNonNull(fractionText);
                        if (fractionText.toString().isEmpty()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds the wall by identifier and opens the input for editTarget with the current value. An
     * unknown identifier leaves selectedWall as it was, and a null result returns. Ordinals 1, 2,
     * 3, 4 and 9 read activeObject, so it must be set for them. Ordinal 7 edits the wall length,
     * and other ordinals open nothing.
     */
    public final void editWall(String identifier) {
        for (WallModel wall : this.sketch.getAllWalls()) {
            if (wall.getIdentifier().equals(identifier)) {
                this.selectedWall = wall;
                break;
            }
        }
        WallModel wall = this.selectedWall;
        if (wall == null) {
            return;
        }
        this.activeWall = wall;
        double measuredLength = wall.getMeasuredLength();
        double emptyValue = 0.0;
        // A wall counts as having a length when it is measured or estimated.
        boolean hasLength = measuredLength > 0.0 || this.selectedWall.getEstimatedLength() > 0.0;
        boolean diagonal = this.activeWall.isDiagonal();
        int ordinal = this.editTarget.ordinal();
        if (ordinal == 1) {
            // The measured width is used when positive; otherwise the drawn size is shown.
            double width = activeObject.getMeasureWidth() > 0.0 ? activeObject.getMeasureWidth() : activeObject.getObjectSize().getWidth();
            this.showValueInInputLabel(getString(R.string.width));
            this.showValueInput(width);
        } else if (ordinal == 2) {
            double height = activeObject.getMeasureHeight() > 0.0 ? activeObject.getMeasureHeight() : activeObject.getObjectSize().getHeight();
            this.showValueInInputLabel(getString(R.string.height));
            this.showValueInput(height);
        } else if (ordinal == 3) {
            boolean hasLeft = activeObject.getLeft() != null;
            double left;
            if (hasLeft) {
                left = activeObject.getLeft().getValue();
            } else {
                // Without a stored left distance, it is derived from the object's end distance
                // minus its width.
                left = FreeHandDrawing.getObjectEndDistance(activeObject, this.selectedWall) - activeObject.getObjectSize().getWidth();
            }
            this.showValueInInputLabel(getString(R.string.measurement_wall_distance));
            // A wall with no length and no stored distance opens with 0, which formatWallLength
            // shows as an empty field.
            this.showValueInput(hasLength || hasLeft ? left : emptyValue);
        } else if (ordinal == 4) {
            boolean hasRight = activeObject.getRight() != null;
            double right;
            if (hasRight) {
                right = activeObject.getMeasureRight();
            } else {
                double distance = activeObject.getDistanceFromStartPoint();
                // Without a stored right distance, the start point distance is scaled from plan to
                // wall length. Example: length() 4, getWallLength() 200 and a distance of 50 give
                // 1.
                right = this.selectedWall.length() * distance / this.selectedWall.getWallLength();
            }
            this.showValueInInputLabel(getString(R.string.measurement_wall_distance));
            this.showValueInput(hasLength || hasRight ? right : emptyValue);
        } else if (ordinal == 7) {
            int titleRes = diagonal ? R.string.measurementLength : R.string.wall_length;
            // The estimated length fills in for an unmeasured wall.
            double length = this.selectedWall.getMeasuredLength() > 0.0 ? this.selectedWall.getMeasuredLength() : this.selectedWall.getEstimatedLength();
            this.showValueInInputLabel(getString(titleRes));
            this.showValueInput(length);
        } else if (ordinal == 9) {
            // Depth opens without setting a title label.
            this.showValueInput(activeObject.getMeasureDepth());
        }
    }

    /**
     * Saves the sketch, closes the object sheet and asks the view model to navigate to the walls
     * view for one wall. An available undo counts as a modification and is passed on.
     */
    public final void openWallsView(double wallLength, String identifier) {
        this.sketchModified = this.undoManager.canUndo();
        this.sketch.saveSketch(canvasUuid, projectUuid, false, false, false);
        BottomSheetDialogFragment sheet = this.wallObjectSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        this.sketchViewModel.onViewWalls(wallLength, identifier, this.sketch.getUUID(), false, this.sketchModified, this.sketch.rawSize);
    }

    /**
     * Undoes one step when possible, then updates the screen: undo buttons, canvas size, inputs,
     * the room height label, estimated lengths and diagonal touch points. A sketch with walls but
     * none measured is fitted to the view again. Returns Unit so Kotlin callers can pass it as a
     * function.
     */
    public final kotlin.Unit closeSketchTools(boolean manual) {
        this.resetEditing();
        if (this.undoManager.canUndo()) {
            this.undoManager.undo(manual);
        }

        onChanged();
        this.dismissNumberPicker();
        this.refreshRoomHeightLabel();
        SketchHelper.estimateWallLengths(this.sketch);
        if (!this.sketch.getAllWalls().isEmpty() && !this.sketch.containsMeasuredWall()) {
            binding.planDrawView.fitRoomToView(this.binding.drawingScroller);
        }

        this.sketchViewModel.getValidTouchPointsForDiagonals().clear();
        SketchRendererKt.assignDiagonalTouchPoints(this.binding.planDrawView);
        this.updateActionMode();
        binding.planDrawView.invalidate();
        if (!this.sketch.isSketchOpen() && !this.measuring) {
            this.showDiagonalsButton(true);
        }

        return kotlin.Unit.INSTANCE;
    }

    public final void initSketchView() {
        binding.planDrawView.setSketch(this.sketch);
        binding.planDrawView.setRoomDrawingStateListener(this);
        binding.planDrawView.setRoomFreeEndStateListener(this);
        binding.planDrawView.setRoomWallTapListener(this);
        binding.planDrawView.setBracketNotificationListener(this);
        this.sketch.setUndoManager(this.undoManager);
        undoManager.addChangeListener(this);

        try {
            binding.measurementListContainer.measurementsList.setItemAnimator(new DefaultItemAnimator());
            // Orientation 0 is LinearLayoutManager's horizontal layout.
            binding.measurementListContainer.measurementsList.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        } catch (NullPointerException e) {
            Log.w("DrawingFragment", e);
        }
        binding.sketchInterface.setOnDragListener(dragListener);
        this.onChanged();
        SketchHelper.estimateWallLengths(sketch);
    }

    /**
     * Loads the sketch for sketchId through the view model, or creates one with an 80 × 80 raw
     * size named with the room string and a number. Existing sketches whose names contain the room
     * string contribute the numbers extracted from them, and AndroidUtils.firstMissingPositive
     * picks the number. The view is set up only when a sketch exists; a failed load is just
     * logged.
     */
    public final void loadOrCreateSketch() {
        String id = sketchId;
        if (id != null) {
            sketch = sketchViewModel.loadSketch(id);
        } else {
            sketch = new MMSketch();
            sketch.setRawSize(80.0F, 80.0F);
            List<String> sketches = this.canvas.getSketchReferences();
            ArrayList<MMSketch> sketchesList = new ArrayList<>();
            for (String reference : sketches) {
                // References whose sketch does not load are skipped.
                if (MMSketch.load(reference) != null) {
                    sketchesList.add(MMSketch.load(reference));
                }
            }

            ArrayList<Integer> numbers = new ArrayList<>();
            if (!sketchesList.isEmpty()) {
                for (MMSketch mmSketch : sketchesList) {
                    String name = mmSketch.getName();
                    if (name != null && name.contains(getResources().getString(R.string.room))) {
                        // A name whose number cannot be read or parsed is logged and skipped.
                        try {
                            String numberIndex = AndroidUtils.extractNumber(name);
                            if (numberIndex != null) {
                                numbers.add(Integer.valueOf(numberIndex));
                            }
                        } catch (Exception e) {
                            Log.w("DrawingFragment", e);
                        }
                    }
                }
            }
            int number = AndroidUtils.firstMissingPositive(numbers.toArray(new Integer[numbers.size()]));
            String name = getString(R.string.room) + " " + number;
            this.sketch.setName(name);
            this.sketch.setCreatedDate(DateUtils.getCurrentDateTime());
        }

        if (this.sketch == null) {
            Log.w("DrawingFragment", "No sketch to show");
        } else {
            this.initSketchView();
            this.updateCanvasSize();
        }
    }

    /**
     * Closes both inputs without applying them, drops the wall selection and highlight, and
     * restores the plan.
     */
    @Override
    public final void onKeyboardDismissed() {
        binding.valueInputLayout.getRoot().setVisibility(View.GONE);
        binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
        WallModel wall = this.selectedWall;
        if (wall != null) {
            wall.setWallTapped(false);
        }
        this.clearActiveWall();
        this.selectedWall = null;
        WallMeasurementUtils.hideKeyboard(binding.valueInputLayout.inputField);
        this.setInputMode(false);
    }

    /**
     * Closes whichever input is open; nothing happens when neither is visible. The scroll is reset
     * 25 ms later.
     */
    public final void dismissNumberPicker() {
        if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE || binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                this.hideValueInput();
            } else if (binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                if (this.baseUnit.equals(BaseUnit.ftfractin)) {
                    WallMeasurementUtils.hideKeyboard(this.feetInput);
                } else {
                    WallMeasurementUtils.hideKeyboard(this.inchesInput);
                }

                // In this branch the fractional layout is gone and the decimal one is not visible,
                // so setInputMode(true) ends in its restoring branch.
                this.setInputMode(true);
            }

            new Handler().postDelayed(this::resetScroll, 25L);
        }
    }

    /**
     * A negative offset is ignored, and 0 scrolls nowhere.
     */
    public final void resetScroll() {
        int offset = this.scrollOffset;
        if (offset < 0) {
            return;
        }
        binding.drawingScroller.scrollBy(0, -offset);
        this.scrollOffset = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the walls view, the same sketch is reloaded. When the walls view reports
        // changes, the room height label is updated quietly if its text changed. This reads the
        // first wall, so the sketch must have walls.
        if (requestCode == ConstantsUtils.WALL) {
            this.sketchId = this.sketch.getUUID();
            if (data != null) {
                this.sketchModified = data.getBooleanExtra("IS_SKETCH_MODIFIED", false);
            }

            this.loadOrCreateSketch();
            if (this.sketchModified) {
                double wallHeight = this.sketch.getAllWalls().get(0).getMeasuredHeight();
                Settings settings = this.localSettings;
                BaseUnit unit = settings.getBaseUnit();
                String roomHeightText = MeasureFormatter.formatValue(wallHeight, settings.getDecimalPlaces(), unit, false, true);
                if (!roomHeightText.equals(this.roomHeightText)) {
                    this.roomHeightText = roomHeightText;
                    this.showRoomHeight(false);
                }
            }
        }

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach, so the constraint checks are ready before any input commits.
        this.constraintsHelper = new WallModelConstraints.Helper(requireActivity());
    }

    /**
     * Dispatches clicks by view id; ids not listed do nothing.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        MeasurementLabelTouchPosition wallHeight = MeasurementLabelTouchPosition.WALL_HEIGHT;
        switch (id) {
            case R.id.cl_diagonals:
                // The mode flips before the account check. Without a pro account or arbitrary
                // measurement, the purchase overview opens instead, and the button and plan are
                // not refreshed.
                this.diagonalsMode ^= true;
                if (!this.sketchViewModel.getEncryptedPrefs().isProAccount() && !LocalSettings.getInstance().isArbitraryMeasurementEnabled()) {
                    this.sketchViewModel.toIAPOverviewScreen();
                    break;
                }
                this.updateDiagonalsButton();
                binding.planDrawView.invalidate();
                break;
            case R.id.fl_bluetooth_connect: {
                // Editing and inputs close first; bluetoothConnectShown keeps the highlight until
                // the "Show navigation bar" message arrives.
                this.resetEditing();
                this.hideInputDrawers();
                this.bluetoothConnectShown = true;
                // The dialog state carries the canvas, project and sketch ids, with this class as
                // the launch screen.
                DevicePageModel state = new DevicePageModel();
                state.setDisplayType("connected_device_display_mini");
                state.setCanvasId(canvasUuid);
                state.setProjectId(projectUuid);
                state.setSketchId(sketchId);
                state.setLaunchScreen(DrawingFragment.class.getName());
                ((AbstractBaseActivity) requireActivity()).showBluetoothDialog(state, binding.bleIconLyt.flTransparentBG);
                break;
            }
            case R.id.img_backward: {
                // Going back from the pickers returns to the inch field, with its text selected
                // and the keyboard up.
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                this.inchesInput.requestFocus();
                this.inchesInput.selectAll();
                WallMeasurementUtils.showKeyboard(this.requireActivity(), this.inchesInput);
                break;
            }
            case R.id.img_dim_background:
                // A tap on the dimmed background cancels the input without applying it.
                this.resetScroll();
                this.onKeyboardDismissed();
                binding.planDrawView.invalidate();
                break;
            case R.id.img_done:
                // An empty room height entry is ignored and the input stays open.
                if (this.editTarget.equals(wallHeight) && TextUtils.isEmpty(binding.valueInputLayout.inputField.getText()) && this.isInputEmpty()) {
                    return;
                }

                // Object size and depth targets are parsed by WallInputParser against
                // selectedWall, which also becomes pendingWall; all other targets go through
                // commitInputValue.
                if (!this.editTarget.equals(MeasurementLabelTouchPosition.OBJECT_WIDTH) && !this.editTarget.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH)
                        && !this.editTarget.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT) && !this.editTarget.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT)
                        && !this.editTarget.equals(MeasurementLabelTouchPosition.REVEAL_DEPTH)) {
                    this.commitInputValue();
                } else {
                    WallModel wall = pendingWall = selectedWall;
                    applyValueAndRefresh(WallInputParser.parseWallValue(constraintsHelper, wall, String.valueOf(binding.valueInputLayout.inputField.getText()), editTarget));
                }

                binding.valueInputLayout.getRoot().setVisibility(View.GONE);
                this.setInputMode(false);
                WallMeasurementUtils.hideKeyboard(binding.valueInputLayout.inputField);
                break;
            case R.id.img_ok:
            case R.id.txt_done:
                // Both fraction units commit the same way; only the field whose keyboard is hidden
                // differs.
                if (!this.isInputEmpty()) {
                    if (this.baseUnit.equals(BaseUnit.ftfractin)) {
                        this.commitInputValue();
                        binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                        binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                        WallMeasurementUtils.hideKeyboard(this.feetInput);
                        this.setInputMode(false);
                    } else {
                        this.commitInputValue();
                        binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                        binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                        WallMeasurementUtils.hideKeyboard(this.inchesInput);
                        this.setInputMode(false);
                    }
                }
                WallMeasurementUtils.hideKeyboard(binding.valueInputLayout.getRoot());
                break;
            case R.id.input1:
            case R.id.input2:
                // The feet and inch fields use the keyboard, so the picker hides.
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                break;
            case R.id.input3:
                // The fraction field uses the picker instead of the keyboard.
                WallMeasurementUtils.hideKeyboard(this.inchesInput);
                binding.lytNumberPicker.getRoot().setVisibility(View.VISIBLE);
                break;
            case R.id.wall_height_layout:
                // Starts room height entry on the first wall with its current height; with no
                // walls, the inputs just close.
                this.hideValueInput();
                this.hideBottomDrawer();
                if (!this.sketch.getAllWalls().isEmpty()) {
                    this.pendingWall = this.sketch.getAllWalls().get(0);
                    this.editingHeight = true;
                    this.editTarget = wallHeight;
                    this.showValueInInputLabel(this.getString(R.string.room_height));
                    this.showValueInput(this.pendingWall.getMeasuredHeight());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Inflates the layout and builds PlanEditorBinding by looking up each required child by id.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_drawing_view, container, false);
        // Binds the inflated layout; a missing required child view ends in a NullPointerException.
        int missingId = R.id.biv_diagonals;
        // Each lookup sets missingId first, so a break out of this block reports the view it was
        // looking for.
        missingView:
        {
            BoschImageView bivDiagonals = ViewBindings.findChildViewById(view, R.id.biv_diagonals);
            if (bivDiagonals == null) {
                break missingView;
            }
            missingId = R.id.bl_diagonals;
            BoschLabel blDiagonals = ViewBindings.findChildViewById(view, R.id.bl_diagonals);
            if (blDiagonals == null) {
                break missingView;
            }
            missingId = R.id.ble_icon_lyt;
            View bleIconView = ViewBindings.findChildViewById(view, R.id.ble_icon_lyt);
            if (bleIconView == null) {
                break missingView;
            }
            ConnectProgressBinding bleIconLyt = ConnectProgressBinding.bind(bleIconView);
            missingId = R.id.cl_diagonals;
            ConstraintLayout clDiagonals = ViewBindings.findChildViewById(view, R.id.cl_diagonals);
            if (clDiagonals == null) {
                break missingView;
            }
            missingId = R.id.container_input_measurement_list;
            ConstraintLayout containerInputMeasurementList = ViewBindings.findChildViewById(view, R.id.container_input_measurement_list);
            if (containerInputMeasurementList == null) {
                break missingView;
            }
            CoordinatorLayout root = (CoordinatorLayout) view;
            missingId = R.id.drawing_scroller;
            ScalingScrollView drawingScroller = ViewBindings.findChildViewById(view, R.id.drawing_scroller);
            if (drawingScroller == null) {
                break missingView;
            }
            missingId = R.id.fractionalValueInputLayout;
            View fractionalView = ViewBindings.findChildViewById(view, R.id.fractionalValueInputLayout);
            if (fractionalView == null) {
                break missingView;
            }
            InputFieldsBinding fractionalValueInputLayout = InputFieldsBinding.bind(fractionalView);
            missingId = R.id.image_wall_height;
            AppCompatImageView imageWallHeight = ViewBindings.findChildViewById(view, R.id.image_wall_height);
            if (imageWallHeight == null) {
                break missingView;
            }
            missingId = R.id.img_dim_background;
            AppCompatImageView imgDimBackground = ViewBindings.findChildViewById(view, R.id.img_dim_background);
            if (imgDimBackground == null) {
                break missingView;
            }
            missingId = R.id.info_banner_view;
            InfoBannerView infoBannerView = ViewBindings.findChildViewById(view, R.id.info_banner_view);
            if (infoBannerView == null) {
                break missingView;
            }
            missingId = R.id.lyt_number_picker;
            View numberPickerView = ViewBindings.findChildViewById(view, R.id.lyt_number_picker);
            if (numberPickerView == null) {
                break missingView;
            }
            NumberPickerDialogBinding lytNumberPicker = NumberPickerDialogBinding.bind(numberPickerView);
            missingId = R.id.magnifier_view;
            MagnifierView magnifierView = ViewBindings.findChildViewById(view, R.id.magnifier_view);
            if (magnifierView == null) {
                break missingView;
            }
            missingId = R.id.measurement_list_container;
            View measurementListView = ViewBindings.findChildViewById(view, R.id.measurement_list_container);
            if (measurementListView == null) {
                break missingView;
            }
            MeasurementsListBinding measurementListContainer = MeasurementsListBinding.bind(measurementListView);
            missingId = R.id.meon_navigation_bar;
            MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(view, R.id.meon_navigation_bar);
            if (meonNavigationBar == null) {
                break missingView;
            }
            missingId = R.id.plan_draw_view;
            PlanDrawView planDrawView = ViewBindings.findChildViewById(view, R.id.plan_draw_view);
            if (planDrawView == null) {
                break missingView;
            }
            missingId = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.relativeLayout);
            if (relativeLayout == null) {
                break missingView;
            }
            missingId = R.id.rl_draw;
            RelativeLayout rlDraw = ViewBindings.findChildViewById(view, R.id.rl_draw);
            if (rlDraw == null) {
                break missingView;
            }
            missingId = R.id.sketchBottomDrawerLayout;
            View drawerView = ViewBindings.findChildViewById(view, R.id.sketchBottomDrawerLayout);
            if (drawerView == null) {
                break missingView;
            }
            // The drawer's own children are checked in an inner block with their own id, which is
            // resolved against the drawer view.
            int missingDrawerId = R.id.bottomSheetActionBar;
            missingDrawerView:
            {
                HorizontalItemsView bottomSheetActionBar = ViewBindings.findChildViewById(drawerView, R.id.bottomSheetActionBar);
                if (bottomSheetActionBar == null) {
                    break missingDrawerView;
                }
                missingDrawerId = R.id.dragView;
                LinearLayout dragView = ViewBindings.findChildViewById(drawerView, R.id.dragView);
                if (dragView == null) {
                    break missingDrawerView;
                }
                missingDrawerId = R.id.length_input;
                BoschButton lengthInputButton = ViewBindings.findChildViewById(drawerView, R.id.length_input);
                if (lengthInputButton == null) {
                    break missingDrawerView;
                }
                missingDrawerId = R.id.tv_wall_number;
                TextView tvWallNumber = ViewBindings.findChildViewById(drawerView, R.id.tv_wall_number);
                if (tvWallNumber == null) {
                    break missingDrawerView;
                }
                missingDrawerId = R.id.view;
                // This child is required but not kept in the binding.
                if (ViewBindings.findChildViewById(drawerView, R.id.view) == null) {
                    break missingDrawerView;
                }
                HorizontalSelectionBinding sketchBottomDrawerLayout = new HorizontalSelectionBinding((ConstraintLayout) drawerView,
                        bottomSheetActionBar, lengthInputButton, tvWallNumber);
                missingId = R.id.sketchInterface;
                ConstraintLayout sketchInterface = ViewBindings.findChildViewById(view, R.id.sketchInterface);
                if (sketchInterface == null) {
                    break missingView;
                }
                missingId = R.id.sketchModeTitle;
                TextView sketchModeTitle = ViewBindings.findChildViewById(view, R.id.sketchModeTitle);
                if (sketchModeTitle == null) {
                    break missingView;
                }
                missingId = R.id.toggleButton;
                AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(view, R.id.toggleButton);
                if (toggleButton == null) {
                    break missingView;
                }
                missingId = R.id.tv_measured_room_height;
                BoschLabel tvMeasuredRoomHeight = ViewBindings.findChildViewById(view, R.id.tv_measured_room_height);
                if (tvMeasuredRoomHeight == null) {
                    break missingView;
                }
                missingId = R.id.undo_redo_layout;
                UndoRedoButtons undoRedoLayout = ViewBindings.findChildViewById(view, R.id.undo_redo_layout);
                if (undoRedoLayout == null) {
                    break missingView;
                }
                missingId = R.id.valueInputLayout;
                View valueInputView = ViewBindings.findChildViewById(view, R.id.valueInputLayout);
                if (valueInputView == null) {
                    break missingView;
                }
                InputDoneBinding valueInputLayout = InputDoneBinding.bind(valueInputView);
                missingId = R.id.wall_height;
                BoschLabel wallHeightLabel = ViewBindings.findChildViewById(view, R.id.wall_height);
                if (wallHeightLabel == null) {
                    break missingView;
                }
                missingId = R.id.wall_height_layout;
                ConstraintLayout wallHeightLayout = ViewBindings.findChildViewById(view, R.id.wall_height_layout);
                if (wallHeightLayout == null) {
                    break missingView;
                }
                missingId = R.id.wallObjectBottomDrawer;
                View wallObjectView = ViewBindings.findChildViewById(view, R.id.wallObjectBottomDrawer);
                if (wallObjectView == null) {
                    break missingView;
                }
                WallInfoBottomSheetBinding wallObjectBottomDrawer = WallInfoBottomSheetBinding.bind(wallObjectView);
                // The root is passed twice: once as the binding root and once as the coordinator
                // layout that snackbars attach to.
                binding = new PlanEditorBinding(root, bleIconLyt, clDiagonals, containerInputMeasurementList,
                        root, drawingScroller, fractionalValueInputLayout, imageWallHeight, imgDimBackground,
                        infoBannerView, lytNumberPicker, measurementListContainer, meonNavigationBar, planDrawView, relativeLayout,
                        rlDraw, sketchBottomDrawerLayout, sketchInterface, sketchModeTitle, toggleButton,
                        tvMeasuredRoomHeight, undoRedoLayout, valueInputLayout, wallHeightLayout, wallObjectBottomDrawer);
                // The fields are bound before the try, since setupInputListeners needs them. The
                // later steps log any failure, and the view is returned anyway.
                setupInputFields();
                try {
                    setupSketchView();
                    // The arguments, not a saved state, supply the sketch id and scroll.
                    restoreState(getArguments());
                    setupInputListeners();
                } catch (Exception e) {
                    Log.w("DrawingFragment", e);
                }
                return binding.getRoot();
            }
            String resourceName = drawerView.getResources().getResourceName(missingDrawerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops bluetooth callbacks to this fragment and drops the manager reference.
        BTDeviceManagerBLEImpl manager = bluetoothManager;
        if (manager != null) {
            manager.removeListener(this);
        }
        bluetoothManager = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Later users of binding must cope with null, and several methods check it first.
        binding = null;
    }

    @Override
    public final void onDeviceConnected(DeviceAddressKey connectedDevice) {
    }

    @Override
    public final void onDeviceDisconnected() {
    }

    @Override
    public final void onDeviceListChanged(ArrayList<DeviceAddressKey> pairedDevices) {
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action 6 is EditorInfo.IME_ACTION_DONE. Done moves from feet to inches to the fraction
        // picker and then commits. On the decimal field it commits unless isInputEmpty reports
        // empty. The tags are small boxed Integers, which Integer.valueOf caches, so == matches
        // equal tags. Any Done is consumed.
        if (actionId == 6) {
            v.clearFocus();
            if (v.getTag() == this.feetInput.getTag()) {
                this.inchesInput.requestFocus();
                this.inchesInput.selectAll();
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
            } else if (v.getTag() == this.inchesInput.getTag()) {
                WallMeasurementUtils.hideKeyboard(this.inchesInput);
                this.fractionInput.requestFocus();
                this.fractionInput.selectAll();
                binding.lytNumberPicker.getRoot().setVisibility(View.VISIBLE);
            } else if (v.getTag() == this.fractionInput.getTag()) {
                this.commitInputValue();
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                this.setInputMode(false);
            } else if (v.getTag() == this.lengthInput.getTag() && !this.isInputEmpty()) {
                this.commitInputValue();
                binding.valueInputLayout.getRoot().setVisibility(View.GONE);
                WallMeasurementUtils.hideKeyboard(this.lengthInput);
                this.hideValueInput();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onMeasurementItemDragged(MTMeasurement measurement) {
        // The plan view is told a drag is running. A non-null measurement also becomes
        // measurementText, formatted in metres and cut by its last character.
        binding.planDrawView.setMeasurementState(MeasurementState.DRAGGING);
        if (measurement != null) {
            double value = measurement.getValue();
            BaseUnit meters = BaseUnit.m;
            String text = MeasureFormatter.formatValue(value, localSettings.getDecimalPlaces(), meters, true, false);
            measurementText = text;
            measurementText = text.substring(0, text.length() - 1);
        }
        selectedMeasurement = measurement;
    }

    @Override
    public final void onMeasurementItemLongPressed() {
        binding.planDrawView.setMeasurementState(MeasurementState.LONG_PRESSED);
    }

    @Override
    public final void onMeasurementItemSelected(MTMeasurement mtMeasurement) {
        // A picked measurement is used only while a wall is selected or the room height is edited.
        if (selectedWall == null && !this.editingHeight) {
            return;
        }
        this.selectedMeasurement = mtMeasurement;
        if (mtMeasurement != null) {
            Settings settings = this.localSettings;
            // Fraction units fill the feet or inch field from the value; decimal units put the
            // formatted value into the decimal field. Either way it is committed at once and the
            // inputs close.
            if (settings.getBaseUnit().isFraction()) {
                double value = mtMeasurement.getValue();
                BaseUnit unit = settings.getBaseUnit();
                switch (unit) {
                    case mm:
                    case cm:
                    case m:
                    case yd:
                    case in:
                    case ft:
                    case 尺:
                        this.fillInputFromValue(this.lengthInput, value);
                        break;
                    case ftfractin:
                        this.fillInputFromValue(this.feetInput, value);
                        break;
                    case fractin:
                        this.fillInputFromValue(this.inchesInput, value);
                        break;
                    default:
                        break;
                }
            } else {
                double value = mtMeasurement.getValue();
                BaseUnit unit = settings.getBaseUnit();
                String text = this.measurementText = MeasureFormatter.formatValue(value, settings.getDecimalPlaces(), unit, false, false);
                binding.valueInputLayout.inputField.setText(text);
            }

            this.commitInputValue();
            binding.valueInputLayout.getRoot().setVisibility(View.GONE);
            binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
            binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
            WallMeasurementUtils.hideKeyboard(binding.valueInputLayout.inputField);
            this.setInputMode(false);
        }

        // The selection is dropped even when the measurement was null.
        this.selectedWall = null;
    }

    @Override
    public final void onMeasurementMenuItemPressed() {
        // Any open drawer closes before the activity's measurement menu opens.
        this.resetEditing();
        ((AbstractBaseActivity) requireActivity()).prepareMeasurementMenu(requireActivity());
        ((AbstractBaseActivity) requireActivity()).showMeasurementMenu(binding.getRoot(), requireActivity());
    }

    @Override
    public final void onMeasurementResult(MTMeasurement measurement) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // "Show navigation bar" ends the device dialog state and drops the wall selection; the
        // other handled message only refreshes the list. Events are delivered on the main thread.
        String message = event.getMessage();
        if (!message.equals("Show navigation bar")) {
            if (message.equals("Refresh_bottom_measyrement_list")) {
                this.refreshMeasurementList();
            }
        } else {
            WallModel wall = this.activeWall;
            if (wall != null) {
                wall.setWallTapped(false);
                binding.planDrawView.invalidate();
            }
            this.clearActiveWall();
            this.selectedWall = null;
            this.bluetoothConnectShown = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving deselects every wall, so none is shown selected on return.
        onIdle();
        MMSketch current = this.sketch;
        if (current != null) {
            current.deSelectAllWalls();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // After onStop, the state machine restarts in its current mode, with the mode name saved
        // in onStop passed as the state.
        if (this.measureModeState != null) {
            String state = lastState;
            if (state != null && !state.equals("")) {
                AbstractBaseActivity activity = (AbstractBaseActivity) this.requireActivity();
                DrawingEvent event = new DrawingEvent();
                String mode = this.measureModeState.getMode().getName();
                this.measureModeState = activity.startStateMachine(event, mode, lastState, DrawingEvent.class);
            }
        }

        this.refreshMeasurementList();
        BaseUnit unit = this.baseUnit;
        // A unit changed elsewhere rebinds the input fields and redraws the room height in the new
        // unit.
        if (unit != null && !unit.equals(this.localSettings.getBaseUnit())) {
            this.setupInputFields();
            this.showRoomHeight(false);
        }

        MMSketch current = this.sketch;
        if (current != null) {
            // The plan view's handlers are set up again for the sketch, and the wall count is sent
            // to tracking.
            binding.planDrawView.initHandlers(current);
            HashMap data = new HashMap<>(1);
            data.put("WALL_SIZE", this.sketch.getAllWallReferenceIds().size());
            TrackingHelper.trackData("Proportional Sketch", data);
        }
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        sessionTracker.register();
    }

    /**
     * Unless saveAndExit runs, a sketch with walls switches to "Thumbnail Mode", deselects its
     * walls and is saved. A sketch with a non-blank UUID is also added to the canvas, and the
     * canvas is saved. Bluetooth and status listening stop in every case.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // measureModeState must be set by now.
        lastState = measureModeState.getMode().getName();
        if (!finishing) {
            MMSketch current = this.sketch;
            if (current != null && current.getAllWalls() != null && !this.sketch.getAllWalls().isEmpty()) {
                this.measureModeState = ((AbstractBaseActivity) this.requireActivity()).startStateMachine(new DrawingEvent(), "Measure Mode", "Thumbnail Mode", DrawingEvent.class);
                // runUnrecorded keeps the deselection out of the undo history.
                UndoManager.runUnrecorded(undoManager, () -> this.sketch.deSelectAllWalls());
                sketch.saveSketch(canvasUuid, projectUuid, false, sketchModified, false);

                if (canvas != null && sketch.getUUID() != null && !sketch.getUUID().trim().equals("")) {
                    canvas.addSketchReferenceId(sketch);
                    canvas.saveCanvas(new GenericPersistenceLayer<>(CanvasModel.class), true, projectUuid, false);
                }
            }

        }
        BTDeviceManagerBLEImpl manager = bluetoothManager;
        if (manager != null) {
            manager.removeListener(this);
        }
        sessionTracker.unregister();
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A denominator change rebuilds the numerator labels before they are read. NumberPicker
        // lowers its value when the max drops, so the index stays inside the new labels. Example:
        // numerator index 3 with denominator index 3 gives "3/8".
        if (picker != binding.lytNumberPicker.numberPickerNumerator) {
            this.updatePickerValues(newVal);
        }

        String numValue = "" + fractionValues[binding.lytNumberPicker.numberPickerNumerator.getValue()];
        int denominatorIndex = binding.lytNumberPicker.numberPickerDenominator.getValue();
        String denoValue = "" + actionModes[denominatorIndex];
        fractionInput.setText(String.format("%s/%s", numValue, denoValue));
    }

    /**
     * Creates the view model and its observers, reads the ids, starts loading the canvas, measures
     * the screen, wires bluetooth, the drawer and the navigation bar, and loads the sketch.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        (sketchViewModel = new ViewModelProvider(this).get(SketchViewModel.class)).getNavigationLiveData()
                .observe(getViewLifecycleOwner(), command -> command.execute((AppCompatActivity) requireActivity()));
        // The view model, created on the line above, must exist before loadOrCreateSketch. Its
        // navigation commands run against the hosting activity.
        sketchViewModel.isLastWallRemoved().observe(getViewLifecycleOwner(), isLastWallRemoved -> {
            // The view gets the sketch again so that it no longer shows the removed walls.
            if (isLastWallRemoved) {
                binding.planDrawView.setSketch(this.sketch);
                binding.planDrawView.invalidate();
            }
        });
        sketchViewModel.isValidDiagonal().observe(getViewLifecycleOwner(), isValidDiagonal -> {
            // An invalid diagonal rebuilds the points where a diagonal may be drawn.
            if (!isValidDiagonal) {
                SketchRendererKt.assignDiagonalTouchPoints(binding.planDrawView);
                binding.planDrawView.invalidate();
            }
        });
        // Canvas and project ids come from the arguments; missing keys give null.
        if (getArguments() != null) {
            try {
                canvasUuid = getArguments().getString("canvas_uuid");
                projectUuid = getArguments().getString("project_uuid");
            } catch (NullPointerException e) {
                Log.w("DrawingFragment", e);
            }
        }
        PlanDrawView planView = binding.planDrawView;
        ArrayList listeners = planView.listeners;
        // The fragment is added to the plan view's listeners only once.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        binding.planDrawView.setViewModel(sketchViewModel);
        String canvasId = canvasUuid;
        CanvasLoadObserver loadObserver = new CanvasLoadObserver(this);
        GenericPersistenceLayer<CanvasModel> layer = canvasPersistence;
        layer.addLoadDataObserver(loadObserver);
        // The canvas loads through canvasPersistence, and the CanvasLoadObserver registered just
        // before receives the result.
        CanvasModel.getCanvasByID(canvasId, layer);
        Point point = new Point();
        AndroidUtils.fillScreenSize(this.requireContext(), point);
        viewWidth = point.x;
        viewHeight = point.y;
        // The screen size and the scratch rectangle are set before any tap can reach
        // applyMeasuredDistance.
        scratchRect = new RectF();
        measurementManager = ((Measr) requireActivity().getApplicationContext()).getMeasurementManager();
        BTDeviceManagerBLEImpl manager = bluetoothManager;
        if (manager != null) {
            manager.addListener(this);
        }
        binding.bleIconLyt.flTransparentBG.setOnClickListener(this);
        binding.bleIconLyt.flTransparentBG.setVisibility(View.VISIBLE);
        sessionTracker = new BleStatusController(requireActivity(), binding.bleIconLyt, bluetoothManager, binding.infoBannerView);
        // The undo and redo buttons get the undo manager and two callbacks.
        binding.undoRedoLayout.setup(undoManager, new ObjectSheetInit(this, 3), new ObjectSheetSetup(this, 3));
        binding.wallHeightLayout.setOnClickListener(this);
        binding.clDiagonals.setOnClickListener(this);
        // The drawer controller exists before loadOrCreateSketch and before any wall tap;
        // hideBottomDrawer still checks for it.
        this.bottomDrawerController = new BottomDrawerController(binding.sketchBottomDrawerLayout.getRoot());
        // The sketch is loaded only after the view model and drawer controller exist, since
        // loading uses the view model.
        loadOrCreateSketch();
        binding.meonNavigationBar.setOnStartButtonClickListener(new SketchToolbarClickListener(this, 0));
        progressHelper = new ExplainBracketsPopUp(requireActivity());
        // The bracket button always reopens the explanation; updateBracketHint decides whether the
        // button shows.
        binding.meonNavigationBar.setOnCustomButtonClickListener(v -> progressHelper.showBracketsInfo(true));
        binding.meonNavigationBar.hideCustomButton();
        MMBaseItem current = sketch;
        if (current != null) {
            binding.meonNavigationBar.setTitleText(current.getName());
        }
        binding.meonNavigationBar.setOnContextMenuButtonClickListener(new ClickDispatcher(this, 9));
    }

    /**
     * Removes the stored value for editTarget from activeWall or activeObject. A wall length or
     * height target resets the wall length to 0 as a sketch wall, removes the first associated
     * measurement of the matching type and solves the constraints again. Object targets with
     * ordinals 2 to 6 set the matching dimension to null; ordinal 1 and any other ordinal keep
     * theirs.
     */
    public final void clearMeasurement() {
        if (this.activeWall == null) {
            return;
        }
        MeasurementLabelTouchPosition type = this.editTarget;
        MeasurementLabelTouchPosition wallHeight = MeasurementLabelTouchPosition.WALL_HEIGHT;
        boolean isHeight = type.equals(wallHeight);
        MeasurementLabelTouchPosition wallWidth = MeasurementLabelTouchPosition.WALL_WIDTH;
        if (isHeight || this.editTarget.equals(wallWidth)) {
            // The height target resets the wall length as well.
            this.activeWall.setMeasureLength(0.0, false, WallState.SKETCH);
        }
        MeasuredType measuredType;
        if (this.editTarget.equals(wallHeight)) {
            measuredType = MeasuredType.height;
        } else if (this.editTarget.equals(wallWidth)) {
            measuredType = MeasuredType.length;
        } else {
            measuredType = null;
        }
        if (measuredType != null) {
            int index = AssociatedMeasurement.getFirstMTAssociatedMeasurementIndexByType(measuredType,
                    this.activeWall.getAssociatedMeasurements());
            if (index != -1) {
                this.activeWall.getAssociatedMeasurements().remove(index);
            }
            WallLayoutHelper.solveWallConstraints(this.sketch.getAllWalls());
            SketchHelper.estimateWallLengths(this.sketch);
        } else if (this.activeObject != null) {
            int ordinal = this.editTarget.ordinal();
            if (ordinal == 2) {
                this.activeObject.setHeight(null);
            } else if (ordinal == 3) {
                this.activeObject.setLeft(null);
            } else if (ordinal == 4) {
                this.activeObject.setRight(null);
            } else if (ordinal == 5) {
                this.activeObject.setTop(null);
            } else if (ordinal == 6) {
                this.activeObject.setBottom(null);
            }
        }
    }

    @Override
    public final void onChanged() {
        // Undo manager callback. It refreshes the buttons, schedules a redraw through
        // postInvalidate, which works from any thread, and resizes the canvas, which an undo may
        // have changed.
        this.binding.undoRedoLayout.refresh(this.undoManager);
        try {
            binding.planDrawView.postInvalidate();
            this.updateCanvasSize();
        } catch (Throwable e) {
            Log.w("DrawingFragment", e);
        }

    }

    @NonNull
    public final MTMeasurement createMeasurement(double measurement, WallModel wall, MeasuredElementState measuredElementState) {
        // The measurement is always saved, but it is linked to the wall's length only outside room
        // height editing.
        MTMeasurement mtMeasurement = this.converter.createMtMeasurementItem(measurement, 1);
        if (!this.editingHeight) {
            wall.setMtMeasurementLength(mtMeasurement, measuredElementState);
        }

        mtMeasurement.save();
        return mtMeasurement;
    }

    /**
     * Leaves the sketch editor. With bottomSheetCheck set, a peeking drawer is closed first and
     * the call returns. A sketch without wall references is removed from the canvas, and the
     * activity closes without a result. Otherwise objects are kept inside bounds, the sketch is
     * saved, and the activity returns result 1001 with the sketch id and the modified flag.
     */
    public final void saveAndExit() {
        boolean modified = true;
        if (this.bottomSheetCheck) {
            BottomSheetBehavior<View> behavior = this.bottomDrawerController.behavior;
            if (behavior != null && behavior.getPeekHeight() != 0) {
                this.hideBottomDrawer();
                this.hideValueInput();
                return;
            }
        }
        // Stops onStop from saving again while the activity closes.
        this.finishing = true;
        this.measureModeState = ((AbstractBaseActivity) this.requireActivity()).startStateMachine(new DrawingEvent(), "Measure Mode", "Thumbnail Mode", DrawingEvent.class);
        MMSketch current = this.sketch;
        if (current != null) {
            if (current.getAllWallReferenceIds() != null && this.sketch.getAllWallReferenceIds().isEmpty()) {
                MMSketch emptySketch = this.sketch;
                if (emptySketch != null && emptySketch.getAllWallReferenceIds().isEmpty()) {
                    this.canvas.removeSketchReferenceId(this.sketch);
                    this.canvas.removeReference(this.sketch.getUUID());
                    this.canvas.saveCanvas(new GenericPersistenceLayer<>(CanvasModel.class), false, projectUuid, false);
                }
                requireActivity().finish();
            } else {
                this.sketch.assertAttachableElementsPlacedInBounds(sketchViewModel.getRepository(), sketchViewModel.getPmRepository());
                this.sketch.saveSketch(canvasUuid, projectUuid, false, sketchModified, false);
                this.sketch.setZoomScale(1.0F);
                Intent intent = new Intent();
                // The flag is false only when nothing can be undone and the sketch was not marked
                // modified.
                intent.putExtra("IS_SKETCH_MODIFIED", !this.undoManager.canUndo() && !this.sketchModified ? false : modified);
                intent.putExtra("SKETCH_ID", this.sketch.getUUID());
                requireActivity().setResult(1001, intent);
                requireActivity().finish();
            }
        } else {
            requireActivity().finish();
        }
    }

    public final void saveAndRefresh(boolean showWalls) {
        // canvasUuid must not be null, and an empty id skips everything. A sketch with walls is
        // saved as modified; one without walls closes the activity.
        if (!canvasUuid.isEmpty()) {
            this.sketch.setZoomScale(1.0F);
            MMSketch current = this.sketch;
            if (current != null && !current.getAllWalls().isEmpty()) {
                this.sketch.saveSketch(canvasUuid, projectUuid, false, true, false);
                if (showWalls) {
                    // showWalls needs pendingWall to be set.
                    String identifier = this.pendingWall.getIdentifier();
                    this.openWallsView(this.pendingWall.getWallLength(), identifier);
                } else {
                    binding.planDrawView.invalidate();
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public final void onSketchCleared() {
    }

    /**
     * Converts the sketch raw size to canvas pixels, passes it to the shared converter and resizes
     * rlDraw to match. The padding saved on the sketch is what scrollToPoint adds to point
     * coordinates.
     */
    public final void updateCanvasSize() {
        CGSize canvasSize = Measr.uiHelper.getConverter().toCGSize(UCSize.Make(this.sketch.getRawSize().x, this.sketch.getRawSize().y));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.rlDraw.getLayoutParams();
        ((CanvasScaler) Measr.uiHelper.getConverter()).applySize(canvasSize);
        params.width = (int) canvasSize.getWidth();
        params.height = (int) canvasSize.getHeight();
        binding.rlDraw.setLayoutParams(params);
        this.sketch.setDrawViewPadding(new CGPoint(binding.rlDraw.getPaddingLeft(), binding.rlDraw.getPaddingTop()));
    }

    /**
     * Caps the denominator picker at the configured denominator: 16 is index 4, so the picker
     * stops at sixteenths. A denominator not in actionModes leaves the max unchanged.
     */
    public final void setDenominatorPicker() {
        for (int i = 0; i < this.actionModes.length; ++i) {
            if (!this.getString(R.string.blank_dash).equals(this.actionModes[i])
                    && this.localSettings.getDenominator() == Integer.parseInt(this.actionModes[i])) {
                binding.lytNumberPicker.numberPickerDenominator.setMaxValue(i);
            }
        }

    }

    /**
     * Mode 2 shows the sketch tools and grows the canvas to fit the drawn room; mode 1 hides the
     * tools. The diagonals button appears when the sketch is closed and no drawer is open.
     */
    public final void onDrawingModeChanged(int mode) {
        MMSketch current = this.sketch;
        if (current != null && !current.isSketchOpen() && !this.measuring) {
            this.showDiagonalsButton(true);
        }

        if (mode == 2) {
            this.sketchModified = true;
            View sketchInterface = binding.sketchInterface;
            boolean adjusted = false;
            sketchInterface.setVisibility(View.VISIBLE);
            MMSketch drawn = this.sketch;
            if (drawn != null && drawn.getAllWalls() != null && !this.sketch.getAllWalls().isEmpty()) {
                UCPointSketchBounds sketchBounds = new UCPointSketchBounds();
                sketchBounds.computeBounds(this.sketch);
                RectF contentRect = sketchBounds.bounds.asRectF();
                float borderSize = Measr.uiHelper.getConverter()
                        .toCanvasUnits(this.getResources().getDimensionPixelSize(R.dimen.border_size));
                PointF rawSize = this.sketch.getRawSize();
                float rawWidth = rawSize.x;
                float doubleBorder = borderSize * 2.0F;
                float availableWidth = rawWidth - doubleBorder;
                float availableHeight = rawSize.y - doubleBorder;
                RectF availableRect = new RectF(0.0F, 0.0F, availableWidth, availableHeight);
                // The available area, the raw size less both borders, is centred on the origin.
                availableRect.offset(-availableWidth / 2.0F, -availableHeight / 2.0F);
                // Grow the canvas until it contains the drawn room.
                if (Float.isFinite(contentRect.width()) && Float.isFinite(contentRect.height())) {
                    // Each pass grows every side by 20, so width and height grow by 40. Example: a
                    // 76 × 76 area spans -38 to 38; a room from -45 to 30 needs one pass, giving
                    // -58 to 58 and a raw size of 116 × 116. Non-finite bounds skip the loop,
                    // since no finite area could contain them.
                    while (!availableRect.contains(contentRect)) {
                        availableRect.inset(-20.0F, -20.0F);
                        adjusted = true;
                    }
                }
                if (adjusted) {
                    // The new size is its own undo entry, and the room is fitted after layout.
                    this.sketch.setRawSizeWithUndoAction(availableRect.width(), availableRect.height());
                    updateCanvasSize();
                    binding.planDrawView.post(() -> binding.planDrawView.fitRoomToView(binding.drawingScroller));
                }
            }
            // The diagonals button shows in measuring mode only.
            showDiagonalsButton(!sketchMode);
        } else if (mode == 1) {
            binding.sketchInterface.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the fraction input prefilled with value: feet and inches for ftfractin, otherwise
     * inches, as a measurement picked from the list does.
     */
    public final void showValueInInput(double value) {
        this.fillInputFromValue(this.baseUnit == BaseUnit.ftfractin ? this.feetInput : this.inchesInput, value);
        binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Prefills input with the value formatted for display, after resetting the pickers and
     * fraction text. For ftfractin, the text before the foot mark goes to input, and the inches
     * and fraction go to their own fields. For fractin, the inches go to input. A fraction part
     * sets the pickers, and 0 clears the fields. Then input gets focus with its text selected, the
     * keyboard opens and the plan marks the measurement SELECTED.
     */
    public final void fillInputFromValue(BoschEditText input, double value) {
        binding.lytNumberPicker.numberPickerNumerator.setValue(DEFAULT_VALUE);
        binding.lytNumberPicker.numberPickerDenominator.setValue(DEFAULT_VALUE);
        this.fractionInput.setText("");
        String measurement = this.formatWallLength(value, false);
        if (!measurement.isEmpty()) {
            switch (this.baseUnit) {
                case ftfractin: {
                    String[] feetValues = measurement.split("′");
                    String feet = feetValues[0].trim();
                    // The denominator picker is capped before the fraction is parsed.
                    this.setDenominatorPicker();

                    // Text without a foot mark fills no field.
                    if (feetValues.length > 1) {
                        String[] inchValues = feetValues[1].split("″");
                        String inch = inchValues[0].trim();
                        input.setText(feet);
                        this.inchesInput.setText(inch);
                        if (inchValues.length > 1) {
                            String fractionValue = inchValues[1].trim();
                            this.parseFractionIntoPickers(fractionValue);
                            this.fractionInput.setText(fractionValue);
                        }
                    }
                    break;
                }
                case fractin: {
                    String[] inchValues = measurement.split("″");
                    input.setText(inchValues[0].trim());
                    this.setDenominatorPicker();

                    if (inchValues.length > 1) {
                        String fractionPart = inchValues[1];
                        if (fractionPart != null) {
                            String fractionValue = fractionPart.trim();
                            this.parseFractionIntoPickers(fractionValue);
                            this.fractionInput.setText(fractionValue);
                        }
                    }
                    break;
                }
                default:
                    input.setText(measurement);
                    break;
            }
        } else {
            input.getText().clear();
            if (this.baseUnit.equals(BaseUnit.ftfractin)) {
                Editable inchText = this.inchesInput.getText();
                Objects.requireNonNull(inchText);
                inchText.clear();
                Editable fractionText = this.fractionInput.getText();
                Objects.requireNonNull(fractionText);
                fractionText.clear();
            } else if (this.baseUnit.equals(BaseUnit.fractin)) {
                Editable fractionText = this.fractionInput.getText();
                Objects.requireNonNull(fractionText);
                fractionText.clear();
            }

            this.setDenominatorPicker();
        }

        input.requestFocus();
        input.selectAll();
        input.setCursorVisible(true);
        WallMeasurementUtils.showKeyboard(this.requireContext(), input);
        binding.planDrawView.setMeasurementState(MeasurementState.SELECTED);
    }

    /**
     * The title goes to whichever layout the current unit uses.
     */
    public final void showValueInInputLabel(String text1) {
        if (this.baseUnit.isFraction()) {
            binding.fractionalValueInputLayout.titleLabel.setText(text1);
        } else {
            binding.valueInputLayout.titleLabel.setText(text1);
        }

    }

    public final void animateDrawer(ConstraintLayout toolbarLayout, boolean canAnimate) {
        if (toolbarLayout != null) {
            try {
                // The margin change runs 80 ms later; a failure to post it is logged.
                new Handler().postDelayed(new ToolbarMarginRunnable(this, canAnimate, toolbarLayout), 80L);
            } catch (Exception e) {
                Log.w("DrawingFragment", e);
            }
        }

    }

    /**
     * Restarts the state machine and matches the toggle to its state. "Sketch Closed" disables and
     * unchecks the toggle and switches to measuring mode. "Sketch Empty" disables and checks it,
     * switches to sketch mode, hides the diagonals button and marks the sketch modified. The
     * measurement list shows only while the toggle is unchecked.
     */
    public final void updateStateMachine(StateMachineState event, String mode, String state, Class<? extends StateMachineState> eventClass) {
        AbstractBaseActivity activity = (AbstractBaseActivity) requireActivity();
        String stateName = (this.measureModeState = activity.startStateMachine(event, mode, state, eventClass)).getState().getName();
        Log.d("h0", "setRoomFreeEndListener: stateMachineState : " + stateName);
        this.sketchClosed = stateName.equals("Sketch Closed");
        this.sketchEmpty = stateName.equals("Sketch Empty");
        boolean closed = stateName.equals("Sketch Closed");
        boolean enabled = !closed && !stateName.equals("Sketch Empty");
        binding.toggleButton.setEnabled(enabled);
        if (stateName.equals("Sketch Closed")) {
            binding.toggleButton.setChecked(false);
        }
        if (stateName.equals("Sketch Empty")) {
            binding.toggleButton.setChecked(true);
        }
        if (stateName.equals("Sketch Closed")) {
            this.setSketchMode(false);
        }
        if (stateName.equals("Sketch Empty")) {
            this.setSketchMode(true);
        }
        if (stateName.equals("Sketch Empty")) {
            this.showDiagonalsButton(false);
        }
        if (this.sketchEmpty && !this.sketchModified) {
            this.sketchModified = true;
        }
        PlanEditorBinding binding = this.binding;
        binding.measurementListContainer.measurementsList.setVisibility(binding.toggleButton.isChecked() ? View.GONE : View.VISIBLE);
    }
    /**
     * A tapped wall opens its drawer, as a wall selected in SELECT mode does.
     */
    @Override
    public final void onWallTap(WallModel wall) {
        this.showWallDrawer(wall, true, false);
    }

    /**
     * A tapped object opens the object sheet for it; the sheet reports back through this
     * fragment, its Listener.
     */
    @Override
    public final void onWallObjectTap(WallModel wall, WallObject object) {
        // The wall and object are stored for the edits that follow, before the sheet opens.
        this.selectedWall = wall;
        this.activeObject = object;
        this.lastTappedObject = object;
        WallObjectSheet sheet = new WallObjectSheet();
        Bundle arguments = new Bundle();
        // The wall and object go into the sheet's arguments as Serializable values.
        arguments.putSerializable("key_wall_model", wall);
        arguments.putSerializable("key_wall_object", object);
        sheet.setArguments(arguments);
        sheet.listener = this;
        this.wallObjectSheet = sheet;
        sheet.show(getChildFragmentManager(), "WallObjectSheet");
    }

    /**
     * A tapped wall label opens the length input of that wall.
     */
    @Override
    public final void onWallLabelTap(WallModel wall) {
        this.editWallLength(wall);
    }

    /**
     * A tapped object label opens the input for that side of the object. A tap that hit no label
     * arrives as null and is ignored.
     */
    @Override
    public final void onWallObjectLabelTap(WallModel wall, Pair<WallObject, MeasurementLabelTouchPosition> pair) {
        if (pair == null) {
            return;
        }
        this.activeObject = pair.first;
        this.editTarget = pair.second;
        this.editWall(wall.getIdentifier());
    }

    /**
     * A drag that starts marks a tap as pending, so handleIdle undoes an overlapping placement
     * once the drag ends.
     */
    @Override
    public final void setObjectDraggingListener(boolean enabled) {
        if (enabled) {
            // Only a starting drag sets the flag; handleIdle clears it.
            this.tapPending = true;
        }
    }
}
