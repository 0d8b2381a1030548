/*
 * Shows one wall of a sketch at a time for editing: its doors, windows, openings and passages,
 * their measured sizes and the wall's areas. Values can be entered by keyboard, through
 * feet/inch/fraction fields or from tool readings. onCreate binds the layout by hand, loads the
 * wall named in the intent and all sketch walls into wallList, and puts them in a pager that
 * selectWall drives, saving the wall being left. Entered values go through commitInputValue and
 * applyInputValue, which convert them to meters and pass wall sizes through the constraint checks.
 * editMode, set when a label or row is touched, chooses the dimension each value goes to and is
 * reset to NONE after a commit.
 */
package com.bosch.ptmt.cysano.ui.activity;

import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.DataHolder;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Opening;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Passage;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.LocaleAwareDecimalInputEditText;
import com.bosch.ptmt.cysano.ui.view.MeasurementsListView;
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailLoader;
import com.bosch.ptmt.cysano.ui.view.WallDrawView;
import com.bosch.ptmt.cysano.ui.view.WallMapView;
import com.bosch.ptmt.cysano.ui.viewpager.CustomViewPager;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pdfjet.PDF;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.measure.SketchHelper;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import tracking.BucketValue;

import pager.WallPagerAdapter;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.util.AndroidUtils;
import app.util.BottomDrawerController;
import app.util.CustomSnackbar;
import app.util.ExplainBracketsPopUp;
import com.bosch.ptmt.cysano.utils.OnItemChangedListener;
import app.util.GeometryUtils;
import app.util.LocaleNumberParser;
import app.util.MeasureFormatter;
import app.util.PageChangeListenerAdapter;
import app.util.PermissionEvent;
import app.util.UndoManager;
import app.util.ViewportChangeListener;
import app.util.DoorPlacement;
import app.util.WallInputParser;
import app.util.WallMeasurementUtils;
import app.util.WallPlacement;
import app.util.WindowPlacement;

import app.databinding.ConnectProgressBinding;
import app.databinding.BottomSheetActionBarBinding;
import app.databinding.WallObjectEditBinding;
import app.databinding.InputFieldsBinding;
import app.databinding.LabelGroupBinding2;
import app.databinding.MeasurementsListBinding;
import app.databinding.NumberPickerDialogBinding;
import app.databinding.RoofSlopeTypeBinding;
import app.databinding.InputDoneBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.WallInfoBottomSheetBinding;
import app.databinding.WallMapScreenBinding;

import org.greenrobot.eventbus.ThreadMode;

import app.canvas.WallDataAdapter;
import app.canvas.WallMeasurementAdapter;

import com.bosch.ptmt.cysano.ui.ToolViewController;
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding;

import listeners.ActionInvoker;
import listeners.WallViewToolbarCallback;
import listeners.WallViewResetAction;
import listeners.WallLayoutParamsUpdater;
import listeners.DropHandler;
import listeners.ItemConsumer;
import listeners.WallViewBracketPopupRunnable;
import listeners.WallActionsInvoker;
import listeners.WallLayoutRunnable;
import listeners.WallObjectAdder;
import listeners.WallObjectFactory;
import listeners.WallSelectionResetAction;
import listeners.WallSheetAdapterBinder;
import listeners.WallMeasurementSaveTask;
import listeners.WallViewActivityBase;
import listeners.WallViewClickListener;
import listeners.WallViewDeferredAction;
import listeners.WallViewDelayedRunnable;
import listeners.WallViewDoorClickListener;
import listeners.WallViewPreDrawListener;
import listeners.WallViewRunnable;
import listeners.WallViewSystemUiListener;

import app.pdf.PdfBuilder;
import app.pdf.PdfLayout;

import app.project.sync.ObjectConsumer;

import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;

import ui.roofslope.RoofSlopeBottomSheet;


import app.callbacks.MeasureListener;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

import org.greenrobot.eventbus.Subscribe;

public class WallViewActivity extends WallViewActivityBase implements View.OnClickListener, MeasurementListFragmentInteractor,
    LocaleAwareDecimalInputEditText.OnNewTextEditedListener, TextView.OnEditorActionListener, WallPagerAdapter.ClickListener,
    UndoManager.UndoListener, MeasureListener, OnItemChangedListener<WallModel>, ViewportChangeListener,
    RoofSlopeBottomSheet.Callback, WallMeasurementAdapter.WallMeasurementCallback {
  public static final int ZERO_INDEX = 0;
  private static final String TAG = "WallViewActivity";
  private static final String TAG_IS_MODIFIED = "IS_SKETCH_MODIFIED";
  private static final String KEY_SKETCH_ID = "SKETCH_ID";
  public WallMapScreenBinding binding;
  /**
   * The sketch's walls in pager order, without diagonals. loadSketchWalls fills it, and the pager,
   * selectWall and the arrow logic read it.
   */
  public final ArrayList<WallModel> wallList = new ArrayList<>();
  /**
   * Index into wallList of the wall being shown. The room preview clamps it before use.
   */
  public int currentWallIndex = 0;
  public String sketchId;
  public WallViewModel viewModel;
  /**
   * Which dimension the next typed or picked value is written to. NONE means no label is being
   * edited; picked readings are ignored in that state, and hideBottomSheetIfIdle closes the sheets
   * only in that state.
   */
  public MeasurementLabelTouchPosition editMode = MeasurementLabelTouchPosition.NONE;
  public float sketchOriginX;
  public float sketchOriginY;
  public WallModel wallModel;
  public WallDrawView wallDrawView;
  /**
   * Starts from the intent extra and becomes true once an undoable step is seen just before
   * history is cleared. It is returned to the caller when the screen closes through back.
   */
  public boolean isSketchModified;
  public Double lastMeasuredValue;
  public boolean fromSketch;
  public final LocalSettings localSettings = LocalSettings.getInstance();
  public MTMeasurementConverterImpl measurementConverter;
  public ExplainBracketsPopUp deviceMonitor;
  /**
   * Set by back so that onStop takes its back branch and saves without prompting. onStop clears it
   * again.
   */
  public boolean isBackPressed = false;
  public CustomSnackbar snackBar;
  public WallObject pendingWallObject;
  public WallModelConstraints.Helper constraintsHelper;
  public List<MTMeasurement> measurementList = new ArrayList<>();
  public float[] sketchRawSize;
  public int screenHeight;
  public WallObject currentWallObject;
  public boolean isWallObjectMode = false;
  /**
   * Set by the wall arrow buttons and cleared by drawRoomPreview after one attempt, whether the
   * attempt succeeded or failed.
   */
  public boolean needsRoomPreview = false;
  public WallMeasurementAdapter wallDetailsAdapter;
  public BottomDrawerController bottomDrawerController;
  public final DropHandler dragListener = new DropHandler(this, 1);
  public String heightValue;
  public boolean isHeightMeasured;
  public boolean isWidthMeasured;
  public boolean isAreaMeasured;
  public String areaValue;
  public String widthValue;
  public BottomDrawerController wallObjectDrawerController;
  public UndoManager sketchController;
  /**
   * True from a configuration change until the next selectWall. While it is true,
   * updateNavigationVisibility changes nothing.
   */
  public boolean configurationChanging;
  public RoofSlopeBottomSheet dataLoader;
  /**
   * The fraction part last parsed by commitInputValue, in inches, such as 0.375 for 3/8.
   */
  public double fractionValue;
  public MTMeasurement selectedMeasurement;
  public MTMeasurement defaultMeasurement;

  /**
   * A null measurement, or one without a value, gives -1.0. Any stored value, 0 included, is
   * returned unchanged.
   */
  public static double getMeasurementValueOrDefault(@Nullable MTMeasurement measurement) {
    return measurement != null && measurement.getValue() != null ? measurement.getValue().doubleValue() : -1.0;
  }

  /**
   * Quantizes value with a BucketValue of the given step and formats the result. The tracking
   * calls below use step 1.0 for areas and 0.1 for heights and lengths.
   */
  public static String formatDistance(double step, double value) {
    BucketValue rounder = new BucketValue(step);
    return rounder.format(rounder.quantize(value));
  }

  /**
   * Chains walls end to end. It starts at the start point of the first wall in natural
   * (Comparable) order. Each outer pass takes the first unvisited wall, in sorted order, with
   * either end at the current point, appends it and moves the current point to that wall's other
   * end. Walls that cannot be reached this way are left out, so the result can be shorter than the
   * input. An empty list throws at get(0). Example: walls A(0,0→4,0), B(4,0→4,3) and C(4,3→0,0),
   * sorting as A, B, C, give A, B, C.
   */
  public static ArrayList orderWallsByConnection(List list) {
    ArrayList arrayList = new ArrayList<>();
    ArrayList sortedWalls = new ArrayList<>(list);
    Collections.sort(sortedWalls);
    PointModel startPointModel = ((WallModel) sortedWalls.get(0)).getStartPointModel();
    ArrayList visited = new ArrayList<>();
    // one pass per wall, each appends the next unvisited wall touching the current point
    for (WallModel wall : (List<WallModel>) list) {
      ArrayList<WallModel> candidates = new ArrayList<>();
      for (WallModel model : (ArrayList<WallModel>) sortedWalls) {
        if (!visited.contains(model) && (
            model.getStartPointModel().getCGPointF().equals(startPointModel.getCGPointF()) ||
                model.getEndPointModel().getCGPointF().equals(startPointModel.getCGPointF())
        )) {
          candidates.add(model);
        }
      }
      if (!candidates.isEmpty()) {
        WallModel model = candidates.get(0);
        if (!arrayList.contains(model)) {
          arrayList.add(model);
          visited.add(model);
          // Entered at its start, the chain continues from the wall's end. Otherwise it was
          // entered at its end and continues from its start.
          if (model.getStartPointModel().getCGPointF().equals(startPointModel.getCGPointF())) {
            startPointModel = model.getEndPointModel();
            continue;
          }
          startPointModel = model.getStartPointModel();
        }
      }
    }
    return arrayList;
  }

  /**
   * Stores a measured value on a wall object and, where it fits, spreads it to the wall's other
   * object measurements. getAllPoints() must hold at least four points, because indexes 0, 2 and 3
   * are read.
   */
  public final void applyMeasurement(MTMeasurement measurement, WallObject object, MeasurementLabelTouchPosition type, WallModel model, double value, boolean skipRefresh) {
    switch (type) {
      case OBJECT_WIDTH:
      case WALL_VIEW_OBJECT_WIDTH:
        // The width is stored without spreading, with flag false, in two cases. One is when both
        // side gaps are already measured. The other is when the width exceeds the wall's
        // horizontal span, x of point 2 minus x of point 0 each divided by the scale, less the
        // measured gap. Example: span 4.0, left gap 1.0 and new width 3.5 > 3.0 take this branch.
        if (object.getLeft() != null && object.getWidth() != null && object.getRight() != null
            || object.getLeft() != null && object.getRight() != null
            || object.getLeft() != null && value
            > ((PointModel) model.getAllPoints().get(2)).getCGPointF().x / model.getScaleFactor()
            - ((PointModel) model.getAllPoints().get(0)).getCGPointF().x / model.getScaleFactor()
            - object.getMeasureLeft()
            || object.getRight() != null && value
            > ((PointModel) model.getAllPoints().get(2)).getCGPointF().x / model.getScaleFactor()
            - ((PointModel) model.getAllPoints().get(0)).getCGPointF().x / model.getScaleFactor()
            - object.getMeasureRight()) {
          object.setMeasureWidth(value, false);
          object.setWidth(measurement);
          refreshWallObjects(model, skipRefresh);
          return;
        }
        // The width fits, so it is stored with flag true and the wall recomputes the related width
        // measurements of its objects from it.
        object.setMeasureWidth(value, true);
        object.setWidth(measurement);
        model.updateWallObjectWidthMeasurements(object, type);
        break;
      case OBJECT_HEIGHT:
      case WALL_VIEW_OBJECT_HEIGHT:
        // Windows are checked against the vertical span, y of point 2 minus y of point 3 scaled,
        // less the measured top or bottom gap. A window that fails none of these checks falls
        // through to the spreading path below.
        if (object instanceof Window) {
          if (object.getTop() != null && object.getHeight() != null && object.getBottom() != null
              || object.getTop() != null && object.getBottom() != null
              || object.getBottom() != null && value
              > ((PointModel) model.getAllPoints().get(2)).getCGPointF().y / model.getScaleFactor()
              - ((PointModel) model.getAllPoints().get(3)).getCGPointF().y / model.getScaleFactor()
              - object.getMeasureBottom()
              || object.getTop() != null && value
              > ((PointModel) model.getAllPoints().get(2)).getCGPointF().y / model.getScaleFactor()
              - ((PointModel) model.getAllPoints().get(3)).getCGPointF().y / model.getScaleFactor()
              - object.getMeasureTop()) {
            object.setMeasureHeight(value, false);
            object.setHeight(measurement);
            refreshWallObjects(model, skipRefresh);
            return;
          }
        } else if (object.getTop() != null) {
          object.setMeasureHeight(value, false);
          object.setHeight(measurement);
          refreshWallObjects(model, skipRefresh);
          return;
        }
        object.setMeasureHeight(value, true);
        object.setHeight(measurement);
        model.updateWallObjectHeightMeasurements(object, type);
        break;
      // Side gaps and top or bottom gaps are stored without any check and then spread through the
      // wall's width or height update.
      case OBJECT_MEASUREMENT_LEFT_OF_WIDTH:
        object.setMeasureLeft(value);
        object.setLeft(measurement);
        model.updateWallObjectWidthMeasurements(object, type);
        break;
      case OBJECT_MEASUREMENT_RIGHT_OF_WIDTH:
        object.setMeasureRight(value);
        object.setRight(measurement);
        model.updateWallObjectWidthMeasurements(object, type);
        break;
      case OBJECT_MEASUREMENT_TOP_OF_HEIGHT:
        object.setMeasureTop(value);
        object.setTop(measurement);
        model.updateWallObjectHeightMeasurements(object, type);
        break;
      case OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT:
        object.setMeasureBottom(value);
        object.setBottom(measurement);
        model.updateWallObjectHeightMeasurements(object, type);
        break;
      // Reveal depth sets only the object's own depth; no other measurement on the wall changes.
      case REVEAL_DEPTH:
        object.setDepth(measurement);
        object.setMeasureDepth(value, true);
        break;
      default:
        break;
    }
    // Reached by every case that does not return early. Those early returns refresh before leaving
    // too, so the objects are redrawn unless skipRefresh is set, even for a type that changed
    // nothing.
    refreshWallObjects(model, skipRefresh);
  }

  public final void refreshWallObjects(WallModel model, boolean skipRefresh) {
    // Nothing is redrawn while no wall view is attached or when the caller passes skipRefresh
    // true.
    if (wallDrawView != null && !skipRefresh) {
      model.getWallObjects().forEach(new ObjectConsumer(1));
    }
  }

  /**
   * Decides whether the navigation bar's second button shows. Example: a wall with a measured
   * length of 3.2 m that is not proportional shows it. An unmeasured wall shows it only when
   * hasWallObjectMismatch reports a mismatch.
   */
  @Override
  public final void updateNavigationVisibility() {
    if (configurationChanging) {
      return;
    }
    boolean showCustomButton;
    if (wallDrawView != null) {
      // A measured length counts unless the wall is proportional. Otherwise the button depends on
      // hasWallObjectMismatch.
      if (wallDrawView.getWallModel().getMeasuredLength() != 0.0D && !wallDrawView.getWallModel().isProportionalLengthForWall()) {
        showCustomButton = true;
      } else {
        showCustomButton = WallMeasurementUtils.hasWallObjectMismatch(wallDrawView.getWallModel(), false);
      }
    } else {
      showCustomButton = false;
    }

    // When shown, the brackets popup runnable is posted 300 ms later on the current thread's
    // looper.
    if (showCustomButton) {
      binding.navigationBar.getBinding().secondButton.setVisibility(View.VISIBLE);
      (new Handler(Looper.myLooper()))
          .postDelayed(new WallViewBracketPopupRunnable(this, 0), 300L);
    } else {
      binding.navigationBar.getBinding().secondButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onMeasurementChanged(String name, String newMeasurementValue, boolean flag) {
    // The row name is mapped back to an edit mode by a case-insensitive match against the
    // localized width and height strings. Any other name is treated as reveal depth.
    if (name.equalsIgnoreCase(getString(R.string.width))) {
      editMode = MeasurementLabelTouchPosition.OBJECT_WIDTH;
    } else if (name.equalsIgnoreCase(getString(R.string.height))) {
      editMode = MeasurementLabelTouchPosition.OBJECT_HEIGHT;
    } else {
      editMode = MeasurementLabelTouchPosition.REVEAL_DEPTH;
    }
    // Fractional units open the fraction input prefilled with the text instead of applying it.
    // Other units go through Float.parseFloat, which needs a dot decimal separator and throws on
    // other text, and then all walls are saved and redrawn.
    if (LocalSettings.getInstance().getBaseUnit().isFraction()) {
      showFractionInput(newMeasurementValue);
    } else {
      applyInputValue(Float.parseFloat(newMeasurementValue), true, false);
      saveAllWalls(false);
      wallDrawView.invalidate();
    }
  }

  @Override
  public final void refreshMeasurementsList() {
    if (this.measurementMgr != null) {
      this.measurementList = this.measurementMgr.getMtMeasurements();
    }
    List<MTMeasurement> t2 = this.measurementList;
    binding.navigationBinding.measurementsList.setAdapter(this, t2, this);
    binding.navigationBinding.measurementsList.refresh();
  }

  /**
   * value is in the display unit and is converted to meters with toMeter before any check. Wall
   * height mode builds its save task from fromInput; every other mode builds it from clearValue.
   * The redraw and the length-list refresh at the end run whatever the constraint check decides.
   */
  public final void applyInputValue(float value, boolean fromInput, boolean clearValue) {
    if (wallDrawView != null) {
      WallModel currentWall = wallDrawView.getWallModel();
      if (currentWall != null && editMode.equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
        float meters = (float) localSettings.getBaseUnit().toMeter(value, 1);
        constraintsHelper.onValidWallHeight(meters, BaseUnit.m, new WallMeasurementSaveTask(this, fromInput, meters, 1));
      } else if (wallDrawView.getWallModel() != null) {
        float meters = (float) localSettings.getBaseUnit().toMeter(value, 1);
        WallMeasurementSaveTask valueRunnable = new WallMeasurementSaveTask(this, clearValue, meters, 0);
        // Only the wall width and wall height modes go through the wall limits; every other edit
        // mode applies the value unchecked.
        if (editMode == MeasurementLabelTouchPosition.WALL_WIDTH) {
          constraintsHelper.onValidWallWidth(meters, BaseUnit.m, valueRunnable);
        } else if (editMode == MeasurementLabelTouchPosition.WALL_HEIGHT) {
          constraintsHelper.onValidWallHeight(meters, BaseUnit.m, valueRunnable);
        } else {
          valueRunnable.run();
        }
      }
      wallDrawView.invalidate();
      refreshMeasurementAdapter();
    }
  }

  /**
   * Reads whichever input is in use and hands one value to applyInputValue. In fractional units
   * the feet, inch and fraction fields are combined. Otherwise the decimal field is parsed for the
   * default locale. An empty entry, or a fractional total of zero, clears the value with
   * clearValue true. A decimal entry that parses to 0 applies nothing. On every path the label
   * highlight and edit mode are reset afterwards.
   */
  public final void commitInputValue(boolean fromInput) {
    Settings settings = this.localSettings;
    if (settings.getBaseUnit().isFraction()) {
      double feetInInch = 0.0D;

      if (!feetEditText.getText().toString().isEmpty()) {
        // Everything from the first prime mark on is dropped, so 5′ and 5 both read as 5.
        String feetStr = feetEditText.getText().toString().trim().split("\u2032")[0];
        // The feet count, multiplied by 12 when the total is formed.
        feetInInch = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), feetStr);
      }

      double inchDecimal = 0.0D;
      if (!inchEditText.getText().toString().isEmpty()) {
        // Likewise cut at the first double prime mark.
        String inchStr = inchEditText.getText().toString().trim().split("\u2033")[0];
        inchDecimal = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), inchStr);
      }

      fractionValue = 0.0D;
      if (!fractionEditText.getText().toString().isEmpty()) {
        String fractionString = fractionEditText.getText().toString().trim();
        String[] fractionParts = fractionString.split("/");

        // A fraction gives 0 if it has no slash, its denominator parses to 0, or one of its parts
        // equals the blank dash string. Otherwise it is numerator over denominator, so 3/8 gives
        // 0.375.
        if (fractionParts.length == 1) {
          fractionValue = 0;
        } else if (LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), fractionParts[1]) == 0.0) {
          fractionValue = 0;
        } else if (Arrays.asList(fractionParts).contains(getString(R.string.blank_dash))) {
          fractionValue = 0;
        } else {
          double numerator;
          double denominator;
          String numeratorStr = fractionParts[0];
          numerator = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), numeratorStr);
          String denominatorStr = fractionParts[1];
          denominator = LocaleNumberParser.parseDecimal(settings.getDecimalPlaces(), denominatorStr);
          fractionValue = numerator / denominator;
        }
      }

      // feet, inches and fraction are summed as inches, then converted to meters
      double totalMeters = (feetInInch * 12 + inchDecimal + fractionValue) * 0.0254;

      // Example: 5 ft, 3 in and 1/2 give (60 + 3 + 0.5) × 0.0254 = 1.6129 m. fromMeter then turns
      // that back into the display unit for applyInputValue.
      if (totalMeters > 0.0) {
        double maxLength = totalMeters;
        if (!(totalMeters > 0.0)) {
          maxLength = 1000.0;
        }
        float converted = (float) settings.getBaseUnit().fromMeter(maxLength, 1);
        if (converted != 0.0F) {
          applyInputValue(converted, fromInput, false);
        }
      } else {
        applyInputValue(0.0F, fromInput, true);
      }

    } else {
      if (measurementEditText.getText() != null && measurementEditText.getText().length() > 0) {
        float val;
        try {
          // The text is changed to a dot decimal so Float.valueOf can read it, then formatted and
          // re-parsed with the default-locale NumberFormat to limit it to the configured places.
          // Example with a comma locale and 2 places: 1,257 → 1.257 → 1,26 → 1.26.
          NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
          format.setMaximumFractionDigits(settings.getDecimalPlaces());
          String decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
          String text = measurementEditText.getText().toString();
          val = format.parse(format.format(Float.valueOf(decimalSeparator.equals(",") && text.contains(decimalSeparator)
              ? text.replace(decimalSeparator, ".") : text))).floatValue();
        } catch (NumberFormatException e2) {
          Log.e(TAG, "addNewMeasurement: NumberFormatException ", e2);
          val = 0.0F;
        } catch (ParseException e3) {
          Log.e(TAG, "addNewMeasurement: sParseException ", e3);
          val = 0.0F;
        }
        if (val != 0.0F) {
          applyInputValue(val, fromInput, false);
        }
      } else {
        applyInputValue(0.0F, fromInput, true);
      }
    }
    wallDrawView.setSelectedMeasurementLabel(null);
    editMode = MeasurementLabelTouchPosition.NONE;
  }

  /**
   * The wall's delete method is chosen by the selected object's runtime type. An object of any
   * other type is not removed, but the selection is cleared anyway.
   */
  public final void deleteSelectedObject() {
    if (wallDrawView.getSelectedObject() != null) {
      WallObject selectedObject = wallDrawView.getSelectedObject();
      if (selectedObject instanceof Door) {
        wallDrawView.getWallModel().deleteDoor((Door) selectedObject);
      } else if (selectedObject instanceof Window) {
        wallDrawView.getWallModel().deleteWindow((Window) selectedObject);
      } else if (selectedObject instanceof Opening) {
        wallDrawView.getWallModel().deleteOpening((Opening) selectedObject);
      } else if (selectedObject instanceof Passage) {
        wallDrawView.getWallModel().deletePassage((Passage) selectedObject);
      }
      wallDrawView.setSelectedObject(null);
    }
  }

  public final void clearSelection() {
    // Hides the wall info sheet and hands it the selection reset action to run.
    bottomDrawerController.hide(new WallSelectionResetAction(this, 0));
  }

  /**
   * Wall object mode is left, and the object sheet hidden, only when the drawer has a behavior
   * whose state is not 0.
   */
  public final void collapseWallObjectSheet() {
    if (wallObjectDrawerController != null) {
      BottomSheetBehavior<View> behav = wallObjectDrawerController.behavior;
      if (behav != null) {
        if (behav.getState() != 0) {
          this.isWallObjectMode = false;
          wallObjectDrawerController.hide(null);
        }
      }
    }
  }

  /**
   * Hides one input at a time. The decimal layout wins when both are visible.
   */
  public final void hideInputViews() {
    if (valueInputLayout.getVisibility() == View.VISIBLE) {
      valueInputLayout.setVisibility(View.GONE);
      WallMeasurementUtils.hideKeyboard(measurementEditText);
      setInputMode(false);
    } else {
      if (fractionalInputLayout.getVisibility() == View.VISIBLE) {
        fractionalInputLayout.setVisibility(View.GONE);
        WallMeasurementUtils.hideKeyboard(fractionEditText);
        WallMeasurementUtils.hideKeyboard(inchEditText);
        WallMeasurementUtils.hideKeyboard(feetEditText);
        setInputMode(false);
      }
    }
  }

  public final void showSnackBar(String s) {
    // A snackbar still showing is dismissed first, so only the newest message is visible. The new
    // one is built on the coordinator layout and limited to two lines.
    if (snackBar != null && snackBar.isShown()) {
      snackBar.dismiss();
    }
    snackBar = CustomSnackbar.make(binding.coordinatorLayout, CustomSnackbar.DEFAULT_DURATION);

    snackBar.setBackgroundColor2(ContextCompat.getColor(this, R.color.snack_bar_background));
    snackBar.setMessage(s);
    snackBar.setDefaultTextSize();
    snackBar.setTextColor2(ContextCompat.getColor(this, com.bosch.ciamsdk.R.color.white));
    snackBar.setMaxLines2(2);
    snackBar.show();
  }

  /**
   * Unlike refreshMeasurementList, this lists only measurements of type TYPE_LENGTH.
   */
  public final void refreshMeasurementAdapter() {
    // The manager's list also replaces measurementList, so a later full refresh starts from the
    // same data.
    if (measurementMgr != null) {
      measurementList = measurementMgr.getMtMeasurements();
    }
    ArrayList<MTMeasurement> lengthMeasurements = new ArrayList<>();
    for (int i2 = 0; i2 < measurementList.size(); i2++) {
      if (MeasurementUtils.getMTMeasurementType(measurementList.get(i2).getMeasurementMode()) == MeasurementUtils.TYPE_LENGTH) {
        lengthMeasurements.add(measurementList.get(i2));
      }
    }

    MeasurementsListView listView = binding.navigationBinding.measurementsList;
    listView.setAdapter(this, lengthMeasurements, this);
    binding.navigationBinding.measurementsList.refresh();
  }

  public final String decorateAreaText(String s) {
    // An estimated wall length marks the text as approximate with an almost-equal sign, for
    // example ≈12.5 m². Otherwise a wall that is not proportional, with bracket calculation
    // enabled, shows the text in square brackets, as [12.5 m²].
    if (wallDrawView.getWallModel().getEstimatedLength() > 0.0) {
      return "\u2248" + s;
    }
    return !wallDrawView.getWallModel().isProportionalLengthForWall()
        && LocalSettings.getInstance().isInBracketCalculationEnabled()
        ? "[" + s + "]" : s;
  }

  public final String formatMeasurementValue(double value, boolean fraction) {
    Settings settings = this.localSettings;
    BaseUnit baseUnit = settings.getBaseUnit();

    return MeasureFormatter.formatValue(value, settings.getDecimalPlaces(), baseUnit, false, fraction);
  }

  public final void setupBottomSheetItems() {
    // The view model builds the action items and is told whether the current object is a door.
    // currentWallObject must be set before this call. The items go to the toolbar item view in
    // wall object mode and to the action bar otherwise, which is made visible first.
    viewModel.initWallObjectItems(true, "door".equals(currentWallObject.getModelType()));

    HorizontalItemsView horizontalItemsView;
    if (isWallObjectMode) {
      horizontalItemsView = binding.headerBinding.toolbarBinding.itemsView;
      horizontalItemsView.setVisibility(View.VISIBLE);
    } else {
      BottomSheetActionBarBinding actionBar = this.binding.headerBinding.actionsBinding;
      horizontalItemsView = actionBar.actionBar;
      actionBar.rootView.setVisibility(View.VISIBLE);
      this.binding.headerBinding.actionsBinding.actionBar.setVisibility(View.VISIBLE);
    }

    horizontalItemsView.setAdapter(viewModel.bottomSheetActionItems, new WallViewToolbarCallback(this, 1));
  }

  public final boolean isInputEmpty() {
    // True only in wall height mode with all four fields empty. In every other mode it returns
    // false, so the done handlers go on even with blank fields.
    return editMode.equals(MeasurementLabelTouchPosition.WALL_HEIGHT) && measurementEditText.getText().toString().isEmpty()
        && feetEditText.getText().toString().isEmpty()
        && inchEditText.getText().toString().isEmpty() && fractionEditText.getText().toString().isEmpty();
  }

  @Override
  public final void didReceiveGLMMeasurement(DistanceMeasurementModel distanceMeasurementModel, MTMeasurement measurementData, boolean cancelAction) {
    // Selection is queued for the main thread, while onMeasurementResult runs at once on the
    // calling thread.
    runOnUiThread(() -> onMeasurementItemSelected(measurementData));
    onMeasurementResult(measurementData);
  }

  public final void placeObjectAtTouch(WallPlacement placement, WallObjectFactory factory, WallObjectAdder adder) {
    WallModel currentWall = wallDrawView.getWallModel();

    if (currentWall != null) {
      // The placement looks for a free spot in the current viewport, and null means there is no
      // room, so nothing is added.
      PointF location = placement.findPlacement(wallDrawView.viewport);

      if (location == null) {
        return;
      }
      // The factory builds the object while the undo manager is disabled, and the manager is
      // enabled again before the adder receives the object.
      sketchController.disable();
      float scaleFactor = (float) currentWall.getScaleFactor();

      float bottom = wallDrawView.wallRect.bottom;
      float heightPx = (float) placement.getItemSize().getHeight();

      // The spot is in wall units with y counted from the bottom, so it is scaled and flipped into
      // view coordinates. Example: scale 50, wall rect left 10, top 20, bottom 220, spot (1.0,
      // 0.2) and item height 2.0 give dx = 10 + 50 = 60 and dy = 20 + 220 − 2.2 × 50 = 130.
      float dx = wallDrawView.wallRect.left + (location.x * scaleFactor);
      float dy = wallDrawView.wallRect.top + bottom - (location.y + heightPx) * scaleFactor;

      WallObject object = (WallObject) factory.apply(new CGPoint(dx, dy));
      object.setObjectSize(CGSize.Make(placement.getItemSize().getWidth(), placement.getItemSize().getHeight()));
      sketchController.enable();
      adder.accept(object);
      // Applies the view's own current scale and offsets again once the object has been added.
      wallDrawView.setTranslation(wallDrawView.getTranslationScale(), wallDrawView.getTranslationDx(), wallDrawView.getTranslationDy());
    }
  }

  /**
   * Undoes one step if possible. If the undo removed the selected object from the wall, the
   * selection is cleared. The result is always Unit.INSTANCE.
   */
  public final Unit refreshWallState(boolean promptForDelete) {
    if (wallDrawView != null && wallDrawView.getWallModel() != null) {
      if (sketchController.canUndo()) {
        sketchController.undo(promptForDelete);
      }
      // Runs whether or not an undo step was taken, so the undo and redo buttons always reflect
      // the manager's state.
      onChanged();
      if (wallDrawView.getSelectedObject() != null && (
          (wallDrawView.getSelectedObject() instanceof Window &&
              !wallDrawView.getWallModel().getAllWindows().contains((Window) wallDrawView.getSelectedObject())) ||
              (wallDrawView.getSelectedObject() instanceof Door &&
                  !wallDrawView.getWallModel().getAllDoors().contains((Door) wallDrawView.getSelectedObject())) ||
              (wallDrawView.getSelectedObject() instanceof Passage &&
                  !wallDrawView.getWallModel().getAllPassages().contains((Passage) wallDrawView.getSelectedObject())) ||
              (wallDrawView.getSelectedObject() instanceof Opening &&
                  !wallDrawView.getWallModel().getAllOpenings().contains((Opening) wallDrawView.getSelectedObject())))) {
        clearSelection();
        wallDrawView.setSelectedObject(null);
      }
      // Both sheets close unless a wall is selected or a label is being edited. The delayed
      // runnable then follows 30 ms later on the main looper.
      hideBottomSheetIfIdle();
      (new Handler(Looper.getMainLooper())).postDelayed(new WallViewDelayedRunnable(this, 1), 30L);
    }
    return Unit.INSTANCE;
  }

  /**
   * Recomputes the wall's coordinates, passes the wall to the map view and redraws. Only when
   * needsRoomPreview is set does it also render a thumbnail of the whole sketch with the current
   * wall selected, show it and fade it out after 3 s. A failure there is only logged and the flag
   * is still cleared, so each request is tried once.
   */
  public final void drawRoomPreview() {
    if (wallDrawView == null || wallDrawView.getWallModel() == null) {
      return;
    }
    WallModel currentWall = wallDrawView.getWallModel();
    if (currentWall != null) {
      currentWall.recalculateUCCoordinates();
    }
    binding.wallMapView.setWallModel(currentWall);
    wallDrawView.invalidate();

    if (needsRoomPreview) {
      try {
        MMSketch sketchModel = MMSketch.load(sketchId);

        // The PDF writes into a throwaway in-memory stream; from this rendering only the bitmap
        // that the loader prepares is kept.
        PdfBuilder pdfBuilder = new PdfBuilder(new PDF(new ByteArrayOutputStream()), this);
        PdfLayout pdfLayout = new PdfLayout(pdfBuilder);
        SketchThumbnailLoader sketchThumbnailLoader = new SketchThumbnailLoader(this, sketchModel, pdfLayout, pdfBuilder);
        // This reloads the sketch's walls from storage and refills wallList with the freshly
        // loaded objects.
        this.loadSketchWalls(sketchId);

        ArrayList sortedWalls = orderWallsByConnection(sketchModel.getAllWalls());
        // The index is clamped into the chained list, and clamp returns a double that is cast back
        // to int. A sketch with no walls throws inside orderWallsByConnection and ends up in the
        // catch below.
        int index = (int) GeometryUtils.clamp(0.0, currentWallIndex, sortedWalls.size() - 1);
        sketchThumbnailLoader.selectedWall = (WallModel) sortedWalls.get(index);
        sketchThumbnailLoader.prepareBitmap();

        Bitmap bitmap = sketchThumbnailLoader.bitmap;
        if (bitmap != null) {
          binding.imageView.setImageBitmap(bitmap);
          Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
          fadeOut.setStartOffset(3000L);
          binding.imageView.startAnimation(fadeOut);
        }
      } catch (Exception e) {
        Log.e(TAG, "drawRoomPreview: ", e);
      }
      needsRoomPreview = false;
    }
  }

  /**
   * Returns true when the sketch cannot be loaded, leaving wallList as it was, and false after
   * refilling it. Walls whose ids no longer load are skipped. Each loaded wall gets its saved
   * height and length back when they are positive, along with the current unit, the sketch origin,
   * point models rebuilt from its raw points and its attached objects.
   */
  public final boolean loadSketchWalls(String sketchIdentifier) {
    MMSketch sketchModel = MMSketch.load(sketchIdentifier);
    if (sketchModel == null) {
      return true;
    }

    List<String> allWallIds = sketchModel.getAllWallReferenceIds();
    ArrayList<WallModel> loadedWalls = new ArrayList<>();
    for (int i2 = 0; i2 < allWallIds.size(); i2++) {
      WallModel wall = WallModel.load(allWallIds.get(i2));
      if (wall != null) {
        if (wall.getMtMeasurementHeight() != null && wall.getMtMeasurementHeight().getValue() > 0.0) {
          wall.setMeasureHeight(wall.getMtMeasurementHeight().getValue());
        }
        if (wall.getMtMeasurementLength() != null && wall.getMtMeasurementLength().getValue() > 0.0) {
          wall.setMeasureLength(wall.getMtMeasurementLength().getValue(), false, wall.getWallState());
        }
        wall.setUnit(localSettings.getBaseUnit());
        wall.setSketchOriginX(sketchOriginX);
        wall.setSketchOriginY(sketchOriginY);
        float[] startPoint = wall.getStartPoint();
        CGPoint startCGPoint = new CGPoint(startPoint[0], startPoint[1]);
        wall.setStartPointModel(new PointModel(startCGPoint));
        float[] endPoint = wall.getEndPoint();
        CGPoint endCGPoint = new CGPoint(endPoint[0], endPoint[1]);
        wall.setEndPointModel(new PointModel(endCGPoint));
        wall.addWallObjects();
        loadedWalls.add(wall);
      }
    }

    // Connection order is used only when it covers every wall. If five walls give a chain of four
    // because one is detached, the walls are kept in natural sort order instead.
    ArrayList sortedWalls = orderWallsByConnection(loadedWalls);
    if (sortedWalls.size() != loadedWalls.size()) {
      Collections.sort(loadedWalls);
    } else {
      loadedWalls = sortedWalls;
    }
    sketchModel.setWallIds(loadedWalls);

    // Lengths are estimated over all walls first, and then diagonals are left out of the list the
    // pager shows.
    SketchHelper.estimateWallLengths(sketchModel);
    wallList.clear();
    wallList.addAll(sketchModel.getAllWallsWithoutDiagonals());
    return false;
  }

  public final void setupWallPager() {
    // Only tablets rebuild the pager here. They close inputs, save all walls, turn drawing back on
    // and replace the adapter with a fresh one over wallList. On phones the call does nothing, so
    // onResume and configuration changes keep the existing pager.
    if (AndroidUtils.isTablet(this)) {
      hideInputViews();
      saveAllWalls(false);
      if (wallDrawView != null) {
        wallDrawView.setCanDraw(true);
        wallDrawView.setReDrawDoor(true);
      }
      WallPagerAdapter pagerAdapter = new WallPagerAdapter(getSupportFragmentManager(), wallList);
      pagerAdapter.clickListener = this;
      binding.fabBinding.viewPager.setAdapter(pagerAdapter);
      binding.dotsIndicator.setViewPager(binding.fabBinding.viewPager);
      (new Handler(Looper.getMainLooper())).postDelayed(new WallViewRunnable(this, 1), 25L);
      if (wallDrawView != null) {
        wallDrawView.invalidate();
      }
    }
  }

  @Override
  public final void onLabelTouchPositionChanged(MeasurementLabelTouchPosition type) {
    editMode = type;
  }

  /**
   * Zoom is reset to 1 and the content offset to the origin before saving, so every wall is stored
   * unzoomed. promptForDelete is passed through to saveWall.
   */
  public final void saveAllWalls(boolean promptForDelete) {
    for (WallModel currentWall : wallList) {
      currentWall.setZoomScale(1.0F);
      currentWall.getContentOffset().set(0.0F, 0.0F);
      new WallModel().saveWall(currentWall, false, false, false, false, this, promptForDelete);
    }
  }

  public final void saveWall(WallModel model) {
    // Keeps the wall's zoom and offset and passes true as the fourth saveWall flag, where
    // saveAllWalls passes false.
    new WallModel().saveWall(model, false, false, true, false, this, false);
  }

  public final void hideBottomSheetIfIdle() {
    if (wallDrawView != null && !wallDrawView.getWallSelected() && editMode.equals(MeasurementLabelTouchPosition.NONE)) {
      clearSelection();
      wallObjectDrawerController.hide(null);
    }
  }

  public final void updateNavArrows(int pos, AppCompatImageView previousButton, AppCompatImageView nextButton) {
    // The first argument is hidden on the first wall and the second on the last. One wall, or
    // none, hides both. Example with three walls: position 0 shows only the second, position 2
    // only the first.
    if (wallList.size() <= 1) {
      previousButton.setVisibility(View.GONE);
      nextButton.setVisibility(View.GONE);
    } else if (pos == 0) {
      previousButton.setVisibility(View.GONE);
      nextButton.setVisibility(View.VISIBLE);
    } else if (pos == wallList.size() - 1) {
      nextButton.setVisibility(View.GONE);
      previousButton.setVisibility(View.VISIBLE);
    } else {
      previousButton.setVisibility(View.VISIBLE);
      nextButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onKeyboardDismissed() {
    // Unlike hideInputViews, this closes both input layouts and also leaves edit mode.
    WallMeasurementUtils.hideKeyboard(measurementEditText);
    resetInputViews();
    editMode = MeasurementLabelTouchPosition.NONE;
  }

  public final void setupMeasurementList() {
    ArrayList<DataHolder> holders = new ArrayList<>();
    // The rows take the strings and flags that loadWallObjectMeasurements prepared.
    holders.add(new DataHolder(getString(R.string.width), widthValue, isWidthMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_WIDTH, currentWallObject));
    holders.add(new DataHolder(getString(R.string.height), heightValue, isHeightMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_HEIGHT, currentWallObject));

    // Area counts as measured only when both width and height are, overriding the area state that
    // loadWallObjectMeasurements read.
    isAreaMeasured = isWidthMeasured && isHeightMeasured;
    holders.add(new DataHolder(getString(R.string.area), areaValue, isAreaMeasured, wallModel, MeasurementLabelTouchPosition.NONE, currentWallObject));
    binding.headerBinding.measurementList.setLayoutManager(new LinearLayoutManager(this));
    WallDataAdapter adapter = new WallDataAdapter(holders, viewModel);
    binding.headerBinding.measurementList.setAdapter(adapter);
  }

  /**
   * Builds the same width and height rows for the editable toolbar list, with a new constraints
   * helper and this activity as the adapter's callback.
   */
  public final void setupWallObjectDetails(@NonNull WallModel wall) {
    ArrayList<DataHolder> holders = new ArrayList<>();
    holders.add(new DataHolder(getString(R.string.width), widthValue, isWidthMeasured, wall, MeasurementLabelTouchPosition.OBJECT_WIDTH, currentWallObject));
    holders.add(new DataHolder(getString(R.string.height), heightValue, isHeightMeasured, wall, MeasurementLabelTouchPosition.OBJECT_HEIGHT, currentWallObject));
    wallDetailsAdapter = new WallMeasurementAdapter(holders, new WallModelConstraints.Helper(this), viewModel);
    wallDetailsAdapter.callback = this;
    binding.headerBinding.toolbarBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.headerBinding.toolbarBinding.recyclerView.setAdapter(wallDetailsAdapter);
  }

  @Override
  public final void onBackPressed() {
    // Makes onStop take its back branch, saving with promptForDelete false.
    isBackPressed = true;
    // While the object sheet is showing in any state other than 0, back only leaves wall object
    // mode or clears the selection and stays on the screen.
    if (binding.headerBinding.rootView.getVisibility() == View.VISIBLE) {
      BottomSheetBehavior<View> behavior = wallObjectDrawerController.behavior;
      if (behavior != null && behavior.getState() != 0) {
        if (isWallObjectMode) {
          closeWallObjectSheet();
          return;
        }
        wallDrawView.clearSelection();
        wallObjectDrawerController.hide(null);
        return;
      }
    }
    hideInputViews();
    if (wallDrawView != null) {
      wallDrawView.setCanDraw(true);
    }
    saveAllWalls(false);

    if (!isSketchModified) {
      // Once set, the modified flag stays set; otherwise any undoable step counts. The history is
      // cleared right after, so this check has to come first.
      isSketchModified = sketchController.canUndo();
    }
    sketchController.clearHistory();
    if (wallModel != null) {
      int doorCount = wallModel.getAllDoorReferenceIds().size();
      // Example: 2 doors and 3 windows are tracked as a total of 5, with 3 windows and 2 doors as
      // separate events.
      int totalObjects = wallModel.getAllWindowReferenceIds().size() + doorCount;

      AnalyticsEvent totalEvent = new AnalyticsEvent("Total - Number Of Elements",
          "" + totalObjects, totalObjects);
      TrackingHelper.track("Item - Wall View", totalEvent.getData());

      AnalyticsEvent windowEvent = new AnalyticsEvent("Item - Windows", "" + wallModel.getAllWindowReferenceIds().size(), wallModel.getAllWindowReferenceIds().size());
      TrackingHelper.track("Item - Wall View", windowEvent.getData());

      AnalyticsEvent doorEvent = new AnalyticsEvent("Item - Doors", "" + wallModel.getAllDoorReferenceIds().size(), wallModel.getAllDoorReferenceIds().size());
      TrackingHelper.track("Item - Wall View", doorEvent.getData());
    }

    Intent result = new Intent();
    result.putExtra(KEY_SKETCH_ID, sketchId);
    result.putExtra(TAG_IS_MODIFIED, isSketchModified);
    // The caller receives result code 1002 with the sketch id and whether the sketch changed.
    setResult(1002, result);

    finish();
    overridePendingTransition(R.anim.transition_left_in, R.anim.transition_right_out);
  }

  public final void showFractionInput(String measurementStr) {
    BaseUnit baseUnit = localSettings.getBaseUnit();
    // Opens the input that matches the unit and prefills it. Feet-fraction-inch starts in the feet
    // field, fraction-inch in the inch field, and the decimal units use the single value field.
    switch (baseUnit) {
      case ftfractin:
        fractionalInputLayout.setVisibility(View.VISIBLE);
        setInputMode(true);
        setInputField(feetEditText, measurementStr);
        break;
      case fractin:
        fractionalInputLayout.setVisibility(View.VISIBLE);
        setInputMode(true);
        setInputField(inchEditText, measurementStr);
        break;
      case mm:
      case cm:
      case m:
      case in:
      case yd:
      case 尺:
      case ft:
        // If the decimal field is already visible, resetInputViews hides it and leaves input mode,
        // but the text is still written into the field.
        if (valueInputLayout.getVisibility() == View.VISIBLE) {
          resetInputViews();
        } else {
          valueInputLayout.setVisibility(View.VISIBLE);
          setInputMode(true);
        }
        setInputField(measurementEditText, measurementStr);
        break;
      default:
        break;
    }
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    DevicePageModel bleState;
    switch (viewId) {
      case R.id.img_done:
        // Blank fields in wall height mode do nothing.
        if (isInputEmpty()) {
          return;
        }
        // Object width, height and reveal depth read the side panel field through WallInputParser
        // and save all walls at once. Other modes commit through commitInputValue. Both paths then
        // close the keyboard and inputs and update the arrows.
        if (editMode.equals(MeasurementLabelTouchPosition.OBJECT_WIDTH) || editMode.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) ||
            editMode.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT) || editMode.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) ||
            editMode.equals(MeasurementLabelTouchPosition.REVEAL_DEPTH)) {
          applyInputValue(WallInputParser.parseWallValue(constraintsHelper, wallModel, String.valueOf(binding.sidePanel.inputField.getText()), editMode), true, false);
          saveAllWalls(false);
          wallDrawView.invalidate();
        } else {
          commitInputValue(true);
        }
        WallMeasurementUtils.hideKeyboard(measurementEditText);
        resetInputViews();
        ViewPager viewPager = binding.fabBinding.viewPager;
        if (viewPager != null) {
          updateNavArrows(viewPager.getCurrentItem(), binding.iconRight, binding.iconLeft);
        }
        return;
      case R.id.next_wall_button:
        needsRoomPreview = true;
        // Next clamps to the last wall and previous to the first. Example with 3 walls on index 2:
        // next selects index 2 again. Both ask for a room preview.
        selectWall((int) GeometryUtils.clamp(0.0, binding.fabBinding.viewPager.getCurrentItem() + 1, wallList.size() - 1));
        return;
      case R.id.previous_wall_button:
        needsRoomPreview = true;
        selectWall(Math.max(binding.fabBinding.viewPager.getCurrentItem() - 1, 0));
        return;
      case R.id.txt_done:
      case R.id.img_ok:
        // Commits only when isInputEmpty allows it. The keyboard closed is the feet field's in
        // feet-fraction-inch and the inch field's otherwise.
        if (!isInputEmpty()) {
          commitInputValue(true);
          fractionalInputLayout.setVisibility(View.GONE);
          lytNumberPicker.setVisibility(View.GONE);
          WallMeasurementUtils.hideKeyboard(BaseUnit.ftfractin.equals(localSettings.getBaseUnit()) ? feetEditText : inchEditText);
          resetInputViews();
          updateNavArrows(binding.fabBinding.viewPager.getCurrentItem(), binding.iconRight, binding.iconLeft);
        }
        return;
      case R.id.img_dim_background:
        onKeyboardDismissed();
        return;
      case R.id.img_backward:
        // Going back from the number picker reopens the fraction layout and returns focus to the
        // inch field with the cursor at its end.
        fractionalInputLayout.setVisibility(View.VISIBLE);
        lytNumberPicker.setVisibility(View.GONE);
        inchEditText.requestFocus();
        inchEditText.setSelection(inchEditText.getText().length());
        WallMeasurementUtils.showKeyboard(WallViewActivity.this, inchEditText);
        setInputMode(true);
        return;
      case R.id.fl_bluetooth_connect:
        // Closes inputs and both sheets before opening the device dialog in its mini display type
        // over the transparent app bar background.
        hideInputViews();
        bottomDrawerController.hide(null);
        wallObjectDrawerController.hide(null);
        postUiUpdate(false);
        bleState = new DevicePageModel();
        bleState.setDisplayType("connected_device_display_mini");
        showBluetoothDialog(bleState, binding.appBarBinding.flTransparentBG);
        return;
      // The first two toolbar inputs hide the panel view; the third closes the inch keyboard and
      // shows the panel.
      case R.id.input1:
      case R.id.input2:
        binding.panelBinding.rootView.setVisibility(View.GONE);
        return;
      case R.id.input3:
        WallMeasurementUtils.hideKeyboard(inchEditText);
        binding.panelBinding.rootView.setVisibility(View.VISIBLE);
        return;
      default:
        break;
    }
  }

  @Override
  public final void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Holds the navigation button's visibility until the next selectWall, then rebuilds the pager
    // on tablets.
    configurationChanging = true;
    setupWallPager();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(WallViewModel.class);
    FragmentManager fragmentManager = getSupportFragmentManager();
    List<Fragment> fragments = fragmentManager.getFragments();
    // Fragments restored by the system are removed, allowing state loss, so the pager below starts
    // from an empty fragment manager.
    if (!fragments.isEmpty()) {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      for (Fragment fragment : fragments) {
        fragmentTransaction.remove(fragment);
      }
      fragmentTransaction.commitNowAllowingStateLoss();
    }

    AndroidUtils.applyOrientation(this);
    constraintsHelper = new WallModelConstraints.Helper(this);

    View view = getLayoutInflater().inflate(R.layout.activity_wall_view, null, false);
    int missingId;
    // binds the layout's child views, stopping at the first one that is missing
    bindViews:
    {
      // missingId is updated before each lookup, so the exception after this block names the exact
      // view that was absent.
      missingId = R.id.ble_icon_lyt;
      View bleIconView = ViewBindings.findChildViewById(view, R.id.ble_icon_lyt);
      if (bleIconView == null) {
        break bindViews;
      }
      ConnectProgressBinding bleIconBinding = ConnectProgressBinding.bind(bleIconView);
      missingId = R.id.bottomsheet_roof_slope;
      View roofSlopeView = ViewBindings.findChildViewById(view, R.id.bottomsheet_roof_slope);
      if (roofSlopeView == null) {
        break bindViews;
      }
      RoofSlopeTypeBinding.bind(roofSlopeView);
      missingId = R.id.container_input_measurement_list;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(view, R.id.container_input_measurement_list);
      if (inputContainer == null) {
        break bindViews;
      }
      missingId = R.id.create_wall_object;
      FloatingButton createWallObjectButton = ViewBindings.findChildViewById(view, R.id.create_wall_object);
      if (createWallObjectButton == null) {
        break bindViews;
      }
      missingId = R.id.debugViewStub;
      ViewStub debugViewStub = ViewBindings.findChildViewById(view, R.id.debugViewStub);
      if (debugViewStub == null) {
        break bindViews;
      }
      missingId = R.id.editWallObjectDrawer;
      View editDrawerView = ViewBindings.findChildViewById(view, R.id.editWallObjectDrawer);
      if (editDrawerView == null) {
        break bindViews;
      }
      WallObjectEditBinding editDrawerBinding = WallObjectEditBinding.bind(editDrawerView);
      missingId = R.id.fractionalValueInputLayout;
      View fractionalView = ViewBindings.findChildViewById(view, R.id.fractionalValueInputLayout);
      if (fractionalView == null) {
        break bindViews;
      }
      InputFieldsBinding fractionalBinding = InputFieldsBinding.bind(fractionalView);
      missingId = R.id.img_dim_background;
      AppCompatImageView dimBackground = ViewBindings.findChildViewById(view, R.id.img_dim_background);
      if (dimBackground == null) {
        break bindViews;
      }
      missingId = R.id.info_banner_view;
      InfoBannerView infoBannerView = ViewBindings.findChildViewById(view, R.id.info_banner_view);
      if (infoBannerView == null) {
        break bindViews;
      }
      missingId = R.id.lyt_number_picker;
      View numberPickerView = ViewBindings.findChildViewById(view, R.id.lyt_number_picker);
      if (numberPickerView == null) {
        break bindViews;
      }
      NumberPickerDialogBinding numberPickerBinding = NumberPickerDialogBinding.bind(numberPickerView);
      missingId = R.id.measurement_list_container;
      View measurementListView = ViewBindings.findChildViewById(view, R.id.measurement_list_container);
      if (measurementListView == null) {
        break bindViews;
      }
      MeasurementsListBinding measurementsListBinding = MeasurementsListBinding.bind(measurementListView);
      missingId = R.id.meon_navigation_bar;
      MeonNavigationBar navigationBar = ViewBindings.findChildViewById(view, R.id.meon_navigation_bar);
      if (navigationBar == null) {
        break bindViews;
      }
      missingId = R.id.next_wall_button;
      AppCompatImageView nextWallButton = ViewBindings.findChildViewById(view, R.id.next_wall_button);
      if (nextWallButton == null) {
        break bindViews;
      }
      missingId = R.id.previous_wall_button;
      AppCompatImageView previousWallButton = ViewBindings.findChildViewById(view, R.id.previous_wall_button);
      if (previousWallButton == null) {
        break bindViews;
      }
      missingId = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.relativeLayout);
      if (relativeLayout == null) {
        break bindViews;
      }
      missingId = R.id.undo_redo_layout;
      UndoRedoButtons undoRedoButtons = ViewBindings.findChildViewById(view, R.id.undo_redo_layout);
      if (undoRedoButtons == null) {
        break bindViews;
      }
      missingId = R.id.valueInputLayout;
      View valueInputView = ViewBindings.findChildViewById(view, R.id.valueInputLayout);
      if (valueInputView == null) {
        break bindViews;
      }
      InputDoneBinding valueInputBinding = InputDoneBinding.bind(valueInputView);
      missingId = R.id.view_room_preview;
      ImageView roomPreview = ViewBindings.findChildViewById(view, R.id.view_room_preview);
      if (roomPreview == null) {
        break bindViews;
      }
      missingId = R.id.wall_content_view;
      View wallContentView = ViewBindings.findChildViewById(view, R.id.wall_content_view);
      if (wallContentView == null) {
        break bindViews;
      }
      // The pager inside the wall content view is required too, but its absence throws here with
      // the pager's own id.
      CustomViewPager pager = ViewBindings.findChildViewById(wallContentView, R.id.pager);
      if (pager == null) {
        String resourceName = wallContentView.getResources().getResourceName(R.id.pager);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      ViewPagerBinding contentBinding = new ViewPagerBinding((FrameLayout) wallContentView, pager);
      missingId = R.id.wallInterface;
      ConstraintLayout wallInterface = ViewBindings.findChildViewById(view, R.id.wallInterface);
      if (wallInterface == null) {
        break bindViews;
      }
      missingId = R.id.wall_map_view;
      WallMapView wallMapView = ViewBindings.findChildViewById(view, R.id.wall_map_view);
      if (wallMapView == null) {
        break bindViews;
      }
      missingId = R.id.wall_map_view_container;
      CardView wallMapViewContainer = ViewBindings.findChildViewById(view, R.id.wall_map_view_container);
      if (wallMapViewContainer == null) {
        break bindViews;
      }
      missingId = R.id.wallObjectBottomDrawer;
      View wallInfoView = ViewBindings.findChildViewById(view, R.id.wallObjectBottomDrawer);
      if (wallInfoView == null) {
        break bindViews;
      }
      WallInfoBottomSheetBinding wallInfoBinding = WallInfoBottomSheetBinding.bind(wallInfoView);
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
      missingId = R.id.worm_dots_indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(view, R.id.worm_dots_indicator);
      if (indicator == null) {
        break bindViews;
      }
      binding = new WallMapScreenBinding(coordinatorLayout, bleIconBinding, inputContainer, createWallObjectButton,
          editDrawerBinding, fractionalBinding, dimBackground, infoBannerView, numberPickerBinding,
          measurementsListBinding, navigationBar, nextWallButton, previousWallButton, relativeLayout,
          undoRedoButtons, valueInputBinding, roomPreview, contentBinding, wallInterface, wallMapView,
          wallMapViewContainer, wallInfoBinding, coordinatorLayout, indicator);
    }
    // binding stays null only if the block above was left early.
    if (binding == null) {
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    setContentView(binding.rootView);
    if (measurementMgr != null) {
      measurementList = measurementMgr.getMtMeasurements();
    }
    Bundle extras = getIntent().getExtras();

    measurementConverter = new MTMeasurementConverterImpl();
    // getExtras must not be null, and sketch_raw_size must hold at least two values, because these
    // reads are unchecked.
    double lengthValue = extras.getDouble("wall_length");
    String identifier = extras.getString("wall_identifier");
    sketchId = extras.getString("sketch_identifier");
    fromSketch = extras.getBoolean("from_sketch");
    isSketchModified = extras.getBoolean(TAG_IS_MODIFIED);

    sketchRawSize = extras.getFloatArray("sketch_raw_size");
    // Example: raw size 800 × 600 gives offset (-800, -600) and centre (-400, -300). The origin of
    // the rectangle made from that centre and size becomes the sketch origin passed to every wall.
    PointF sketchOffsetCGPoint = UCPoint.Make(-sketchRawSize[0], -sketchRawSize[1]);
    UCPoint sketchCenterCGPoint = UCPoint.Make(sketchOffsetCGPoint.x / 2.0F, sketchOffsetCGPoint.y / 2.0F);
    UCRect sketchRectExt = UCRect.Make(sketchCenterCGPoint, UCSize.Make(sketchRawSize[0], sketchRawSize[1]));
    PointF origin = sketchRectExt.origin;
    sketchOriginX = origin.x;
    sketchOriginY = origin.y;
    // A wall that fails to load skips the setup below, but the sketch's walls are still loaded
    // further on.
    wallModel = viewModel.loadWallModel(identifier);

    if (wallModel != null) {
      wallModel.setUnit(localSettings.getBaseUnit());
      float[] startPoint = wallModel.getStartPoint();
      CGPoint startCgPointF = new CGPoint(startPoint[0], startPoint[1]);
      wallModel.setStartPointModel(new PointModel(startCgPointF));

      float[] endPoint = wallModel.getEndPoint();
      CGPoint endCgPointF = new CGPoint(endPoint[0], endPoint[1]);
      wallModel.setEndPointModel(new PointModel(endCgPointF));

      wallModel.addWallObjects();
      // The length from the intent replaces the wall's stored length, keeping its wall state.
      wallModel.setMeasureLength(lengthValue, false, wallModel.getWallState());
    }

    MMSketch sketch = MMSketch.load(sketchId);
    String sketchName;
    if (sketch != null) {
      sketchName = sketch.getName();
    } else {
      // A sketch that cannot be loaded gives an empty title.
      sketchName = "";
    }
    binding.navigationBar.setTitleText(sketchName);
    binding.navigationBar.setOnStartButtonClickListener(v -> onBackPressed());

    initializeUnitDisplayElements(binding.rootView);
    setupInputFields();

    measurementEditText.setOnEditorActionListener(this);
    feetEditText.setOnEditorActionListener(this);
    inchEditText.setOnEditorActionListener(this);
    fractionEditText.setOnEditorActionListener(this);

    binding.sidePanel.inputField.setOnClickListener(this);
    binding.toolbarBinding.firstInput.setOnClickListener(this);
    binding.toolbarBinding.secondInput.setOnClickListener(this);
    binding.toolbarBinding.thirdInput.setOnClickListener(this);

    txtDone.setOnClickListener(this);
    binding.panelBinding.forwardButton.setOnClickListener(this);
    binding.panelBinding.txtDone.setOnClickListener(this);
    binding.panelBinding.backwardButton.setOnClickListener(this);
    binding.sidePanel.doneImage.setOnClickListener(this);
    binding.toolbarBinding.okImage.setOnClickListener(this);
    binding.appBarBinding.flTransparentBG.setOnClickListener(this);

    binding.contentFrame.setOnDragListener(dragListener);

    binding.leftImage.setOnClickListener(this);

    // The undo and redo buttons drive sketchController, and this activity listens for its changes
    // so that onChanged can refresh them.
    binding.undoRedoButtons.setup(sketchController, new WallViewDeferredAction(this, 0), new ActionInvoker(this, 1));
    sketchController.addChangeListener(this);

    binding.appBarBinding.flTransparentBG.setVisibility(View.VISIBLE);
    binding.appBarBinding.flTransparentBG.setOnClickListener(this);
    toolViewController = new ToolViewController(this, LayoutHorizonBluetoothConnectBinding.bind(binding.appBarBinding.getRoot()), btDeviceMgr, binding.bannerView);
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new WallViewSystemUiListener(this));

    binding.iconRight.setOnClickListener(this);
    binding.iconLeft.setOnClickListener(this);
    boolean wallError = loadSketchWalls(sketchId);
    // Only after a successful load is the start index searched. The intent's wall is matched by
    // identifier, the last match winning, and opening from the sketch always starts at 0.
    if (!wallError) {
      if (!fromSketch) {
        for (int i2 = 0; i2 < wallList.size(); i2++) {
          if (wallModel != null && wallModel.getIdentifier().equals(wallList.get(i2).getIdentifier())) {
            currentWallIndex = i2;
          }
        }
      } else {
        currentWallIndex = 0;
      }
    }
    // Swiping is off, so walls change only through the arrow buttons and selectWall.
    binding.fabBinding.viewPager.setSwipeEnabled(false);
    WallPagerAdapter adapter = new WallPagerAdapter(getSupportFragmentManager(), wallList);
    adapter.clickListener = this;
    binding.fabBinding.viewPager.setAdapter(adapter);
    binding.fabBinding.viewPager.addOnPageChangeListener(new PageChangeListenerAdapter() {
      @Override
      public final void onPageSelected(int position) {
        // Each page change saves the previous wall through selectWall, then draws the preview and
        // updates the arrows.
        selectWall(position);
        drawRoomPreview();
        updateNavArrows(binding.fabBinding.viewPager.getCurrentItem(), binding.iconRight, binding.iconLeft);
      }
    });

    binding.dotsIndicator.setViewPager(binding.fabBinding.viewPager);
    binding.fabBinding.viewPager.postDelayed(new WallViewRunnable(this, 1), 25L);
    Point point = new Point();
    AndroidUtils.getScreenSize(this, point);
    // Screen height in pixels. showWallDetails takes a third of it for the sheet's peek height.
    screenHeight = point.y;
    bottomDrawerController = new BottomDrawerController(binding.toolbarContentBinding.rootView);
    wallObjectDrawerController = new BottomDrawerController(binding.headerBinding.rootView);
    binding.floatingButton.setOnClickListener(new WallViewDoorClickListener(this, 0));
    deviceMonitor = new ExplainBracketsPopUp(this);

    binding.navigationBar.setOnCustomButtonClickListener(new WallViewClickListener(this, 0));
    binding.cardView.setOnClickListener(this);

    // The card follows the floating button: fully opaque while the button is visible and
    // transparent otherwise.
    binding.floatingButton.setOnVisibilityChangedListener(visibility -> binding.cardView.setAlpha(visibility == View.VISIBLE ? 1f : 0f));
    View rootView = getWindow().getDecorView().getRootView();
    rootView.getViewTreeObserver().addOnPreDrawListener(new WallViewPreDrawListener(this, rootView));

    viewModel.initWallViewActivityBottomSheetItems();
    viewModel.getUCSizeForDoorAndWindowPlacements(new WallSheetAdapterBinder(this));
  }

  @Override
  public final void onDestroy() {
    freeTTSResource();
    super.onDestroy();
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Other IME actions are left to the default handling.
    if (actionId != EditorInfo.IME_ACTION_DONE) {
      return false;
    }
    textView.clearFocus();
    if (textView.getTag() == feetEditText.getTag()) {
      inchEditText.requestFocus();
      inchEditText.selectAll();
      lytNumberPicker.setVisibility(View.GONE);
    } else {
      if (textView.getTag() == inchEditText.getTag()) {
        WallMeasurementUtils.hideKeyboard(inchEditText);
        fractionEditText.requestFocus();
        fractionEditText.selectAll();
        lytNumberPicker.setVisibility(View.VISIBLE);
      } else {
        if (textView.getTag() == fractionEditText.getTag()) {
          commitInputValue(true);
          fractionalInputLayout.setVisibility(View.GONE);
          lytNumberPicker.setVisibility(View.GONE);
          setInputMode(false);
        } else {
          // The decimal field commits only when isInputEmpty allows it. In every case the Done
          // action is consumed by returning true.
          if (textView.getTag() == measurementEditText.getTag() && !isInputEmpty()) {
            commitInputValue(true);
            WallMeasurementUtils.hideKeyboard(measurementEditText);
            resetInputViews();
          }
        }
      }
    }
    return true;
  }

  @Override
  public final void onMeasurementItemDragged(MTMeasurement measurementData) {
    // Only the reading and its value are recorded; nothing is applied here.
    if (measurementData != null) {
      lastMeasuredValue = measurementData.getValue();
    }
    selectedMeasurement = measurementData;
  }

  @Override
  public final void onMeasurementItemLongPressed() {
  }

  @Override
  public final void onMeasurementItemSelected(MTMeasurement measurementData) {
    // A picked reading is used only while a label is in edit mode. It is formatted into the field
    // for the current unit, committed with fromInput false as a typed value would be, and then
    // every input is closed.
    if (measurementData != null && editMode != MeasurementLabelTouchPosition.NONE) {
      String measurementValue;

      selectedMeasurement = measurementData;
      lastMeasuredValue = measurementData.getValue();
      Settings settings = this.localSettings;
      if (settings.getBaseUnit().isFraction()) {
        measurementValue = formatMeasurementValue(measurementData.getValue(), true);
        switch (settings.getBaseUnit()) {
          case fractin:
            setInputField(inchEditText, measurementValue);
            break;
          case ftfractin:
            setInputField(feetEditText, measurementValue);
            break;
          case mm:
          case cm:
          case yd:
          case 尺:
          case in:
          case m:
          case ft:
            setInputField(measurementEditText, measurementValue);
            break;
          default:
            break;
        }
      } else {
        measurementEditText.setText(formatMeasurementValue(measurementData.getValue().doubleValue(), false));
      }
      commitInputValue(false);

      valueInputLayout.setVisibility(View.GONE);
      fractionalInputLayout.setVisibility(View.GONE);
      lytNumberPicker.setVisibility(View.GONE);
      WallMeasurementUtils.hideKeyboard(measurementEditText);
      resetInputViews();
      updateNavArrows(binding.fabBinding.viewPager.getCurrentItem(), binding.iconRight, binding.iconLeft);
    }
  }

  @Override
  public final void onMeasurementMenuItemPressed() {
    clearSelection();
    collapseWallObjectSheet();
    prepareMeasurementMenu(this);
    showMeasurementMenu(binding.coordinatorLayout, this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PermissionEvent permissionEvent) {
    // Runs on the main thread. The navigation bar message leaves edit mode, the refresh message
    // reloads the full measurement list, and any other message is ignored.
    switch (permissionEvent.message) {
      case "Show navigation bar":
        editMode = MeasurementLabelTouchPosition.NONE;
        return;
      case "Refresh_bottom_measyrement_list":
        refreshMeasurementsList();
        break;
      default:
        return;
    }
  }

  @Override
  public final void onPause() {
    (new Handler(Looper.getMainLooper())).postDelayed(this::clearSelection, 200L);
    super.onPause();
  }

  @Override
  public final void onPointerCaptureChanged(boolean hasCapture) {
  }

  @Override
  public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    Log.d(TAG, "onRestoreInstanceState: " + savedInstanceState);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // On return, each object on the shown wall is passed to an item consumer and the wall is
    // redrawn.
    if (wallDrawView != null && wallDrawView.getWallModel() != null) {
      wallDrawView.getWallModel().getWallObjects().forEach(new ItemConsumer(1));
      wallDrawView.invalidate();
    }
    setupWallPager();
    if (measurementMgr != null) {
      measurementList = measurementMgr.getMtMeasurements();
    }
    // A missing list view is only logged. refreshMeasurementAdapter below then rebinds the same
    // view with length readings only, replacing the full list set here.
    try {
      MeasurementsListView listView = binding.navigationBinding.measurementsList;
      listView.setAdapter(this, measurementList, this);
      listView.refresh();
    } catch (NullPointerException e2) {
      Log.e(TAG, "measurement list visual representation does not exist");
    }
    refreshMeasurementAdapter();
    if (wallModel != null) {
      TrackingHelper.trackData("Wall View", null);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Events are received only between onStart and onStop.
    EventBus.getDefault().register(this);
    toolViewController.onStart();
  }

  @Override
  public final void onStop() {
    super.onStop();
    if (!isBackPressed) {
      // saving differs when a display is switched off
      Display[] displays = ((DisplayManager) getBaseContext().getSystemService("display")).getDisplays();
      int length = displays.length;
      boolean displayOff = false;
      int i1 = 0;
      while (true) {
        if (i1 >= length) {
          break;
        }
        // A single switched-off display is enough to take the quieter branch.
        if (displays[i1].getState() == Display.STATE_OFF) {
          displayOff = true;
          break;
        }
        i1++;
      }
      if (!displayOff) {
        saveAllWalls(true);
      } else {
        isBackPressed = false;
        saveAllWalls(false);
      }
    } else {
      // Back has already saved once. This saves again without prompting and clears the flag for
      // the next visit.
      isBackPressed = false;
      saveAllWalls(false);
    }
    EventBus.getDefault().unregister(this);
    toolViewController.onStop();
  }

  public final void cycleDoorType(WallDrawView drawView) {
    // The selected object must be a Door or the cast throws. The types rotate inside-left,
    // outside-left, outside-right, inside-right and back, and any other type is left unchanged.
    // The wall is saved and redrawn even when nothing is selected.
    WallObject selectedObject = (Door) drawView.getSelectedObject();
    if (selectedObject != null) {
      if (selectedObject.getDoorType().equals(WallObjectType.InsideLeftShadow)) {
        selectedObject.setDoorType(WallObjectType.OutsideLeftShadow);
      } else if (selectedObject.getDoorType().equals(WallObjectType.OutsideLeftShadow)) {
        selectedObject.setDoorType(WallObjectType.OutsideRightShadow);
      } else if (selectedObject.getDoorType().equals(WallObjectType.OutsideRightShadow)) {
        selectedObject.setDoorType(WallObjectType.InsideRightShadow);
      } else if (selectedObject.getDoorType().equals(WallObjectType.InsideRightShadow)) {
        selectedObject.setDoorType(WallObjectType.InsideLeftShadow);
      }
    }
    saveWall(drawView.getWallModel());
    drawView.invalidate();
  }

  @Override
  public final void onItemChanged(WallModel model) {
    // Keeps the mini map in step with the wall the listener reports.
    binding.wallMapView.setWallModel(model);
  }

  @Override
  public final void onChanged() {
    binding.undoRedoButtons.refresh(sketchController);
  }

  /**
   * Goes from the toolbar edit view back to the object summary. Edit mode ends, the sheet expands,
   * the action selection is cleared, the values are reloaded and the read-only rows are rebuilt.
   * wallModel and the drawer's behavior must not be null.
   */
  public final void closeWallObjectSheet() {
    if (wallDetailsAdapter != null) {
      WallMeasurementUtils.hideKeyboard(wallDetailsAdapter.lastHolder.valueEditText);
    }
    wallModel.setInEditMode(false);
    isWallObjectMode = false;
    wallObjectDrawerController.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    binding.headerBinding.actionsBinding.actionBar.clearSelection();
    loadWallObjectMeasurements();
    binding.headerBinding.contentGroup.setVisibility(View.VISIBLE);
    binding.headerBinding.toolbarBinding.rootView.setVisibility(View.GONE);
    setupMeasurementList();
  }

  public final void updateWallNumber() {
    // The title shows the wall's stored position. Door and window placements for this wall are
    // built and handed to the view model's size callback.
    int wallNumber = wallDrawView.getWallModel().getCurrentWallPosition();
    binding.toolbarContentBinding.wallInfoTitle.setText(getString(R.string.formatted_wall_number, String.valueOf(wallNumber)));

    DoorPlacement heightCalculator = new DoorPlacement(wallDrawView.getWallModel());
    WindowPlacement placement = new WindowPlacement(wallDrawView.getWallModel());
    viewModel.getUCSizeForDoorAndWindowPlacements(new WallActionsInvoker(this, heightCalculator, placement));
  }

  public final void showWallDetails(WallDrawView wallView) {
    // wallDrawView is replaced by the given view, so a null argument leaves it null and returns
    // after dismissing the overlays.
    dismissOverlays();
    wallDrawView = wallView;
    if (wallView == null) {
      return;
    }

    // Example: a 1920 px screen and 20dp at density 3 (60 px) give a peek of 640 − 60 = 580 px.
    int peekHeight = screenHeight / 3 - (int) getResources().getDimension(R.dimen.pad_20dp);
    bottomDrawerController.show(peekHeight, 4, new BottomDrawerStateAction(
        null,
        new WallViewResetAction(this, 0),
        null,
        null,
        null,
        new WallLayoutParamsUpdater(this)
    ));

    ArrayList<String> parameters = new ArrayList<>();
    double heightM = wallView.getWallModel().getMeasuredHeight();
    double lengthM = wallView.getWallModel().getMeasuredLength();
    float grossAreaSquareMeters = wallView.getWallModel().getGrossAreaSquareMeters();
    float netAreaSquareMeters = wallView.getWallModel().getNetAreaSquareMeters();
    // Height × length is only sent to tracking. The sheet shows the wall's own net and gross
    // areas.
    float displayAreaSquareMeters = (float) (heightM * lengthM);

    {
      String netAreaFormatted;
      // A zero area shows an en dash without decoration. BaseUnit.尺 shows areas in BaseUnit.坪, and
      // every other unit uses itself.
      if (netAreaSquareMeters == 0D) {
        netAreaFormatted = "\u2013";
      } else if (localSettings.getBaseUnit() == BaseUnit.尺) {
        netAreaFormatted = MeasureFormatter.formatMeasurement(netAreaSquareMeters, true, false, BaseUnit.坪, localSettings.getDecimalPlaces(), 2);
      } else {
        netAreaFormatted = MeasureFormatter.formatMeasurement(netAreaSquareMeters, true, false, localSettings.getBaseUnit(), localSettings.getDecimalPlaces(), 2);
      }
      parameters.add("\u2013".equals(netAreaFormatted) ? "\u2013" : decorateAreaText(netAreaFormatted));
    }

    {
      String grossAreaFormatted;
      if (grossAreaSquareMeters == 0D) {
        grossAreaFormatted = "\u2013";
      } else if (localSettings.getBaseUnit() == BaseUnit.尺) {
        grossAreaFormatted = MeasureFormatter.formatMeasurement(grossAreaSquareMeters, true, false, BaseUnit.坪, localSettings.getDecimalPlaces(), 2);
      } else {
        grossAreaFormatted = MeasureFormatter.formatMeasurement(grossAreaSquareMeters, true, false, localSettings.getBaseUnit(), localSettings.getDecimalPlaces(), 2);
      }
      parameters.add("\u2013".equals(grossAreaFormatted) ? "\u2013" : decorateAreaText(grossAreaFormatted));
    }

    // Areas are bucketed with step 1.0 and heights and lengths with 0.1. The numeric field is the
    // value rounded to a whole number.
    TrackingHelper.track("Object Dimension", new AnalyticsEvent("wall - area", "squareMeters - " + formatDistance(1.0, displayAreaSquareMeters), Math.round(displayAreaSquareMeters)).getData());
    TrackingHelper.track("Object Dimension", new AnalyticsEvent("wall - area", "squareMeters - " + formatDistance(1.0, netAreaSquareMeters), Math.round(netAreaSquareMeters)).getData());
    TrackingHelper.track("Object Dimension", new AnalyticsEvent("wall - height", "meters - " + formatDistance(0.1, heightM), (int) Math.round(heightM)).getData());
    TrackingHelper.track("Object Dimension", new AnalyticsEvent("wall - length", "meters - " + formatDistance(0.1, lengthM), (int) Math.round(lengthM)).getData());

    WallObject selectedObject = wallDrawView.getSelectedObject();
    ArrayList<String> objectParameters = new ArrayList<>();
    // With an object selected, the floating button hides and the object's area and size are
    // tracked. Anything that is not a Door is reported as a window.
    if (selectedObject != null) {
      binding.floatingButton.setVisibility(View.GONE);
      objectParameters.add(MeasureFormatter.formatMeasurement(selectedObject.getAreaSquareMeters(), true, false, localSettings.getBaseUnit(), localSettings.getDecimalPlaces(), 2));

      String modelType = selectedObject instanceof Door ? "door" : "window";
      double height = selectedObject.getObjectSize().getHeight();
      double width = selectedObject.getObjectSize().getWidth();
      viewModel.trackWallObjectParameters(modelType, height, width, height * width);
    }
    RecyclerView recyclerView = binding.toolbarContentBinding.wallInfoDetails;
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // An item count of 1 shows the object's area row; 2 shows the net and gross wall rows.
    recyclerView.setAdapter(new WallViewActivity.ParameterAdapter(parameters, objectParameters, selectedObject != null ? 1 : 2));
    postUiUpdate(true);
  }

  public final void selectWall(int position) {
    // The wall being left is saved before the switch. position must be a valid index into
    // wallList.
    saveWall(this.wallModel);
    configurationChanging = false;
    binding.fabBinding.viewPager.setCurrentItem(position, true);
    this.currentWallIndex = position;

    WallModel model = wallModel = wallList.get(position);
    // With a draw view present, the new wall is loaded into it and the selection and undo history
    // are cleared, so undo never reaches across walls. The modified flag is updated first, as on
    // back.
    if (wallDrawView != null) {
      wallDrawView.setWallModel(model);
      wallDrawView.clearSelection();
      if (!isSketchModified) {
        isSketchModified = sketchController.canUndo();
      }
      sketchController.clearHistory();
      onChanged();
      clearSelection();
      wallObjectDrawerController.hide(null);
    }
  }

  public final void resetInputViews() {
    // Closes both input layouts, shows both arrows again and leaves input mode.
    valueInputLayout.setVisibility(View.GONE);
    fractionalInputLayout.setVisibility(View.GONE);
    binding.iconRight.setVisibility(View.VISIBLE);
    binding.iconLeft.setVisibility(View.VISIBLE);
    setInputMode(false);
  }

  public final void loadWallObjectMeasurements() {
    // Each associated measurement's state sets one measured flag. A flag whose element is missing
    // keeps its value from the previous object.
    for (AssociatedMeasurement assocMeasurement : this.currentWallObject.getAssociatedMeasurements()) {
      if (assocMeasurement == null) {
        continue;
      }
      boolean isMeasured = assocMeasurement.getMeasuredElementParams().getState().equals(MeasuredElementState.measured);
      switch (assocMeasurement.getMeasuredElement()) {
        case height:
          this.isHeightMeasured = isMeasured;
          break;
        case width:
          this.isWidthMeasured = isMeasured;
          break;
        case area:
          this.isAreaMeasured = isMeasured;
          break;
        default:
          break;
      }
    }

    BaseUnit unit = LocalSettings.getInstance().getBaseUnit();
    int decimals = LocalSettings.getInstance().getDecimalPlaces();
    boolean isFraction = unit.isFraction();

    // Measured sizes come from the object's measurements. Unmeasured ones come from its size
    // array: index 0 for width and 1 for height.
    widthValue = MeasureFormatter.formatValue(
        isWidthMeasured ? this.currentWallObject.getMeasureWidth() : this.currentWallObject.getSize()[0],
        decimals, unit, isFraction, isFraction
    );

    areaValue = MeasureFormatter.formatMeasurement(
        this.currentWallObject.getAreaSquareMeters(),
        isFraction, isFraction, unit, decimals, 2
    );

    // With BaseUnit.尺 the area is shown in BaseUnit.坪 instead.
    if (areaValue != null && !areaValue.isEmpty() && unit == BaseUnit.尺) {
      areaValue = MeasureFormatter.formatMeasurement(this.currentWallObject.getAreaSquareMeters(), true, true, BaseUnit.坪, decimals, 2);
    }

    heightValue = MeasureFormatter.formatValue(
        isHeightMeasured ? this.currentWallObject.getMeasureHeight() : this.currentWallObject.getSize()[1],
        decimals, unit, isFraction, isFraction
    );
    updateObjectTitle(this.currentWallObject.getModelType());
  }

  public final void updateObjectTitle(@NonNull String str) {
    String editLabel = getString(R.string.edit);
    String doorLabel = getString(R.string.door);
    String windowLabel = getString(R.string.window);
    String openingLabel = getString(R.string.opening);
    String passageLabel = getString(R.string.passage);
    TextView edit_view;

    // Wall object mode writes into the toolbar subtitle and hides the sheet's type labels;
    // otherwise the sheet's own labels are shown.
    if (this.isWallObjectMode) {
      edit_view = this.binding.headerBinding.toolbarBinding.subtitleLabel;
    } else {
      edit_view = (TextView) this.binding.headerBinding.rootView.findViewById(R.id.tv_wall_object_type);
    }

    if (this.isWallObjectMode) {
      this.binding.headerBinding.toolbarBinding.subtitleLabel.setVisibility(View.VISIBLE);
      this.binding.headerBinding.typeLabel.setVisibility(View.GONE);
      this.binding.headerBinding.rootView.findViewById(R.id.tv_wall_object_type).setVisibility(View.GONE);
    } else {
      this.binding.headerBinding.toolbarBinding.subtitleLabel.setVisibility(View.GONE);
      this.binding.headerBinding.typeLabel.setVisibility(View.VISIBLE);
      this.binding.headerBinding.rootView.findViewById(R.id.tv_wall_object_type).setVisibility(View.VISIBLE);
    }

    // A type other than door, window, passage or opening leaves the text and icon unchanged, but
    // the tint below is still applied.
    if (str.equalsIgnoreCase("door")) {
      this.binding.headerBinding.typeLabel.setText(doorLabel);
      this.binding.headerBinding.iconView.setImageResource(R.drawable.ic_icon_door_blue);
      edit_view.setText(editLabel + " " + doorLabel);
    } else if (str.equalsIgnoreCase("window")) {
      this.binding.headerBinding.typeLabel.setText(windowLabel);
      this.binding.headerBinding.iconView.setImageResource(R.drawable.ic_icon_window_blue);
      edit_view.setText(editLabel + " " + windowLabel);
    } else if (str.equalsIgnoreCase("passage")) {
      this.binding.headerBinding.typeLabel.setText(passageLabel);
      this.binding.headerBinding.iconView.setImageResource(R.drawable.ic_passage_active);
      edit_view.setText(editLabel + " " + passageLabel);
    } else if (str.equalsIgnoreCase("opening")) {
      this.binding.headerBinding.typeLabel.setText(openingLabel);
      this.binding.headerBinding.iconView.setImageResource(R.drawable.ic_opening_active);
      edit_view.setText(editLabel + " " + openingLabel);
    }

    // Opaque black tint on a white background.
    this.binding.headerBinding.iconView.setColorFilter(Color.BLACK);
    this.binding.headerBinding.iconView.setBackgroundColor(Color.WHITE);
  }

  public final void postUiUpdate(boolean show) {
    // The layout runnable runs 80 ms later on the main looper.
    new Handler(Looper.getMainLooper()).postDelayed(new WallLayoutRunnable(this, show), 80L);
  }

  public final void setInputMode(boolean flag) {
    if (wallDrawView != null) {
      // Entering input mode greys the content, hides the floating button and the object sheet,
      // focuses the first field and blocks plan clicks. The fractional layout is checked first, so
      // when both are visible the feet field gets focus.
      if (flag && fractionalInputLayout.getVisibility() == View.VISIBLE) {
        binding.contentLayout.setBackgroundResource(R.color.bosch_grey);
        binding.floatingButton.setVisibility(View.GONE);
        wallObjectDrawerController.hide(null);

        binding.leftImage.setVisibility(View.VISIBLE);
        feetEditText.requestFocus();
        wallDrawView.setPlanClickable(false);

      } else {
        if (flag && valueInputLayout.getVisibility() == View.VISIBLE) {
          binding.contentLayout.setBackgroundResource(R.color.bosch_grey);
          binding.floatingButton.setVisibility(View.GONE);
          wallObjectDrawerController.hide(null);

          binding.leftImage.setVisibility(View.VISIBLE);
          measurementEditText.requestFocus();
          wallDrawView.setPlanClickable(false);

        } else {
          // Leaving input mode restores the background, drops the label highlight, lets the plan
          // take clicks again and hides the picker. With an object selected, it reloads that
          // object's values and expands its sheet again.
          binding.contentLayout.setBackgroundResource(R.color.transparent);
          new Handler(Looper.myLooper()).postDelayed(new WallViewRunnable(this, 0), 200L);
          binding.leftImage.setVisibility(View.GONE);
          wallDrawView.setSelectedMeasurementLabel(null);
          wallDrawView.setPlanClickable(true);

          if (lytNumberPicker != null && lytNumberPicker.isShown()) {
            lytNumberPicker.setVisibility(View.GONE);
          }
          if (wallDrawView.getSelectedObject() != null) {
            loadWallObjectMeasurements();
            BottomSheetBehavior<View> bsb = wallObjectDrawerController.behavior;
            if (bsb != null) {
              bsb.setState(BottomSheetBehavior.STATE_EXPANDED);

              new Handler(Looper.getMainLooper()).postDelayed(() -> wallDrawView.invalidate(), 100L);
            }
          }
        }
      }
    }

    // The undo buttons and the card follow the flag even when no wall view exists.
    binding.undoRedoButtons.updateButtons(sketchController, flag);
    binding.cardView.setVisibility(flag ? View.GONE : View.VISIBLE);
    if (flag) {
      binding.floatingButton.setVisibility(View.GONE);
    } else {
      (new Handler(Looper.myLooper())).postDelayed(new WallViewDelayedRunnable(this, 0), 200L);
    }
  }

  /**
   * Lists parameter rows for the wall info sheet, with names from string arrays and values from
   * the given lists. An item count above 1 selects the wall names and primaryValues; 1 or less
   * selects the object names and secondaryValues.
   */
  public final class ParameterAdapter extends RecyclerView.Adapter {

    public final ArrayList<String> objectParameterNames = new ArrayList<>(
        Arrays.asList(WallViewActivity.this.getResources().getStringArray(R.array.object_parameters)));
    public final ArrayList<String> wallParameterNames = new ArrayList<>(
        Arrays.asList(WallViewActivity.this.getResources().getStringArray(R.array.wall_parameters)));
    public final int itemCount;
    public final ArrayList<String> primaryValues;
    public final ArrayList<String> secondaryValues;

    public ParameterAdapter(ArrayList<String> primaryValues, ArrayList<String> secondaryValues, int itemCount) {
      this.itemCount = itemCount;
      this.primaryValues = primaryValues;
      this.secondaryValues = secondaryValues;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ParameterViewHolder d = (ParameterViewHolder) holder;
      ArrayList<String> parameterNames;
      ArrayList<String> values;
      if (itemCount > 1) {
        parameterNames = wallParameterNames;
      } else {
        parameterNames = objectParameterNames;
      }

      if (itemCount > 1) {
        values = primaryValues;
      } else {
        values = secondaryValues;
      }
      if (!values.isEmpty()) {
        for (int i = 0; i < parameterNames.size(); i++) {
          // Each position reads its own name and value, so the chosen value list needs at least
          // itemCount entries.
          String value = values.get(position);
          d.itemBinding.firstLabel.setText(parameterNames.get(position));
          d.itemBinding.secondLabel.setTypeface(Typeface.DEFAULT_BOLD);
          d.itemBinding.thirdLabel.setTypeface(Typeface.DEFAULT_BOLD);
          d.itemBinding.secondLabel.setText(value);
        }
      }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ParameterViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final int getItemCount() {
      return itemCount;
    }
  }

  public final class ParameterViewHolder extends RecyclerView.ViewHolder {

    public final LabelGroupBinding2 itemBinding;

    /**
     * Binds the row's three labels by id and throws, naming the first one that is missing.
     */
    public ParameterViewHolder(LayoutInflater inflater, ViewGroup parent) {
      super(inflater.inflate(R.layout.fragment_bottom_sheet_wall_details, parent, false));
      View view = itemView;
      int missingId = R.id.wall_measure_parameter;
      BoschLabel param_label = ViewBindings.findChildViewById(view, R.id.wall_measure_parameter);
      if (param_label != null) {
        missingId = R.id.wall_measure_unit;
        BoschLabel unit_label = ViewBindings.findChildViewById(view, R.id.wall_measure_unit);
        if (unit_label != null) {
          missingId = R.id.wall_measure_value;
          BoschLabel val_label = ViewBindings.findChildViewById(view, R.id.wall_measure_value);
          if (val_label != null) {
            itemBinding = new LabelGroupBinding2((LinearLayout) view, param_label, unit_label, val_label);
            return;
          }
        }
      }
      String missingName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
  }
}
