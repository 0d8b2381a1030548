/*
 * Shows a bottom sheet for one door, window, passage or opening on a wall: its type and icon, its
 * width, height and area, and an edit mode with editable width and height rows and a type
 * selector. onCreate takes the wall model and object from the arguments, onCreateView inflates the
 * binding and gets a fragment-scoped WallViewModel, onViewCreated fills the views, and onStart
 * expands the sheet and binds the summary. refreshMeasurements fills the shared measured flags and
 * display texts that bindSummaryList, bindEditList and populateDataItems read, so it has to run
 * before them whenever the object changes. The editMode flag picks which list and label views are
 * filled, and edits reach the drawing through the listener, which every use casts to
 * DrawingFragment.
 */
package app.ui.actions;

import kotlin.Unit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.DrawingFragment;

import app.util.BottomDrawerController;
import app.util.MeasureFormatter;
import app.util.WallMeasurementUtils;

import app.databinding.WallObjectEditBinding;

import app.canvas.WallDataAdapter;
import app.canvas.WallMeasurementAdapter;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

import com.bosch.ciamsdk.activities.ClickHandler;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.DataHolder;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Opening;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Passage;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public class WallObjectSheet extends BaseMarkupFragment implements WallMeasurementAdapter.WallMeasurementCallback {

    /**
     * Scoped to this fragment by onCreateView; its action item lists feed each action bar the
     * sheet binds.
     */
    public WallViewModel viewModel;
    public WallObjectEditBinding binding;
    public WallModel wallModel;
    public WallObject wallObject;
    /**
     * Read from the arguments and passed to initWallObjectItems, together with a door check, each
     * time the action items are rebuilt.
     */
    public boolean fromWallView;

    /**
     * Set by refreshMeasurements from the object's associated measurements; when true, the
     * measured value is shown instead of the object's size.
     */
    public boolean widthMeasured;
    public boolean heightMeasured;
    /**
     * Overwritten by bindSummaryList to be true only when both width and height are measured.
     */
    public boolean areaMeasured;
    /**
     * Formatted display texts built by refreshMeasurements and copied into the list rows when they
     * are bound; areaText stays null if the formatter returns null.
     */
    public String widthText;
    public String heightText;
    public String areaText;
    /**
     * Cached in onCreateView for the row titles of bindEditList.
     */
    public String widthLabel;
    public String heightLabel;

    /**
     * Switched on by the edit button and off by exitEditMode; updateTypeLabel, onStart and
     * updateView choose their views and lists by it.
     */
    public boolean editMode = false;
    public Context context;
    /**
     * Kept from the last bindEditList so exitEditMode can hide the keyboard of its last holder's
     * input.
     */
    public WallMeasurementAdapter adapter;
    public static final int DEFAULT_FLAG = 0;

    public interface Listener {
    }

    /**
     * Each use casts this to DrawingFragment; when it is null, edits, touch targets and
     * deselection skip the drawing.
     */
    public Listener listener;


    /**
     * Binds the width and height rows, without area, into the summary measurement list from the
     * texts of refreshMeasurements, and returns Unit.INSTANCE, the Kotlin unit value.
     */
    public Unit populateDataItems() {
        ArrayList<DataHolder> dataList = new ArrayList<>();

        dataList.add(new DataHolder(getString(R.string.width), widthText, widthMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_WIDTH, wallObject));
        dataList.add(new DataHolder(getString(R.string.height), heightText, heightMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_HEIGHT, wallObject));

        binding.measurementList.setLayoutManager(new LinearLayoutManager(context));
        WallDataAdapter adapter = new WallDataAdapter(dataList, viewModel);
        binding.measurementList.setAdapter(adapter);
        return Unit.INSTANCE;
    }

    /**
     * Builds the editable width and height rows in the toolbar list; the early return avoids
     * requireActivity, which throws when the fragment is not attached.
     */
    public void bindEditList(@NonNull WallModel wallModel) {
        if (!isAdded()) {
            return;
        }

        final ArrayList<DataHolder> dataList = new ArrayList<>();
        dataList.add(new DataHolder(widthLabel, widthText, widthMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_WIDTH, wallObject));
        dataList.add(new DataHolder(heightLabel, heightText, heightMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_HEIGHT, wallObject));

        adapter = new WallMeasurementAdapter(dataList, new WallModelConstraints.Helper(requireActivity()), viewModel);
        // Row edits come back through onMeasurementChanged and onLabelTouchPositionChanged.
        adapter.callback = this;
        binding.toolbarBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.toolbarBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the sheet to its summary: the model leaves edit mode, the action bar is rebuilt, and
     * the summary group replaces the edit toolbar.
     */
    public void exitEditMode() {
        if (adapter != null) {
            WallMeasurementUtils.hideKeyboard(adapter.lastHolder.valueEditText);
        }
        wallModel.setInEditMode(false);

        editMode = false;
        viewModel.initWallObjectItems(fromWallView, "door".equals(wallObject.getModelType()));
        binding.actionsBinding.actionBar.setAdapter(viewModel.bottomSheetActionItems, new ActionClickListener(this, 0));
        // Must come before bindSummaryList, which copies the texts and flags into rows; it also
        // resets the type label now that editMode is false.
        refreshMeasurements();
        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.toolbarBinding.rootView.setVisibility(View.GONE);
        bindSummaryList();
    }

    /**
     * Reads the measured state of each associated measurement and formats width, height and area
     * for the current settings; null entries and other measured elements are skipped, and a flag
     * with no matching entry keeps its previous value.
     */
    public void refreshMeasurements() {
        Settings settings = LocalSettings.getInstance();
        for (final AssociatedMeasurement associatedMeasurement : wallObject.getAssociatedMeasurements()) {
            if (associatedMeasurement != null) {
                final boolean isMeasured = associatedMeasurement.getMeasuredElementParams().getState().
                        equals(MeasuredElementState.measured);
                switch (associatedMeasurement.getMeasuredElement()) {
                    case height:
                        heightMeasured = isMeasured;
                        break;
                    case width:
                        widthMeasured = isMeasured;
                        break;
                    case area:
                        areaMeasured = isMeasured;
                        break;
                }
            }
        }

        final BaseUnit baseUnit = settings.getBaseUnit();
        // Fraction base units get spaces as separators, passed in both separator arguments.
        final boolean addSpacesAsSeparator = baseUnit.isFraction();
        // For example, with width measured the text comes from getMeasureWidth, otherwise from the
        // first entry of getSize; height below likewise uses the second entry.
        widthText = MeasureFormatter.formatForDisplay(widthMeasured ? wallObject.getMeasureWidth() : wallObject.getSize()[0],
                settings.getDecimalPlaces(), baseUnit, addSpacesAsSeparator, addSpacesAsSeparator);
        if ((areaText = MeasureFormatter.formatMeasurement(wallObject.getAreaSquareMeters(), addSpacesAsSeparator, addSpacesAsSeparator,
                baseUnit, settings.getDecimalPlaces(), 2)) != null) {
            // With the 尺 base unit a non-empty area is formatted again in 坪 with spaces forced on;
            // a null or empty result is kept as it is.
            if (!areaText.isEmpty() && baseUnit == BaseUnit.尺) {
                areaText = MeasureFormatter.formatMeasurement(wallObject.getAreaSquareMeters(), true,
                        true, BaseUnit.坪, settings.getDecimalPlaces(), 2);
            }
        }

        heightText = MeasureFormatter.formatForDisplay(heightMeasured? wallObject.getMeasureHeight() : wallObject.getSize()[1],
                settings.getDecimalPlaces(), baseUnit, addSpacesAsSeparator, addSpacesAsSeparator);
        // Runs last so the type label and icon follow any type change.
        updateTypeLabel(wallObject.getModelType());
    }

    /**
     * Writes the localized type name and icon for a case-insensitive match of door, window,
     * passage or opening; in edit mode the edit word and type name go into the toolbar subtitle
     * and the summary type views are hidden, otherwise into tv_wall_object_type. An unmatched
     * label changes no text or icon.
     */
    public void updateTypeLabel(@NonNull String label) {
        String mEditLabel = getString(R.string.edit);
        String mDoor = getString(R.string.door);
        String mWindow = getString(R.string.window);
        String mOpening = getString(R.string.opening);
        String mPassage = getString(R.string.passage);
        // For example, label WINDOW in edit mode sets the subtitle to the edit string, a space and
        // the window string.
        TextView viewToSet = editMode ? binding.toolbarBinding.subtitleLabel :
                binding.contentLayout.findViewById(R.id.tv_wall_object_type);

        if (editMode) {
            binding.toolbarBinding.subtitleLabel.setVisibility(View.VISIBLE);
            binding.typeValueView.setVisibility(View.GONE);
            binding.contentLayout.findViewById(R.id.tv_wall_object_type).setVisibility(View.GONE);
        } else {
            binding.toolbarBinding.subtitleLabel.setVisibility(View.GONE);
            binding.typeValueView.setVisibility(View.VISIBLE);
            binding.contentLayout.findViewById(R.id.tv_wall_object_type).setVisibility(View.VISIBLE);
        }

        if (label.equalsIgnoreCase("door")) {
            binding.typeValueView.setText(mDoor);
            binding.iconView.setImageResource(R.drawable.ic_icon_door_blue);
            viewToSet.setText(mEditLabel + " " + mDoor);
        } else if (label.equalsIgnoreCase("window")) {
            binding.typeValueView.setText(mWindow);
            binding.iconView.setImageResource(R.drawable.ic_icon_window_blue);
            viewToSet.setText(mEditLabel + " " + mWindow);

        } else if (label.equalsIgnoreCase("passage")) {
            binding.typeValueView.setText(mPassage);
            binding.iconView.setImageResource(R.drawable.ic_passage_active);
            viewToSet.setText(mEditLabel + " " + mPassage);

        } else if (label.equalsIgnoreCase("opening")) {
            binding.typeValueView.setText(mOpening);
            binding.iconView.setImageResource(R.drawable.ic_opening_active);
            viewToSet.setText(mEditLabel + " " + mOpening);

        }
        // Applied for every label, matched or not.
        binding.iconView.setColorFilter(Color.BLACK);
        binding.iconView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Sets the drawing's edit target from the row label, compared case-insensitively with the
     * width and height strings, with any other label meaning reveal depth, then pushes a value to
     * the drawing; the sheet is dismissed when closeSheet is set, with or without a listener.
     */
    @Override
    public void onMeasurementChanged(String label, String value, boolean closeSheet) {
        if (listener != null) {
            DrawingFragment drawingFragment = (DrawingFragment) listener;
            double measuredValue;
            if (label.equalsIgnoreCase(drawingFragment.getString(R.string.width))) {
                drawingFragment.editTarget = MeasurementLabelTouchPosition.OBJECT_WIDTH;
                measuredValue = drawingFragment.activeObject.getObjectSize().getWidth();
            } else if (label.equalsIgnoreCase(drawingFragment.getString(R.string.height))) {
                drawingFragment.editTarget = MeasurementLabelTouchPosition.OBJECT_HEIGHT;
                measuredValue = drawingFragment.activeObject.getObjectSize().getHeight();
            } else {
                drawingFragment.editTarget = MeasurementLabelTouchPosition.REVEAL_DEPTH;
                measuredValue = drawingFragment.activeObject.getMeasureDepth();
            }

            // In fraction units the typed text is not parsed: the drawing's current value for that
            // dimension goes into its input. Otherwise value must parse as a double, which is
            // narrowed to float before it is applied.
            if (LocalSettings.getInstance().getBaseUnit().isFraction()) {
                drawingFragment.showValueInInput(measuredValue);
            } else {
                drawingFragment.applyValueAndRefresh((float) Double.parseDouble(value));
            }
        }
        if (closeSheet) {
            dismiss();
        }
    }

    @Override
    public void onLabelTouchPositionChanged(MeasurementLabelTouchPosition measurementType) {
        if (listener != null) {
            ((DrawingFragment) listener).editTarget = measurementType;
        }
    }

    /**
     * Keeps the context and reads the wall model, object and from-wall-view flag; without
     * arguments the model and object stay null, while onViewCreated reads wallObject
     * unconditionally.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // API 33 and later use the typed getSerializable; older releases use the untyped call
            // and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                wallModel = arguments.getSerializable("key_wall_model", WallModel.class);
                wallObject = arguments.getSerializable("key_wall_object", WallObject.class);
            } else {
                wallModel = (WallModel) arguments.getSerializable("key_wall_model");
                wallObject = (WallObject) arguments.getSerializable("key_wall_object");
            }
            fromWallView = arguments.getBoolean("key_is_from_wall_view", false);
        }
    }

    /**
     * The width and height labels are cached here, before any list is bound;
     * ViewModelProvider(this) gives a view model owned by this fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WallObjectEditBinding.bind(inflater.inflate(R.layout.open_bottom_sheet_on_wall_object_tap, container, false));
        widthLabel = getString(R.string.width);
        heightLabel = getString(R.string.height);
        viewModel = new ViewModelProvider(this).get(WallViewModel.class);
        return binding.getRoot();
    }

    /**
     * Takes the model out of edit mode and clears the drawing's selection before the dialog's own
     * dismissal handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        wallModel.setInEditMode(false);
        if (listener != null) {
            ((DrawingFragment) listener).deselectAllObjects();
        }
        super.onDismiss(dialog);
    }

    /**
     * Wraps the sheet's container, the parent of this view, in a drawer controller, registers
     * state callbacks, expands it, and binds the summary when not editing.
     */
    @Override
    public void onStart() {
        super.onStart();
        View bottomSheet = (View) requireView().getParent();
        BottomDrawerController drawer = new BottomDrawerController(bottomSheet);
        drawer.behavior = BottomSheetBehavior.from(bottomSheet);

        drawer.show(
                null,
                null,
                new BottomDrawerStateAction(
                        null,
                        () -> {
                            // The root consumes every touch and hides the keyboard when a finger
                            // lifts, so tapping outside a field closes the keyboard.
                            binding.rootView.setClickable(true);

                            binding.rootView.setOnTouchListener((v, event) -> {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    WallMeasurementUtils.hideKeyboard(v);
                                }
                                v.performClick();
                                return true;
                            });

                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Marks the sheet as showing and rebuilds the edit rows when editing,
                            // so they reflect the current object.
                            viewModel.isSheetShowing.set(true);
                            if (editMode) {
                                bindEditList(wallModel);
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Clears the showing flag.
                            viewModel.isSheetShowing.set(false);
                            return Unit.INSTANCE;
                        },
                        null,
                        null
                )
        );

        drawer.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (!editMode) {
            bindSummaryList();
        }
    }

    /**
     * Fills the summary, action bars, edit toolbar, type selector and edit button; the type label
     * and refreshMeasurements run before populateDataItems, which reads the texts.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.toolbarBinding.rootView.setVisibility(View.GONE);
        binding.typeLabel.setText(getString(R.string.type) + ":");

        updateTypeLabel(wallObject.getModelType());
        refreshMeasurements();
        //initialize actions
        bindActionItems();
        viewModel.initWallObjectItems(fromWallView, "door".equals(wallObject.getModelType()));
        binding.actionsBinding.actionBar.setAdapter(viewModel.bottomSheetActionItems, new ActionClickListener(this, 0));

        //initialize edit screen layout elements
        populateDataItems();
        binding.toolbarBinding.titleLabel.setOnClickListener(new ClickHandler(this, 1));
        binding.toolbarBinding.iconView.setOnClickListener(new ClickHandler(this, 1));

        // selection ends as the index of the last entry of wall_object_types equal to the model
        // type ignoring case, or -1 when none matches; for example, a type found at index 1 gives
        // 1.
        int selection = -1;
        String[] itemsToSpinner = getResources().getStringArray(R.array.wall_object_types);

        // Getting selected object type
        int index = 0;
        for (String obj : itemsToSpinner) {
            if (obj.equalsIgnoreCase(wallObject.getModelType())) {
                selection = index;
            }
            index++;
        }

        //initialize object actions
        viewModel.initSelectedObjectActions();

        binding.toolbarBinding.secondaryItemsView.setVisibility(View.VISIBLE);
        binding.toolbarBinding.secondaryItemsView.setAdapter(viewModel.bottomSheetObjectActionItems, position -> {
            // The tapped type (door or window, in the order of wall_object_types) replaces the
            // object on its wall; the sheet then shows the new object.
            wallObject = WallObject.changeWallObjectType(itemsToSpinner[position], wallModel, wallObject);
            updateTypeLabel(wallObject.getModelType());
            refreshMeasurements();
            bindEditList(wallModel);
            return Unit.INSTANCE;
        });
        // Highlights the object's current type among the selector items.
        binding.toolbarBinding.secondaryItemsView.setSelectedPosition(selection);

        binding.toolbarBinding.itemsView.setVisibility(View.VISIBLE);

        bindActionItems();
        viewModel.initWallObjectItems(fromWallView, "door".equals(wallObject.getModelType()));
        // The plain action bar is shown and the room scan bar hidden.
        binding.actionsBinding.roomScanActionBar.setVisibility(View.GONE);
        binding.actionsBinding.actionBar.setVisibility(View.VISIBLE);
        binding.actionsBinding.editButton.setText(getString(R.string.edit));
        binding.actionsBinding.editButton.setOnClickListener(v -> {
            // The reverse of exitEditMode: the summary hides and the edit flow shows the fields.
            editMode = true;
            wallModel.setInEditMode(true);
            binding.contentGroup.setVisibility(View.GONE);
            binding.toolbarBinding.rootView.setVisibility(View.VISIBLE);
            updateTypeLabel(wallObject.getModelType());
            bindEditList(wallModel);
        });

        // Asks the activity window to keep the soft keyboard hidden when it gains focus.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Removes the object from its wall by its runtime type, checked as Door, Window, Passage, then
     * Opening; a null object returns without dismissing, while an object of none of these types
     * stays on the wall but the sheet still dismisses and the drawing's selection is cleared.
     */
    public void deleteWallObject() {
        if (wallObject == null) return;
        if (wallObject instanceof Door) {
            wallModel.deleteDoor((Door) wallObject);
        } else if (wallObject instanceof Window) {
            wallModel.deleteWindow((Window) wallObject);
        } else if (wallObject instanceof Passage) {
            wallModel.deletePassage((Passage) wallObject);
        } else if (wallObject instanceof Opening) {
            wallModel.deleteOpening((Opening) wallObject);
        }
        dismiss();
        if (listener != null) {
            ((DrawingFragment) listener).deselectAllObjects();
        }
    }
    /**
     * Rebuilds the view model's action items and binds them to the toolbar's items view, with
     * clicks going to an ActionClickListener holding this sheet and 0.
     */
    public void bindActionItems(){
        viewModel.initWallObjectItems(fromWallView, "door".equals(wallObject.getModelType()));
        binding.toolbarBinding.itemsView.setAdapter(viewModel.bottomSheetActionItems, new ActionClickListener(this, 0));
    }

    /**
     * Binds width, height and area rows into the summary list from the current texts; the area row
     * has no touch position.
     */
    public void bindSummaryList() {
        final ArrayList<DataHolder> dataList = new ArrayList<>();
        dataList.add(new DataHolder(getString(R.string.width), widthText, widthMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_WIDTH, wallObject));
        dataList.add(new DataHolder(getString(R.string.height), heightText, heightMeasured, wallModel, MeasurementLabelTouchPosition.OBJECT_HEIGHT, wallObject));

        // Area counts as measured only when both sides are, replacing the flag from
        // refreshMeasurements; for example, width measured and height not gives false.
        areaMeasured = widthMeasured && heightMeasured;
        dataList.add(new DataHolder(getString(R.string.area), areaText, areaMeasured, wallModel, MeasurementLabelTouchPosition.NONE, wallObject));

        binding.measurementList.setLayoutManager(new LinearLayoutManager(context));
        final WallDataAdapter adapter = new WallDataAdapter(dataList, viewModel);
        binding.measurementList.setAdapter(adapter);
    }
    /**
     * The measurement the sheet last selected; selectDimension keeps it and hands it to the
     * drawing as its edit target.
     */
    public MeasurementLabelTouchPosition selectedDimension = MeasurementLabelTouchPosition.NONE;

    public void selectDimension(MeasurementLabelTouchPosition dimension) {
        selectedDimension = dimension;
        onLabelTouchPositionChanged(dimension);
    }

    /**
     * Reads the object's values again and shows them in the list of the current mode.
     */
    public Unit updateView() {
        // Texts and flags must be refreshed before either list copies them.
        refreshMeasurements();
        if (editMode) {
            bindEditList(wallModel);
        } else {
            bindSummaryList();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as updateView, without the Unit result.
     */
    public void updateValues() {
        updateView();
    }
}
