/*
 * Feeds a RecyclerView that lists Bluetooth tools in two sections, each with a title row, followed
 * by one scan footer row. updateModifyList supplies both lists and the connected device, and it
 * must run before the view asks for items, because the size helpers dereference the lists.
 * myToolsListSize and otherToolsListSize map row positions to sections, and each device row's
 * button calls back through IConnection. Two TrailingDotAnimation instances animate the footer and
 * the connecting label, and stopAnimation halts them both.
 */
package com.bosch.ptmt.cysano.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.animation.TrailingDotAnimation;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;

import java.util.List;

public class BluetoothListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. When getItemViewType returns -1, onCreateViewHolder falls through to the
     * footer.
     */
    private static final int MY_TOOLS_TITLE = 0;
    private static final int MY_TOOLS = 1;
    private static final int OTHER_TOOLS_TITLE = 2;
    private static final int OTHER_TOOLS = 3;
    private static final int TYPE_FOOTER = 4;

    private final Context context;
    private List<MTBluetoothDevice> availableMyBtDeviceList;
    private List<MTBluetoothDevice> availableOtherBtDeviceList;
    private MTBluetoothDevice connectedDevice, connectingDevice;
    TrailingDotAnimation scanTrailingDotAnimation, connectingTrailingDotAnimation;
    private final IConnection iConnection;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates, and it only
     * grows, so a row slides in once and not again when scrolled back.
     */
    private int animatedViewPosition = -1;

    public BluetoothListAdapter(Context context, IConnection iConnection) {
        this.iConnection = iConnection;
        this.context = context;
    }

    /**
     * Keeps the lists by reference and rebinds every row. The adapter reads the lists on each
     * bind, so changing them later without calling this again leaves the counts stale.
     */
    public void updateModifyList(List<MTBluetoothDevice> myBTDevices, List<MTBluetoothDevice> otherBTDevices,
                                 MTBluetoothDevice connectedDevice) {
        availableMyBtDeviceList = myBTDevices;
        availableOtherBtDeviceList = otherBTDevices;
        this.connectedDevice = connectedDevice;
        this.notifyDataSetChanged();
    }

    /**
     * Example with two my tools and two others: myToolsListSize is 3 and otherToolsListSize is 6.
     * Position 0 is the my-tools title, 1 and 2 are my tools, 3 is the other title, 4 and 5 are
     * other tools, and 6 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (position == 0 && !availableMyBtDeviceList.isEmpty()) {
            viewType = MY_TOOLS_TITLE;
        } else if (position > 0 && position < myToolsListSize()) {
            viewType = MY_TOOLS;
        } else if (position == myToolsListSize() && !availableOtherBtDeviceList.isEmpty()) {
            viewType = OTHER_TOOLS_TITLE;
        } else if (position > myToolsListSize() && position < otherToolsListSize()) {
            viewType = OTHER_TOOLS;
        } else if (position == otherToolsListSize()) {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // otherToolsListSize is the footer's position, so adding one counts the footer; with two
        // my tools and no others this is 3 + 1 = 4.
        return otherToolsListSize() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both title types share one layout and both device types share another; the holder class,
        // and the type stored in the title holder, tell them apart when binding.
        View view;
        switch (viewType) {
            case MY_TOOLS_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_list_title_layout, parent, false);
                return new ToolsListTitleViewHolder(view, MY_TOOLS_TITLE);
            case MY_TOOLS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_list_items, parent, false);
                return new MyToolsViewHolder(view);
            case OTHER_TOOLS_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_list_title_layout, parent, false);
                return new ToolsListTitleViewHolder(view, OTHER_TOOLS_TITLE);
            case OTHER_TOOLS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_list_items, parent, false);
                return new OtherToolsViewHolder(view);
            case TYPE_FOOTER:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_scan_footer_layout, parent, false);
                return new ScanFooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolsListTitleViewHolder) {
            ToolsListTitleViewHolder toolsListTitleViewHolder = (ToolsListTitleViewHolder) holder;
            // The title text is chosen from the type stored when the holder was created, not from
            // the position.
            if (toolsListTitleViewHolder.toolListType == MY_TOOLS_TITLE)
                toolsListTitleViewHolder.tvMyToolsTitle.setText(R.string.my_tools);
            else if (toolsListTitleViewHolder.toolListType == OTHER_TOOLS_TITLE)
                toolsListTitleViewHolder.tvMyToolsTitle.setText(R.string.other_tools);
            setLeftToRightAnimation(holder.itemView, position);
        } else if (holder instanceof MyToolsViewHolder) {
            MyToolsViewHolder myToolsViewHolder = (MyToolsViewHolder) holder;
            // Position 0 is the title, so the my-tools row at position p shows list element p - 1.
            connectButtonView(myToolsViewHolder.lytBtState,
                    myToolsViewHolder.tvDots,
                    myToolsViewHolder.txtBtState,
                    myToolsViewHolder.deviceName,
                    myToolsViewHolder.deviceIcon,
                    availableMyBtDeviceList.get(position - 1));
            // My-tools rows run from position 1 to size, so this marks the last my-tools row with
            // the separator.
            if (position == availableMyBtDeviceList.size()) {
                myToolsViewHolder.lineSeparator.setVisibility(View.VISIBLE);
            } else {
                myToolsViewHolder.lineSeparator.setVisibility(View.GONE);
            }
            setTopToBottomAnimation(holder.itemView, position);
        } else if (holder instanceof OtherToolsViewHolder) {
            OtherToolsViewHolder otherToolsViewHolder = (OtherToolsViewHolder) holder;
            // Other-tools rows start after the my-tools block and the other title, so position 4
            // with myToolsListSize 3 maps to element 4 - (3 + 1) = 0.
            connectButtonView(otherToolsViewHolder.lytBtState,
                    otherToolsViewHolder.tvDots,
                    otherToolsViewHolder.txtBtState,
                    otherToolsViewHolder.deviceName,
                    otherToolsViewHolder.deviceIcon,
                    availableOtherBtDeviceList.get(position - (myToolsListSize() + 1)));
            setTopToBottomAnimation(holder.itemView, position);
        } else if (holder instanceof ScanFooterViewHolder) {
            ScanFooterViewHolder scanFooterViewHolder = ((ScanFooterViewHolder) holder);
            scanFooterViewHolder.bleScanDots.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Stops the previous footer animation before the reference to it is replaced.
            if (scanTrailingDotAnimation != null) scanTrailingDotAnimation.stopAnimation();
            scanTrailingDotAnimation = new TrailingDotAnimation(false, -1);
            scanTrailingDotAnimation.startAnimation(dotPattern ->
                    ((ScanFooterViewHolder) holder).bleScanDots.setText(dotPattern));
        }
    }

    private void connectButtonView(RelativeLayout lytBtState,
                                   TextView tvDots,
                                   TextView txtBtState,
                                   TextView deviceName,
                                   ImageView deviceIcon,
                                   MTBluetoothDevice mtBluetoothDevice) {
        // The name from BluetoothUtils also picks the icon, so a row's icon follows its displayed
        // name.
        String connectedDeviceName = BluetoothUtils.getConnectedDeviceName(mtBluetoothDevice);
        deviceName.setText(connectedDeviceName);
        deviceIcon.setImageResource(BluetoothUtils.getBleToolIcon(connectedDeviceName).getDeviceIcon());
        // A connected row shows Disconnect on a filled peacock_blue1 background, with white text
        // and a bold name. Other rows get the bordered button with peacock_blue1 text and a normal
        // name.
        if (isDeviceConnected(mtBluetoothDevice)) {
            connectingDevice = null;
            txtBtState.setText(R.string.disconnect);
            lytBtState.setBackgroundColor(ContextCompat.getColor(context, R.color.peacock_blue1));
            txtBtState.setTextColor(ContextCompat.getColor(context, R.color.white));
            deviceName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDots.setVisibility(View.GONE);
        } else {
            if (isDeviceConnecting(mtBluetoothDevice)) {
                connectingViewAnimation(tvDots, txtBtState);
            } else {
                // Neither connected nor connecting: when no device is connecting, any connecting
                // animation is stopped and dropped before the row shows Connect.
                if (connectingDevice == null && connectingTrailingDotAnimation != null) {
                    connectingTrailingDotAnimation.stopAnimation();
                    connectingTrailingDotAnimation = null;
                }
                txtBtState.setText(R.string.connect);
                tvDots.setVisibility(View.GONE);
            }
            deviceName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            lytBtState.setBackgroundResource(R.drawable.bluetooth_connect_button_border);
            txtBtState.setTextColor(ContextCompat.getColor(context, R.color.peacock_blue1));
        }
        // The listener checks connectedDevice when the button is tapped, not when the row is
        // bound, so a tap sends onDisconnect or onConnect according to the adapter's current state
        // even if the label is stale.
        lytBtState.setOnClickListener(view -> {
            if (isDeviceConnected(mtBluetoothDevice)) {
                iConnection.onDisconnect(mtBluetoothDevice);
            } else {
                iConnection.onConnect(mtBluetoothDevice);
                connectingDevice = mtBluetoothDevice;
                connectingViewAnimation(tvDots, txtBtState);
            }
        });
    }

    /**
     * Restarts the connecting label animation. Any earlier animation is stopped. A null pattern
     * from the callback clears connectingDevice and reverts the row to Connect with the dots
     * hidden; any other pattern is shown in tvDots.
     */
    private void connectingViewAnimation(TextView tvDots, TextView txtBtState) {
        if (connectingTrailingDotAnimation != null)
            connectingTrailingDotAnimation.stopAnimation();
        tvDots.setVisibility(View.VISIBLE);
        txtBtState.setText(context.getResources().getString(R.string.connecting));
        connectingTrailingDotAnimation = new TrailingDotAnimation(true,
                30000);
        connectingTrailingDotAnimation.startAnimation(dotPattern -> {
            if (dotPattern == null) {
                connectingDevice = null;
                txtBtState.setText(context.getResources().getString(R.string.connect));
                tvDots.setVisibility(View.GONE);
            } else {
                tvDots.setText(dotPattern);
            }
        });
    }

    /**
     * Shares animatedViewPosition with setLeftToRightAnimation, so a row slides down only when its
     * position is higher than every position animated before.
     */
    private void setTopToBottomAnimation(View viewToAnimate, int position) {
        if (animatedViewPosition < position) {
            animatedViewPosition = position;
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            viewToAnimate.startAnimation(animation);
        }
    }

    /**
     * Rows are matched by the address from getDevice(), not by object identity. With no connected
     * device, nothing counts as connected.
     */
    private boolean isDeviceConnected(MTBluetoothDevice device) {
        if (connectedDevice == null) {
            return false;
        }
        return device.getDevice().getAddress().equals(connectedDevice.getDevice().getAddress());
    }

    /**
     * Uses the same address comparison against connectingDevice, and returns false if either side
     * is null.
     */
    private boolean isDeviceConnecting(MTBluetoothDevice device) {
        if (connectingDevice != null && device != null)
            return device.getDevice().getAddress().equals(connectingDevice.getDevice().getAddress());
        return false;
    }

    /**
     * Rows in the my-tools block including its title: 0 when the list is empty, otherwise size +
     * 1, so 3 for two tools.
     */
    private int myToolsListSize() {
        if (availableMyBtDeviceList.isEmpty())
            return 0;
        return availableMyBtDeviceList.size() + 1;
    }

    /**
     * Returns the footer's position, which is the number of rows before it. With no my tools it is
     * others + 1, counting the other title; with no others it is the my-tools block alone;
     * otherwise it is both blocks plus the other title.
     */
    private int otherToolsListSize() {
        int myToolsListSizePlusOtherToolTitle = myToolsListSize();
        List<MTBluetoothDevice> otherToolsList = availableOtherBtDeviceList;
        if (myToolsListSizePlusOtherToolTitle == 0)
            return otherToolsList.isEmpty() ? 0 : otherToolsList.size() + 1;
        if (otherToolsList.isEmpty())
            return myToolsListSize();

        return myToolsListSize() + availableOtherBtDeviceList.size() + 1;
    }

    /**
     * Title rows use slide_in but share the same high-water mark as device rows.
     */
    private void setLeftToRightAnimation(View viewToAnimate, int position) {
        if (animatedViewPosition < position) {
            animatedViewPosition = position;
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in);
            viewToAnimate.startAnimation(animation);
        }
    }

    /**
     * Clears the connecting state and stops its animation, then rebinds all rows so that none
     * keeps the connecting label.
     */
    public void resetConnectingState() {
        connectingDevice = null;
        if (connectingTrailingDotAnimation != null) {
            connectingTrailingDotAnimation.stopAnimation();
            connectingTrailingDotAnimation = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Halts both dot animations but keeps the references; later binds call stopAnimation on them
     * again before replacing them.
     */
    public void stopAnimation() {
        if (scanTrailingDotAnimation != null) {
            scanTrailingDotAnimation.stopAnimation();
        }
        if (connectingTrailingDotAnimation != null) {
            connectingTrailingDotAnimation.stopAnimation();
        }
    }

    /**
     * Serves both section titles; toolListType records which one this holder shows.
     */
    private class ToolsListTitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvMyToolsTitle;
        int toolListType;

        public ToolsListTitleViewHolder(View itemView, int toolListType) {
            super(itemView);
            this.toolListType = toolListType;
            tvMyToolsTitle = (TextView) itemView.findViewById(R.id.tv_my_tools_title);
        }
    }

    /**
     * Device row for the my-tools block; unlike OtherToolsViewHolder, it also binds the separator
     * line.
     */
    private class MyToolsViewHolder extends RecyclerView.ViewHolder {

        TextView deviceName;
        ImageView deviceIcon;
        TextView txtBtState;
        TextView tvDots;
        RelativeLayout lytBtState;
        View lineSeparator;

        MyToolsViewHolder(View itemView) {
            super(itemView);
            deviceName = (TextView) itemView.findViewById(R.id.txt_bt_device);
            deviceIcon = (ImageView) itemView.findViewById(R.id.list_image_view);
            txtBtState = (TextView) itemView.findViewById(R.id.txt_bt_state);
            tvDots = itemView.findViewById(R.id.tv_dots);
            lytBtState = (RelativeLayout) itemView.findViewById(R.id.lyt_bt_state);
            lineSeparator = itemView.findViewById(R.id.line_separator);
        }
    }

    private class OtherToolsViewHolder extends RecyclerView.ViewHolder {

        TextView deviceName;
        ImageView deviceIcon;
        TextView txtBtState;
        TextView tvDots;
        RelativeLayout lytBtState;

        OtherToolsViewHolder(View itemView) {
            super(itemView);
            deviceName = (TextView) itemView.findViewById(R.id.txt_bt_device);
            deviceIcon = (ImageView) itemView.findViewById(R.id.list_image_view);
            txtBtState = (TextView) itemView.findViewById(R.id.txt_bt_state);
            tvDots = itemView.findViewById(R.id.tv_dots);
            lytBtState = (RelativeLayout) itemView.findViewById(R.id.lyt_bt_state);
        }
    }

    /**
     * The footer layout uses the same tv_dots id as the device rows, here for the scanning dots.
     */
    private class ScanFooterViewHolder extends RecyclerView.ViewHolder {
        TextView bleScanDots;

        public ScanFooterViewHolder(View itemView) {
            super(itemView);
            bleScanDots = itemView.findViewById(R.id.tv_dots);
        }
    }

    /**
     * Implemented by the adapter's owner. The adapter only reports taps and never updates
     * connectedDevice itself, which changes only through updateModifyList.
     */
    public interface IConnection {

        void onConnect(MTBluetoothDevice connectDevice);

        void onDisconnect(MTBluetoothDevice connectDevice);
    }
}
