/*
 * Describes one Bluetooth device record and also manages a list of known devices, stored one
 * folder per MAC address under Devices in the app's external files directory, or in internal files
 * when external storage isn't mounted. init scans those folders and parses each Device JSON file
 * into the list. addBtDevice, renameBtDevice and removeBtDevice keep the list and the folders in
 * step. btDevices stays null until init runs, so the list methods need an instance built with a
 * Context, or one on which init has been called.
 */
package com.bosch.ptmt.cysano.model.device;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.DirectoryFilter;
import app.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothConnectedDevice implements Serializable {

    private static final long serialVersionUID = 1L;
    private String macAddress;
    private String deviceName;
    private String displayName;
    private String connectionStatus;
    /**
     * When the tool was last connected, as an ISO 8601 date-time text.
     */
    private String deviceConnectedTime;
    /**
     * Known devices, filled by init and matched by MAC address in every list method.
     */
    private ArrayList<BluetoothConnectedDevice> btDevices = null;

    public BluetoothConnectedDevice() {
    }

    public BluetoothConnectedDevice(Context context) {
        init(context);
    }

    /**
     * Builds a device from stored JSON. device_address is required: if it is missing, getString
     * throws and the result is null. The names are optional and read as empty text when absent. An
     * empty display name falls back to the device name, so {device_name: "Meter", device_address:
     * "AA"} yields the display name "Meter".
     */
    private static BluetoothConnectedDevice fromJSON(JSONObject device) {
        if (device == null) {
            return null;
        }
        BluetoothConnectedDevice dev;
        try {
            dev = new BluetoothConnectedDevice();

            dev.setDeviceName(device.optString("device_name"));
            dev.setMacAddress(device.getString("device_address"));
            dev.setDisplayName(device.optString("display_name"));
            if (dev.getDisplayName().equals("")) {
                dev.setDisplayName(dev.getDeviceName());
            }
        } catch (JSONException e) {
            Log.e("BTConnectedDevice ", "JSONException ", e);
            dev = null;
        }
        return dev;
    }

    /**
     * Chooses the same root as init and returns Devices/<MAC>, creating the folder if needed;
     * mkdirs returns false when the folder already exists, and that is not treated as an error.
     */
    private File getDeviceFolder(Context context, BluetoothConnectedDevice dev) {
        File appsDir = null;
        /* Get the absolute path to the root folder depending on the availability of the external storage */
        String extStorageState = Environment.getExternalStorageState();

        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(extStorageState);

        if (externalStorageAvailable) {
            // Use the external storage
            appsDir = context.getExternalFilesDir(null);
        } else {
            // Use the internal storage
            appsDir = context.getFilesDir();
        }


        File devFolder = new File(appsDir, "Devices/" + dev.getMacAddress());
        if (devFolder.mkdirs()) {
            Log.e("BTConnectedDevice", "File creation successful");
        }
        return devFolder;
    }

    /**
     * Falls back to the device name when no display name is set.
     */
    private String getDisplayName() {
        return displayName != null ? displayName : deviceName;
    }

    /**
     * Writes the JSON of dev to the Device file in its folder, which is the file init reads back.
     */
    private void saveBtDeviceList(Context context, BluetoothConnectedDevice dev) {
        File file = new File(getDeviceFolder(context, dev), "Device");
        JSONObject jo = dev.toJSON();
        if (jo != null) {
            String jsonString = jo.toString();
            new FileUtils.WriteFileTask(file, jsonString);
            FileUtils.writeFileSafely(file, jsonString);
        }
    }

    /**
     * Only non-null fields are written, so absent keys read back through the defaults in fromJSON.
     */
    private JSONObject toJSON() {
        JSONObject jobject = new JSONObject();
        try {
            if (deviceName != null)
                jobject.put("device_name", deviceName);
            if (macAddress != null)
                jobject.put("device_address", macAddress);
            if (displayName != null)
                jobject.put("display_name", displayName);

        } catch (JSONException e) {
            Log.e("BTConnectedDevice ", "JSONException ", e);
        }
        return jobject;
    }

    /**
     * When the MAC is already listed, only that entry's display name changes in memory and no file
     * is written. Otherwise dev is added and saved, unless that same object is already in the
     * list; contains relies on equals, which this class does not override, so the check is by
     * identity.
     */
    public void addBtDevice(Context context, BluetoothConnectedDevice dev) {
        boolean containsTest = false;
        for (int i = 0; i < btDevices.size(); i++) {
            if (btDevices.get(i).getMacAddress().equals(dev.getMacAddress())) {
                containsTest = true;
                btDevices.get(i).setDisplayName(dev.getDisplayName());
            }
        }
        if (!containsTest) {
            if (btDevices.contains(dev)) {
                // do nothing
            } else {
                btDevices.add(dev);
                saveBtDeviceList(context, dev);
            }
        }
    }

    public List<BluetoothConnectedDevice> getBtDevices() {
        return btDevices;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceConnectedTime() {
        return deviceConnectedTime;
    }

    public void setDeviceConnectedTime(String deviceConnectedTime) {
        this.deviceConnectedTime = deviceConnectedTime;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Rebuilds the list from disk and drops any earlier in-memory entries. Folders whose file is
     * empty or holds unreadable JSON are logged where needed and skipped, because fromJSON returns
     * null for a null object.
     */
    public void init(Context context) {
        btDevices = new ArrayList<>();

        String extStorageState = Environment.getExternalStorageState();
        File appsDir = null;
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(extStorageState);

        if (externalStorageAvailable) {
            appsDir = context.getExternalFilesDir(null);
        } else {
            appsDir = context.getFilesDir();
        }

        File baseDir = new File(appsDir, "Devices");
        // listFiles returns null when Devices doesn't exist yet, which leaves the list empty.
        File[] directories = baseDir.listFiles(new DirectoryFilter());
        if (directories != null) {
            for (File directory : directories) {
                File desFile = new File(directory, "Device");
                JSONObject jobject = null;

                try {
                    String dataString = FileUtils.readFile(desFile);
                    if (dataString != null && dataString.length() > 0) {
                        jobject = new JSONObject(dataString);
                    }
                } catch (JSONException e) {
                    String simpleClassName = FileUtils.class.getSimpleName();
                    Log.e(simpleClassName, JSONException.class.getSimpleName(), e);
                }

                BluetoothConnectedDevice device = fromJSON(jobject);
                if (device != null) {
                    btDevices.add(device);
                }
            }
        }
    }

    /**
     * Deletes the device's folder first, then removes only the first list entry with the same MAC.
     */
    public void removeBtDevice(Context context, BluetoothConnectedDevice dev) {
        FileUtils.deleteRecursively(getDeviceFolder(context, dev));
        for (int i = 0; i < btDevices.size(); i++) {
            if (btDevices.get(i).getMacAddress().equals(dev.getMacAddress())) {
                btDevices.remove(i);
                break;
            }
        }
    }

    /**
     * Writes dev's JSON into its folder, then copies the device name and the display name into
     * in-memory matches.
     */
    public void renameBtDevice(Context context, BluetoothConnectedDevice dev) {
        File file = new File(getDeviceFolder(context, dev), "Device");
        JSONObject jo = dev.toJSON();
        if (jo != null) {
            String jsonString = jo.toString();
            new FileUtils.WriteFileTask(file, jsonString);
            FileUtils.writeFileSafely(file, jsonString);
        }


        // getDisplayName falls back to the device name of dev, so a null display name copies that
        // device name into the matching entries.
        for (int i = 0; i < btDevices.size(); i++) {
            if (btDevices.get(i).getMacAddress().equals(dev.getMacAddress())) {
                btDevices.get(i).setDeviceName(dev.getDeviceName());
                btDevices.get(i).setDisplayName(dev.getDisplayName());
            }
        }


    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Leaves out the display name, the status and the connection time.
     */
    @NonNull
    @Override
    public String toString() {
        return "BTDevice [name=" + deviceName + ", macAddress="
                + macAddress + "]";
    }
}
