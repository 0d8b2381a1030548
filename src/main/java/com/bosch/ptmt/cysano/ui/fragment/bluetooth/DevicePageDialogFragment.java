/*
 * Shows the connected Bluetooth tool's device page as a bottom-sheet dialog that adapts to phone
 * portrait, phone landscape and tablet, and to a mini or large display type read from the
 * "devicepage_bundle" argument. onCreateView reads that model, and onViewCreated wires the clicks
 * and builds the mode-specific layout. Once the dialog is shown, it configures the sheet behavior
 * and drawer callbacks, which switch a phone page between the mini and large layouts. Laser and
 * measurement callbacks from the superclass update the measure button, device icon and share
 * button on the UI thread. The switchTool and launchLargePopup flags are set before dismiss and
 * read in onDismiss, which opens the device list, reopens this page in large mode, or posts an
 * event to show the navigation bar.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.animation.DialogScreenTransitionAnimation;
import com.bosch.ptmt.cysano.banner.BannerType;
import com.bosch.ptmt.cysano.banner.GenericBannerRepresentation;
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import com.bosch.ptmt.cysano.bluetooth.object.BluetoothStateManager;
import com.bosch.ptmt.cysano.data.ActionItem;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.bosch.ptmt.cysano.data.DrawablePosition;
import com.bosch.ptmt.cysano.data.LayoutStyle;
import com.bosch.ptmt.cysano.databinding.DialogBleConnectBottomSheetBinding;
import com.bosch.ptmt.cysano.enums.ItemSelectionType;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.utils.BottomDrawerManager;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.GenerateXLS;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.Session;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hilt injects this class through the generated base class. btDeviceMgr, displayType,
 * currentDisplayType and the isMiniPopup-style checks used throughout are inherited from that
 * base, not declared here.
 */
@AndroidEntryPoint
public class DevicePageDialogFragment extends Hilt_DevicePageDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Returns an instance with no arguments, so devicePageModel stays null and displayType keeps
     * its inherited value. Callers that need mini or large mode set "devicepage_bundle"
     * themselves, as onDismiss does.
     */
    public static DevicePageDialogFragment newInstance() {
        return new DevicePageDialogFragment();
    }
    // Binding and context references for bottom sheet UI
    private AppCompatActivity mActivity;
    /**
     * Inflated in onCreateView, and almost every method here reads it. No view method may run
     * before onCreateView.
     */
    private DialogBleConnectBottomSheetBinding bleConnectBottomSheetBinding;
    private final String firmwareVersion = "";
    /**
     * macAddress and displayName come from btDeviceMgr at the end of onViewCreated and are
     * forwarded to the device info page. blePopupListTrigger is non-null when the bundle names the
     * caller, and then the opening transition is skipped.
     */
    private String macAddress, displayName, blePopupListTrigger;
    // ViewModel handling device business logic and measurement data interaction
    private DevicePageViewModel viewModel;
    // Utility to export measurements to XLS
    private GenerateXLS mGenerateXLS;
    // Dimensions cached to correctly measure and animate the bottom drawer height during transitions
    private int displayHeight, viewHeight;
    @Inject
    IMeasurementManager measurementMgr;
    // Indicates whether the large device page should be opened after this dialog is dismissed
    boolean launchLargePopup;
    /**
     * Holds the last list delivered by viewModel.loadMeasurements and is what the share button
     * exports. It stays null until that callback first runs.
     */
    private List<MTMeasurement> measurementList;
    private GenericBannerRepresentation genericBannerRepresentation;
    /**
     * Set when the switch-tool action is chosen. onDismiss then opens BluetoothDialogListFragment
     * instead of posting the navigation-bar event.
     */
    boolean switchTool = false;
    /**
     * Read from the arguments, then passed on unchanged to the device list, or with its display
     * type switched to large, when this page is dismissed.
     */
    private DevicePageModel devicePageModel = null;
    /**
     * Kept so switchTool and onPause can close the info dialog together with this page.
     */
    private DeviceInfoDialogFragment deviceInfoFragment;
    /**
     * Created in the show listener from the dialog's design_bottom_sheet frame, so it exists only
     * once the dialog has been shown.
     */
    private BottomDrawerManager bottomDrawerManager;
    /**
     * Created only when BluetoothStateManager holds a BLE icon click position. Without it,
     * startTransitionAnimation does nothing and endAnimation falls back to a plain dismiss.
     */
    private DialogScreenTransitionAnimation dialogScreenTransitionAnimation;
    // the timestamp of the last accepted click 
    private long onMeasureDistanceButtonClickedTime = 0;
    /**
     * Also used as the fragment tag when onDismiss relaunches the large page.
     */
    private static final String TAG = "DevicePageDialogFragment";

    @Inject
    InteractionRepository interactionRepository;

    /**
     * Superclass callback for a restored connection; enableViews is posted to the UI thread
     * through mActivity because it changes views.
     */
    @Override
    public void reconnectUiStates() {
        mActivity.runOnUiThread(this::enableViews);
    }

    /**
     * On connection loss, the info dialog is closed and this page is dismissed 300 ms later
     * through switchTool().
     */
    @Override
    public void lostConnectionUiStates() {
        switchTool();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
        // The style must be set in onCreate, before the dialog is created, for the
        // BottomSheetDialog theme to apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        mGenerateXLS = new GenerateXLS(mActivity, interactionRepository);
        // The screen height is cached once here. It is passed to the transition animation and used
        // as viewHeight on phones in portrait.
        displayHeight = DeviceUtils.getDeviceDisplayHeight(mActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so each instance, including a large page relaunched from
        // onDismiss, gets its own view model.
        viewModel = new ViewModelProvider(this).get(DevicePageViewModel.class);
        if (getArguments() != null && getArguments().containsKey("devicepage_bundle")) {

            // From Android 13 the typed getSerializable overload is used; older versions need the
            // untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                devicePageModel = getArguments().getSerializable("devicepage_bundle", DevicePageModel.class);
            } else {
                devicePageModel = (DevicePageModel) getArguments().getSerializable("devicepage_bundle");
            }

            blePopupListTrigger = (getArguments() != null ? getArguments().getString("ble_popup_list_trigger", null) : null);
            // Both fields start equal. currentDisplayType later changes when a phone mini sheet is
            // dragged open or collapsed, while displayType keeps the bundle's value.
            displayType = devicePageModel.getDisplayType();
            currentDisplayType = displayType;
        }
        animConfig();
        bleConnectBottomSheetBinding = DialogBleConnectBottomSheetBinding.inflate(getLayoutInflater());
        // Initialize generic banner UI component for device page
        genericBannerRepresentation = new GenericBannerRepresentation(mActivity, bleConnectBottomSheetBinding.infoBannerView);
        return bleConnectBottomSheetBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View containerView = view.findViewById(R.id.cl_device_page_container);
        // The key listener and the transition animation are installed only when a BLE icon click
        // position exists, because the animation is built from that position. Otherwise onKey is
        // never attached to this dialog.
        if (BluetoothStateManager.INSTANCE.getBleIconClickPosition() != null && getDialog() != null) {
            getDialog().setOnKeyListener(this);
            dialogScreenTransitionAnimation = new DialogScreenTransitionAnimation(requireActivity(), getDialog(), containerView, BluetoothStateManager.INSTANCE.getBleIconClickPosition(), BluetoothStateManager.INSTANCE.getBleIconFixedPosition(), displayHeight);
        }
        // Handle clicks on the measure button(s)
        if (bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand != null) {
            // The tablet-landscape measure button exists only in some layout variants, so its
            // binding field can be null.
            bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand.setOnClickListener(view1 -> onMeasureDistanceButtonClicked());
        }

        bleConnectBottomSheetBinding.tvMeasureDistance.setOnClickListener(view1 -> onMeasureDistanceButtonClicked());
        bleConnectBottomSheetBinding.mbShareMeasurement.setOnClickListener(this);
        bleConnectBottomSheetBinding.tvMoreOptions.setOnClickListener(this);
        bleConnectBottomSheetBinding.ivDeviceInfo.setOnClickListener(view1 -> launchDeviceInfoPage());
        // Configure bottom drawer behavior based on device type (tablet, mobile, mini)
        if (getDialog() != null) {
            // The animated height is picked when the dialog shows: measured width in phone
            // landscape, measured height for mini or tablet pages, and the cached display height
            // otherwise. For example, a portrait phone with a 2400 px display animates over 2400
            // px.
            getDialog().setOnShowListener(dialogInterface -> {
                if (DeviceUtils.isMobileLandscape(mActivity)) {
                    viewHeight = view.getMeasuredWidth();
                } else if (isMobileMiniPopup() || DeviceUtils.isTabletDevice(mActivity)) {
                    viewHeight = view.getMeasuredHeight();
                } else {
                    viewHeight = displayHeight;
                }
                // A non-null trigger shows the container directly without the slide-in transition.
                if (blePopupListTrigger == null) {
                    startTransitionAnimation();
                } else {
                    containerView.setVisibility(View.VISIBLE);
                }
                FrameLayout layout = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // The sheet frame is set to MATCH_PARENT before the behavior is attached. The
                // requestLayout on the coordinator's parent at the end applies the changed params.
                layout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) layout.getParent();
                bottomDrawerManager = new BottomDrawerManager(layout);
                bottomDrawerManager.setBottomDrawerBehavior(BottomSheetBehavior.from(layout));
                // Tablet sheets stay fixed: they cannot be cancelled by an outside touch or back,
                // cannot be dragged and are always expanded. imgClose, made visible in
                // onViewCreated, is their close control.
                if (DeviceUtils.isTabletDevice(mActivity)) {
                    if (getDialog() != null) {
                        getDialog().setCanceledOnTouchOutside(false);
                        getDialog().setCancelable(false);
                    }
                    bottomDrawerManager.getBottomDrawerBehavior().setDraggable(false);
                    bottomDrawerManager.getBottomDrawerBehavior().setPeekHeight(view.getMeasuredHeight());
                    bottomDrawerManager.getBottomDrawerBehavior().setFitToContents(true);
                    bottomDrawerManager.getBottomDrawerBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                    coordinatorLayout.getParent().requestLayout();
                } else {
                    if (getDialog() != null) {
                        getDialog().setCanceledOnTouchOutside(true);
                    }
                    bottomDrawerManager.getBottomDrawerBehavior().setPeekHeight(view.getMeasuredHeight());
                    bottomDrawerManager.getBottomDrawerBehavior().setFitToContents(true);
                    bottomDrawerManager.getBottomDrawerBehavior().setDraggable(true);
                    // Phone sheets expand at once, except a mini page in portrait. That page stays
                    // at its peek height until dragged up or opened through tv_more_options.
                    if (!isMiniPopup() || DeviceUtils.isMobileLandscape(mActivity))
                        bottomDrawerManager.getBottomDrawerBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Only the collapsed, expanded and slide callbacks are wired; the other
                // BottomDrawerStateAction slots are null.
                bottomDrawerManager.initializeBottomDrawer(null, null, new BottomDrawerStateAction(null, null, this::onBottomDrawerCollapsedAction, this::onBottomSheetExpandedAction, null, this::onBottomSheetSlideAction));
                coordinatorLayout.getParent().requestLayout();
            });
        }
        TextView bottomNavigationTextView = view.findViewById(R.id.screenTitle);
        bottomNavigationTextView.setText(R.string.laser_rangefinder);
        // The generic button and icon state is applied before the mode-specific layout below. This
        // lets miniPopup still hide the measure button for tools that are not remote controllable.
        enableViews();
        updateUIForGLMDevices();
        updateMeasurementListUI();
        // If the device page is in mini mode, display it according to device type.
        if (isMiniPopup()) {
            miniPopup();
        } else {
            if (DeviceUtils.isTabletDevice(mActivity)) {
                bleConnectBottomSheetBinding.dialogNavigationBar.imgClose.setVisibility(View.VISIBLE);
                bleConnectBottomSheetBinding.dialogNavigationBar.imgClose.setOnClickListener(this);
                tabletLandscapeExpandState();
            } else {
                if (DeviceUtils.isMobileLandscape(mActivity)) {
                    bleConnectBottomSheetBinding.dialogNavigationBar.imgClose.setVisibility(View.VISIBLE);
                    bleConnectBottomSheetBinding.dialogNavigationBar.imgClose.setOnClickListener(this);
                } else {
                    bleConnectBottomSheetBinding.dialogNavigationBar.scrollHandle.setVisibility(View.VISIBLE);
                }
                setPageExpandedState();
            }
        }
        // Load current connected device info for displaying model name
        macAddress = btDeviceMgr.getConnectedDeviceAddress();
        displayName = btDeviceMgr.getConnectedDeviceName();
        // This overwrites the name that updateUIForGLMDevices set with btDeviceMgr's connected
        // device name.
        bleConnectBottomSheetBinding.tvBleDeviceName.setText(displayName);
        loadBottomSheetOptions();
        // Guarded because EventBus throws when the same subscriber registers twice. dismiss()
        // unregisters it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadBottomSheetOptions() {
        // The callback ignores which item was pressed. Any selection sets switchTool and
        // dismisses, and onDismiss then opens the device list.
        bleConnectBottomSheetBinding.bottomSheetActionBar.setAdapter(getBottomSheetItems(), integer -> {
            switchTool = true;
            dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds a single switch-tool entry, which is why the adapter callback needs no index check.
     */
    private List<ActionItem> getBottomSheetItems() {
        List<ActionItem> bottomSheetItems = new ArrayList<>();
        bottomSheetItems.add(new ActionItem(R.drawable.ic_bluetooth_black, null, null, R.string.switch_tool, false, false, null, ItemSelectionType.POSITION, DrawablePosition.TOP, LayoutStyle.TEXT, 55, 55, false, "", false, null, R.string.pro));
        return bottomSheetItems;
    }

    // Handles behavior when bottom drawer collapses — either shows mini popup or dismisses entire dialog
    private Unit onBottomDrawerCollapsedAction() {
        // A page opened as large is dismissed when its sheet collapses. A mini phone page in
        // portrait that was dragged to large returns to the mini layout instead. Every other mini
        // case dismisses.
        if (!"connected_device_display_mini".equals(displayType)) {
            dismiss();
        } else {
            if (isMobileMiniPopup() && !DeviceUtils.isMobileLandscape(mActivity)) {
                currentDisplayType = "connected_device_display_mini";
                miniPopup();
            } else {
                dismiss();
            }
        }
        return Unit.INSTANCE;
    }

    // Called when the bottom drawer is expanded — adjusts UI depending on whether current popup is mini
    private Unit onBottomSheetExpandedAction() {
        // When mobile is in MiniPopup mode and the user drags the bottom drawer open, switch to the large display type.
        if (isMobileMiniPopup()) {
            // Switching currentDisplayType marks the phone page as large. setPageExpandedState
            // then restores the name, action bar, info icon and grey background that miniPopup
            // hid.
            currentDisplayType = "connected_device_display_large";
            setPageExpandedState();
        }
        return Unit.INSTANCE;
    }

    // Called when the user drags the bottom sheet to animate the device icon if it's in a mini popup
    private Unit onBottomSheetSlideAction(ViewGroup.LayoutParams layoutParams, Float aFloat, View v) {
        // viewHeight follows the sheet's current height, so a later endAnimation closes from the
        // height reached by dragging.
        viewHeight = (v.getMeasuredHeight());
        if (isMobileMiniPopup()) {
            deviceIconAnimation(aFloat);
        }
        return Unit.INSTANCE;
    }

    private void fetchMeasurements() {
        // The callback replaces the stored list rather than merging into it.
        viewModel.loadMeasurements(mTMeasurements -> {
            this.measurementList = mTMeasurements;
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mb_share_measurement) {
            shareMeasurementList();
        } else if (id == R.id.imgClose) {
            // Closes through the transition animation, the same path as the back key, rather than
            // dismissing directly.
            endAnimation();
        } else if (id == R.id.tv_more_options) {
            // When the user clicks on "tv_more_options" in the DevicePage MiniPopup state, it transitions to the large state.
            if (!isMobileMiniPopup()) {
                // Outside a phone mini popup, a new large page is needed: the flag makes onDismiss
                // relaunch this fragment with the large display type.
                launchLargePopup = true;
                dismiss();
            } else {
                if (bottomDrawerManager.getBottomDrawerBehavior() != null) {
                    // On a phone mini popup, the same sheet is expanded instead, and
                    // onBottomSheetExpandedAction switches it to the large layout in place.
                    bottomDrawerManager.getBottomDrawerBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }
    }

    // Handles button click for measuring distance, implements double-click prevention
    private void onMeasureDistanceButtonClicked() {
        // A press within 300 ms of the last accepted one is dropped. Otherwise the time is stored,
        // the laser-on icon is shown at once and showWarningToProceed is called.
        if (isDoubleClickOnMeasureDistanceButton())
            return;

        setupDoubleClickPreventionOnMeasurementButton();
        updateDeviceIcon(true);
        showWarningToProceed();

    }

    // Prevents rapid-fire clicking of the distance measurement button
    private boolean isDoubleClickOnMeasureDistanceButton() {
        // Example: an accepted press at elapsedRealtime 10,000 ms stores 10,000. A press at 10,200
        // gives 200 < 300 and is ignored, while one at 10,350 gives 350 and is accepted.
        // elapsedRealtime is monotonic, so wall-clock changes do not affect this.
        return SystemClock.elapsedRealtime() - onMeasureDistanceButtonClickedTime < 300L;
    }

    // Sets the timestamp of the current measurement button click to handle double-click prevention
    private void setupDoubleClickPreventionOnMeasurementButton() {
        onMeasureDistanceButtonClickedTime = SystemClock.elapsedRealtime();
    }

    // Resets the double-click prevention timestamp
    private void resetDoubleClickPreventionOnMeasurementButton() {
        // Zero lets the next press through at once. This is called on laser changes and on
        // received measurements, so the lock ends as soon as the device answers.
        onMeasureDistanceButtonClickedTime = 0;
    }

    // Adjusts UI for mini popup mode: hides bottom action bar, shows condensed layout, maintains white background etc
    private void miniPopup() {
        // Tools that are not remote controllable get an invisible measure button; INVISIBLE keeps
        // its space in the layout.
        if (!BluetoothUtils.isDeviceRemoteControllable(btDeviceMgr.getConnectedMTBluetoothDevice())) {
            updateMeasureButtonUI(View.INVISIBLE);
        }
        bleConnectBottomSheetBinding.mbShareMeasurement.setVisibility(View.GONE);
        bleConnectBottomSheetBinding.tvBleDeviceName.setVisibility(View.GONE);
        bleConnectBottomSheetBinding.bottomSheetActionBar.setVisibility(View.GONE);
        bleConnectBottomSheetBinding.bottomLineView.setVisibility(View.GONE);
        bleConnectBottomSheetBinding.tvMoreOptions.setVisibility(View.VISIBLE);
        bleConnectBottomSheetBinding.constraintLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

        if (isMiniPopup()) {
            bleConnectBottomSheetBinding.ivDeviceInfo.setVisibility(View.GONE);
        }
        updateDimensionOfDeviceIcon(true);
        // On tablet landscape, the separate buttons layout is hidden and the tablet-land measure
        // button is shown instead.
        if (isTabletLandscape() && bleConnectBottomSheetBinding.buttonsLayout != null) {
            bleConnectBottomSheetBinding.buttonsLayout.setVisibility(View.GONE);
            updateMeasureButtonUI(View.VISIBLE);
        }
    }

    // Sets up the default or expanded state for the bottom sheet if not in tablet landscape mode
    private void setPageExpandedState() {
        bleConnectBottomSheetBinding.tvBleDeviceName.setVisibility(View.VISIBLE);
        bleConnectBottomSheetBinding.bottomSheetActionBar.setVisibility(View.VISIBLE);
        bleConnectBottomSheetBinding.tvMoreOptions.setVisibility(View.GONE);
        bleConnectBottomSheetBinding.bottomLineView.setVisibility(View.VISIBLE);
        bleConnectBottomSheetBinding.ivDeviceInfo.setVisibility(View.VISIBLE);
        bleConnectBottomSheetBinding.constraintLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.device_page_grey_bg));
        // Rerunning updateUIForGLMDevices resets the icon to laser-off and the name. The icon then
        // goes back to wrap_content with a 32 dp top margin.
        updateUIForGLMDevices();
        updateDimensionOfDeviceIcon(false);
        updateMeasurementListUI();
    }

    // Adjusts a lot of UI components for tablets in landscape orientation when in the expanded state
    private void tabletLandscapeExpandState() {
        // Applies only in landscape: the buttons layout is shown and the tablet-land measure
        // button is made INVISIBLE for the large page.
        if (DeviceUtils.isDeviceLandscape(mActivity)) {
            if (bleConnectBottomSheetBinding.buttonsLayout != null && bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand != null) {
                bleConnectBottomSheetBinding.buttonsLayout.setVisibility(View.VISIBLE);
                bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand.setVisibility(View.INVISIBLE);
            }
            bleConnectBottomSheetBinding.tvMoreOptions.setVisibility(View.GONE);
        }
    }

    // Updates the measure button UI based on its state (mini or large),
    private void updateMeasureButtonUI(int isViewVisible) {
        // Picks the target button. The tablet-land button is used only for a mini popup on tablet
        // landscape when that view exists in the inflated layout; otherwise tvMeasureDistance is
        // used.
        if (isMiniPopup() && isTabletLandscape() && bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand != null) {
            bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand.setVisibility(isViewVisible);
        } else {
            bleConnectBottomSheetBinding.tvMeasureDistance.setVisibility(isViewVisible);
        }
    }

    // Updates the UI for the connected device.
    // Shows the laser-off icon and the name of the connected device.
    // Hides the measure button if the connected device is not remote-controllable.
    private void updateUIForGLMDevices() {

        // The tool's icon set is looked up by the connected device's name, and the laser-off
        // variant is shown as the resting state.
        bleConnectBottomSheetBinding.ivScanner.setImageResource(BluetoothUtils.getBleToolIcon(BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())).getDeviceLaserOffIcon());
        bleConnectBottomSheetBinding.tvBleDeviceName.setText(BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice()));
        if (!BluetoothUtils.isDeviceRemoteControllable(btDeviceMgr.getConnectedMTBluetoothDevice())) {
            updateMeasureButtonUI(View.INVISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A page resumed after the tool disconnected closes itself after the same 300 ms delay
        // used on connection loss.
        if (!btDeviceMgr.isConnected()) {
            switchTool();
        }
        Window dialogWindow = (getDialog() != null ? getDialog().getWindow() : null);
        if (dialogWindow == null) return;
        // Tablets get a fixed width from dimens, smaller for the mini page, and wrap the content
        // height; phones fill the screen. Gravity START anchors the window at the start edge.
        if (DeviceUtils.isTabletDevice(mActivity)) {
            if (isMiniPopup()) {
                dialogWindow.setLayout((int) getResources().getDimension(R.dimen.mini_bluetooth_device_page_width), WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                dialogWindow.setLayout((int) getResources().getDimension(R.dimen.bluetooth_device_page_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialogWindow.setGravity(Gravity.START);

    }

    // Enables or disables the measure distance button based on whether the connected device is remote-controllable
    private void enableViews() {
        if (BluetoothUtils.isDeviceRemoteControllable(btDeviceMgr.getConnectedMTBluetoothDevice())) {
            updateMeasureButtonUI(View.VISIBLE);
        } else {
            updateMeasureButtonUI(View.INVISIBLE);
        }
    }

    // onLaserStateChanged is a callback method that is called when the laser state changes.
    // It updates the UI to reflect the new laser state on the UI thread.
    @Override
    public void onLaserStateChanged(final boolean isLaserOn, final boolean isDeviceLaserIconUpdate) {
        // Any laser report from the device ends the double-click lock at once.
        resetDoubleClickPreventionOnMeasurementButton();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Uses the same button choice as the visibility overload: the tablet-land button
                // only for a mini popup on tablet landscape.
                if (isMiniPopup() && isTabletLandscape()) {
                    // In case of tablet landscape, update the tablet measure button.
                    updateMeasureButtonUI(isLaserOn, bleConnectBottomSheetBinding.tvMeasureDistanceTabletLand);
                } else {
                    updateMeasureButtonUI(isLaserOn, bleConnectBottomSheetBinding.tvMeasureDistance);
                }
                updateDeviceIcon(isDeviceLaserIconUpdate);
            });
        }
    }

    // If a measurement is received, reset the double-click prevention and update the measurement list UI.
    @Override
    public void onMeasurementReceived() {
        resetDoubleClickPreventionOnMeasurementButton();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Once a measurement arrives, the device icon returns to laser-off.
                updateMeasurementListUI();
                updateDeviceIcon(false);
            });
        }
    }

    // Updates the UI for the measurement list by fetching data and ensuring proper visibility state.
    // Ensures UI updates only for non-"connected_device_display_mini" states and shows the "mb_shareMeasurement" view.
    private void updateMeasurementListUI() {
        // measurementList is assigned only inside the loadMeasurements callback, so the check
        // below sees whatever that callback has stored by now. Here the share button is only ever
        // shown; miniPopup is what hides it.
        fetchMeasurements();
        if (measurementList != null && !measurementList.isEmpty()) {
            if (!isPopupMiniNow()) {
                bleConnectBottomSheetBinding.mbShareMeasurement.setVisibility(View.VISIBLE);
                bleConnectBottomSheetBinding.mbShareMeasurement.setEnabled(true);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base DialogFragment handling runs only while the fragment is attached; the cleanup
        // below runs in every case.
        if (isAdded()) {
            super.onDismiss(dialog);
        }
        try {
            // Listeners and the XLS broadcast receiver are released first, before any follow-up
            // dialog is opened.
            removeListeners();
            if (mGenerateXLS != null) {
                mGenerateXLS.unregisterXLSBroadcastReceiver();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // The navigation-bar event is posted only when no follow-up dialog opens, that is,
            // when neither switch tool nor a large relaunch was requested.
            if (!switchTool && !launchLargePopup) {
                EventBus.getDefault().post(new MessageEvent("Show navigation bar"));
            }
            if (switchTool) {
                BluetoothDialogListFragment fragment = BluetoothDialogListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("devicepage_bundle", devicePageModel);
                bundle.putInt("Permission_Status", BluetoothPermissionState.ENABLED.getValue());
                // The caller's name goes under "ble_popup_list_trigger", the same key this page
                // reads in onCreateView. The permission status is fixed to ENABLED.
                bundle.putString("ble_popup_list_trigger", "DevicePageDialogFragment");
                fragment.setArguments(bundle);
                fragment.show(requireActivity().getSupportFragmentManager().beginTransaction(), BluetoothDialogListFragment.class.getName());
            }
            // Check whether the current state is MiniPopup. If it is, the user has clicked "tv_more_options" and the DevicePageDialogFragment popup needs to be shown accordingly.
            if (isMiniPopup() && (launchLargePopup)) {
                DevicePageDialogFragment fragment = new DevicePageDialogFragment();
                Bundle bundle = new Bundle();
                // The model's display type is changed to large before it is bundled, so the new
                // instance builds the large layout.
                devicePageModel.setDisplayType("connected_device_display_large");
                bundle.putSerializable("devicepage_bundle", devicePageModel);
                fragment.setArguments(bundle);
                fragment.show(requireActivity().getSupportFragmentManager().beginTransaction(), DevicePageDialogFragment.TAG);
            }
        } catch (IllegalStateException e) {
            // Failures while opening the follow-up dialogs, such as a destroyed activity, are
            // logged instead of ending the dismissal with a crash.
            Logger.e("Dialog dismissed after activity destruction: " + e.getMessage());
        } catch (Exception e) {
            Logger.e("Unexpected error during dialog dismissal: " + e.getMessage());
        }
    }

    private void switchTool() {
        if (deviceInfoFragment != null) {
            deviceInfoFragment.dismiss();
        }
        // dismiss runs 300 ms later on the main thread, whichever thread called switchTool.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 300);
    }


    private void launchDeviceInfoPage() {
        deviceInfoFragment = new DeviceInfoDialogFragment();
        // Create a Bundle to hold the data you want to pass
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", displayName);
        bundle.putString("DEVICE_ADDRESS", macAddress);
        bundle.putString("FIRMWARE_VERSION", firmwareVersion);
        // The info dialog is shown through the parent fragment manager, so it is a sibling dialog.
        // switchTool and onPause dismiss it explicitly through deviceInfoFragment.
        deviceInfoFragment.setArguments(bundle);
        // Show the new dialog fragment
        deviceInfoFragment.show(getParentFragmentManager().beginTransaction(), "DeviceInfoDialogFragment");
    }

    // Updates the measure button UI based on its state (enabled or disabled).
    // Changes the button's background color, text color, icon tint, and text label accordingly.
    private void updateMeasureButtonUI(boolean isLaserOn, MaterialButton tvMeasureDistance) {
        if (isLaserOn) {
            // Change the measure button color and text when the laser is on.
            tvMeasureDistance.setBackgroundResource(R.drawable.button_selector_animation);
            tvMeasureDistance.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tvMeasureDistance.setIconTint(ContextCompat.getColorStateList(mActivity, R.color.white));
            tvMeasureDistance.setText(R.string.measure_distance);
        } else {
            // Change the measure button color and text when the laser is off.
            tvMeasureDistance.setBackgroundResource(R.drawable.button_secondary_pressed_animation);
            tvMeasureDistance.setTextColor(ContextCompat.getColor(mActivity, R.color.bluetooth_connect_button_border_color));
            tvMeasureDistance.setIconTint(ContextCompat.getColorStateList(mActivity, R.color.horizon_text_blue_color));
            tvMeasureDistance.setText(R.string.switch_on_laser);
        }
    }

    // Shows the laser-on or laser-off icon of the connected device.
    private void updateDeviceIcon(boolean isLaserOn) {
        // Both branches look up the icon set by the connected device's name and pick the laser-on
        // or laser-off drawable.
        if (isLaserOn) {
            bleConnectBottomSheetBinding.ivScanner.setImageResource(BluetoothUtils.getBleToolIcon(BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())).getDeviceLaserOnIcon());
        } else {
            bleConnectBottomSheetBinding.ivScanner.setImageResource(BluetoothUtils.getBleToolIcon(BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())).getDeviceLaserOffIcon());
        }
    }

    //update Dimension Of DeviceIcon
    //Updates the width and height of the device icon based on whether MiniPopup is active.
    private void updateDimensionOfDeviceIcon(boolean isMiniPopup) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bleConnectBottomSheetBinding.ivScanner.getLayoutParams();
        if (isMiniPopup) {
            // The mini size is a fixed 100 dp square. The top margin is 32 dp on tablet landscape
            // and 0 elsewhere, which matches deviceIconAnimation at ratio 0.
            layoutParams.width = Dimensions.dpToPx(100, mActivity);
            layoutParams.height = Dimensions.dpToPx(100, mActivity);
            if (isTabletLandscape()) {
                layoutParams.topMargin = Dimensions.dpToPx(32, mActivity);
            } else {
                layoutParams.topMargin = 0;
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = Dimensions.dpToPx(32, mActivity);
        }
        bleConnectBottomSheetBinding.ivScanner.setLayoutParams(layoutParams);
    }

    // deviceIconAnimation
    //Animates the device icon size based on the slide ratio when the device page bottom sheet is expanded.
    //Calculates the size change and updates the layout parameters accordingly.
    private void deviceIconAnimation(float slidRatio) {
        // Linear in the slide ratio: 0 gives a 100 dp icon with no top margin, 0.5 gives 128.5 dp
        // and 16 dp, and 1.0 gives 157 dp and 32 dp.
        final float deltaWidth = 57 * slidRatio;
        final float deltaTopMerge = 32 * slidRatio;
        mActivity.runOnUiThread(() -> {
            // The layout params are read fresh on each slide step, so every step starts from the
            // icon's current size.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bleConnectBottomSheetBinding.ivScanner.getLayoutParams();
            layoutParams.width = Dimensions.dpToPx((100 + deltaWidth), mActivity);
            layoutParams.height = Dimensions.dpToPx((100 + deltaWidth), mActivity);
            layoutParams.topMargin = Dimensions.dpToPx(deltaTopMerge, mActivity);
            bleConnectBottomSheetBinding.ivScanner.setLayoutParams(layoutParams);
        });

    }

    //Exports the current measurement list to an XLS file using the mGenerateXLS instance.
    private void shareMeasurementList() {
        if (mGenerateXLS != null) {
            // Exports whatever list the last load callback stored.
            mGenerateXLS.exportToXLS(measurementList);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, closes the page instead of re-laying it
        // out. The sizes and the sheet behavior were fixed when the dialog was shown.
        dismiss();
    }

    //Dismisses the bottom sheet dialog fragment if it has been added to the activity
    //Also, if EventBus is registered, unregister it to avoid memory leaks.
    @Override
    public void dismiss() {
        try {
            if (isAdded()) {
                // dismissAllowingStateLoss does not throw when the activity has already saved its
                // state. EventBus is unregistered even when the fragment is no longer added.
                dismissAllowingStateLoss();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (IllegalStateException e) {
            // Dismiss called after activity destroyed - safe to ignore
            Logger.e("Dismiss called after activity destruction: " + e.getMessage());
        } catch (Exception e) {
            Logger.e("Unexpected error during dismiss: " + e.getMessage());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Messages are matched by exact string equality. The failure banner also depends on the
        // session's measurement-failed dialog setting.
        if (event.getMessage().equals("Show slm error ")) {
            if (Session.getSession().isMeasurementFailedDialogChecked(mActivity)) {
                // ThreadMode.MAIN already delivers this on the main thread, so runOnUiThread runs
                // the banner update directly.
                mActivity.runOnUiThread(() -> genericBannerRepresentation.displayGenericBanner(BannerType.MEASUREMENT_FAILED_BANNER));
            }
        } else if (event.getMessage().equals("Dismiss_bluetooth_bottom_sheet")) {
            dismiss();
        }

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed and routed to endAnimation, which plays the closing transition instead
        // of the default cancel. Other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endAnimation();
            return true;
        }
        return false;
    }

    private void startTransitionAnimation() {
        if (dialogScreenTransitionAnimation != null) {
            // true plays the opening direction, from the BLE icon position, over viewHeight.
            dialogScreenTransitionAnimation.transitionAnimation(true, viewHeight);
        }
    }

    private void endAnimation() {
        if (dialogScreenTransitionAnimation != null) {
            // false plays the closing direction; with no animation object, the page is dismissed
            // directly.
            dialogScreenTransitionAnimation.transitionAnimation(false, viewHeight);
        } else {
            dismiss();
        }
    }

    /**
     * Dismisses device info fragment and dialog during onPause when the device page model requests it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes the page only when the model's flag asks for it; a null model leaves the
        // page open across pause.
        if (devicePageModel != null && devicePageModel.isShouldDismissDeviceInfoInOnPause()) {
            if (deviceInfoFragment != null) {
                deviceInfoFragment.dismiss();
            }
            dismiss();
        }
    }
}
