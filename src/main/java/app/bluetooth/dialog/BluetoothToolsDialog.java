/*
 * Scans for Bluetooth measuring tools and shows them. It appears as a bottom sheet or, on tablets
 * opened with the settings key "App_Setting_ble_layout_view", as a centred screen-style dialog.
 * refreshView picks one of three states: Bluetooth off; a location prompt when location is off or
 * permissionState is not 1; or the device list, with a scanning animation instead while no device
 * is known. Input comes from three sources, each registered and removed in paired lifecycle calls:
 * the shared BLE manager listener (onCreateView and onDestroy), EventBus permission events
 * (onViewCreated and onDestroy) and the location-provider receiver (onResume and onPause). Found
 * devices are sorted into deviceModel's paired and pending lists, which updateDeviceList hands to
 * the list adapter on the UI thread.
 */
package app.bluetooth.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.adapter.CustomBleScanAnimRecyclerView;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.AndroidUtils;
import app.util.PermissionEvent;
import app.canvas.DotsTicker;
import app.canvas.BleScanAnimationAdapter;
import app.canvas.BluetoothListAdapter;
import app.measurement.BleStateHelper;
import app.measurement.DeviceAddressKey;
import app.measurement.defaults.MeasurementDefaults;
import app.scan.HandlerTimer;
import app.scan.RevealState;
import devices.DeviceSession;
import listeners.WallBottomDrawerTask;
import manager.AppSettingsStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothToolsDialog extends DialogFragment implements View.OnClickListener,
                                                                    BluetoothListAdapter.ConnectListener,
                                                                    DialogInterface.OnKeyListener,
                                                                    AppSettingsStore.DropCallback
{
    /**
     * Default for the "Permission_Status" argument, which onCreate maps to permissionState 1.
     */
    public static final int INITIAL_CODE = 0;

    public ConstraintLayout bluetoothOffLayout;
    public ConstraintLayout scanLayout;
    public ConstraintLayout noDeviceLayout;
    public TextView offTitleText;
    public RecyclerView toolsList;
    public TextView scanInfoText;
    public TextView dotsText;
    /**
     * Built only in onViewCreated's reveal branch. While it is null, dismissDialog closes the
     * dialog at once.
     */
    public RevealState scanHelper;
    /**
     * Holds the screen height from AndroidUtils.getScreenHeight. RevealState and startReveal
     * receive this value.
     */
    public int displayMode;
    public Context context;
    public DeviceSession deviceModel;
    public CircularProgressIndicator progressIndicator;
    public HandlerTimer dotsAnimator;
    public BluetoothListAdapter deviceAdapter;
    public CustomBleScanAnimRecyclerView scanRecyclerView;
    /**
     * Next carousel position for animateToolIcons. It is reset to 0 each time refreshView enters
     * the scanning state.
     */
    public int animationStep;
    public BTDeviceManagerBLEImpl bleManager;
    public BleScanAnimationAdapter toolsAdapter;
    /**
     * Recreated by each refreshView that enters the scanning state. It carries the carousel steps
     * and the 20-second timeout, and cancelAnimations clears it.
     */
    public Handler handler;
    /**
     * 1 means enabled, 2 disabled and 3 denied, following the events in onMessageEvent. Only 1
     * lets refreshView show devices, and 2 also skips the scan in onResume.
     */
    public int permissionState;
    /**
     * Arrays.asList gives a fixed-size list whose elements can still be set, so
     * Collections.shuffle in refreshView can reorder it in place.
     */
    public final List<Integer> toolIcons = Arrays.asList(R.drawable.glm120_150c,
                                                        R.drawable.glm100_27c,
                                                        R.drawable.glm_100c,
                                                        R.drawable.glm50_27cg,
                                                        R.drawable.glm50_27c,
                                                        R.drawable.glm50c,
                                                        R.drawable.plr50c,
                                                        R.drawable.plr30c_40c);
    public String layoutViewKey;
    /**
     * When non-null, the navigation bar's start button is shown. Its equality with
     * DevicePageDialog's simple name decides whether showConnectedDevice reopens that page.
     */
    public String popupTrigger;

    // detects location provider changes

    public final BroadcastReceiver locationReceiver = new BroadcastReceiver()
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.matches(LocationManager.PROVIDERS_CHANGED_ACTION))
            {
                // Turning location on or off in system settings therefore switches between the
                // location prompt and the device list without reopening the dialog.
                refreshView();
            }
        }
    };

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because onCreate needs it for the tablet check before any view exists.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int key = INITIAL_CODE;
        if (getArguments() != null)
        {
            key = getArguments().getInt("Permission_Status", key);
        }
        // falls back to the enabled state when no state matches the stored code
        permissionState = 1;
        // Maps stored codes 0, 1 and 2 to states 1, 2 and 3. For example, a code of 1 stops the
        // loop at value 2, while a code of 7 matches nothing and keeps state 1.
        int[] permissionInt = new int[]{1, 2, 3};
        for (int value : permissionInt)
        {
            if ((value - 1) == key)
            {
                permissionState = value;
                break;
            }
        }
        // Without arguments both keys are null, which selects the sheet variant and hides the
        // start button.
        layoutViewKey = getArguments() != null ? getArguments().getString("App_Setting_ble_layout_view_key", null) : null;
        popupTrigger = getArguments() != null ? getArguments().getString("ble_popup_list_trigger", null) : null;
        bleManager = BTDeviceManagerBLEImpl.getInstance();
        deviceModel = new DeviceSession();
        // The frameless screen theme is used only for the settings key on a tablet; phones always
        // get the bottom-sheet style.
        if (AndroidUtils.isTablet(context) && "App_Setting_ble_layout_view".equals(layoutViewKey))
        {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme_Milestone_Screen);
        }
        else
        {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        }
        displayMode = AndroidUtils.getScreenHeight(requireActivity());
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view;
        if (AndroidUtils.isTablet(context) && "App_Setting_ble_layout_view".equals(layoutViewKey))
        {
            view = inflater.inflate(R.layout.ble_tools_dialog_list, container);
        }
        else
        {
            view = inflater.inflate(R.layout.activity_bluetooth_list, container);
        }

        // Removed again in onDestroy. While registered, the manager calls the ConnectListener
        // methods below.
        bleManager.addListener(this);
        return view;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Undoes the registrations made in onViewCreated and onCreateView.
        EventBus.getDefault().unregister(this);
        bleManager.removeListener(this);
        // Clears every pending animation post so that none runs against the destroyed view.
        cancelAnimations();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // onMessageEvent has no case for this message, so this dialog ignores it even while it is
        // still registered.
        EventBus.getDefault().post(new PermissionEvent("Show navigation bar"));
    }

    /**
     * MAIN delivery keeps refreshView on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionEvent event)
    {
        switch (event.message)
        {
            case "Bluetooth_Location_Permission_Disable":
                permissionState = 2;
                refreshView();
                break;

            case "Bluetooth_Location_Permission_Deny":
                permissionState = 3;
                refreshView();
                break;

            case "Bluetooth_Location_Permission_Enable":
            // The default message resets to the enabled state, the same as an explicit enable.
            case "Bluetooth_default":
                permissionState = 1;
                refreshView();
                break;

            case "Dismiss_bluetooth_bottom_sheet":
                // Goes through dismissDialog so the sheet variant can close with its reveal
                // animation.
                dismissDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public final void connectivityStatusChanged(int status)
    {
        // The context must be an Activity. The status is handled by WallBottomDrawerTask on the UI
        // thread.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new WallBottomDrawerTask(this, status, 1));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        View toolsContainer = view.findViewById(R.id.ble_tools_container);
        // The reveal animation is set up only for the sheet variant when a dialog exists and a
        // touch point has been recorded. Otherwise the container is simply shown, and the back key
        // is left to the dialog's own handling.
        if ("App_Setting_ble_layout_view".equals(layoutViewKey) || getDialog() == null
            || MeasurementDefaults.lastTouchPoint == null)
        {
            toolsContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            scanHelper = new RevealState(requireActivity(),
                                          getDialog(),
                                          toolsContainer,
                                          MeasurementDefaults.lastTouchPoint,
                                          MeasurementDefaults.lastDragPoint,
                                          displayMode);
            // Routes the back key to dismissDialog, so it runs the reveal instead of a plain
            // cancel.
            getDialog().setOnKeyListener(this);
            getDialog().setOnShowListener(new DialogShowListener(this, toolsContainer));
        }

        view.findViewById(R.id.rly_overlay).setOnClickListener(this);

        MeonNavigationBar navBar = view.findViewById(R.id.meon_navigation_bar);

        if (popupTrigger != null)
        {
            // showConnectedDevice reopens the device page only when a tool is connected, and in
            // that case this sheet is dismissed at once. When no tool is connected it closes
            // through dismissDialog.
            navBar.setOnStartButtonClickListener(v -> {
                showConnectedDevice();
                if (bleManager.isConnected()) {
                    dismiss();
                } else {
                    dismissDialog();
                }
            });
        }
        else
        {
            navBar.hideStartButton();
        }

        navBar.setOnEndButtonClickListener(v -> {
            // The settings variant finishes the host with result 12312 and passes its locale flag on.
            if ("App_Setting_ble_layout_view".equals(layoutViewKey)) {
                Intent intent = new Intent();
                intent.putExtra("extra.locale.changed", requireActivity().getIntent().getBooleanExtra("extra.locale.changed", false));
                requireActivity().setResult(12312, intent);
                requireActivity().finish();
            } else {
                dismissDialog();
            }
        });
        bluetoothOffLayout = view.findViewById(R.id.bluetooth_off_lyt);

        scanLayout = view.findViewById(R.id.bluetooth_scan_lyt);
        scanInfoText = view.findViewById(R.id.ble_scan_info);
        noDeviceLayout = view.findViewById(R.id.no_device_found_lyt);
        offTitleText = view.findViewById(R.id.ble_off_title);
        dotsText = view.findViewById(R.id.tv_dots);

        view.findViewById(R.id.ble_enable_settings).setOnClickListener(this);
        scanRecyclerView = view.findViewById(R.id.scan_recycle_view);
        // Horizontal carousel. The PagerSnapHelper makes each smooth scroll settle on a single
        // icon page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        SnapHelper snapHelper = new PagerSnapHelper();
        scanRecyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(scanRecyclerView);

        progressIndicator = view.findViewById(R.id.connect_progress_indicator);
        toolsList = view.findViewById(R.id.ble_my_tools_list);
        toolsList.setLayoutManager(new LinearLayoutManager(context));
        // Created here but attached to toolsList only in updateDeviceList, which also fills its
        // lists.
        deviceAdapter = new BluetoothListAdapter(context, this);

        // Registered last, after all the views that refreshView uses are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        try
        {
            // Only the settings button is acted on. With Bluetooth off it opens Bluetooth
            // settings. With Bluetooth on and permissionState other than 1 it opens this app's
            // details page. With permission granted and GPS off it opens location settings.
            // Otherwise nothing happens.
            if (id == R.id.ble_enable_settings)
            {
                if (!bleManager.isBluetoothEnabled())
                {
                    Intent bluetoothIntent = new Intent();
                    bluetoothIntent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(bluetoothIntent);
                }
                else
                {
                    if (permissionState != 1)
                    {
                        Intent intentSetting = new Intent();
                        intentSetting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intentSetting.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI names this app, so its own details page opens.
                        intentSetting.setData(Uri.parse("package:" + context.getPackageName()));
                        startActivity(intentSetting);
                    }
                    else if (!AndroidUtils.isGpsEnabled(context))
                    {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Registered on every resume and removed in onPause, so provider changes are seen only
        // while the dialog is in the foreground.
        context.registerReceiver(locationReceiver,
                                 new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                                 Context.RECEIVER_NOT_EXPORTED);

        // State 2 skips scanning, while states 1 and 3 scan; startScan itself does nothing when
        // Bluetooth is off.
        if (2 == permissionState)
        {
            // do not scan now
        }
        else
        {
            startScan();
        }
        try
        {
            // An already connected tool is added to the paired list if missing, and then the list
            // is drawn. updateDeviceList also refreshes the view, so the else branch only needs
            // refreshView.
            if (bleManager != null && bleManager.getConnectedDevice() != null) {
                DeviceSession deviceModel = this.deviceModel;
                DeviceAddressKey connectedDevice = this.bleManager.getConnectedDevice();
                ArrayList<DeviceAddressKey> myDevices = deviceModel.pairedDevices;
                if (!DeviceSession.containsDevice(myDevices, connectedDevice)) {
                    myDevices.add(connectedDevice);
                }
                updateDeviceList();
            } else {
                refreshView();
            }
        }
        catch (Exception e)
        {
        }

        Window window;
        if (getDialog() == null)
        {
            window = null;
        }
        else
        {
            window = getDialog().getWindow();
        }

        if (window == null)
        {
            return;
        }

        // Settings variant on a tablet: wrapped width and 80 percent of the screen height,
        // centred, so a 2000-pixel screen gives 1600. Other tablet case: a fixed width from
        // resources at the bottom-start corner. Phones fill the screen.
        if (AndroidUtils.isTablet(context))
        {
            if ("App_Setting_ble_layout_view".equals(layoutViewKey))
            {
                int height = (int) (AndroidUtils.getScreenHeight(requireActivity()) * 0.8);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                window.setGravity(Gravity.CENTER);
            }
            else
            {
                window.setLayout((int) getResources()
                        .getDimension(R.dimen.bluetooth_list_device_page_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM | Gravity.START);
            }
        }
        else
        {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Paired with the receiver registration in onResume.
        context.unregisterReceiver(locationReceiver);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Any configuration change closes the dialog instead of laying it out again.
        dismiss();
    }

    @Override
    public final void onDeviceListChanged(ArrayList<DeviceAddressKey> devices)
    {
        DeviceSession deviceModel = this.deviceModel;
        // Devices already in the paired list are skipped, so this method never puts one scan
        // result into both lists. Matching against saved devices is by MAC address.
        for (DeviceAddressKey device : devices)
        {
            ArrayList<DeviceAddressKey> myDevices = deviceModel.pairedDevices;
            if (!DeviceSession.containsDevice(myDevices, device))
            {
                // devices saved earlier go to the own tools, all others to the nearby ones
                boolean saved = false;
                for (BluetoothConnectedDevice savedDevice : deviceModel.device.getBtDevices())
                {
                    if (device.device.getAddress().equals(savedDevice.getMacAddress()))
                    {
                        myDevices.add(device);
                        saved = true;
                        break;
                    }
                }
                if (!saved)
                {
                    ArrayList<DeviceAddressKey> nearbyDevices = deviceModel.pendingDevices;
                    if (!DeviceSession.containsDevice(nearbyDevices, device))
                    {
                        nearbyDevices.add(device);
                    }
                }
            }
        }
        updateDeviceList();
    }

    /**
     * Measurements play no part in this dialog; the empty body only satisfies the listener.
     */
    @Override
    public final void didReceiveGLMMeasurement(DistanceMeasurementModel measurementDistanceModel, MTMeasurement mtMeasurement, boolean isActualDevice)
    {
    }

    @Override
    public final void onDeviceDisconnected()
    {
        // Restarts scanning, when Bluetooth is on, so that tools reappear after the link drops.
        startScan();
        updateDeviceList();
    }

    @Override
    public final void onDeviceConnected(DeviceAddressKey deviceAddressKey)
    {
        DeviceSession deviceModel = this.deviceModel;
        ArrayList<DeviceAddressKey> myDevices = deviceModel.pairedDevices;
        // Membership here uses equals, unlike the containsDevice checks elsewhere. Reversing,
        // appending and reversing again inserts at index 0: [A, B] becomes [B, A], then [B, A, C],
        // then [C, A, B].
        if (!myDevices.contains(deviceAddressKey))
        {
            // puts the connected device at the top of the list
            Collections.reverse(myDevices);
            myDevices.add(deviceAddressKey);
            Collections.reverse(myDevices);
            deviceModel.pendingDevices.remove(deviceAddressKey);
        }
        // The name and MAC address are stored on deviceModel.device, which is then added to its
        // saved devices; onDeviceListChanged later matches against these. The MAC is empty for a
        // null key and null when the key holds no BluetoothDevice.
        String deviceName = BleStateHelper.getDeviceName(deviceAddressKey);
        BluetoothConnectedDevice connectedDevice = deviceModel.device;
        connectedDevice.setDeviceName(deviceName);
        String macAddress;
        if (deviceAddressKey != null)
        {
            BluetoothDevice bluetoothDevice = deviceAddressKey.device;
            macAddress = bluetoothDevice != null ? bluetoothDevice.getAddress() : null;
        }
        else
        {
            macAddress = "";
        }
        connectedDevice.setMacAddress(macAddress);
        connectedDevice.addBtDevice(Measr.instance, connectedDevice);
        updateDeviceList();

        // Once a tool is connected the dialog closes, except in the settings variant, which stays
        // open.
        if (BleStateHelper.hasConnectedDevice(bleManager) && !"App_Setting_ble_layout_view".equals(layoutViewKey))
        {
            dismissDialog();
        }
    }

    @Override
    public final void onMeasurementResult(MTMeasurement measurement)
    {
    }

    /**
     * Closes at once when no reveal helper exists or in the settings variant. Otherwise the reveal
     * helper receives the screen height and false.
     */
    public final void dismissDialog()
    {
        if (scanHelper == null || "App_Setting_ble_layout_view".equals(layoutViewKey))
        {
            dismiss();
        }
        else
        {
            scanHelper.startReveal(displayMode, false);
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so the dialog's default cancel does not also run.
        // Other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dismissDialog();
            return true;
        }
        return false;
    }

    /**
     * The adapter receives the session's own list objects, not copies. setAdapter is called again
     * each time, so every row is rebound.
     */
    public final void updateDeviceList()
    {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            refreshView();
            deviceAdapter.myTools = deviceModel.pairedDevices;
            deviceAdapter.otherTools = deviceModel.pendingDevices;
            deviceAdapter.connectedDevice = bleManager.getConnectedDevice();
            toolsList.setAdapter(deviceAdapter);
        });
    }

    public final void refreshView()
    {
        // Cancelled first so that repeated refreshes do not stack carousel steps, timeouts or dot
        // timers.
        cancelAnimations();
        if (!bleManager.isBluetoothEnabled())
        {
            toolsList.setVisibility(View.GONE);
            scanLayout.setVisibility(View.GONE);
            bluetoothOffLayout.setVisibility(View.VISIBLE);
            noDeviceLayout.setVisibility(View.GONE);
            if (AndroidUtils.isTablet(context))
            {
                offTitleText.setText(R.string.switch_on_bluetooth_tablet_and_tool);
            }
            else
            {
                offTitleText.setText(R.string.switch_on_bluetooth_smartphone_and_tool);
            }
        }
        else
        {
            // GPS off, or any permission state other than 1, shows the same off layout with a
            // location message instead of the Bluetooth one.
            if (!AndroidUtils.isGpsEnabled(context) || permissionState != 1)
            {
                toolsList.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                bluetoothOffLayout.setVisibility(View.VISIBLE);
                noDeviceLayout.setVisibility(View.GONE);
                offTitleText.setText(R.string.request_location_permission);
            }
            else
            {
                ArrayList<DeviceAddressKey> nearbyDevices = deviceModel.pendingDevices;
                ArrayList<DeviceAddressKey> myDevices = deviceModel.pairedDevices;
                // If either list is non-empty, the list is shown. If both are empty or null, the
                // scanning animation starts.
                boolean hasDevices = (nearbyDevices != null && !nearbyDevices.isEmpty())
                                     || (myDevices != null && !myDevices.isEmpty());
                if (hasDevices)
                {
                    toolsList.setVisibility(View.VISIBLE);
                    bluetoothOffLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    noDeviceLayout.setVisibility(View.GONE);
                }
                else
                {
                    toolsList.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.VISIBLE);
                    scanInfoText.setVisibility(View.VISIBLE);
                    bluetoothOffLayout.setVisibility(View.GONE);
                    progressIndicator.setVisibility(View.INVISIBLE);
                    progressIndicator.setIndeterminate(true);
                    // shows the indicator, delayed when a show delay is set
                    progressIndicator.show();
                    progressIndicator.setVisibility(View.VISIBLE);
                    animationStep = 0;
                    handler = new Handler();
                    // The icon order is shuffled each time. The copy then repeats the first icon
                    // at the end, so 8 icons give 9 items, and the carousel's wrap from the last
                    // item to the first shows no visible change.
                    Collections.shuffle(toolIcons);
                    ArrayList<Integer> list = new ArrayList<>(toolIcons);
                    list.add(list.size(), toolIcons.get(0));
                    toolsAdapter = new BleScanAnimationAdapter(list);
                    scanRecyclerView.setAdapter(toolsAdapter);
                    // animates the tools icon
                    handler.postDelayed(this::animateToolIcons, 1500);

                    // runs after 20 seconds of scanning
                    handler.postDelayed(() -> {
                        // The scanning layout stays visible; only the info text gives way to the
                        // no-device message.
                        noDeviceLayout.setVisibility(View.VISIBLE);
                        scanInfoText.setVisibility(View.GONE);
                    }, 20000);

                    // A fresh timer is made each time, since cancelAnimations stopped the previous
                    // one. The first tick is posted after 700 ms, while the first dots frame is
                    // shown at once.
                    HandlerTimer dotsAnimator = new HandlerTimer(false, -1);
                    this.dotsAnimator = dotsAnimator;
                    HandlerTimer.StringCallback stepHandler = value -> dotsText.setText(value);
                    if (!dotsAnimator.running)
                    {
                        dotsAnimator.handler.postDelayed(new DotsTicker(dotsAnimator, stepHandler), 700L);
                        stepHandler.onValue(" .  ");
                    }
                    dotsAnimator.running = true;
                }
            }
        }
    }

    /**
     * One step of the tool icon carousel every 1500 ms: after the last page it jumps back to the
     * first, whose icon matches, then scrolls on. cancelAnimations ends it.
     */
    public final void animateToolIcons()
    {
        // With 9 items, steps 0 to 8 scroll forward one page each. At step 9 the list jumps to 0
        // without animation and counting starts again.
        if (animationStep == toolsAdapter.getItemCount())
        {
            animationStep = 0;
            scanRecyclerView.scrollToPosition(0);
        }
        scanRecyclerView.smoothScrollToPosition(animationStep);
        animationStep++;
        handler.postDelayed(this::animateToolIcons, 1500);
    }

    /**
     * Opened from the device page with a tool connected, the device page is shown again with this
     * dialog's arguments.
     */
    public final void showConnectedDevice()
    {
        if (DevicePageDialog.class.getSimpleName().equals(popupTrigger) && bleManager.isConnected())
        {
            // The new page receives this dialog's arguments, popupTrigger included, and is tagged
            // with the same simple name.
            DevicePageDialog devicePageDialog = new DevicePageDialog();
            devicePageDialog.setArguments(getArguments());
            devicePageDialog.show(requireActivity().getSupportFragmentManager().beginTransaction(), DevicePageDialog.class.getSimpleName());
        }
    }

    public final void startScan()
    {
        try
        {
            // A device without Bluetooth support throws BluetoothNotSupportedException, which is
            // caught, so no scan starts.
            if (bleManager != null && bleManager.isBluetoothEnabled())
            {
                bleManager.startScan();
            }
        }
        catch (BluetoothNotSupportedException e)
        {
        }
    }

    public final void cancelAnimations()
    {
        // Stops the dots timer, both adapter timers and the carousel handler by clearing running
        // and removing all pending posts. deviceAdapter must already exist, as it does after
        // onViewCreated.
        HandlerTimer dotsAnimator = this.dotsAnimator;
        if (dotsAnimator != null)
        {
            dotsAnimator.running = false;
            dotsAnimator.handler.removeCallbacksAndMessages(null);
        }
        HandlerTimer footerTimer = deviceAdapter.footerScanTimer;
        if (footerTimer != null)
        {
            footerTimer.running = false;
            footerTimer.handler.removeCallbacksAndMessages(null);
        }
        HandlerTimer scanTimer = deviceAdapter.scanTimer;
        if (scanTimer != null)
        {
            scanTimer.running = false;
            scanTimer.handler.removeCallbacksAndMessages(null);
        }
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
