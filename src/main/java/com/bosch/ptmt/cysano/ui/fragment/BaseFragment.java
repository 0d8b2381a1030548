/*
 * Supplies shared behaviour for the app's fragments: Bluetooth dialog routing, runtime permission
 * prompts and a snackbar builder. showBluetoothDialog records the Bluetooth icon position, then
 * opens either the connected-device page or the device list. The list path checks the permissions
 * the Android version requires and marks the dialog arguments with a permission state. When
 * Bluetooth is on but permissions are missing, it also prompts for them. Permission outcomes are
 * published as MessageEvent objects on the default EventBus, where this fragment is registered
 * only between onStart and onStop. The attached Context and the Bluetooth manager, set in onAttach
 * and onCreate, feed the dialog and permission code, so those paths work only while the fragment
 * is attached and created.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import com.bosch.ptmt.cysano.bluetooth.object.BluetoothStateManager;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment;
import com.bosch.ptmt.cysano.utils.CustomSnackBar;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MessageEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {
    /**
     * Taken from the application object in onCreate and shared with subclasses; it stays null
     * until onCreate runs.
     */
    protected IBTDeviceManager btDeviceMgr;
    /**
     * Held from onAttach until onDetach, where it is cleared; permission checks and the
     * confirmation dialog read it, so they must run while the fragment is attached.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be a Measr; any other Application class
        // would throw ClassCastException here.
        btDeviceMgr = ((Measr) requireActivity().getApplicationContext()).getBTDeviceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    /**
     * From Android 12 (S) on, both nearby-device permissions must be granted for the enabled flow,
     * e.g. SCAN granted but CONNECT denied still takes the non-enabled flow. Below 12, only a
     * missing fine-location permission with a non-null btDeviceMgr leads to the non-enabled flow;
     * a null btDeviceMgr always takes the enabled flow.
     */
    private void showBluetoothListDialog(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                bluetoothEnabledStateFlow(bundle);
            } else {
                bluetoothNonEnabledStateFlow(bundle);
            }
        } else {
            if (btDeviceMgr != null && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                bluetoothNonEnabledStateFlow(bundle);
            } else {
                bluetoothEnabledStateFlow(bundle);
            }
        }

    }

    private void bluetoothEnabledStateFlow(Bundle bundle) {
        BluetoothDialogListFragment bluetoothListDialogFragment = BluetoothDialogListFragment.newInstance();
        // Writes into the caller's bundle, so one bundle carries both the device page model and
        // this status as the dialog's arguments.
        bundle.putInt("Permission_Status", BluetoothPermissionState.ENABLED.getValue());
        bluetoothListDialogFragment.setArguments(bundle);
        bluetoothListDialogFragment.show(requireActivity().getSupportFragmentManager().beginTransaction(), BluetoothDialogListFragment.class.getName());
    }

    private void bluetoothNonEnabledStateFlow(Bundle bundle) {
        BluetoothDialogListFragment bluetoothListDialogFragment = BluetoothDialogListFragment.newInstance();
        // Bluetooth on with permissions missing yields DISABLED; Bluetooth off yields DENY, and
        // then no permission prompt follows.
        bundle.putInt("Permission_Status", (btDeviceMgr.isBluetoothEnabled()) ? BluetoothPermissionState.DISABLED.getValue() : BluetoothPermissionState.DENY.getValue());
        bluetoothListDialogFragment.setArguments(bundle);
        bluetoothListDialogFragment.show(requireActivity().getSupportFragmentManager().beginTransaction(), BluetoothDialogListFragment.class.getName());
        if (btDeviceMgr.isBluetoothEnabled()) {
            // Only asked when the adapter is on; the prompt itself is posted for later, so the
            // list dialog has already been requested when it appears.
            requestBluetoothPermission();
        }
        // Runs on every non-enabled path, whatever the adapter state.
        btDeviceMgr.cancelDiscovery();
    }

    private void showConnectedDevice(Bundle bundle) {
        DevicePageDialogFragment devicePageDialogFragment = new DevicePageDialogFragment();
        devicePageDialogFragment.setArguments(bundle);
        // Uses the parent fragment manager, whereas the list dialog goes through the activity's
        // manager.
        devicePageDialogFragment.show(getParentFragmentManager().beginTransaction(), DevicePageDialogFragment.class.getName());
    }


    /**
     * The computed icon centre is stored in the BluetoothStateManager singleton before either
     * dialog opens, so the dialogs can read it. A device reported as connected by BluetoothUtils
     * opens the device page; otherwise the permission-checked list path runs. Both receive the
     * model under the key devicepage_bundle.
     */
    public void showBluetoothDialog(DevicePageModel devicePageModel, View ivBluetooth) {
        //Add offset for actual and default screen size
        Point centerPoint = DeviceUtils.getCenterOfViewOnScreen(ivBluetooth);
        Point centerPointOfView = DeviceUtils.getDifferenceActualAndDefaultScreenSize(requireActivity());
        Point finalCenterPointOfView = DeviceUtils.getFinalCenterPointOfView(centerPoint, centerPointOfView);
        BluetoothStateManager.INSTANCE.setBleIconPosition(finalCenterPointOfView);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devicepage_bundle", devicePageModel);
        if (BluetoothUtils.isDeviceConnected(btDeviceMgr)) {
            showConnectedDevice(bundle);
        } else {
            showBluetoothListDialog(bundle);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Below API 31 only fine location is requested, and the permission array is used only on 31
     * and above. Each prompt is posted 100 ms later on the main looper, so the dialog is built
     * after the current call finishes. Cancel publishes the deny event without asking the system.
     */
    private void requestBluetoothPermission() {
        String[] permission = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        // For devices OS version less than 12 API level
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showSimpleConfirmationDialog(getString(R.string.request_location_permission), (dialog, which) -> locationPermissionResult.launch(Manifest.permission.ACCESS_FINE_LOCATION),
                        (dialog, which) -> updateBluetoothUIState(new MessageEvent("Bluetooth_Location_Permission_Deny")));
            }, 100);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showSimpleConfirmationDialog(getString(R.string.request_nearby_devices_permission), (dialog, which) -> bluetoothPermissionResult.launch(permission),
                        (dialog, which) -> updateBluetoothUIState(new MessageEvent("Bluetooth_Location_Permission_Deny")));
            }, 100);
        }
    }

    /**
     * Not cancelable, so the user must press OK or Cancel. OK runs positiveCallback, the system
     * permission request, and Cancel runs cancelCallback.
     */
    private void showSimpleConfirmationDialog(final String message, DialogInterface.OnClickListener positiveCallback, DialogInterface.OnClickListener cancelCallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme).
                setMessage(message).
                setCancelable(false).
                setPositiveButton(getString(R.string.ok), positiveCallback).
                setNegativeButton(getString(R.string.cancel), cancelCallback).
                create();
        alertDialog.show();
    }

    /**
     * Launchers are field initializers because AndroidX requires registration before the fragment
     * is created; launching later from a dialog is then allowed. The result becomes an enable or
     * deny MessageEvent.
     */
    ActivityResultLauncher<String> locationPermissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (Boolean.TRUE.equals(isGranted)) {
                    Logger.d("Permission Granted");
                    updateBluetoothUIState(new MessageEvent("Bluetooth_Location_Permission_Enable"));
                } else {
                    Logger.d("Permission Denied");
                    updateBluetoothUIState(new MessageEvent("Bluetooth_Location_Permission_Deny"));
                }
            });

    ActivityResultLauncher<String[]> bluetoothPermissionResult = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            permissions -> {
                Logger.d("provide bluetooth scan and  connect permission,to continue using bluetooth services");
                // Any single granted entry counts as success, e.g. SCAN granted and CONNECT denied
                // still posts the enable event.
                if (permissions.containsValue(true)) {
                    Logger.d("Permission Granted");
                    updateBluetoothUIState(new MessageEvent("Bluetooth_Location_Permission_Enable"));
                } else {
                    Logger.d("Permission Denied");
                    updateBluetoothUIState(new MessageEvent("Bluetooth_Location_Permission_Deny"));
                }
            });

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only this exact request and result code pair recreates the host activity; every other
        // result is ignored, and the superclass is not called.
        if (requestCode == 1233 && resultCode == 1234) {
            requireActivity().recreate();
        }
    }

    private void updateBluetoothUIState(MessageEvent messageEvent) {
        // Reaches all subscribers registered on the default bus; this fragment itself is
        // registered only between onStart and onStop.
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Builds but does not show the snackbar; the caller must call show. undoAction must be
     * non-null when isUndo is true, since the action button runs it and then dismisses the bar.
     * The undo label is upper-cased in the default locale, e.g. Undo becomes UNDO.
     */
    protected CustomSnackBar makeSnackBar(ViewGroup parent, String message, boolean isUndo, Runnable undoAction) {

        CustomSnackBar snackBar = CustomSnackBar.make(parent, CustomSnackBar.LENGTH_LONG);
        snackBar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.snack_bar_background));
        snackBar.setText(message);
        snackBar.setTextSize(15);
        snackBar.setMaxLines(2);
        snackBar.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        if (isUndo) {
            snackBar.setAction(getString(R.string.undo).toUpperCase(Locale.getDefault()),
                    ContextCompat.getColor(requireContext(), R.color.white), v -> {
                        undoAction.run();
                        snackBar.dismiss();
                    });
        }
        return snackBar;
    }
}
