package app.canvas;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.measurement.BleStateHelper;
import app.measurement.DeviceAddressKey;
import app.scan.HandlerTimer;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.enums.BluetoothDevicesIcon;

import java.util.List;
import java.util.Locale;

/**
 * Lists an optional "my tools" block (title plus rows), an optional "other tools" block (title
 * plus compact rows) and always a trailing search footer. With 2 tools in each block: title at 0,
 * devices at 1-2, title at 3, compact rows at 4-5, footer at 6, so 7 items.
 */
public final class BluetoothListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region Properties
    public final Context context;

    /**
     * ViewHolderType for Titles of lists in BLE
     */
    public final class TitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * The title constants also serve as view types, so all five type values (0 to 4) must stay
         * distinct.
         */
        public static final int TITLE_MY_TOOLS = 0;
        public static final int TITLE_OTHER_TOOLS = 2;

        /**
         * Both titles inflate the same layout, so the type given at creation decides which text is
         * bound.
         */
        public final int titleType;

        public final TextView titleView;

        public TitleViewHolder(@NonNull View itemView, int titleType) {
            super(itemView);
            this.titleType = titleType;
            this.titleView = itemView.findViewById(R.id.tv_my_tools_title);
        }
    }

    /**
     * ViewHolderType for bluetooth connected/paired device list
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_VIEW_NORMAL = 1;

        /** TextView(Mandatory) to hold bluetooth device names.*/
        public final TextView nameView;

        /** ImageView  to hold bluetooth icons.*/
        public final ImageView iconView;

        /** TextView(Mandatory) to hold bluetooth device state(Connected/Pair)*/
        public final TextView stateView;

        /** Animated Textview to show "connecting.."*/
        public final TextView dotsView;

        /** Layout to hold state info.*/
        public final RelativeLayout stateLayout;

        /** Line Separator btw the list.*/
        public final View separatorView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txt_bt_device);
            iconView = itemView.findViewById(R.id.list_image_view);
            stateView = itemView.findViewById(R.id.txt_bt_state);
            dotsView = itemView.findViewById(R.id.tv_dots);
            stateLayout = itemView.findViewById(R.id.lyt_bt_state);
            separatorView = itemView.findViewById(R.id.line_separator);
        }
    }

    /**
     * ViewHolderType for other tools device list
     */
    public final class CompactDeviceViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_VIEW_COMPACT = 3;

        /** Textview(Mandatory) to hold bluetooth device names.*/
        public final TextView nameView;

        /** ImageView  to hold bluetooth icons.*/
        public final ImageView iconView;

        /** TextView(Mandatory) to hold bluetooth device state(Connected/Pair)*/
        public final TextView stateView;

        /** Animated Textview to show "connecting.."*/
        public final TextView dotsView;

        /** Layout to hold state info.*/
        public final RelativeLayout stateLayout;

        public CompactDeviceViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txt_bt_device);
            iconView = itemView.findViewById(R.id.list_image_view);
            stateView = itemView.findViewById(R.id.txt_bt_state);
            dotsView = itemView.findViewById(R.id.tv_dots);
            stateLayout = itemView.findViewById(R.id.lyt_bt_state);
        }
    }

    /**
     * ViewHolderType for bluetooth footer device list
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_VIEW_SEARCH_FOOTER = 4;

        /** Animated Textview to show search..*/
        public final TextView dotsView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            dotsView = itemView.findViewById(R.id.tv_dots);
        }
    }

    /**
     * Interface for connecting device
     * */
    public interface ConnectListener{}

    //Actions
    public final BluetoothListAdapter.ConnectListener listener;
    //Connected item
    public DeviceAddressKey connectedDevice;
    // Store the last animated position
    public int lastAnimatedPosition = -1;
    //Currently connecting item
    public DeviceAddressKey pendingDevice;
    //View TimmerTask
    public HandlerTimer scanTimer;
    //View TimmerTask
    public HandlerTimer footerScanTimer;

    /**
     * Both lists must be non-null before the adapter is queried, because item count and view types
     * read them directly.
     */
    public List<DeviceAddressKey> myTools;
    public List<DeviceAddressKey> otherTools;

    // endregion

    // region Public Constructor

    public BluetoothListAdapter(Context context, BluetoothListAdapter.ConnectListener listener) {

        this.listener = listener;
        this.context = context;
    }
    // endregion

    // region Overrides
    @Override
    public int getItemCount() {
        // The footer is always the last row, so the count is its position plus one. With both
        // lists empty the footer position is 0 and the count is 1.
        return getFooterPosition() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        //For first item, we need to show My Tools Title View
        if (position == 0 && (!myTools.isEmpty())) {
            return TitleViewHolder.TITLE_MY_TOOLS;
        }
        //For other items till my tools size, we should show regular state views
        else if (position > 0 && position < getMyToolsCount()) {
            return DeviceViewHolder.TYPE_VIEW_NORMAL;
        }
        //After my tools last item, we should show Other Tools Title View
        else if (position == getMyToolsCount() && !otherTools.isEmpty()) {
            return TitleViewHolder.TITLE_OTHER_TOOLS;
        }
        //After Other Tools Title View, we should show the other tools items
        else if (position > getMyToolsCount() && position < getFooterPosition()) {
            // Other tools run from the other-tools title plus one up to the footer. With no my
            // tools, that title sits at 0 and these rows start at 1.
            return CompactDeviceViewHolder.TYPE_VIEW_COMPACT;
        }
        //Show Footer view
        else if (position == getFooterPosition()) {
            return FooterViewHolder.TYPE_VIEW_SEARCH_FOOTER;
        }

        // Not reached for valid positions. onCreateViewHolder's default branch would inflate a
        // footer layout for it.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {

            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            int viewType = titleViewHolder.titleType;

            //For My Tools
            if (viewType == TitleViewHolder.TITLE_MY_TOOLS) {
                titleViewHolder.titleView.setText(R.string.my_tools);
            }

            //For Other Tools
            else if (viewType == TitleViewHolder.TITLE_OTHER_TOOLS) {
                titleViewHolder.titleView.setText(R.string.other_tools);
            }

            View view = holder.itemView;
            // Only rows beyond the highest position already animated slide in, so scrolling back
            // does not replay the animation. The start value of -1 lets position 0 animate.
            if (lastAnimatedPosition < position) {

                lastAnimatedPosition = position;
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in));
            }
        }
        else if (holder instanceof DeviceViewHolder) {

            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            // Position 0 is the my-tools title, so row n shows myTools[n - 1].
            bindDeviceRow(deviceViewHolder.stateLayout,deviceViewHolder.dotsView,deviceViewHolder.stateView,deviceViewHolder.nameView, deviceViewHolder.iconView,myTools.get(position - 1));

            // Marks the last my-tools row. With 3 tools that is position 3.
            if (position == myTools.size()) {

                deviceViewHolder.separatorView.setVisibility(View.VISIBLE);
            } else {
                deviceViewHolder.separatorView.setVisibility(View.GONE);
            }

            View view = holder.itemView;
            if (lastAnimatedPosition < position) {

                lastAnimatedPosition = position;
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
            }
        }
        else if (holder instanceof CompactDeviceViewHolder) {

            CompactDeviceViewHolder compactViewHolder = (CompactDeviceViewHolder) holder;
            // Skips the my-tools block and the other-tools title. With 2 my tools (count 3),
            // position 4 maps to otherTools[0].
            bindDeviceRow(compactViewHolder.stateLayout,compactViewHolder.dotsView,compactViewHolder.stateView,compactViewHolder.nameView, compactViewHolder.iconView,otherTools.get(position - (getMyToolsCount() + 1)));

            View view = holder.itemView;
            if (lastAnimatedPosition < position) {

                lastAnimatedPosition = position;
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
            }
        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder searchViewHolder = (FooterViewHolder) holder;
            searchViewHolder.dotsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            /* Stops animation if running */
            if (null != footerScanTimer) {
                // Only one footer timer is kept. The previous one is flagged as stopped and every
                // pending callback on its handler is removed, so it no longer drives a rebound
                // footer.
                footerScanTimer.running = false;
                footerScanTimer.handler.removeCallbacksAndMessages(null);
            }
            footerScanTimer = new HandlerTimer(false, -1);
            HandlerTimer.StringCallback footerCallback =
                    value -> searchViewHolder.dotsView.setText(value);
            // Starts the dots animation unless the timer already runs
            if (!footerScanTimer.running) {
                // The runnable is posted 700 ms out, while " .  " goes to the callback at once.
                footerScanTimer.handler.postDelayed(
                        new DotsTicker(footerScanTimer, footerCallback), 700L);
                footerCallback.onValue(" .  ");
            }
            footerScanTimer.running = true;
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TitleViewHolder.TITLE_MY_TOOLS:
                View mytitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_list_title_layout, parent, false);
                viewHolder = new TitleViewHolder(mytitleView, TitleViewHolder.TITLE_MY_TOOLS);
                break;

            case DeviceViewHolder.TYPE_VIEW_NORMAL:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_list_items, parent, false);
                viewHolder = new DeviceViewHolder(normalView);
                break;

            case TitleViewHolder.TITLE_OTHER_TOOLS:
                View otherToolsTitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_list_title_layout, parent, false);
                viewHolder = new TitleViewHolder(otherToolsTitleView, TitleViewHolder.TITLE_OTHER_TOOLS);
                break;
            case CompactDeviceViewHolder.TYPE_VIEW_COMPACT:
                View compactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_list_items, parent, false);
                viewHolder = new CompactDeviceViewHolder(compactView);
                break;
            case FooterViewHolder.TYPE_VIEW_SEARCH_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_scan_footer_layout, parent, false);
                viewHolder = new FooterViewHolder(footerView);
                break;

            // Any other view type, including -1 from getItemViewType, gets a footer layout.
            default:
                View footerDefaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_scan_footer_layout, parent, false);
                viewHolder = new FooterViewHolder(footerDefaultView);
                break;
        }
        return viewHolder;
    }


    /**
     * Bind Devices information
     * @param nameView Name field
     * @param iconView Bluetooth Icon
     * @param deviceByAddress DeviceAddresskey reference
     */
    /**
     * The picture of the tool's model from BluetoothDevicesIcon ("GLM 50-27 C" -> GLM_50_27_C, "PLR 30 C"
     * -> PLR_30_C_40_C), or the generic tools icon for a model it does not list.
     */
    private static int deviceIcon(String deviceName) {
        String name = deviceName.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
        if (!name.isEmpty()) {
            for (BluetoothDevicesIcon icon : BluetoothDevicesIcon.values()) {
                if (icon.name().replace("_", "").equals(name)) {
                    return icon.getDeviceIcon();
                }
            }
            for (BluetoothDevicesIcon icon : BluetoothDevicesIcon.values()) {
                if (icon.name().replace("_", "").startsWith(name.substring(0, name.length() - 1))) {
                    return icon.getDeviceIcon();
                }
            }
        }
        return R.drawable.bosch_ic_devices;
    }

    public void bindDeviceRow(RelativeLayout stateLayout,TextView dotsView,TextView stateView,TextView nameView, ImageView iconView, DeviceAddressKey deviceByAddress) {

        nameView.setText(BleStateHelper.getConnectedDeviceName(deviceByAddress));
        iconView.setImageResource(deviceIcon(BleStateHelper.getConnectedDeviceName(deviceByAddress)));

        // Rows are matched to the connected device by address, not by object identity. With no
        // connected device this branch is skipped.
        if (connectedDevice != null && deviceByAddress.device.getAddress().equals(connectedDevice.device.getAddress())) {
            //Show Disconnect text
            pendingDevice = null;
            // A device bound as connected is no longer pending, so clearing pendingDevice here
            // ends its connecting state.
            stateView.setText(R.string.disconnect);
            stateLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.peacock_blue1));
            stateView.setTextColor(ContextCompat.getColor(context, com.bosch.ciamsdk.R.color.white));
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dotsView.setVisibility(View.GONE);
        } else {

            if (pendingDevice != null && deviceByAddress != null && deviceByAddress.device.getAddress().equals(pendingDevice.device.getAddress())) {
                //Show connecting text
                showConnectingState(dotsView, stateView);
            } else {
                //Show Connect text
                stateView.setText(R.string.connect);
                dotsView.setVisibility(View.GONE);
            }

            // Typeface, background and text colour are set in both branches, so a recycled row
            // never keeps the styling of the device it showed before.
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            stateLayout.setBackgroundResource(R.drawable.bluetooth_connect_button_border);
            stateView.setTextColor(ContextCompat.getColor(context, R.color.peacock_blue1));
        }

        // The listener is replaced on every bind, so it acts on the device this row currently
        // shows.
        stateView.setOnClickListener(new DeviceActionClickListener(0, this, deviceByAddress, dotsView, stateView));
    }

    /**
     * Shows connecting state
     * @param dotsTextView Dots field
     * @param actionTextView Action TextView
     */
    public void showConnectingState(TextView dotsTextView, TextView actionTextView) {

        // Stops animation if running
        if (null != scanTimer) {
            // There is a single connecting timer for all rows. Starting it for one row stops the
            // dots ticking on any other row.
            scanTimer.running = false;
            scanTimer.handler.removeCallbacksAndMessages(null);
        }

        dotsTextView.setVisibility(View.VISIBLE);
        actionTextView.setText(context.getResources().getString(R.string.connecting));
        scanTimer = new HandlerTimer(true, 7000);
        CallbackAdapter connectingCallback = new CallbackAdapter(this, actionTextView, dotsTextView);
        // Starts the dots animation unless the timer already runs
        if (!scanTimer.running) {
            // The first frame " .  " is handed over right away. The posted runnable only runs
            // after 700 ms.
            scanTimer.handler.postDelayed(
                    new DotsTicker(scanTimer, connectingCallback), 700L);
            connectingCallback.onValue(" .  ");
        }
        scanTimer.running = true;
    }

    /**
     * To get myool count with title
     * @return int total size
     */
    public int getMyToolsCount() {
        // Counts the title row as well: 3 tools give 4, and an empty list gives 0, so no title is
        // shown.
        return myTools.isEmpty() ? 0 : myTools.size() + 1;
    }

    /**
     * To get footer position
     * @return int the position
     */
    public int getFooterPosition() {
        if (getMyToolsCount() == 0) {

            // The other-tools title sits at 0, so the footer follows the last other tool. With
            // both lists empty the footer sits at 0.
            return otherTools.isEmpty() ? 0 : otherTools.size() + 1;

        }
        else {
            if (otherTools.isEmpty()) {
                // No other-tools title is shown, so the footer directly follows the last my-tools
                // row.
                return getMyToolsCount();
            }
            //1 for Other tools count
            return getMyToolsCount() + otherTools.size() + 1;
        }
    }

}
