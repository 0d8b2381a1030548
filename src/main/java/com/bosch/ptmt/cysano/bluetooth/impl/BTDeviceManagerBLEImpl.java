/*
 * Keeps one shared manager for Bluetooth LE tools. It scans, filters advertisements into
 * DeviceAddressKey entries, opens a connection to the chosen tool, and reacts both to that
 * connection's state and to system Bluetooth broadcasts. Scan results go into pendingDevices and,
 * when new, into foundDevices; refreshDeviceList later replaces foundDevices with pendingDevices
 * and hands the list to every listener. connectToDevice opens a ServiceUuids or
 * DeviceGattConnection with this as observer; once it reaches the connected state, reconnect runs
 * 100 ms later on the main thread and starts a SyncController that passes measurements on.
 * Listeners and globalEventTracker hear each connection change, and the public fields are mostly
 * read and written without locks.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import app.measurement.DeviceAddressKey;
import app.measurement.DeviceGattConnection;
import app.measurement.DeviceTypes;
import app.measurement.ManufacturerDataParser;
import app.measurement.MeasurementResultHandler;
import app.measurement.MtDevice;
import app.measurement.ReconnectThread;
import app.measurement.ServiceUuids;
import app.measurement.SyncController;


import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import scanner.BleScanner;

import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.UpdateBluetoothState;
import com.bosch.ptmt.cysano.bluetooth.BluetoothState;
import com.bosch.ptmt.cysano.bluetooth.OnDeviceMessageHandler;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import manager.AppSettingsStore;
import manager.BluetoothStatusListener;
import manager.ScanResultEvent;

public class BTDeviceManagerBLEImpl
  extends BroadcastReceiver
  implements MtAsyncConnection.MTAsyncConnectionObserver, AppSettingsStore, BluetoothStatusListener
{
  public static BTDeviceManagerBLEImpl instance;
  public MtAsyncConnection connection;
  public Context context;
  public String deviceAddress;
  /**
   * The tool that was selected when the connection last reached state 0 or the connected state.
   * connectToDevice does not reopen an open connection to its address, and onScanResult reconnects
   * to it while connectPending is set.
   */
  public DeviceAddressKey lastConnectedDevice = null;
  public BluetoothAdapter bluetoothAdapter;
  public BleScanner scanner;
  public ScanSettings scanSettings;
  public boolean scanning = false;
  public SyncController autoReconnector;
  public ReconnectThread reconnectThread;
  public DeviceAddressKey selectedDevice;
  /**
   * When true, a state 3 event re-enables reconnectThread instead of starting a discovery;
   * startDiscovery and stopReconnect clear it.
   */
  public boolean reconnectRequested = false;
  /**
   * Set when a state 3 event starts a discovery. While it holds, an accepted scan result with
   * lastConnectedDevice's address calls connectToDevice, which clears it again.
   */
  public boolean connectPending = false;
  /**
   * The list listeners see. New scan results are appended here at once, and refreshDeviceList
   * rebuilds it from pendingDevices: for example, found [A, B] with pending [B, C] becomes found
   * [B, C] with pending [].
   */
  public final ArrayList<DeviceAddressKey> foundDevices = new ArrayList<>();
  /**
   * Accepted scan results since the last refreshDeviceList, each key at most once by contains().
   */
  public final ArrayList<DeviceAddressKey> pendingDevices = new ArrayList<>();
  public final BluetoothConnectedDevice connectedDeviceInfo = new BluetoothConnectedDevice();
  /**
   * A set, so adding a listener twice keeps one entry. Its copy-on-write iteration lets a listener
   * add or remove listeners while being notified.
   */
  public final CopyOnWriteArraySet<AppSettingsStore.DropCallback> listeners = new CopyOnWriteArraySet<>();
  /**
   * Stores what the connected tool measures (measurement repository, measurement groups, global
   * event) and tells the listeners; set by BLEModule when the app's component provides the
   * manager. The SyncController's MeasurementResultHandler hands each measurement to it.
   */
  public OnDeviceMessageHandler messageHandler;
  /**
   * Hears the Bluetooth state the manager learns (adapter on or off, connecting, connected,
   * disconnected) as UpdateBluetoothState; the screens' view models show it on their Bluetooth
   * button. Set by BLEModule with messageHandler.
   */
  public GlobalEventTracker globalEventTracker;
  
  private BTDeviceManagerBLEImpl() {}
  
  /**
   * Synchronized so that two first calls at once still create only one manager; the private
   * constructor leaves all setup to the public fields.
   */
  @NonNull
  public static synchronized BTDeviceManagerBLEImpl getInstance()
  {
    if (instance == null) {
      instance = new BTDeviceManagerBLEImpl();
    }
    return instance;
  }
  
  /**
   * State 2 is the only state counted as connected, and getConnectedDevice and getConnectedAddress
   * depend on it.
   */
  @Override
  public final boolean isConnected()
  {
    return (this.connection != null) && (this.connection.getState() == 2);
  }
  
  /**
   * Does nothing without a connection. Otherwise it closes the connection, stops observing it and
   * clears selectedDevice and deviceAddress, so later ACL_DISCONNECTED broadcasts no longer match.
   * The field itself is nulled only for a DeviceGattConnection, so another connection type stays
   * referenced and its state still drives getConnectionState.
   */
  @Override
  public final void disconnect()
  {
    if (this.connection != null)
    {
      this.connection.closeConnection();
      synchronized (this)
      {
        if (this.connection != null) {
          this.connection.removeObserver(this);
        }
      }
      if ((this.connection instanceof DeviceGattConnection)) {
        this.connection = null;
      }
      this.selectedDevice = null;
      this.deviceAddress = null;
    }
  }
  
  /**
   * Returns false both when no adapter exists and when the adapter is off.
   */
  @Override
  public final boolean isBluetoothEnabled()
  {
    if (isBluetoothSupported())
    {
      try
      {
        return getBluetoothAdapter().isEnabled();
      }
      catch (BluetoothNotSupportedException exception)
      {
        exception.getMessage();
        return false;
      }
    }
    return false;
  }
  
  @Override
  public final void stopReconnect()
  {
    // With the flag cleared and the thread dropped, a later state 3 event has no thread to
    // re-enable and, when no scan runs, starts a discovery instead.
    this.reconnectRequested = false;
    if (this.reconnectThread != null)
    {
      this.reconnectThread.enabled = false;
      this.reconnectThread.running = false;
      this.reconnectThread = null;
    }
  }
  
  @Override
  public final DeviceAddressKey getConnectedDevice()
  {
    if ((isConnected()) && (this.selectedDevice != null)) {
      return this.selectedDevice;
    }
    return null;
  }
  
  @Override
  public final Collection<AppSettingsStore.DropCallback> getListeners()
  {
    return this.listeners;
  }
  
  /**
   * A result yields a key from the first of three tries that works: the manufacturer data parser,
   * then MtDevice, then an advertised name that contains "bosch" once lower-cased in the default
   * locale. The key must also pass one of the eight DeviceTypes checks, or the result is dropped.
   */
  @Override
  public final void onScanResult(ScanResultEvent event)
  {
    BluetoothDevice device = event.getDevice();
    byte[] scanRecord = event.getScanRecord();
    // No results are taken in connection state 1, the same state that makes connectToDevice
    // refuse.
    if (getConnectionState() == 1) {
      return;
    }
    device.getName();
    ManufacturerDataParser parser = new ManufacturerDataParser(scanRecord);
    DeviceAddressKey key;
    if ((parser.isValid()) && (parser.isConnectable()))
    {
      key = new DeviceAddressKey(device, parser.displayName, scanRecord);
    }
    else
    {
      device.getName();
      MtDevice mtDevice = new MtDevice(scanRecord);
      if ((mtDevice.isValid()) && (mtDevice.isConnectable()))
      {
        key = new DeviceAddressKey(device, mtDevice.displayName, scanRecord);
      }
      else
      {
        key = null;
      }
    }
    // Fall back to the advertised device name
    if (key == null)
    {
      boolean nameMatches = false;
      if (device.getName() != null)
      {
        String name = device.getName();
        HashMap typeMap = DeviceTypes.typeMap;
        nameMatches = (name != null) && (name.toLowerCase(Locale.getDefault()).contains("bosch"));
      }
      if (nameMatches)
      {
        key = new DeviceAddressKey(device, device.getName(), scanRecord);
      }
    }
    if ((key == null) || !((DeviceTypes.isClassicKind(key)) || (DeviceTypes.isClassicType(key)) || (DeviceTypes.isClassicModel(key)) || (DeviceTypes.isServiceType(key)) || (DeviceTypes.isServiceKind(key)) || (DeviceTypes.isServiceModel(key)) || (DeviceTypes.isServiceVariant(key)) || (DeviceTypes.isClassicVariant(key)))) {
      return;
    }
    BluetoothDevice keyDevice = key.device;
    // Reconnects once the last tool is seen again after a drop; the result is still listed below.
    if ((this.connectPending) && (this.lastConnectedDevice != null) && (keyDevice.getAddress().equals(this.lastConnectedDevice.device.getAddress()))) {
      connectToDevice(key);
    }
    boolean alreadyFound = false;
    // Matches by address as well as by contains(), so a tool advertising a different scan record
    // is not listed twice, and listeners hear only real additions.
    for (int index = 0; index < this.foundDevices.size(); index++)
    {
      if ((this.foundDevices.get(index).device.getAddress() != null) && (this.foundDevices.get(index).device.getAddress().equals(keyDevice.getAddress()))) {
        alreadyFound = true;
      }
    }
    if ((!alreadyFound) && (!this.foundDevices.contains(key)))
    {
      this.foundDevices.add(key);
      for (AppSettingsStore.DropCallback listener : this.listeners) {
        listener.onDeviceListChanged(this.foundDevices);
      }
    }
    if (!this.pendingDevices.contains(key)) {
      this.pendingDevices.add(key);
    }
  }
  
  @Override
  public final void stopDiscovery()
  {
    try
    {
      // With the adapter off, only the flag is reset and the
      // scanner is left alone. Without an adapter, execution falls through to setScanning(false).
      if (getBluetoothAdapter().getState() != BluetoothAdapter.STATE_ON)
      {
        this.scanning = false;
        return;
      }
    }
    catch (BluetoothNotSupportedException exception)
    {
    }
    setScanning(false);
  }
  
  /**
   * Both lists are emptied first, even when the method then returns false because the adapter is
   * off; with no adapter it throws. It returns true at once if a scan already runs, and otherwise
   * returns whether setScanning managed to start one.
   */
  @Override
  public final boolean startDiscovery()
    throws BluetoothNotSupportedException
  {
    this.foundDevices.clear();
    this.pendingDevices.clear();
    // Only scan while the adapter is on
    if (getBluetoothAdapter().getState() != BluetoothAdapter.STATE_ON) {
      return false;
    }
    if (this.scanner == null) {
      initScanner();
    }
    if (this.scanning) {
      return true;
    }
    // The settings are copied on each start because initScanner keeps them only in scanSettings.
    this.scanner.settings = this.scanSettings;
    this.reconnectRequested = false;
    setScanning(true);
    return this.scanning;
  }
  
  /**
   * Gives the selected key's name field, not the device's MAC address, or an empty string when not
   * connected.
   */
  @Override
  public final String getConnectedAddress()
  {
    if ((isConnected()) && (this.selectedDevice != null)) {
      return this.selectedDevice.name;
    }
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
    this.listeners.remove(listener);
  }
  
  /**
   * If a connection is open and the requested device has lastConnectedDevice's address, it returns
   * true without change; any other open connection is closed first. A connection in state 1 makes
   * it return false. Otherwise it records the tool, builds the connection type its DeviceTypes
   * checks call for, sends CONNECTING and opens it. True means only that opening began, and the
   * outcome arrives through onConnectionStateChanged.
   */
  @Override
  public final boolean connectToDevice(DeviceAddressKey device)
  {
    MtConnection current = this.connection;
    if ((current != null) && (current.isOpen()))
    {
      if ((this.lastConnectedDevice != null) && (this.lastConnectedDevice.device.getAddress().equals(device.device.getAddress())))
      {
        this.lastConnectedDevice.device.getAddress();
        return true;
      }
      disconnect();
    }
    if ((this.connection != null) && (this.connection.getState() == 1))
    {
      return false;
    }
    // Keeps the reconnect thread from acting during this explicit attempt; state 0 and state 3
    // events enable it again.
    if (this.reconnectThread != null) {
      this.reconnectThread.enabled = false;
    }
    this.connectPending = false;
    this.connectedDeviceInfo.setDeviceName(device.name);
    this.connectedDeviceInfo.setMacAddress(device.device.getAddress());
    this.deviceAddress = device.device.getAddress();
    this.selectedDevice = device;
    String name;
    // Some device types use their own connection, the rest go over GATT
    if ((DeviceTypes.isServiceType(device)) || (DeviceTypes.isServiceKind(device)) || (DeviceTypes.isServiceModel(device)) || (DeviceTypes.isServiceVariant(device)))
    {
      name = this.selectedDevice.name;
      this.connection = new ServiceUuids(this.selectedDevice, this.context);
    }
    else
    {
      name = this.selectedDevice.name;
      this.connection = new DeviceGattConnection(device.device);
    }
    // The observer is added before openConnection so that the first state change reaches
    // onConnectionStateChanged.
    this.connection.addObserver(this);
    sendBluetoothState(BluetoothState.CONNECTING);
    this.connection.openConnection();
    return true;
  }
  
  @Override
  public final OnDeviceMessageHandler getMessageHandler()
  {
    return this.messageHandler;
  }
  
  @Override
  public final void addListener(AppSettingsStore.DropCallback listener)
  {
    this.listeners.add(listener);
  }
  
  public final void releaseReconnector()
  {
    if (this.autoReconnector != null)
    {
      this.autoReconnector.disconnect();
      this.autoReconnector = null;
    }
  }
  
  /**
   * State 0 keeps the tool as lastConnectedDevice, clears the selection, reports the drop,
   * releases the sync controller, rebuilds the list and re-enables the reconnect thread. State 2
   * records the tool and reports it connected. State 3 re-enables the reconnect thread if
   * reconnectRequested is set; otherwise, when no scan runs, it sets connectPending and starts a
   * discovery so onScanResult can reconnect. Every event that passes the null checks, other states
   * included, ends by sending getConnectionState to each listener.
   */
  @Override
  public final void onConnectionStateChanged(MtAsyncConnection asyncConnection)
  {
    if ((this.context == null) || (asyncConnection == null)) {
      return;
    }
    int state = asyncConnection.getState();
    if (state == 0)
    {
      this.lastConnectedDevice = this.selectedDevice;
      this.selectedDevice = null;
      notifyConnectionChanged(false);
      releaseReconnector();
      refreshDeviceList();
      if (this.reconnectThread != null) {
        this.reconnectThread.enabled = true;
      }
    }
    else if (state == 2)
    {
      if (this.selectedDevice != null)
      {
        this.connectedDeviceInfo.setDeviceName(this.selectedDevice.name);
        this.connectedDeviceInfo.setMacAddress(this.selectedDevice.device.getAddress());
        this.connectedDeviceInfo.setDisplayName(this.selectedDevice.name);
        this.lastConnectedDevice = this.selectedDevice;
      }
      notifyConnectionChanged(true);
      // After 100 ms, reconnect runs on the main thread and checks isConnected again, so a
      // connection that dropped in the meantime only releases the sync controller.
      new Handler(Looper.getMainLooper()).postDelayed(this::reconnect, 100L);
    }
    else if (state == 3)
    {
      if (this.reconnectRequested)
      {
        if (this.reconnectThread != null) {
          this.reconnectThread.enabled = true;
        }
      }
      else if (!this.scanning)
      {
        try
        {
          this.connectPending = true;
          startDiscovery();
        }
        catch (BluetoothNotSupportedException exception)
        {
        }
      }
      notifyConnectionChanged(false);
    }
    for (AppSettingsStore.DropCallback listener : this.listeners) {
      listener.connectivityStatusChanged(getConnectionState());
    }
  }
  
  /**
   * Handles four broadcast actions and ignores any other action and any intent without one.
   */
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    BluetoothDevice device;
    // From API 33 the typed getParcelableExtra is used, and older releases take the untyped form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class);
    } else {
      device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
    }
    // Integer.MIN_VALUE marks a missing adapter state, as on device broadcasts; only STATE_CHANGED
    // uses the value.
    int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
    switch (action)
    {
    case "android.bluetooth.adapter.action.DISCOVERY_FINISHED":
    {
      refreshDeviceList();
      break;
    }
    case "android.bluetooth.adapter.action.STATE_CHANGED":
    {
      // Listeners get the raw adapter state, while the event tracker hears only the on and off
      // states.
      for (AppSettingsStore.DropCallback listener : this.listeners) {
        if (listener != null) {
          listener.connectivityStatusChanged(state);
        }
      }
      if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
        sendBluetoothState(state == BluetoothAdapter.STATE_ON ? BluetoothState.ENABLED : BluetoothState.DISABLED);
      }
      break;
    }
    case "android.bluetooth.device.action.ACL_CONNECTED":
    {
      Objects.toString(this.selectedDevice);
      // Only the tool chosen by connectToDevice counts; an ACL link to any other device is
      // ignored.
      if ((device != null) && (this.selectedDevice != null) && (this.selectedDevice.device.getAddress().equals(device.getAddress())))
      {
        this.connectedDeviceInfo.setDeviceName(this.selectedDevice.name);
        this.connectedDeviceInfo.setMacAddress(this.selectedDevice.device.getAddress());
        for (AppSettingsStore.DropCallback listener : this.listeners) {
          listener.onDeviceConnected(this.selectedDevice);
        }
      }
      break;
    }
    case "android.bluetooth.device.action.ACL_DISCONNECTED":
    {
      // The lists are emptied for every disconnect, so the refreshDeviceList below hands listeners
      // an empty list.
      this.foundDevices.clear();
      this.pendingDevices.clear();
      if ((device != null) && (device.getAddress().equals(this.deviceAddress)))
      {
        this.selectedDevice = null;
        if (this.autoReconnector != null) {
          this.autoReconnector.distanceReference = -1;
        }
        for (AppSettingsStore.DropCallback listener : this.listeners) {
          listener.onDeviceDisconnected();
        }
      }
      refreshDeviceList();
      break;
    }
    default:
      break;
    }
  }
  
  /**
   * Returns 10 when Bluetooth is off or missing, the connection's own state when a connection
   * exists, and 12 otherwise. Listeners receive these values through connectivityStatusChanged
   * alongside the raw adapter states sent from onReceive.
   */
  public final int getConnectionState()
  {
    if (!isBluetoothEnabled()) {
      return 10;
    }
    if (this.connection != null) {
      return this.connection.getState();
    }
    return 12;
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
   * Caches the adapter once but makes a new BleScanner on each call, registers this as its
   * listener with useFilters off, and builds scanSettings, which startDiscovery copies into the
   * scanner.
   */
  public final void initScanner()
    throws BluetoothNotSupportedException
  {
    if (this.bluetoothAdapter == null) {
      this.bluetoothAdapter = getBluetoothAdapter();
    }
    this.scanner = new BleScanner(this.bluetoothAdapter);
    this.scanSettings = new ScanSettings.Builder().setScanMode(2).build();
    this.scanner.setListener(this);
    this.scanner.useFilters = false;
  }
  
  /**
   * The tracker hears the state once, then each listener is told. On a drop both lists are emptied
   * inside the loop, so with no listeners they stay as they were.
   */
  public final void notifyConnectionChanged(boolean connected)
  {
    sendBluetoothState(connected ? BluetoothState.CONNECTED : BluetoothState.DISCONNECTED);
    for (AppSettingsStore.DropCallback listener : this.listeners)
    {
      if (connected)
      {
        listener.onDeviceConnected(this.selectedDevice);
      }
      else
      {
        this.foundDevices.clear();
        this.pendingDevices.clear();
        listener.onDeviceDisconnected();
      }
    }
  }
  
  /**
   * Creates the scanner on first use and gives up silently without an adapter. Turning scanning on
   * while already scanning, or off while not scanning, does nothing.
   */
  public final void setScanning(boolean enable)
  {
    if (this.scanner == null)
    {
      try
      {
        initScanner();
      }
      catch (BluetoothNotSupportedException exception)
      {
        return;
      }
    }
    if (enable)
    {
      if (!this.scanning)
      {
        BleScanner bleScanner = this.scanner;
        if (bleScanner != null)
        {
          BluetoothLeScanner leScanner = bleScanner.leScanner;
          if (leScanner != null)
          {
            // Null filters let the LE scanner report every advertisement to the callback.
            try
            {
              // A failure to start is swallowed and scanning stays false, so a later
              // setScanning(true) tries again.
              leScanner.startScan(null, bleScanner.settings, bleScanner.callback);
            }
            catch (Exception exception)
            {
              exception.getMessage();
              return;
            }
          }
          this.scanning = true;
        }
      }
    }
    else if (this.scanning)
    {
      BleScanner bleScanner = this.scanner;
      if (bleScanner != null)
      {
        BluetoothLeScanner leScanner = bleScanner.leScanner;
        if (leScanner != null) {
          leScanner.stopScan(bleScanner.callback);
        }
      }
      this.scanning = false;
    }
  }
  
  /**
   * Replaces any sync controller with a new one bound to the current connection and tool, whose
   * MeasurementResultHandler reports to this manager. When not connected, it only releases the old
   * controller.
   */
  public final void reconnect()
  {
    if (isConnected())
    {
      releaseReconnector();
      this.autoReconnector = new SyncController(this.context, new MeasurementResultHandler(this));
      this.autoReconnector.connect(this.connection, this.selectedDevice);
      return;
    }
    releaseReconnector();
  }
  
  /**
   * Sends the state by its name; before BLEModule set the tracker nobody hears it.
   */
  public final void sendBluetoothState(BluetoothState state)
  {
    if (this.globalEventTracker != null) {
      this.globalEventTracker.sendEvent(new UpdateBluetoothState(state.name()));
    }
  }
  
  /**
   * Starts looking for tools, as startDiscovery.
   */
  public final boolean startScan()
    throws BluetoothNotSupportedException
  {
    return startDiscovery();
  }
  
  /**
   * Tells every listener the current connection state.
   */
  public final void refreshConnectionState()
  {
    for (AppSettingsStore.DropCallback listener : this.listeners) {
      listener.connectivityStatusChanged(getConnectionState());
    }
  }
  
  /**
   * Ends a running scan; the results gathered so far stay in pendingDevices.
   */
  public final void onScanFinished()
  {
    stopDiscovery();
  }
  
  /**
   * Listeners get foundDevices itself, not a copy, so later clears in this class change the list
   * they hold.
   */
  public final void refreshDeviceList()
  {
    this.foundDevices.clear();
    this.foundDevices.addAll(this.pendingDevices);
    this.pendingDevices.clear();
    for (AppSettingsStore.DropCallback listener : this.listeners) {
      listener.onDeviceListChanged(this.foundDevices);
    }
  }
}
