/*
 * Tracks classic Bluetooth discovery through the adapter's own startDiscovery and the system
 * broadcasts this receiver gets. FOUND broadcasts for tools that pass a classic DeviceTypes check
 * and carry a name containing "bosch" are collected in foundDevices and sent to listeners, and ACL
 * broadcasts set and clear connectedDevice. It opens no connection itself: isConnected reports
 * false, and disconnect and onConnectionStateChanged do nothing. The listener list is created by
 * the first addListener, so every notification checks it for null.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import app.measurement.DeviceAddressKey;
import app.measurement.DeviceTypes;
import app.measurement.ReconnectThread;
import app.measurement.SyncController;


import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import manager.AppSettingsStore;

public class BTDeviceManagerImpl
  extends BroadcastReceiver
  implements MtAsyncConnection.MTAsyncConnectionObserver, AppSettingsStore
{
  /**
   * Records that this manager asked for a discovery: start sets it and stop clears it, whatever
   * the adapter itself is doing.
   */
  public boolean discovering;
  /**
   * Key from the latest ACL_CONNECTED broadcast with a named device; a matching ACL_DISCONNECTED
   * clears it.
   */
  public DeviceAddressKey connectedDevice;
  /**
   * Null until the first addListener. Because it is a list, the same listener added twice is
   * notified twice.
   */
  public CopyOnWriteArrayList<AppSettingsStore.DropCallback> listeners;
  /**
   * The tools the running discovery has found; startDiscovery empties it.
   */
  public final ArrayList<DeviceAddressKey> foundDevices = new ArrayList<>();
  public SyncController autoReconnector;
  public ReconnectThread reconnectThread;
  
  @Override
  public final boolean isConnected()
  {
    return false;
  }
  
  @Override
  public final void disconnect() {}
  
  @Override
  public final boolean isBluetoothEnabled()
  {
    try
    {
      return getBluetoothAdapter().isEnabled();
    }
    catch (BluetoothNotSupportedException exception)
    {
      return false;
    }
  }
  
  @Override
  public final void stopReconnect()
  {
    Log.w("BTDeviceManager", "Stop Auto Re-Connect; Thread is ".concat(String.valueOf(this.reconnectThread == null ? "NULL" : "existing")));
    if (this.reconnectThread != null)
    {
      this.reconnectThread.enabled = false;
      this.reconnectThread = null;
    }
  }
  
  @Override
  public final DeviceAddressKey getConnectedDevice()
  {
    if ((isConnected()) && (this.connectedDevice != null)) {
      return this.connectedDevice;
    }
    return null;
  }
  
  /**
   * Returns null before any listener has been added.
   */
  @Override
  public final Collection getListeners()
  {
    return this.listeners;
  }
  
  public final BluetoothAdapter getBluetoothAdapter()
    throws BluetoothNotSupportedException
  {
    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
    if (defaultAdapter == null) {
      throw new BluetoothNotSupportedException();
    }
    return defaultAdapter;
  }
  
  /**
   * The flag is cleared first, so it ends false even without an adapter; discovery is cancelled
   * only when Bluetooth is present and on.
   */
  @Override
  @SuppressLint({"MissingPermission"})
  public final void stopDiscovery()
  {
    Log.d("BTDeviceManager", "Stop Discovery");
    this.discovering = false;
    try
    {
      boolean supported = isBluetoothSupported();
      if ((supported) && (isBluetoothEnabled())) {
        getBluetoothAdapter().cancelDiscovery();
      }
    }
    catch (BluetoothNotSupportedException exception)
    {
    }
  }
  
  /**
   * Throws without an adapter. The list is emptied on every call, and true is returned whether a
   * discovery was started here or was already running.
   */
  @Override
  @SuppressLint({"MissingPermission"})
  public final boolean startDiscovery()
    throws BluetoothNotSupportedException
  {
    Log.e("BTDeviceManager", " startDiscovery -- discoverDevices " + this.discovering);
    this.discovering = true;
    this.foundDevices.clear();
    if (!getBluetoothAdapter().isDiscovering()) {
      getBluetoothAdapter().startDiscovery();
    }
    return true;
  }
  
  @Override
  public final String getConnectedAddress()
  {
    return "";
  }
  
  @Override
  public final boolean isBluetoothSupported()
  {
    return BluetoothAdapter.getDefaultAdapter() != null;
  }
  
  @Override
  public final void removeListener(AppSettingsStore.DropCallback listener)
  {
    if (this.listeners == null) {
      return;
    }
    this.listeners.remove(listener);
  }
  
  @Override
  public final boolean connectToDevice(DeviceAddressKey device)
  {
    String name = device.name;
    throw null;
  }
  
  @Override
  public final void addListener(AppSettingsStore.DropCallback listener)
  {
    if (this.listeners == null) {
      this.listeners = new CopyOnWriteArrayList<>();
    }
    this.listeners.add(listener);
  }
  
  @Override
  public final void onConnectionStateChanged(MtAsyncConnection connection) {}
  
  @Override
  @SuppressLint({"MissingPermission"})
  public final void onReceive(Context context, Intent intent)
  {
    if (intent == null) {
      return;
    }
    Log.d("BTDeviceManager", "onReceive: " + intent.getAction());
    BluetoothDevice device;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class);
    } else {
      device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
    }
    String action = intent.getAction();
    int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
    // Broadcasts without a device or device name are ignored, except adapter STATE_CHANGED
    // broadcasts, which carry no device.
    if (((device == null) || (device.getName() == null)) && (!"android.bluetooth.adapter.action.STATE_CHANGED".equals(action))) {
      return;
    }
    // For STATE_CHANGED the device can be null, and the key then holds a null device and name.
    DeviceAddressKey key = new DeviceAddressKey(device, device == null ? null : device.getName());
    switch (action)
    {
    case "android.bluetooth.adapter.action.DISCOVERY_FINISHED":
      if (this.discovering) {
        throw null;
      }
      break;
    case "android.bluetooth.adapter.action.STATE_CHANGED":
      if (this.listeners != null) {
        for (AppSettingsStore.DropCallback listener : this.listeners) {
          listener.connectivityStatusChanged(state);
        }
      }
      break;
    case "android.bluetooth.device.action.ACL_CONNECTED":
      // Any named device that links becomes connectedDevice, whether or not discovery found it.
      this.connectedDevice = key;
      break;
    case "android.bluetooth.device.action.FOUND":
    {
      device.getName();
      // A FOUND device is listed only if one of the four classic DeviceTypes checks accepts it,
      // the name check passes and the key is not yet in the list; listeners hear only additions.
      if ((DeviceTypes.isClassicType(key)) || (DeviceTypes.isClassicKind(key)) || (DeviceTypes.isClassicModel(key)) || (DeviceTypes.isClassicVariant(key)))
      {
        // As in the BLE manager, a tool found by its name alone is listed only when that name says Bosch.
        if ((device.getName() == null) || (!device.getName().toLowerCase(Locale.getDefault()).contains("bosch"))) {
          break;
        }
        if (!this.foundDevices.contains(key))
        {
          this.foundDevices.add(key);
          if (this.listeners != null) {
            for (AppSettingsStore.DropCallback listener : this.listeners) {
              listener.onDeviceListChanged(this.foundDevices);
            }
          }
        }
      }
      break;
    }
    case "android.bluetooth.device.action.ACL_DISCONNECTED":
      // The match rests on DeviceAddressKey.equals for a key built from the broadcast's device and
      // name.
      if (key.equals(this.connectedDevice))
      {
        this.connectedDevice = null;
        if (this.autoReconnector != null) {
          this.autoReconnector.distanceReference = -1;
        }
        if (this.listeners != null) {
          for (AppSettingsStore.DropCallback listener : this.listeners) {
            listener.onDeviceDisconnected();
          }
        }
      }
      break;
    case "android.bluetooth.device.action.BOND_STATE_CHANGED":
      device.getBondState();
      break;
    default:
      break;
    }
  }
}
