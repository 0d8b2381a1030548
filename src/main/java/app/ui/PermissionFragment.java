/*
 * Shows the device page, or gets the user through Bluetooth permission prompts, when a device area
 * is tapped. openDeviceDetails shows the connected device's page if there is one. Otherwise it
 * opens a Bluetooth tools dialog and, when Bluetooth is on, asks for nearby-device permissions on
 * Android 12 and later, or fine location on older versions. Each permission answer is posted to
 * the default EventBus as an enable or deny PermissionEvent. The context field is set in onAttach
 * and cleared in onDetach, and bluetoothManager is set in onCreate, so these paths need an
 * attached, created fragment.
 */
package app.ui;

import android.Manifest.permission;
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
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.bluetooth.dialog.BluetoothToolsDialog;
import app.bluetooth.dialog.DevicePageDialog;
import app.measurement.BleStateHelper;
import app.measurement.defaults.MeasurementDefaults;
import app.model2.ViewState;
import app.util.AndroidUtils;
import app.util.PermissionEvent;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class PermissionFragment extends Fragment {

    public Context context;

    //Methods to register a launcher and perform Location & Nearby Devices permission Request
    public final ActivityResultLauncher<String[]> multiplePermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
                    // Enable is posted if at least one requested permission was granted. For
                    // example, scan granted and connect denied still counts as enabled.
                    if (permissions.containsValue(Boolean.TRUE)) {
                        postPermissionEvent(new PermissionEvent("Bluetooth_Location_Permission_Enable"));
                    } else {
                        postPermissionEvent(new PermissionEvent("Bluetooth_Location_Permission_Deny"));
                    }
            });

    public final ActivityResultLauncher<String> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                // Comparing with Boolean.TRUE.equals treats a null answer as a denial instead of
                // throwing.
                if (Boolean.TRUE.equals(granted)) {
                    postPermissionEvent(new PermissionEvent("Bluetooth_Location_Permission_Enable"));
                } else {
                    postPermissionEvent(new PermissionEvent("Bluetooth_Location_Permission_Deny"));
                }
            });

    private void requestLocationPermission() {
        // OK launches the fine-location request, whose answer arrives in
        // locationPermissionLauncher; Cancel posts a deny event at once.
        showConfirmDialog(getString(R.string.request_location_permission), (dialog, which) -> locationPermissionLauncher.launch(permission.ACCESS_FINE_LOCATION),
            (dialog, which) -> postPermissionEvent(new PermissionEvent("Bluetooth_Location_Permission_Deny")));
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void requestNearbyDevicesPermission(String[] permissions) {
        // The permissions passed in go to the multiple-permissions launcher only if the user
        // presses OK.
        showConfirmDialog(getString(R.string.request_nearby_devices_permission), (dialog, which) -> multiplePermissionsLauncher.launch(permissions),
                (dialog, which) -> postPermissionEvent(new PermissionEvent("Bluetooth_Location_Permission_Deny")));
    }

    /**
     * Positive button of the location dialog (ActionDialogClickListener): asks for fine location.
     */
    public static void onLocationPermissionDialogClick(PermissionFragment fragment) {
        // Starts the same fine-location request as the confirm dialog, but without showing a
        // dialog first.
        fragment.locationPermissionLauncher.launch(permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Positive button of the nearby-devices dialog (ModelDialogClickListener): asks for scan and
     * connect.
     */
    public static void onNearbyPermissionDialogClick(PermissionFragment fragment) {
        // Asks for both scan and connect in one request; the answer is handled by
        // multiplePermissionsLauncher.
        fragment.multiplePermissionsLauncher.launch(new String[]{permission.BLUETOOTH_SCAN, permission.BLUETOOTH_CONNECT});
    }

    //Alert Dialog for Permission Request
    private void showConfirmDialog(String message, DialogInterface.OnClickListener positiveActionListener,
                                   DialogInterface.OnClickListener negativeActionListener) {

        // The dialog is built on the context field, so it needs the fragment to be attached.
        // Because it cannot be cancelled, the user has to press OK or Cancel, and one of the two
        // listeners runs.
        final AlertDialog alertDialog = new AlertDialog.Builder(context,
                R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), positiveActionListener)
                .setNegativeButton(getString(R.string.cancel), negativeActionListener)
                .create();
        alertDialog.show();
    }

    //Method to post PermissionEvent
    private static void postPermissionEvent(PermissionEvent event) {
        EventBus.getDefault().post(event);
    }

    //Methods to Show Dialogs for Bluetooth & Location Permissions
    private void showPermissionDialogDenied(Bundle bundle) {
        // The caller's bundle is changed in place: Permission_Status is set to 0 before it becomes
        // the dialog's arguments.
        BluetoothToolsDialog tools = new BluetoothToolsDialog();
        bundle.putInt("Permission_Status", 0);
        tools.setArguments(bundle);
        tools.show(requireActivity().getSupportFragmentManager().beginTransaction(),
                BluetoothToolsDialog.class.getName());
    }

    private void showBluetoothPermissionDialog(Bundle bundle) {
        BluetoothToolsDialog tools = new BluetoothToolsDialog();
        // The status is 1 when Bluetooth is enabled and 2 when it is not.
        bundle.putInt("Permission_Status", bluetoothManager.isBluetoothEnabled() ? 1 : 2);
        tools.setArguments(bundle);
        tools.show(requireActivity().getSupportFragmentManager().beginTransaction(),
                BluetoothToolsDialog.class.getName());
        // Permissions are asked for only while Bluetooth is on. The request waits 100 ms on the
        // main looper so that it follows the tools dialog just shown.
        if (bluetoothManager.isBluetoothEnabled()) {
            String[] neededPermissions = {permission.BLUETOOTH_SCAN, permission.BLUETOOTH_CONNECT};
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> requestLocationPermission(), 100);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> requestNearbyDevicesPermission(neededPermissions), 100);
            }
        }
        // The connection state is refreshed every time, whether or not a permission request was
        // queued.
        bluetoothManager.refreshConnectionState();
    }

    //Methods to open device details dialog & Bluetooth / Location Permission Dialog based on Android API version
    public final void openDeviceDetails(ViewState data, FrameLayout frameLyt) {
        // The stored touch point is the frame's center relative to the activity's center offset.
        // For example, a view center of (540,900) and an offset of (540,960) give (0,-60).
        Point position = AndroidUtils.getViewCenter(frameLyt);
        Point center = AndroidUtils.getCenterOffset(requireActivity());
        MeasurementDefaults.lastTouchPoint = new Point(position.x - center.x, position.y - center.y);
        Bundle bundle = new Bundle();
        bundle.putSerializable("devicepage_bundle", data);
        // With a connected device, the device page opens and the permission checks below are
        // skipped.
        if (BleStateHelper.hasConnectedDevice(bluetoothManager)) {
            DevicePageDialog devicePageDialog = new DevicePageDialog();
            devicePageDialog.setArguments(bundle);
            devicePageDialog.show(getParentFragmentManager().beginTransaction(), DevicePageDialog.class.getName());
            return;
        }
        // On API 31 and later, when both scan and connect are already granted, the tools dialog
        // opens with status 0; if either is missing, the permission flow runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if ((context.checkSelfPermission(
                    permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED ) &&  (context.checkSelfPermission(permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                showPermissionDialogDenied(bundle);
            } else {
                showBluetoothPermissionDialog(bundle);
            }
        } else {
            // Before API 31, the permission flow runs only when a manager exists and fine location
            // is not granted; otherwise the dialog opens with status 0.
            if ((bluetoothManager != null ) && (context.checkSelfPermission(permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                showBluetoothPermissionDialog(bundle);
            } else {
                showPermissionDialogDenied(bundle);
            }
        }
    }

    /**
     * Assigned from the shared BTDeviceManagerBLEImpl instance in onCreate, so it is null before
     * then.
     */
    public BTDeviceManagerBLEImpl bluetoothManager;

    //Override methods onAttach, onCreate, onDetach ..
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity is recreated only when the language-change request code comes back with the
        // matching response code.
        if (requestCode == ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_REQUEST && resultCode == ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE) {
            requireActivity().recreate();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the permission checks and dialogs can use it until onDetach clears it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Measr app = (Measr) requireActivity().getApplicationContext();
        bluetoothManager = BTDeviceManagerBLEImpl.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the context means a dialog or permission check after detach gets a null
        // context.
        context = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // This class declares no subscriber methods, so registration is refused.
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any failure to unregister is swallowed, for example when the earlier register call
            // was refused.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }
}
