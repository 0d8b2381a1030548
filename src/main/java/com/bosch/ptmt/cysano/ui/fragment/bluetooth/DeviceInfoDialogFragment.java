/*
 * Shows a Bluetooth tool's name and icon in a bottom sheet, taken from the fragment's argument
 * bundle, with a back button that closes it and a contact link that starts an email flow. onCreate
 * keeps the context and sets the sheet style. onCreateView reads the arguments, onViewCreated
 * binds the views and registers a show listener that expands the sheet, and onResume sizes the
 * window. Any configuration change closes the dialog.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.ui.base.ToSendEmail;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Bottom Sheet for showing connected tool details.
 */
@AndroidEntryPoint
public class DeviceInfoDialogFragment extends Hilt_DeviceInfoDialogFragment {
    /**
     * Tag string kept as a public constant so other code can refer to this fragment by it.
     */
    public static final String TAG = "DeviceInfoFragment";

    @Inject
    BuildConfigWrapper buildConfigWrapper;

    //region members
    @Inject
    EncryptedSharedPreference prefs;

    /**
     * These fields stay null if the fragment has no argument bundle, and become an empty string
     * when the bundle exists but lacks the key.
     */
    String deviceAddress;
    String deviceName;
    String firmwareVersion;
    Context mContext;

    ImageView imgBack;

    TextView tvBleDeviceName;
    //endregion


    //region lifeCycleMethods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        setStyle(STYLE_NORMAL, R.style.FadingBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Checks containsKey first because getString returns null for a missing key; with the
            // check, a missing key yields an empty string.
            deviceAddress = getArguments().containsKey("DEVICE_ADDRESS") ? getArguments().getString("DEVICE_ADDRESS") : "";
            deviceName = getArguments().containsKey("DEVICE_NAME") ? getArguments().getString("DEVICE_NAME") : "";
            firmwareVersion = getArguments().containsKey("FIRMWARE_VERSION") ? getArguments().getString("FIRMWARE_VERSION") : "";
        }
        return inflater.inflate(R.layout.dialog_bluetooth_connectivity_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //initialization
        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);

        imgBack.setOnClickListener(v -> dismiss());

        //initialization
        tvBleDeviceName = view.findViewById(R.id.tv_ble_device_name);

        ImageView imgDevice = view.findViewById(R.id.iv_scanner);
        // Picks the icon from deviceName, which onCreateView has already set. That name may still
        // be null if no arguments were given.
        imgDevice.setImageResource(BluetoothUtils.getBleToolIcon(deviceName).getDeviceInfoIcon());

        tvBleDeviceName.setText(deviceName);

        View tvContactUs = view.findViewById(R.id.tv_contact_us);
        tvContactUs.setOnClickListener(v -> createContactUs());

        setDialogHeight(view);
    }

    private void setDialogHeight(@NonNull View view) {
        // The sizing runs in the show listener because the sheet container and the measured height
        // of the view are only reliable once the dialog is on screen.
        if (getDialog() != null) getDialog().setOnShowListener(dialog -> {
            final BottomSheetDialog d = (BottomSheetDialog) dialog;
            final FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet == null)
                return;

            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(true);
            // Uses the measured content height as the peek height. Together with the expanded
            // state and dragging turned off, the sheet stays fully open and cannot be swiped down.
            bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setDraggable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Asks the coordinator's parent to lay out again so the new MATCH_PARENT height and
            // behaviour settings take effect.
            coordinatorLayout.getParent().requestLayout();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null)
            return;

        // On tablets the window takes a fixed width from a dimension resource and wraps its
        // height; on phones it fills the screen. In both cases it is aligned to the start edge.
        if (DeviceUtils.isTabletDevice(mContext)) {
            int width = (int) getResources().getDimension(R.dimen.bluetooth_device_page_width);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setGravity(Gravity.START);
    }

    private void createContactUs() {
        new ToSendEmail("", prefs, buildConfigWrapper, true)
                .goTo((AppCompatActivity) requireActivity());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the dialog on any configuration change instead of rebuilding it for the new
        // layout.
        dismiss();
    }
}
