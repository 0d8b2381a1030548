/*
 * Shows the Bluetooth tool list as a dialog: a bottom sheet on phones, or a framed or
 * bottom-anchored panel on tablets. It switches between three states: a Bluetooth-off or
 * permission panel, a scanning carousel, and the list of known and nearby tools. Device-manager
 * callbacks, adapter state changes, location broadcasts and EventBus messages all lead into
 * updateUI and initializeMyToolsListAdapter. Those two pick the visible panel from adapter state,
 * location state and the stored permission state. Taps in the list come back through onConnect and
 * onDisconnect, which drive the shared device manager. Closing goes through endAnimation, so the
 * reverse transition plays whenever one was set up.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.adapter.BluetoothListAdapter;
import com.bosch.ptmt.cysano.adapter.CustomBleScanAnimRecyclerView;
import app.canvas.BleScanAnimationAdapter;
import com.bosch.ptmt.cysano.animation.DialogScreenTransitionAnimation;
import com.bosch.ptmt.cysano.animation.TrailingDotAnimation;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState;
import com.bosch.ptmt.cysano.bluetooth.BluetoothState;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.business.BluetoothBusiness;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.SecureConnectionMode;
import com.bosch.ptmt.cysano.bluetooth.object.BluetoothStateManager;
import com.bosch.ptmt.cysano.custom.MeasureOnAlertDialog;
import com.bosch.ptmt.cysano.databinding.ActivityBluetoothListBinding;
import com.bosch.ptmt.cysano.databinding.BleToolsDialogListBinding;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.BleMessageEvent;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.Session;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.microsoft.appcenter.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Acts as its own device-manager listener, click listener, list-adapter connection callback and
 * dialog key listener, so every Bluetooth and UI event for the list arrives at this one object.
 */
@AndroidEntryPoint
public class BluetoothDialogListFragment extends Hilt_BluetoothDialogListFragment implements IBTDeviceManager.OnBTDeviceListener, View.OnClickListener, BluetoothListAdapter.IConnection, DialogInterface.OnKeyListener {

    private static final String TAG = "BluetoothDialogListFragment";
    private TextView bleOffTitle;
    /**
     * Decoded from the arguments in onCreate and overwritten by EventBus permission messages.
     * updateUI and accessBluetoothSettings treat anything other than ENABLED as missing
     * permission. checkAlreadyConnectedDevice skips discovery only for DISABLED.
     */
    protected BluetoothPermissionState bluetoothPermissionEnabled;
    private BluetoothBusiness bluetoothBusiness;
    private CircularProgressIndicator scanAnimationProgressIndicator;
    private TextView bleScanAnimationView, bleScanInfo;
    private ConstraintLayout bluetoothScanLyt, bluetoothOffLyt, noDeviceFoundLyt;
    private MeasureOnAlertDialog alertDialog;
    /**
     * Read from the "ble_popup_list_trigger" argument, which neither factory method puts in the
     * bundle, so it is null unless the caller adds it. When non-null, the navigation start button
     * is shown and the opening transition is skipped.
     */
    private String blePopupListTrigger;
    public BluetoothDialogViewModel viewModel;
    private CustomBleScanAnimRecyclerView mRecyclerView;
    private IBTDeviceManager btDeviceMgr;
    private BleScanAnimationAdapter scanAnimationAdapter;
    private Handler animationHandler;
    /**
     * Arrays.asList gives a fixed-size list that can still be shuffled in place, which
     * startScanAnimation does on every scan start. Elements can't be added to it, so the looping
     * copy is built as a separate ArrayList.
     */
    private final List<Integer> scanAnimationIconsList =
            Arrays.asList(R.drawable.glm120_150c, R.drawable.glm100_27c, R.drawable.glm_100c, R.drawable.glm50_27cg, R.drawable.glm50_27c, R.drawable.glm50c, R.drawable.plr50c, R.drawable.plr30c_40c, R.drawable.glm80_35c, R.drawable.glm100_36cg, R.drawable.exlm90_37cg, R.drawable.exlm100_39cg, R.drawable.plm60_23c, R.drawable.plm70_23c);
    /**
     * Carousel position the next tick scrolls to. startAnimation wraps it back to 0 once it equals
     * the adapter item count.
     */
    private int index = 0;
    private TrailingDotAnimation scanTrailingDotAnimation;
    private BluetoothListAdapter bluetoothMyListAdapter;
    private RecyclerView bleMyToolListView;
    /**
     * Address of the tool the user last asked to connect. connectToPairableDevice acts only on a
     * pairing-ready device with this address, and onDeviceDisconnected clears it.
     */
    private String connectedDeviceAddress = null;
    /**
     * Kept from onAttach, so it is already set when onCreate checks for a tablet before any view
     * exists.
     */
    private Context context;
    /**
     * The value "App_Setting_ble_layout_view" selects the settings-screen variant. In that
     * variant, tablets get the framed layout, the end button finishes the host activity, and a
     * successful connection does not close the dialog.
     */
    private String bleToolsScreenViewType;
    public ActivityBluetoothListBinding bluetoothListBinding;
    public BleToolsDialogListBinding bleToolsDialogListBinding;
    private DialogScreenTransitionAnimation dialogScreenTransitionAnimation;
    /**
     * Measured once in onCreate and passed to every transition call, so the opening and closing
     * animations use the same height.
     */
    private int displayHeight;


    /**
     * Listens for location-provider changes, so the panel flips between the location message and
     * the scan or list as soon as the user toggles location.
     */
    private final BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the provider-changed action is handled; any other intent is ignored.
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updateUI();
            }
        }
    };

    /**
     * Creates the fragment without arguments, so onCreate falls back to permission value 0 and a
     * null layout type, which gives the bottom-sheet style.
     */
    public static BluetoothDialogListFragment newInstance() {
        return new BluetoothDialogListFragment();
    }

    /**
     * The permission state is stored as its int value under "Permission_Status", and onCreate
     * reads it back with the same key through BluetoothPermissionState.fromValue.
     */
    public static BluetoothDialogListFragment newInstance(BluetoothPermissionState bluetoothPermissionEnabled, String bleToolsScreenViewType) {
        BluetoothDialogListFragment fragment = new BluetoothDialogListFragment();
        Bundle args = new Bundle();
        args.putInt("Permission_Status", bluetoothPermissionEnabled.getValue());
        args.putString("App_Setting_ble_layout_view_key", bleToolsScreenViewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells a hosting DrawingActivity to hold back its hint dialog while this list exists;
        // onDestroy passes true again.
        setHintDialogPermission(false);
        // Missing arguments decode as value 0; which state that maps to is decided by
        // BluetoothPermissionState.fromValue.
        bluetoothPermissionEnabled = BluetoothPermissionState.fromValue(getArguments() != null ? getArguments().getInt("Permission_Status", 0) : 0);

        bleToolsScreenViewType = getArguments() != null ? getArguments().getString("App_Setting_ble_layout_view_key", null) : null;
        blePopupListTrigger = getArguments() != null ? getArguments().getString("ble_popup_list_trigger", null) : null;
        // The device manager comes from the application object, and the same instance is used for
        // listener registration, discovery and every connect or disconnect.
        btDeviceMgr = ((Measr) Measr.getContext()).getBTDeviceManager();
        bluetoothBusiness = new BluetoothBusiness();
        // Only a tablet opened with the settings layout type gets the frameless milestone theme.
        // Every other case, including a tablet opened from elsewhere, gets the bottom-sheet style.
        if (DeviceUtils.isTabletDevice(context) && "App_Setting_ble_layout_view".equals(bleToolsScreenViewType)) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme_Milestone_Screen);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        }
        // requireActivity is valid here because onCreate runs after onAttach.
        displayHeight = DeviceUtils.getDeviceDisplayHeight(requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so the pairing and error dialogs it shows
        // belong to this dialog's lifetime.
        viewModel = new ViewModelProvider(this).get(BluetoothDialogViewModel.class);
        // Registers for device callbacks; onDestroy removes the listener.
        btDeviceMgr.addOnBTDeviceListener(this);
        // Uses the same test as the style choice in onCreate, so the frameless theme always pairs
        // with the tablet layout. Only the matching binding field is set and the other stays null.
        if (DeviceUtils.isTabletDevice(context) && "App_Setting_ble_layout_view".equals(bleToolsScreenViewType)) {
            bleToolsDialogListBinding = BleToolsDialogListBinding.inflate(inflater, container, false);
            return bleToolsDialogListBinding.getRoot();
        } else {
            bluetoothListBinding = ActivityBluetoothListBinding.inflate(inflater, container, false);
            return bluetoothListBinding.getRoot();
        }
    }

    private void init(View view) {
        // Overlay taps reach onClick, which only reacts to ble_enable_settings, so they are
        // consumed without effect.
        view.findViewById(R.id.rly_overlay).setOnClickListener(this);

        MeonNavigationBar meonNavigationBar = view.findViewById(R.id.meon_navigation_bar);

        // The start button exists only when a trigger was given. A tap may first open the device
        // page, then closes the dialog directly if a tool is connected, or with the closing
        // transition if not.
        if (blePopupListTrigger != null) {
            meonNavigationBar.setOnStartButtonClickListener(v -> {
                showConnectedDevice();
                if (blePopupListTrigger != null && BluetoothUtils.isDeviceConnected(btDeviceMgr)) {
                    dismiss();
                } else {
                    endAnimation();
                }
            });
        } else {
            meonNavigationBar.hideStartButton();
        }

        // In the settings variant, the end button finishes the whole host activity with result
        // code 12312, passing the host intent's locale-changed flag through unchanged. Otherwise
        // it only closes this dialog.
        meonNavigationBar.setOnEndButtonClickListener(v -> {
            if ("App_Setting_ble_layout_view".equals(bleToolsScreenViewType)) {
                Intent intent = new Intent();
                intent.putExtra("extra.locale.changed", requireActivity().getIntent().getBooleanExtra("extra.locale.changed", false));
                requireActivity().setResult(12312, intent);
                requireActivity().finish();
            } else {
                endAnimation();

            }
        });
        bluetoothOffLyt = view.findViewById(R.id.bluetooth_off_lyt);
        bluetoothScanLyt = view.findViewById(R.id.bluetooth_scan_lyt);
        bleScanInfo = view.findViewById(R.id.ble_scan_info);
        noDeviceFoundLyt = view.findViewById(R.id.no_device_found_lyt);

        bleOffTitle = view.findViewById(R.id.ble_off_title);
        bleScanAnimationView = view.findViewById(R.id.tv_dots);
        View bleEnableSettings = view.findViewById(R.id.ble_enable_settings);
        bleEnableSettings.setOnClickListener(this);

        mRecyclerView = view.findViewById(R.id.scan_recycle_view);
        // The carousel scrolls horizontally, and PagerSnapHelper makes each smoothScrollToPosition
        // settle on exactly one icon.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Snap the scan animation one item at a time
        SnapHelper snapHelper = new PagerSnapHelper();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        snapHelper.attachToRecyclerView(mRecyclerView);

        scanAnimationProgressIndicator = view.findViewById(R.id.connect_progress_indicator);

        //myToolListView
        bleMyToolListView = view.findViewById(R.id.ble_my_tools_list);
        // The tool list scrolls vertically.
        bleMyToolListView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is created here but attached only in initializeMyToolsListAdapter, once
        // there is device data to show.
        bluetoothMyListAdapter = new BluetoothListAdapter(context, this);

        // EventBus throws if the same subscriber is registered twice, and init runs on every
        // onViewCreated while unregistering happens only in onDestroy, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Animate the dialog in from the Bluetooth icon when possible, otherwise show it directly
        View toolsContainer = view.findViewById(R.id.ble_tools_container);
        // The dialog appears without animation in three cases: the settings variant, no dialog
        // window (shown as an embedded fragment), or no recorded tap position of the Bluetooth
        // icon.
        if ("App_Setting_ble_layout_view".equals(bleToolsScreenViewType) || getDialog() == null || BluetoothStateManager.INSTANCE.getBleIconClickPosition() == null) {
            toolsContainer.setVisibility(View.VISIBLE);
        } else {

            dialogScreenTransitionAnimation = new DialogScreenTransitionAnimation(requireActivity(), getDialog(), toolsContainer, BluetoothStateManager.INSTANCE.getBleIconClickPosition(), BluetoothStateManager.INSTANCE.getBleIconFixedPosition(), displayHeight);
            // The back key goes to onKey, so it plays the closing transition instead of the
            // default instant dismiss.
            getDialog().setOnKeyListener(this);
            getDialog().setOnShowListener(
                    dialogInterface -> {
                        // When opened from a trigger, the container is shown at once instead of
                        // growing out of the icon.
                        if (blePopupListTrigger == null) {
                            startTransitionAnimation();
                        } else {
                            toolsContainer.setVisibility(View.VISIBLE);
                        }
                    });
        }



        // init must run before initObservers, and before onResume calls updateUI, because both
        // rely on the views and the adapter found here.
        init(view);
        initObservers();
    }

    private void initObservers() {
        BluetoothDialogListFragmentExtKt.initObservers(this, getViewLifecycleOwner());
    }

    /**
     * Running animations are stopped first, so repeated calls don't stack carousel callbacks or
     * dot animations. Bluetooth off wins over missing location or permission, which wins over the
     * scan-or-list choice. Example: Bluetooth on, location off and permission ENABLED gives the
     * second branch with the location-permission text.
     */
    private void updateUI() {
        stopAnimation();
        if (!btDeviceMgr.isBluetoothEnabled()) {
            // Bluetooth is off
            bleMyToolListView.setVisibility(View.GONE);
            bluetoothScanLyt.setVisibility(View.GONE);
            bluetoothOffLyt.setVisibility(View.VISIBLE);
            noDeviceFoundLyt.setVisibility(View.GONE);
            if (DeviceUtils.isTabletDevice(context)) {
                bleOffTitle.setText(R.string.switch_on_bluetooth_tablet_and_tool);
            } else {
                // if the device is a phone
                bleOffTitle.setText(R.string.switch_on_bluetooth_smartphone_and_tool);
            }
        } else if (!DeviceUtils.isLocationEnabled(context) || bluetoothPermissionEnabled != BluetoothPermissionState.ENABLED) {
            // Location is off or permission is not enabled
            bleMyToolListView.setVisibility(View.GONE);
            bluetoothScanLyt.setVisibility(View.GONE);
            bluetoothOffLyt.setVisibility(View.VISIBLE);
            noDeviceFoundLyt.setVisibility(View.GONE);
            bleOffTitle.setText(R.string.request_location_permission);
        } else {
            // With no device available, the scanning panel shows. The carousel restarts from index
            // 0, the no-device timer starts, and a new trailing-dot animation writes its text into
            // tv_dots.
            if (!bluetoothBusiness.anyDeviceAvailable()) {
                // Bluetooth is on
                // Permission is Enabled

                bleMyToolListView.setVisibility(View.GONE);
                bluetoothScanLyt.setVisibility(View.VISIBLE);
                bleScanInfo.setVisibility(View.VISIBLE);
                bluetoothOffLyt.setVisibility(View.GONE);
                scanAnimationProgressIndicator.setVisibility(View.INVISIBLE);
                scanAnimationProgressIndicator.setIndeterminate(true);
                scanAnimationProgressIndicator.show();
                scanAnimationProgressIndicator.setVisibility(View.VISIBLE);
                index = 0;
                startScanAnimation();
                startTimer();

                // A new dot animation is made on each call; the previous one was stopped by
                // stopAnimation at the top.
                scanTrailingDotAnimation = new TrailingDotAnimation(false, -1);
                scanTrailingDotAnimation.startAnimation(currentTrailingDotAnimation -> bleScanAnimationView.setText(currentTrailingDotAnimation));
            } else {
                // With devices available, only the tool list is visible, and all status panels are
                // hidden.
                bleMyToolListView.setVisibility(View.VISIBLE);
                bluetoothOffLyt.setVisibility(View.GONE);
                bluetoothScanLyt.setVisibility(View.GONE);
                noDeviceFoundLyt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This context is the host activity, which later code casts to Activity for runOnUiThread.
        this.context = context;
    }

    private void initializeMyToolsListAdapter() {
        ((Activity) context).runOnUiThread(() -> {
            updateUI();
            bluetoothMyListAdapter.updateModifyList(bluetoothBusiness.getAvailableMyBtDeviceList(), bluetoothBusiness.getAvailableOtherBtDeviceList(), getConnectedDevice());
            bleMyToolListView.setAdapter(bluetoothMyListAdapter);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not exported, so other apps can't send to it while system location broadcasts still
        // arrive.
        context.registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_NOT_EXPORTED);

        // Runs on every resume, for example after returning from system settings, so the list and
        // panels reflect the current connection.
        checkAlreadyConnectedDevice();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        // Window sizing applies only when shown as a dialog; an embedded fragment keeps its host's
        // layout.
        if (window == null) {
            return;
        }

        if (DeviceUtils.isTabletDevice(context)) {
            if (("App_Setting_ble_layout_view".equals(bleToolsScreenViewType))) {
                //Device is Tablet
                int height = (int) (DeviceUtils.getDeviceDisplayHeight(requireActivity()) * 0.8);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);
                window.setGravity(Gravity.CENTER);
            } else {
                // Tablets opened from elsewhere get a fixed-width window anchored to the
                // bottom-start corner.
                window.setLayout((int) getResources().getDimension(R.dimen.bluetooth_list_device_page_width), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM | Gravity.START);
            }
        } else {
            // On phones the dialog fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the receiver registration in onResume.
        context.unregisterReceiver(mGpsSwitchStateReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each setup step: hint dialogs are allowed again, then EventBus (from init) and
        // the device listener (from onCreateView) are released, and animations are stopped.
        setHintDialogPermission(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        btDeviceMgr.removeOnBTDeviceListener(this);
        stopAnimation();
    }

    private void setHintDialogPermission(boolean isPermission) {
        FragmentActivity activity = getActivity();
        // Only a DrawingActivity host is told; other hosts are left alone.
        if (activity instanceof DrawingActivity) {
            DrawingActivity drawingActivity = (DrawingActivity) activity;
            drawingActivity.setHintDialogPermission(isPermission);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread. The permission messages store the new state and redraw,
        // with "Bluetooth_default" treated as enabled. The dismiss message closes through the
        // transition.
        switch (event.getMessage()) {
            case "Bluetooth_Location_Permission_Enable":
            case "Bluetooth_default":
                bluetoothPermissionEnabled = BluetoothPermissionState.ENABLED;
                updateUI();
                break;
            case "Bluetooth_Location_Permission_Disable":
                bluetoothPermissionEnabled = BluetoothPermissionState.DISABLED;
                updateUI();
                break;
            case "Bluetooth_Location_Permission_Deny":
                bluetoothPermissionEnabled = BluetoothPermissionState.DENY;
                updateUI();
                break;
            case "Dismiss_bluetooth_bottom_sheet":
                endAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ble_enable_settings) {
            accessBluetoothSettings();
        }
    }

    @Override
    public void onDeviceConnected(MTBluetoothDevice currentDevice) {
        // The tool is recorded in my tools before the list is rebuilt, so it appears there. The
        // dialog closes automatically only outside the settings variant and only for a secure,
        // bonded tool while the manager reports a connection.
        bluetoothBusiness.addDeviceToMyTools(currentDevice);
        initializeMyToolsListAdapter();
        if (BluetoothUtils.isDeviceConnected(btDeviceMgr) && !"App_Setting_ble_layout_view".equals(bleToolsScreenViewType) && currentDevice.isDeviceSecureAndBonded()) {
            endAnimation();
        }
    }

    @Override
    public void onDeviceDisconnected() {
        // Clearing the address makes any later pairing-ready callback for the old tool a no-op.
        // Discovery restarts so nearby tools show up again.
        connectedDeviceAddress = null;
        startDiscovery();
        initializeMyToolsListAdapter();
    }

    public void resetAdapterConnectingState() {
        // context is set only in onAttach, so a call before attachment does nothing instead of
        // failing the cast.
        if (this.context != null) {
            ((Activity) context).runOnUiThread(() -> {
                if (bluetoothMyListAdapter != null) {
                    bluetoothMyListAdapter.resetConnectingState();
                }
            });
        }
    }

    @Override
    public void connectivityStatusChanged(int state) {
        ((Activity) context).runOnUiThread(() -> bleConnectionState(state));
    }

    @Override
    public void onDeviceListChanged(ArrayList<MTBluetoothDevice> mbtDevices) {
        // Known devices are filtered from the fresh scan result before the list is rebuilt from
        // it.
        bluetoothBusiness.filterKnownDevices(mbtDevices);
        initializeMyToolsListAdapter();
    }

    @Override
    public void onDeviceReadyForPairing(MTBluetoothDevice device) {
        connectToPairableDevice(device);
    }

    private void connectToPairableDevice(MTBluetoothDevice device) {
        // Both conditions must hold: the address matches the tool the user tapped in onConnect,
        // and the tool now reports PAIRABLE. Then it connects and closes alertDialog if one was
        // created.
        if (connectedDeviceAddress != null && connectedDeviceAddress.equals(device.getAddress())) {
            if (device.getSecureConnectionMode() == SecureConnectionMode.PAIRABLE) {
                connectDevice(device);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
    }

    private void bleConnectionState(final int bleState) {
        switch (bleState) {
            // STATE_OFF and STATE_TURNING_OFF both cancel discovery and show the off panel.
            // STATE_ON restarts discovery. STATE_TURNING_ON and any other value are ignored.
            case BluetoothAdapter.STATE_OFF:
            case BluetoothAdapter.STATE_TURNING_OFF:
                cancelDiscovery();
                updateUI();
                break;
            case BluetoothAdapter.STATE_ON:
                startDiscovery();
                updateUI();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDisconnect(MTBluetoothDevice device) {
        // The analytics event splits the display name into the model name and the serial number.
        if (device != null) {
            TealiumHelper.INSTANCE.trackEventToolConnection("Bluetooth", "Disconnected", BluetoothUtils.getConnectedDeviceNameWithOutSerialNumber(device.getDisplayName()), BluetoothUtils.getSerialNumberOfDevice(device.getDisplayName()));
        }
        // An empty name clears the stored connected tool. The disconnect applies to whatever the
        // manager holds, not only the device passed in.
        storeBTConnectedDevice("");
        btDeviceMgr.disconnect();
    }

    @Override
    public void onConnect(MTBluetoothDevice device) {
        // The address is recorded first, so a later pairing-ready callback for this tool can
        // finish the connection. Any existing connection is dropped before the new one starts.
        connectedDeviceAddress = device.getAddress();
        disconnectAlreadyConnectedDevice();
        if (device != null) {
            // Secure, bonded tools connect at once and are tracked. Otherwise the mode decides:
            // NOT_SUPPORTED and PAIRABLE connect directly. CONNECTABLE asks the user to put the
            // tool into pairing mode, and onDeviceReadyForPairing then calls
            // connectToPairableDevice.
            if (device.isDeviceSecureAndBonded()) {
                connectDevice(device);
                TealiumHelper.INSTANCE.trackEventToolConnection("Bluetooth", "Connected", BluetoothUtils.getConnectedDeviceNameWithOutSerialNumber(device.getDisplayName()), BluetoothUtils.getSerialNumberOfDevice(device.getDisplayName()));
            } else {
                SecureConnectionMode secureConnectionMode = device.getSecureConnectionMode();
                Logger.d(TAG, "secureConnectionMode= " + secureConnectionMode);
                switch (secureConnectionMode) {
                    case NOT_SUPPORTED:
                    case PAIRABLE:
                        connectDevice(device);
                        break;
                    case CONNECTABLE:
                        setDeviceToPairableModeDialog(device);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void connectDevice(MTBluetoothDevice device) {
        // A failed connect is only logged; the list keeps its current state.
        try {
            btDeviceMgr.connect(device);
        } catch (BluetoothNotSupportedException e) {
            Logger.e(TAG, e);
        }
    }

    private void setDeviceToPairableModeDialog(MTBluetoothDevice device) {
        // The pairing-mode dialog is shown by the view model, whose observers are set up in
        // initObservers.
        viewModel.showBTPairingDialog(device);
    }

    private void disconnectAlreadyConnectedDevice() {
        //Disconnect already Connected Device
        if (BluetoothUtils.isDeviceConnected(btDeviceMgr)) {
            btDeviceMgr.disconnect();
        }
    }

    /**
     * Returns null when nothing is connected, which the list adapter receives as "no connected
     * device".
     */
    private MTBluetoothDevice getConnectedDevice() {
        MTBluetoothDevice oldDevice = null;
        if (BluetoothUtils.isDeviceConnected(btDeviceMgr)) {
            oldDevice = btDeviceMgr.getConnectedMTBluetoothDevice();
        }
        return oldDevice;
    }

    public void checkAlreadyConnectedDevice() {
        // Discovery starts for every state except DISABLED, so DENY still scans.
        if (BluetoothPermissionState.DISABLED != bluetoothPermissionEnabled) {
            startDiscovery();
        }
        try {
            // With no manager or no connected tool, only the panels are refreshed. Otherwise the
            // connected tool is added to my tools and the list is rebuilt. Any exception is logged
            // and leaves the UI unchanged.
            if (btDeviceMgr == null || btDeviceMgr.getConnectedMTBluetoothDevice() == null) {
                updateUI();
            } else {
                bluetoothBusiness.addDeviceToMyToolsList(btDeviceMgr.getConnectedMTBluetoothDevice());
                initializeMyToolsListAdapter();
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    public void startScanAnimation() {
        // The no-argument Handler binds to the calling thread's looper; the callers here run on
        // the UI thread.
        animationHandler = new Handler();

        Collections.shuffle(scanAnimationIconsList);

        List<Integer> ICONS_LIST = new ArrayList<>(scanAnimationIconsList);
        // The first icon is appended after the shuffle, so the last carousel frame matches the
        // first. With 14 icons there are 15 items; when index reaches 15, the jump back to
        // position 0 looks seamless.
        ICONS_LIST.add(scanAnimationIconsList.size(), scanAnimationIconsList.get(0));

        scanAnimationAdapter = new BleScanAnimationAdapter(ICONS_LIST);
        mRecyclerView.setAdapter(scanAnimationAdapter);
        startAnimation();
    }

    public void next() {
        // Each tick advances one position and schedules the next, so the loop runs until
        // stopAnimation clears animationHandler.
        index++;
        startAnimation();
    }

    public void startAnimation() {
        // Every 1500 ms the carousel smooth-scrolls to index. At index equal to the item count, it
        // first jumps to 0, then the smooth scroll to 0 does nothing visible and the next tick
        // moves to 1.
        animationHandler.postDelayed(() -> {
            if (index == scanAnimationAdapter.getItemCount()) {
                index = 0;
                mRecyclerView.scrollToPosition(0);
            }
            mRecyclerView.smoothScrollToPosition(index);
            next();
        }, 1500);
    }

    private void startTimer() {
        final Handler handler = animationHandler;
        // Twenty seconds after a scan starts, the no-device panel appears and the scan hint is
        // hidden.
        handler.postDelayed(() -> {
            noDeviceFoundLyt.setVisibility(View.VISIBLE);
            bleScanInfo.setVisibility(View.GONE);
        }, 20000);
    }

    private void stopAnimation() {
        if (scanTrailingDotAnimation != null) {
            scanTrailingDotAnimation.stopAnimation();
        }
        // The list adapter is created in init, so this call assumes init has run.
        bluetoothMyListAdapter.stopAnimation();
        if (animationHandler != null) {
            // Passing null removes every pending carousel tick on this handler.
            animationHandler.removeCallbacksAndMessages(null);
        }
    }

    public void accessBluetoothSettings() {
        try {
            // Same precedence as updateUI: Bluetooth off opens the Bluetooth settings. Otherwise
            // missing permission opens this app's details page, and location off opens the
            // location settings. When all are fine, nothing opens.
            boolean isBluetoothOn = btDeviceMgr.isBluetoothEnabled();
            if (!isBluetoothOn) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            } else {
                if (bluetoothPermissionEnabled != BluetoothPermissionState.ENABLED) {
                    Intent permissionEnableIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    permissionEnableIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The app details screen expects a "package:" URI naming this app.
                    permissionEnableIntent.setData(Uri.parse(String.format("package:%s", context.getPackageName())));
                    startActivity(permissionEnableIntent);
                } else if (!DeviceUtils.isLocationEnabled(context)) {
                    Intent locationTurnOffsettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(locationTurnOffsettingsIntent);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    public void storeBTConnectedDevice(String deviceName) {
        // Callers pass an empty string to clear the stored tool name.
        Session.getSession().saveBTConnectedDevice(context, deviceName);
    }

    public void cancelDiscovery() {
        if (btDeviceMgr != null) {
            btDeviceMgr.cancelDiscovery();
        }
    }

    public void startDiscovery() {
        try {
            // Discovery starts only when Bluetooth is on; an unsupported adapter is logged instead
            // of thrown.
            if (btDeviceMgr != null && btDeviceMgr.isBluetoothEnabled()) {
                btDeviceMgr.startDiscovery();
            }
        } catch (BluetoothNotSupportedException e) {
            Logger.e(TAG, e);
        }
    }

    public void showConnectedDevice() {
        // Only a dialog opened from the device page, with a tool connected, reopens that page. The
        // page gets this fragment's arguments unchanged.
        if (("DevicePageDialogFragment").equals(blePopupListTrigger)) {
            if (btDeviceMgr.isConnected()) {
                DevicePageDialogFragment dialogFragment = new DevicePageDialogFragment();
                dialogFragment.setArguments(getArguments());
                dialogFragment.show(requireActivity().getSupportFragmentManager().beginTransaction(), "DevicePageDialogFragment");
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ask the host screen to show its navigation bar again
        EventBus.getDefault().post(new MessageEvent("Show navigation bar"));
        // With no tool connected, the Bluetooth icon's scanning animation is re-enabled through
        // both the shared state flag and an EventBus event.
        if (!btDeviceMgr.isConnected()) {
            //enable ble animation when device not connected and dismiss popup
            BluetoothStateManager.INSTANCE.setBleIconAnimationStatus(true);
            EventBus.getDefault().post(new BleMessageEvent(BluetoothState.START_SCANNING_ANIMATION.name()));

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window size and anchor from onResume were computed for the old configuration, so the
        // dialog simply closes.
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back is consumed so it always closes through endAnimation; other keys fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endAnimation();
            return true;
        }
        return false;
    }

    private void startTransitionAnimation() {
        if (dialogScreenTransitionAnimation != null) {
            // true selects the opening direction; endAnimation passes false with the same height.
            dialogScreenTransitionAnimation.transitionAnimation(true, displayHeight);
        }
    }

    private void endAnimation() {
        // The reverse transition plays only when one was built in onViewCreated and this is not
        // the settings variant. In every other case the dialog is dismissed directly.
        if (dialogScreenTransitionAnimation != null && !"App_Setting_ble_layout_view".equals(bleToolsScreenViewType)) {
            dialogScreenTransitionAnimation.transitionAnimation(false, displayHeight);
        } else {
            dismiss();
        }
    }

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel glmDistance, MTMeasurement mtMeasurement, boolean isListItem) {

    }

    @Override
    public void onMeasurementResult(MTMeasurement mtm) {
    }

    @Override
    public void onBleConnectionError(BleStatusCodes error, MTBluetoothDevice device) {
        // Runs on the UI thread and replaces alertDialog on every error. GATT_AUTH_FAIL shows the
        // restart message. GATT_ERROR first clears the stored tool, then shows the re-pairing
        // message. Other codes show nothing.
        HandlerUtils.runOnUiThread(() -> {
            alertDialog = new MeasureOnAlertDialog(context);
            if (error == BleStatusCodes.GATT_AUTH_FAIL) {
                viewModel.showRestartError();
            } else if (error == BleStatusCodes.GATT_ERROR) {
                storeBTConnectedDevice("");
                viewModel.showRepairingError();
            }
        });
    }
}
