/*
 * Bottom-sheet dialog fragment for the connected Bluetooth measuring tool, showing its icon, its
 * name, a distance button, a share button and links to other pages. onCreate caches the activity,
 * exporter and measurement manager. onCreateView reads the ViewState from the arguments and
 * inflates the binding, and onViewCreated wires the clicks, installs BottomSheetShowListener2 and
 * registers with EventBus. Connection callbacks post runnables to the UI thread. Closing may set
 * switchToolRequested or openLargeView, and onDismiss reads them to open the next dialog.
 */
package app.bluetooth.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.ciamsdk.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.banner.InfoBannerPresenter;
import app.databinding.BleConnectBottomSheetBinding;
import app.measurement.BleStateHelper;
import app.measurement.defaults.MeasurementDefaults;
import app.model2.ViewState;
import app.scan.RevealState;
import app.util.AndroidUtils;
import app.util.BottomDrawerController;
import app.util.MeasurementListExporter;
import app.util.PermissionEvent;
import app.util.ScreenUtils;
import app.util.SessionPrefs;
import app.util.SortingPopups;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.bosch.app.lib.widget.DispatchClickListener;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;

public class DevicePageDialog extends HiltDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    public AppCompatActivity activity;
    public BottomDrawerController bottomSheet;
    public BleConnectBottomSheetBinding binding;
    public BluetoothConnectivityInfoDialog connectivityDialog;
    /**
     * Built only in onViewCreated when MeasurementDefaults.lastTouchPoint is set. While null,
     * close and back dismiss immediately, and showing skips the reveal.
     */
    public RevealState dismissCallback;
    /**
     * Screen height from onCreate. It is the phone-portrait fallback for measuredSize and the
     * reveal distance given to RevealState.
     */
    public int displayMode2;
    public String deviceAddress;
    public String deviceName;
    /**
     * This flag and openLargeView are set just before dismiss() by the switch-tool and
     * more-options clicks. onDismiss reads them to choose a follow-up dialog and to skip the
     * navigation-bar event.
     */
    public boolean switchToolRequested;
    public boolean openLargeView;
    public InfoBannerPresenter helper;
    public IMeasurementManager measurementManager;
    /**
     * Written by BottomSheetShowListener2.onShow and passed to every startReveal call.
     */
    public int measuredSize;
    /**
     * The ble_popup_list_trigger argument. When it is non-null, showing makes the container
     * visible directly instead of revealing it.
     */
    public String popupTrigger;
    /**
     * Stays null unless the arguments contain devicepage_bundle. Its name sets displayMode and
     * label, and the same object is forwarded to the follow-up dialog in onDismiss.
     */
    public ViewState pageBundle = null;
    public MeasurementListExporter shareHandler;
    public List<MTMeasurement> measurements;
    /**
     * The elapsedRealtime of the last accepted distance click. Zero effectively disarms the 300 ms
     * debounce, and updateLaserState and updateMeasurementView reset it to zero.
     */
    public long lastClickTime = 0;

    /**
     * Shows the laser-off icon and the name of the currently connected device. It only ever hides
     * the distance panel, when the device has no distance button; making it visible is left to
     * other callers.
     */
    public final void updateDeviceTitle() {
        binding.scannerIcon.setImageResource(BluetoothUtils.getBleToolIcon(BleStateHelper.getDeviceName(bluetoothManager.getConnectedDevice())).getDeviceLaserOffIcon());
        binding.deviceNameLabel.setText(BleStateHelper.getDeviceName(bluetoothManager.getConnectedDevice()));

        if (!BleStateHelper.hasDistanceButton(bluetoothManager.getConnectedDevice()))
            setPanelVisibility(View.INVISIBLE);
    }

    /**
     * Reloads the list only when a manager exists, so a null manager leaves the previous list in
     * place. It shows and enables share for a non-empty list unless label is
     * connected_device_display_mini. It never hides the button; showConnectedState does that.
     */
    public final void updateMeasurementsVisibility() {
        if(measurementManager != null)
            measurements = measurementManager.getMtMeasurements();
        if (measurements != null && !measurements.isEmpty() && !"connected_device_display_mini".equals(label)) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.shareButton.setEnabled(true);
        }
    }

    @Override
    public final void updateLaserState(boolean isMeasureInProcess, boolean isButtonPressed) {
        lastClickTime = 0;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new StateUpdateRunnable(this, isMeasureInProcess, isButtonPressed));
        }
    }

    /**
     * Debounce: a click within 300 ms of the last accepted one is dropped. For example, clicks at
     * 1000 and 1200 ms keep only the first, while clicks at 1000 and 1350 ms both proceed.
     */
    public final void showLrfWarningOrStart() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        this.updateDeviceImage(true);

        SessionPrefs.getInstance();
        Context context = requireContext();
        // The SHOW_LRF_WARNING preference in SESSION_DATA reads as true when it was never written.
        // The warning dialog appears only when this and resultPending are both true; otherwise
        // sendSyncCommand runs at once.
        animationsEnabled = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).getBoolean("SHOW_LRF_WARNING", true);
        if (animationsEnabled && resultPending) {
            Activity hostActivity = requireActivity();
            SyncDialogCallback callback = new SyncDialogCallback(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
            View dialogView = hostActivity.getLayoutInflater().inflate(com.bosch.ptmt.measrOn.R.layout.dialog_lrf_warning, null);
            builder.setView(dialogView);
            builder.create();
            // The shown instance is kept in the static SortingPopups.sortDialog field, which holds
            // one dialog at a time.
            SortingPopups.sortDialog = builder.create();
            SortingPopups.sortDialog.setCancelable(false);
            SortingPopups.sortDialog.show();
            // The AlertDialog's own positive and negative buttons are disabled. Input goes through
            // the OK button and checkbox in the inflated layout, both routed to
            // SyncDialogCallback.
            SortingPopups.sortDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            SortingPopups.sortDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
            ((Button) dialogView.findViewById(com.bosch.ptmt.measrOn.R.id.button_ok)).setOnClickListener(new DispatchClickListener(callback, 23));
            ((CheckBox) dialogView.findViewById(com.bosch.ptmt.measrOn.R.id.checkbox_show_dialog))
                    .setOnCheckedChangeListener(new com.bosch.app.lib.widget.CheckedChangeHandler(callback, 5));
        } else {
            sendSyncCommand();
        }
    }

    @Override
    public final void updateMeasurementView() {
        lastClickTime = 0;
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::updateMeasurementsVisibility);
        }
    }

    @Override
    public final void showDisconnected() {
        if (connectivityDialog != null) {
            connectivityDialog.dismiss();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(this, 1), 300);
    }

    @Override
    public final void showConnected() {
        activity.runOnUiThread(new VisibilityRunnable(this, 0));
    }

    /**
     * Hides share, name, switch-tool and bottom line, shows more options, sets a white background,
     * and gives the icon a fixed size. Without the required permissions it stops after the icon
     * resize, so the buttons layout and the distance panel keep their current visibility.
     */
    public final void showConnectedState() {
        if (!BleStateHelper.hasDistanceButton(bluetoothManager.getConnectedDevice())) {
            setPanelVisibility(View.INVISIBLE);
        }
        binding.shareButton.setVisibility(View.GONE);
        binding.deviceNameLabel.setVisibility(View.GONE);
        binding.switchToolButton.setVisibility(View.GONE);
        binding.bottomLineView.setVisibility(View.GONE);
        binding.moreOptionsButton.setVisibility(View.VISIBLE);
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        if (isMiniDisplayMode()) binding.deviceInfoIcon.setVisibility(View.GONE);

        updateImageLayout(true);

        if (!hasRequiredPermissions()) {
            return;
        }
        if (binding.buttonsLayout != null) {
            binding.buttonsLayout.setVisibility(View.GONE);
            setPanelVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the visibility changes and white background of showConnectedState. It then refreshes
     * the title, sets the icon to wrap-content with a 32 dp margin, and refreshes the share
     * button.
     */
    public final void showDisconnectedState() {
        binding.deviceNameLabel.setVisibility(View.VISIBLE);
        binding.switchToolButton.setVisibility(View.VISIBLE);
        binding.moreOptionsButton.setVisibility(View.GONE);
        binding.bottomLineView.setVisibility(View.VISIBLE);
        binding.deviceInfoIcon.setVisibility(View.VISIBLE);
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, com.bosch.ptmt.measrOn.R.color.device_page_grey_bg));

        updateDeviceTitle();
        updateImageLayout(false);
        updateMeasurementsVisibility();
    }

    /**
     * true picks the laser-on image and false the laser-off image. showLrfWarningOrStart passes true.
     */
    public final void updateDeviceImage(boolean resId) {
        if (resId) {
            binding.scannerIcon.setImageResource(BluetoothUtils.getBleToolIcon(BleStateHelper.getDeviceName(bluetoothManager.getConnectedDevice())).getDeviceLaserOnIcon());
        } else {
            binding.scannerIcon.setImageResource(BluetoothUtils.getBleToolIcon(BleStateHelper.getDeviceName(bluetoothManager.getConnectedDevice())).getDeviceLaserOffIcon());
        }
    }

    /**
     * Connected: a 100 by 100 dp icon with a 32 dp top margin when permissions are granted, and 0
     * otherwise. Disconnected: wrap-content with a 32 dp margin. ImageSizeRunnable writes these
     * same params with its own sizes.
     */
    public final void updateImageLayout(boolean isConnected) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.scannerIcon.getLayoutParams();
        if (isConnected) {
            layoutParams.width = ScreenUtils.intDpToPxWithContext(100, activity);
            layoutParams.height = ScreenUtils.intDpToPxWithContext(100, activity);
            if (hasRequiredPermissions()) {
                layoutParams.topMargin = ScreenUtils.intDpToPxWithContext(32, activity);
            } else {
                layoutParams.topMargin = 0;
            }
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = ScreenUtils.intDpToPxWithContext(32, activity);
        }
        binding.scannerIcon.setLayoutParams(layoutParams);
    }

    /**
     * The tablet-landscape distance button gets the mode only in mini display mode, with
     * permissions granted, when the inflated layout has that button. Every other case targets the
     * regular distance button.
     */
    public final void setPanelVisibility(int mode) {
        boolean showingMiniDisplay = isMiniDisplayMode();
        if (!showingMiniDisplay || !hasRequiredPermissions() || binding.distanceTabletLandButton == null) {
            binding.distanceButton.setVisibility(mode);
        } else {
            binding.distanceTabletLandButton.setVisibility(mode);

        }
    }

    /**
     * Laser on gives a filled style with white text, white icon and the measure-distance label.
     * Laser off gives a secondary style with blue text and icon and the switch-on-laser label.
     */
    public final void updateMeasureButton(MaterialButton button, boolean isLaserOn) {
        if (isLaserOn) {
            button.setBackgroundResource(com.bosch.ptmt.measrOn.R.drawable.button_selector_animation);
            button.setTextColor(ContextCompat.getColor(activity, R.color.white));
            button.setIconTint(ContextCompat.getColorStateList(activity, R.color.white));
            button.setText(com.bosch.ptmt.measrOn.R.string.measure_distance);
        } else {
            button.setBackgroundResource(com.bosch.ptmt.measrOn.R.drawable.button_secondary_pressed_animation);
            button.setTextColor(ContextCompat.getColor(activity,
                    com.bosch.ptmt.measrOn.R.color.bluetooth_connect_button_border_color));
            button.setIconTint(ContextCompat.getColorStateList(activity,
                    com.bosch.ptmt.measrOn.R.color.horizon_text_blue_color));
            button.setText(com.bosch.ptmt.measrOn.R.string.switch_on_laser);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onClick(View v) {
        int resId = v.getId();
        if (resId == com.bosch.ptmt.measrOn.R.id.imgClose) {
            if (dismissCallback != null) {
                dismissCallback.startReveal(measuredSize, false);
            } else dismiss();
        } else if (resId == com.bosch.ptmt.measrOn.R.id.mb_share_measurement) {
            if (shareHandler != null) {
                shareHandler.publishMeasurements(measurements);
            }
        } else if (resId == com.bosch.ptmt.measrOn.R.id.tv_switch_tool) {
            switchToolRequested = true;
            dismiss();
        } else if (resId == com.bosch.ptmt.measrOn.R.id.tv_more_options) {
            // With a mini display and a ready behavior, more options expands the sheet in place.
            // Otherwise it sets openLargeView, but onDismiss opens the large page only if
            // isMiniDisplayMode() also holds.
            if (shouldShowMiniDisplay()) {
                if (bottomSheet.behavior != null)
                    bottomSheet.behavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
            } else {
                openLargeView = true;
                dismiss();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (AppCompatActivity) getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, com.bosch.ptmt.measrOn.R.style.BottomSheetDialog);

        shareHandler = new MeasurementListExporter(activity);

        Measr mana = (Measr) activity.getApplicationContext();
        measurementManager = mana.getMeasurementManager();

        displayMode2 = AndroidUtils.getScreenHeight(activity);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null && getArguments().containsKey("devicepage_bundle")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pageBundle = getArguments().getSerializable("devicepage_bundle", ViewState.class);
            } else {
                pageBundle = (ViewState) getArguments().getSerializable("devicepage_bundle");
            }
            popupTrigger = getArguments() != null ? getArguments().getString("ble_popup_list_trigger", null) : null;
            displayMode = pageBundle.getName();
            label = displayMode;
        }
        configureDialogWindow();

        binding = BleConnectBottomSheetBinding.inflate(getLayoutInflater());
        helper = new InfoBannerPresenter(activity, binding.infoBannerView);

        return binding.getRootLayout();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            requireContext().unregisterReceiver(syncReceiver);
            bluetoothManager.removeListener(this);
        } catch (Exception e) {
        }
        if (shareHandler != null) {
            BroadcastReceiver shareReceiver = shareHandler.shareReceiver;
            if (shareReceiver != null) {
                try {
                    LocalBroadcastManager.getInstance(shareHandler.context).unregisterReceiver(shareReceiver);
                } catch (IllegalArgumentException e) {
                }
            }
        }
        // When the tool switcher or large page will follow, the navigation-bar event is not
        // posted.
        if (!switchToolRequested && !openLargeView) {
            EventBus.getDefault().post(new PermissionEvent("Show navigation bar"));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            if (switchToolRequested) {
                BluetoothToolsDialog fmToolsDialog = new BluetoothToolsDialog();
                Bundle toolBundle = new Bundle();

                // The tool dialog receives the same ViewState, Permission_Status 0 and this
                // class's simple name as its popup trigger.
                toolBundle.putSerializable("devicepage_bundle", pageBundle);
                toolBundle.putInt("Permission_Status", 0);
                toolBundle.putString("ble_popup_list_trigger", DevicePageDialog.class.getSimpleName());
                fmToolsDialog.setArguments(toolBundle);
                fmToolsDialog.show(requireActivity().getSupportFragmentManager().beginTransaction(), BluetoothToolsDialog.class.getName());
            }
            if (isMiniDisplayMode() && openLargeView) {
                DevicePageDialog largeDevicePageDialog = new DevicePageDialog();
                Bundle bundle = new Bundle();
                // Renames the shared ViewState in place to the large display mode before handing
                // it to the new instance.
                pageBundle.setName("connected_device_display_large");
                bundle.putSerializable("devicepage_bundle", pageBundle);
                largeDevicePageDialog.setArguments(bundle);
                largeDevicePageDialog.show(requireActivity().getSupportFragmentManager().beginTransaction(), DevicePageDialog.class.getSimpleName());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) return true;
            if (dismissCallback != null) {
                dismissCallback.startReveal(measuredSize, false);
            } else dismiss();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionEvent event) {
        if (event.message.equals("Show slm error ")) {
            if (SessionPrefs.getInstance().isMeasurementFailedDialogChecked(activity)) {
                activity.runOnUiThread(() -> helper.show());
            }
        } else if (event.message.equals("Dismiss_bluetooth_bottom_sheet")) {
            dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (pageBundle != null && pageBundle.getActive()) {
            if (connectivityDialog != null) {
                connectivityDialog.dismiss();
            }
            dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!bluetoothManager.isConnected()) {
            if (connectivityDialog != null) {
                connectivityDialog.dismiss();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(this, 1), 300);
        }

        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) return;
        if (AndroidUtils.isTablet(activity)) {
            if (isMiniDisplayMode())
                window.setLayout((int) getResources().getDimension(com.bosch.ptmt.measrOn.R.dimen.mini_bluetooth_device_page_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            else
                window.setLayout((int) getResources().getDimension(com.bosch.ptmt.measrOn.R.dimen.bluetooth_device_page_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setGravity(Gravity.START);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View pageContainerView = view.findViewById(com.bosch.ptmt.measrOn.R.id.cl_device_page_container);
        if (MeasurementDefaults.lastTouchPoint != null && getDialog() != null) {
            getDialog().setOnKeyListener(this);
            dismissCallback = new RevealState(requireActivity(), getDialog(),
                    pageContainerView, MeasurementDefaults.lastTouchPoint, MeasurementDefaults.lastDragPoint, displayMode2);
        }

        if (binding.distanceTabletLandButton != null)
            binding.distanceTabletLandButton.setOnClickListener(v -> showLrfWarningOrStart());
        binding.distanceButton.setOnClickListener(v -> showLrfWarningOrStart());

        // Add Click Listeners
        binding.shareButton.setOnClickListener(this);
        binding.switchToolButton.setOnClickListener(this);
        binding.moreOptionsButton.setOnClickListener(this);
        // The info dialog is created on the first tap and the same instance is shown again on
        // later taps.
        binding.deviceInfoIcon.setOnClickListener(v -> {
            if (connectivityDialog != null) {
                connectivityDialog.show(getChildFragmentManager(), BluetoothConnectivityInfoDialog.class.getSimpleName()); // show the dialog
            } else {
                connectivityDialog = new BluetoothConnectivityInfoDialog();
                connectivityDialog.show(getChildFragmentManager(), BluetoothConnectivityInfoDialog.class.getSimpleName());
            }
        });

        if (getDialog() != null) {
            // The show listener receives the root view and the page container to measure sizes and
            // to build the bottom-sheet controller.
            getDialog().setOnShowListener(new BottomSheetShowListener2(this, view, pageContainerView));
        }

        TextView screenTitle = view.findViewById(com.bosch.ptmt.measrOn.R.id.screenTitle);
        screenTitle.setText(com.bosch.ptmt.measrOn.R.string.laser_rangefinder);

        if (BleStateHelper.hasDistanceButton(bluetoothManager.getConnectedDevice())) {
            setPanelVisibility(View.VISIBLE);
        } else {
            setPanelVisibility(View.INVISIBLE);
        }
        updateDeviceTitle();
        updateMeasurementsVisibility();

        // Layout branches are checked in order: mini display, tablet, phone landscape with a close
        // button, and phone portrait with a drag handle. Only the last two call
        // showDisconnectedState.
        if (isMiniDisplayMode()) {
            showConnectedState();
        } else if (AndroidUtils.isTablet(activity)) {
            binding.navigationBarBinding.closeButton.setVisibility(View.VISIBLE);
            binding.navigationBarBinding.closeButton.setOnClickListener(this);

            if (AndroidUtils.isPortraitOrientation(activity)) {
                if (binding.buttonsLayout != null && binding.distanceTabletLandButton != null) {
                    binding.buttonsLayout.setVisibility(View.VISIBLE);
                    binding.distanceTabletLandButton.setVisibility(View.INVISIBLE);
                }
                binding.moreOptionsButton.setVisibility(View.GONE);
            }
        } else if (AndroidUtils.isLandscape(activity)) {
            binding.navigationBarBinding.closeButton.setVisibility(View.VISIBLE);
            binding.navigationBarBinding.closeButton.setOnClickListener(this);
            showDisconnectedState();
        } else {
            binding.navigationBarBinding.handleView.setVisibility(View.VISIBLE);
            showDisconnectedState();
        }

        // The address is empty when not connected or when no device is selected.
        deviceAddress = bluetoothManager.isConnected() && bluetoothManager.selectedDevice != null ? bluetoothManager.selectedDevice.device.getAddress() : "";
        deviceName = BleStateHelper.getDeviceName(bluetoothManager.getConnectedDevice());
        binding.deviceNameLabel.setText(deviceName);

        EventBus.getDefault().register(this);
    }
}
