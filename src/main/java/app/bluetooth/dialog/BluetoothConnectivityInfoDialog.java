/*
 * Shows a bottom sheet describing one Bluetooth tool: its name and icon, a back button, and a
 * contact link that starts support email navigation. onCreateView reads the name from the
 * "DEVICE_NAME" argument before onViewCreated uses it for the label and the icon, so the two must
 * run in that order, as the fragment lifecycle does. onResume sizes the window, and a
 * BottomSheetShowListener set in onViewCreated expands the sheet once it appears. Any
 * configuration change closes the sheet.
 */
package app.bluetooth.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.measrOn.R;

import app.util.AndroidUtils;
import androidx.appcompat.app.AppCompatActivity;
import app.navigation.SupportEmailNavigation;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import app.ui.actions.ClickDispatcher;
import app.measurement.BleStateHelper;

public class BluetoothConnectivityInfoDialog extends HiltBottomSheetDialogFragment {

    public static final int INITIAL_FLAG = 0;

    /**
     * Handed to SupportEmailNavigation each time the contact text is tapped.
     */
    public EncryptedSharedPreference preferences;
    /**
     * Set in onCreateView. It is the empty string when the arguments lack "DEVICE_NAME" and stays
     * null when there are no arguments at all.
     */
    public String deviceName;
    public Context appContext;
    public TextView deviceNameText;
    public ImageView backImage;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that onResume can run the tablet check.
        appContext = getContext();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FadingBottomSheetDialog);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (getArguments() != null) {
            if (getArguments().containsKey("DEVICE_ADDRESS")) {
                getArguments().getString("DEVICE_ADDRESS");
            }
            deviceName = getArguments().containsKey("DEVICE_NAME") ? getArguments().getString("DEVICE_NAME") : "";
            if (getArguments().containsKey("FIRMWARE_VERSION")) {
                getArguments().getString("FIRMWARE_VERSION");
            }
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_bluetooth_connectivity_info, container, false);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Window window;
        // Without a dialog or a window there is nothing to size, so the layout is left as it is.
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
        // Tablets get a fixed width from the dimension resource and a wrapped height, while phones
        // fill the screen. Gravity START then pins the window to the leading edge.
        if (AndroidUtils.isTablet(appContext))
        {
            window.setLayout((int) getResources().getDimension(R.dimen.bluetooth_device_page_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else
        {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setGravity(Gravity.START);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        backImage = view.findViewById(R.id.imgBack);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new ClickDispatcher(this, 11));
        deviceNameText = view.findViewById(R.id.tv_ble_device_name);
        ImageView deviceImageView = view.findViewById(R.id.iv_scanner);

        int deviceImage = BleStateHelper.getDeviceType(deviceName);
        deviceImageView.setImageResource(BluetoothUtils.getBleToolIcon(deviceName).getDeviceIcon());

        deviceNameText.setText(deviceName);
        View textToHelp = view.findViewById(R.id.tv_contact_us);
        // requireActivity throws when the fragment is detached, and the cast needs an
        // AppCompatActivity host.
        textToHelp.setOnClickListener(v -> new SupportEmailNavigation("", preferences, true).execute((AppCompatActivity) requireActivity()));
        if (getDialog() != null)
        {
            // Registered before the dialog is shown, so the sheet is expanded on its first
            // appearance.
            getDialog().setOnShowListener(new BottomSheetShowListener(this, view));
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Any change, such as a rotation, closes the sheet instead of laying it out again.
        dismiss();
    }
}
