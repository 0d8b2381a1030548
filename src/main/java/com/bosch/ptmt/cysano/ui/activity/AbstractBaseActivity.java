/*
 * Base activity shared by the app's screens. It ties the Bluetooth device manager, runtime
 * permissions, text-to-speech, survey intercepts and the manual measurement-input widgets to one
 * lifecycle. Bluetooth callbacks, permission results and broadcasts all end in updateToolUIState,
 * which posts a MessageEvent on the default EventBus for other components to react to.
 * BluetoothStateManager.INSTANCE holds the shared permission, scan and icon state. onResume adds
 * the device listener and registers the broadcast receiver, and onPause removes both; onStart and
 * onStop do the same for the EventBus subscription. The input widgets must be bound by
 * initializeUnitDisplayElements before setupInputFields, setInputField or the picker helpers run,
 * because those use the bound views without null checks.
 */
package com.bosch.ptmt.cysano.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.app.lib.ext.widget.BoschTextFieldExtKt;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.adapter.ExpandableListAdapter;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState;
import com.bosch.ptmt.cysano.bluetooth.BluetoothState;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import com.bosch.ptmt.cysano.bluetooth.object.BluetoothStateManager;
import com.bosch.ptmt.cysano.bluetooth.utils.MTSyncContainerParser;
import com.bosch.ptmt.cysano.data.CloudSyncScheduler;
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.event.statemachine.StateMachineTrigger;
import com.bosch.ptmt.cysano.event.statemachine.sketch.SketchModeSelected;
import com.bosch.ptmt.cysano.haptics.Haptics;
import com.bosch.ptmt.cysano.haptics.HapticsGenerator;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementManagerImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager;
import com.bosch.ptmt.cysano.qualtrics.QualtricsHelper;
import com.bosch.ptmt.cysano.statemachine.AbstractStateMachine;
import app.statemachine.StateMachineState;
import types.MeasureModeState;
import com.bosch.ptmt.cysano.statemachine.State;
import com.bosch.ptmt.cysano.statemachine.StateMachineBuilder;
import com.bosch.ptmt.cysano.statemachine.Transition;
import com.bosch.ptmt.cysano.statemachine.TransitionBuilder;
import com.bosch.ptmt.cysano.texttospeech.Speaker;
import com.bosch.ptmt.cysano.ui.ToolViewController;
import com.bosch.ptmt.cysano.ui.fota.FOTAUpdate;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment;
import com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment;
import com.bosch.ptmt.cysano.ui.listeners.RefreshMeasurementListListener;
import com.bosch.ptmt.cysano.ui.view.BottomSheetActionBar;
import com.bosch.ptmt.cysano.utils.BleMessageEvent;
import app.util.BottomDrawerController;
import app.input.TextFieldBinder;
import app.ui.RenameDialogFragment;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.ui.base.ToMeasurementGroupsActivity;
import listeners.MMItemHandler;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;
import com.bosch.ptmt.cysano.utils.DecimalDigitsFilter;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.cysano.utils.GenerateXLS;
import com.bosch.ptmt.cysano.utils.KeyBoardUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.OnMeasurementsChangedListener;
import com.bosch.ptmt.cysano.utils.Session;
import com.bosch.ptmt.cysano.utils.TextWatcherAdapter;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.qualtrics.digital.Qualtrics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import actions.ToolAction;
import tools.ShapeTool;

public abstract class AbstractBaseActivity extends Hilt_AbstractBaseActivity implements IBTDeviceManager.OnBTDeviceListener, OnMeasurementsChangedListener, RefreshMeasurementListListener, NumberPicker.OnValueChangeListener, TextToSpeech.OnInitListener {

    public static final String TAG = "AbstractBaseActivity";

    /**
     * The static activity reference the sketch screens clear before they finish.
     */
    public static AbstractBaseActivity currentInstance;
    /**
     * Holds the numerator labels currently shown by npNumerator. updateFractionPickerValues
     * rewrites it and onValueChange indexes it with the numerator picker's position, so both must
     * work from the same array.
     */
    String[] str;
    /**
     * Static, so the last value passed to clickEvent is shared by every instance of every
     * subclass. It stays set until clearClickEvent resets it to null.
     */
    private static String clickEvent;
    /** Uuid of the note the note screen last saved, read by the screen it returns to. */
    public static String pendingNoteUuid;
    /**
     * Labels of the denominator picker. Index 0 is a dash placeholder and indices 1 to 5 parse as
     * integers, which the setDenominator helpers rely on when they look up a value and use its
     * index.
     */
    final String[] valuesDenominator = {"-", "2", "4", "8", "16", "32"};
    public Dialog measurementOptionDialog;
    @Inject
    LogRepository logRepository;
    /**
     * Created in onCreate. The Bluetooth, measurement and SLM callbacks use it without a null
     * check, so they depend on onCreate having run first.
     */
    HapticsGenerator hapticsGenerator;
    private GenerateXLS mGenerateXLS;

    private TextView textNavTitle;
    public BottomDrawerController bottomDrawerManager;
    private BottomSheetActionBar bottomSheetActionBar;
    @Inject
    public BluetoothDeviceRepository deviceRepository;
    @Inject
    public IMeasurementManager measurementMgr;
    @Inject
    public CloudSyncScheduler cloudSyncScheduler;
    @Inject
    public NoteRepository noteRepository;
    @Inject
    public SolneZaRepository solneZaRepository;
    @Inject
    InteractionRepository interactionRepository;
    @Inject
    EncryptedSharedPreference encryptedSharedPreference;

    protected EditText inchEditText;
    protected EditText feetEditText;
    protected EditText fractionEditText;
    /**
     * Taken from the application object in onCreate. Most Bluetooth helpers check it for null, but
     * onDeviceDisconnected, bluetoothNonEnabledStateFlow and the adapter-off branch of
     * updateBtConnectionState call it directly and so need it to be set.
     */
    protected IBTDeviceManager btDeviceMgr;
    protected CircularProgressIndicator connectProgressIndicator;
    protected ToolViewController toolViewController;
    protected boolean refreshUIAfterLogin;
   public EditText measurementEditText;
    protected FrameLayout valueInputLayout;
    protected FrameLayout fractionalInputLayout;
    protected RelativeLayout lytNumberPicker;
    protected NumberPicker npNumerator;
    protected NumberPicker npDenominator;
    boolean isTextToSpeechPresent;
    Speaker speaker;
    private TextView inputTitle;
    private View spaceFeet;
    private View spaceInch;
    private View spaceFraction;
    private BoschTextField measurementTextField;
    private BoschTextField feetTextField;
    private BoschTextField inchTextField;
    private BoschTextField fractionTextField;
    ImageView imgBackward;
    ImageView imgForward;
    private TextView fractTitle;
    protected TextView txtDone;
    public ExpandableListAdapter measurementExpandableListAdapter;
    protected List<MTMeasurement> mtMeasurementList;
    protected MTMeasurement mtMeasurementModel;
    /**
     * Subfolders that onResume creates under FileUtils.getAppDirectory() each time. Folders that
     * already exist are left alone.
     */
    private final String[] filesNames = new String[]{"MeasurementList", "SolneZa", "ShapeLine", "ShapeRectangle", "ShapeAngle", "ShapeText", "Sketch", "Wall", "ThumbImages"};
    private TextToSpeech textToSpeech;
    public ConstraintLayout measurementBottomSheetLayout;
    private CoordinatorLayout measurementListConstraintLayout;
    /**
     * Filled only through registerDrawerOffsetViews. getExtraDrawerOffsetViews returns this same
     * list object, so a holder of it sees later re-registrations.
     */
    private final List<View> extraDrawerOffsetViews = new ArrayList<>();
    // list of all views that must move with the drawer

    private FOTAUpdate fotaUpdate = null;
    @Inject
    AppSharedPreference appPrefs;
    private static final String APP_SECRET_WORLD = "YOUR_APP_CENTER_SECRET_WORLD";
    private static final String APP_SECRET_NA = "YOUR_APP_CENTER_SECRET_NA";

    /**
     * Registers views that must move along with the drawer when it opens/closes.
     */
    public void registerDrawerOffsetViews(View... views) {
        // Each call replaces the earlier registration rather than adding to it. Null arguments are
        // dropped, so calling with no views, or only nulls, empties the list.
        extraDrawerOffsetViews.clear();
        for (View v : views) if (v != null) extraDrawerOffsetViews.add(v);
    }

    /**
     * Returns views that must move alongside the drawer.
     */
    public List<View> getExtraDrawerOffsetViews() {
        return extraDrawerOffsetViews;
    }

    protected static final int REQUEST_CLOUD_SIGNUP = 42;

    public static void clickEvent(String click) {
        AbstractBaseActivity.clickEvent = click;
    }

    public static String getClickEvent() {
        return clickEvent;
    }

    public static void clearClickEvent() {
        AbstractBaseActivity.clickEvent = null;
    }

    /**
     * Reflects the last onInit result. It stays false until the text-to-speech engine reports
     * success.
     */
    public boolean isTextToSpeechPresent() {
        return isTextToSpeechPresent;
    }

    public void setTextToSpeechPresent(boolean textToSpeechPresent) {
        isTextToSpeechPresent = textToSpeechPresent;
    }

    /**
     * Null until onInit reports success, and null again after freeTTSResource.
     */
    /**
     * The length unit chosen in the app settings.
     */
    public static BaseUnit getBaseUnit() {
        return LocalSettings.getInstance().getBaseUnit();
    }

    protected Speaker getSpeaker() {
        return speaker;
    }

    /**
     * Uses the window token of the decor view's root, so the caller does not need to pass the
     * focused view. Flag 0 requests no extra hide conditions.
     */
    static void hideSoftKeyboard(final Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Wraps a markup tool in the action the photo markup screen keeps as its active tool.
     *
     * @param tool the tool that draws
     * @param previousName the tag that was active before ("None" for a fresh tool)
     * @param name the tag the tool is registered under, compared against the tool tabs
     * @param toolClass the class of the tool
     */
    public static ToolAction createToolAction(final ShapeTool tool, final String previousName, final String name, final Class<? extends ShapeTool> toolClass) {
        return new ToolAction(tool, new ToolAction.Descriptor(name, previousName, toolClass));
    }

    @Override
    public void setTitle(final CharSequence name) {
        // The title goes into the navigation bar of the layout the screen shows now.
        textNavTitle = findViewById(R.id.meon_navigation_bar_title);
        textNavTitle.setText(name);
    }

    @Override
    public void setTitle(final int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Hook for subclasses with a drawer. Returning true tells showMeasurementReadOutView that the
     * read-out was shown, and a success vibration follows. This base version returns false, so
     * nothing vibrates unless a subclass overrides it.
     */
    protected boolean onMeasurementReadOutForDrawer(double value, MTMeasurementMode measurementMode) {
        return false;
    }

    /**
     * Called from onPause after the Bluetooth listener is removed. It is empty here, so only an
     * override does anything.
     */
    protected void onActivityPauseDrawer() {
    }

    /**
     * Reached through the SYNC_CONTAINER_RECEIVED broadcast. If the parser reports an SLM error, a
     * warning vibration plays, the generator's haptic is set back to NONE and an SLM error event
     * is posted. Otherwise nothing happens.
     */
    public void checkSLMError(MTSyncContainer mtSyncContainer) {
        boolean isSLMError = MTSyncContainerParser.INSTANCE.isSLMError(mtSyncContainer);
        if (isSLMError) {
            hapticsGenerator.triggerWarningVibration(Haptics.SINGLE_MEASUREMENT);
            hapticsGenerator.setHaptic(Haptics.NONE);
            updateToolUIState(new MessageEvent("Show slm error "));
        }
    }


    /**
     * Registered in onResume and unregistered in onPause, so it reacts only while the activity is
     * in the foreground. A location-provider change re-runs checkLocationPermision. A
     * sync-container broadcast is handed to checkSLMError.
     */
    private final BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                checkLocationPermision();
            } else if ("SYNC_CONTAINER_RECEIVED".equals(intent.getAction())) {
                // From API 33 the typed getSerializableExtra overload is used. Older platforms
                // lack it and need the untyped call plus a cast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    checkSLMError((MTSyncContainer) intent.getSerializableExtra("SYNC_CONTAINER"));
                else
                    checkSLMError((MTSyncContainer) (intent.getSerializableExtra("SYNC_CONTAINER", MTSyncContainer.class)));
            }
        }
    };


    /**
     * Called from onCreate only for debug or QA builds. It starts App Center analytics and crash
     * reporting with verbose logging.
     */
    private void enableCrashAnalytics() {
        AppCenter.setLogLevel(Log.VERBOSE);
        AppCenter.start(getApplication(), APP_SECRET_WORLD, Analytics.class, Crashes.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the app's chosen locale before the activity loads any
        // resources, so strings and layouts resolve in that locale.
        super.attachBaseContext(Measr.localeManager.setLocale(base));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Applies the same test as checkLocationPermision. Below API 31, fine location must be granted
     * and location services switched on. From 31, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must
     * be granted. Only then is auto-connect tried with the new device list; otherwise the list is
     * ignored.
     */
    private void checkLocationPermission(ArrayList<MTBluetoothDevice> ptBTDeviceArrayList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && DeviceUtils.isLocationEnabled(this)) {
                setupAutoConnection(ptBTDeviceArrayList);
            }
        } else {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                setupAutoConnection(ptBTDeviceArrayList);
            }
        }
    }

    /**
     * Explains the need in a dialog first, then asks the system. Below API 31 it requests fine
     * location with code 1; from 31 it requests the two nearby-device permissions with code 1111.
     * onRequestPermissionsResult sends both codes to checkPermissionGranted.
     */
    public void requestBluetoothPermission() {
        String permissions[];
        int permissionRequestCode;
        int permissionID;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            permissionRequestCode = 1;
            permissionID = (R.string.request_location_permission);
        } else {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            permissionRequestCode = 1111;
            permissionID = (R.string.request_nearby_devices_permission);
        }
        final int messageResource = permissionID;
        final String[] permissionList = permissions;
        final int code = permissionRequestCode;
        // The dialog is posted to the main looper, so callers on any thread can use this method.
        // It appears after 100 ms.
        final int delay = 100;
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSimpleConfirmationDialog(
                getString(messageResource),
                (dialog, which) -> requestPermissions(permissionList, code),
                (dialog, which) -> {
                    updateToolUIState(new MessageEvent("Bluetooth_Location_Permission_Deny"));
                    BluetoothStateManager.INSTANCE.saveBluetoothPermissionState(BluetoothPermissionState.DENY);
                }), delay);
    }

    private void showSimpleConfirmationDialog(
            String message,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // Not cancelable, so the user must press OK or Cancel and one of the two listeners always
        // runs.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), positiveListener)
                .setNegativeButton(getString(R.string.cancel), negativeListener)
                .create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 and 1111 come from requestBluetoothPermission. Code 2 only shows a toast when
        // its first result is missing or denied. Any other code goes to the superclass.
        switch (requestCode) {
            case 1:
            case 1111: {
                checkPermissionGranted(grantResults);
            }
            break;
            case 2: {
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.storage_permission_denied), Toast.LENGTH_SHORT).show(); // user rejected the permission
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void checkPermissionGranted(int[] grantResults) {
        // Only grantResults[0] decides. An empty array, which the system returns when the request
        // is interrupted, counts as a denial. For the API 31 request this is the BLUETOOTH_SCAN
        // result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateToolUIState(new MessageEvent("Bluetooth_Location_Permission_Enable"));
            BluetoothStateManager.INSTANCE.saveBluetoothPermissionState(BluetoothPermissionState.ENABLED);
        } else {
            updateToolUIState(new MessageEvent("Bluetooth_Location_Permission_Deny"));
            BluetoothStateManager.INSTANCE.saveBluetoothPermissionState(BluetoothPermissionState.DENY);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Runs first because the Hilt base class injects the fields during super.onCreate.
        // FOTAUpdate needs the injected appPrefs and logRepository at the end of this method.
        super.onCreate(savedInstanceState);
        DeviceUtils.setOrientation(this);
        // Must come before setContentView, because a window rejects feature requests once its
        // content is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_abstract_base);
        btDeviceMgr = ((Measr) getApplicationContext()).getBTDeviceManager();
        new BluetoothConnectedDevice().init(this);
        if (ConstantsUtils.IS_DEBUG_BUILD_OR_QA_FLAVOR) {
            enableCrashAnalytics();
        }
        hapticsGenerator = new HapticsGenerator(this, getWindow().getDecorView());
        // The activity is the init listener, so onInit later reports whether the engine started
        // and creates the Speaker.
        textToSpeech = new TextToSpeech(this, AbstractBaseActivity.this);
        Log.d(TAG, "onCreate: initialized the tts " + textToSpeech.getDefaultEngine());
        fotaUpdate = new FOTAUpdate(this, appPrefs, logRepository);
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Undoes what onResume set up. unregisterReceiver throws if the receiver is not
        // registered, so this step depends on the matching registration in onResume.
        super.onPause();
        if (btDeviceMgr != null) {
            btDeviceMgr.removeOnBTDeviceListener(AbstractBaseActivity.this);
        }
        onActivityPauseDrawer();
        @Nullable
        DialogFragment bluetoothListFrag = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bluetoothListFragment");
        // Only a list dialog that is visible under the tag "bluetoothListFragment" is dismissed. A
        // hidden or absent fragment is left alone.
        if (bluetoothListFrag != null && bluetoothListFrag.isVisible()) {
            bluetoothListFrag.dismiss();
        }
        unregisterReceiver(mGpsSwitchStateReceiver);
    }

    @Override
    protected void onResume() {
        // Permissions are checked again on every resume, because they can change in system
        // settings while the activity is in the background. Missing app folders are created again.
        super.onResume();
        if (btDeviceMgr != null) {
            btDeviceMgr.addOnBTDeviceListener(this);
        }
        checkLocationPermision();
        createAppDirectory(FileUtils.getAppDirectory(), filesNames);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction("SYNC_CONTAINER_RECEIVED");

        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver. Broadcasts from
        // the system and from this app still arrive.
        registerReceiver(mGpsSwitchStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // Tried here and again in onWindowFocusChanged. At onResume the window often has no focus
        // yet, so this call may return early.
        drainAndDisplayPendingQualtricsIntercept();
    }

    /**
     * Displays any pending Qualtrics survey intercept while the Activity is active and focused.
     */
    private void drainAndDisplayPendingQualtricsIntercept() {
        // Returning early leaves the pending id in ContextualSurveyManager untouched, so a later
        // focus gain can still show it.
        if (isFinishing() || isDestroyed() || !hasWindowFocus()) return;
        String passedId = ContextualSurveyManager.drainPendingPassedId();
        if (passedId != null) {
            // Exceptions from the survey SDK are logged as a warning and not rethrown, so a failed
            // intercept never interrupts onResume or a focus change.
            try {
                Qualtrics.instance().displayIntercept(this, passedId);
            } catch (Exception e) {
                Log.w(TAG, "Error displaying pending Qualtrics intercept: " + e.getMessage());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Retry displaying a pending intercept once the window gains focus
        if (hasFocus) drainAndDisplayPendingQualtricsIntercept();
    }

    /**
     * Runs on resume and whenever location providers change. In both outcomes the current
     * Bluetooth state is posted. A passing check also stores ENABLED and starts discovery; a
     * failing one stores DISABLED.
     */
    public void checkLocationPermision() {
        boolean locationPermissionEnabled = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && DeviceUtils.isLocationEnabled(this)) {
                locationPermissionEnabled = true;
            }
        } else {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionEnabled = true;
            }
        }
        permissionEnabled(locationPermissionEnabled);
    }

    private void permissionEnabled(boolean locationPermissionEnabled) {
        if (locationPermissionEnabled) {
            updateToolUIState(new MessageEvent(BluetoothUtils.getBluetoothCurrentState(btDeviceMgr)));
            BluetoothStateManager.INSTANCE.saveBluetoothPermissionState(BluetoothPermissionState.ENABLED);
            startDiscovery();
        } else {
            updateToolUIState(new MessageEvent(BluetoothUtils.getBluetoothCurrentState(btDeviceMgr)));
            BluetoothStateManager.INSTANCE.saveBluetoothPermissionState(BluetoothPermissionState.DISABLED);
        }
    }

    /**
     * mkdirs also creates any missing parent folders. Its result is only logged and is not
     * reported to the caller.
     */
    private void createAppDirectory(File appDirectory, String[] filesNames) {
        File file;
        for (String dirName : filesNames) {

            file = new File(appDirectory.getAbsolutePath(), dirName);
            if (!file.exists()) {
                boolean directoryCreated = file.mkdirs();
                Log.d(TAG, "createAppDirectory: " + file + directoryCreated);
            }
        }
    }

    /**
     * Does nothing while Bluetooth is off or the manager is missing. The device name is stored
     * before the CONNECTING event is posted, so it is already available when listeners react. Any
     * exception from the connect attempt is logged and swallowed.
     */
    private void startAutoConnect(final MTBluetoothDevice btDevice) {
        if (btDeviceMgr != null && btDeviceMgr.isBluetoothEnabled()) {
            try {
                BluetoothStateManager.INSTANCE.saveBleConnectingDeviceName(btDevice.getDisplayName());
                updateToolUIState(new MessageEvent(BluetoothState.CONNECTING.name()));
                btDeviceMgr.startAutoConnect(btDevice);
            } catch (final Exception exception) {
                Logger.e(TAG, exception);
            }
        }
    }

    @Override
    public void connectivityStatusChanged(int status) {
        Log.d(TAG, "connectivityStatusChanged: state : " + status);
        // Raw status ints from the manager are translated to UI events and discovery actions by
        // updateBtConnectionState.
        updateBtConnectionState(status);
    }

    @Override
    public void onDeviceReadyForPairing(MTBluetoothDevice device) {
        // no-op
    }

    @Override
    public void onBleConnectionError(BleStatusCodes code, MTBluetoothDevice btDevice) {
        // no-op
    }

    @Override
    public void onDeviceConnected(final MTBluetoothDevice btDevice) {
        // Reads the MAC address from the manager's connected device rather than from btDevice, and
        // saves that same object to the repository. The firmware check runs only when fotaUpdate
        // exists and the device reports isMirx2Device.
        hapticsGenerator.triggerSuccessVibration(Haptics.BLE_CONNECTED);
        Session.getSession().saveCurrentlyConnectedDeviceName(this, btDevice);
        encryptedSharedPreference.setConnectedDeviceMacAddress(btDeviceMgr.getConnectBluetoothDevice().getMacAddress());
        deviceRepository.saveBluetoothDevice(btDeviceMgr.getConnectBluetoothDevice());
        updateToolUIState(new MessageEvent(BluetoothState.CONNECTED.name()));
        if (fotaUpdate != null && btDevice.isMirx2Device()) {
            fotaUpdate.checkFirmwareUpdate(btDevice);
        }
    }

    @Override
    public void onDeviceDisconnected() {
        Log.d(TAG, "onDeviceDisconnected: ");
        // Clears the session's current device and the stored MAC address (set to an empty string)
        // before the manager is told to disconnect.
        Session.getSession().saveCurrentlyConnectedDeviceName(this, null);
        encryptedSharedPreference.setConnectedDeviceMacAddress("");
        btDeviceMgr.disconnect();
        // The warning vibration is skipped when the generator's current haptic is already
        // BLE_DISCONNECTED.
        if (hapticsGenerator.getHaptic() != Haptics.BLE_DISCONNECTED) {
            hapticsGenerator.triggerWarningVibration(Haptics.BLE_DISCONNECTED);
        }
        updateToolUIState(new MessageEvent(BluetoothState.DISCONNECTED.name()));
        btDeviceMgr.stopAutoConnect();
    }

    private void updateBtConnectionState(final int state) {
        // The status mixes BluetoothProfile connection states and BluetoothAdapter power states.
        // Their values all differ, so one switch can hold them as cases. Disconnecting and
        // disconnected re-arm the icon animation and restart discovery. Adapter on posts ENABLED
        // and scans. Turning off and off vibrate, disconnect, stop discovery and post DISABLED.
        // Any other value is ignored.
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTING: {
                BluetoothStateManager.INSTANCE.setBleIconAnimationStatus(true);
                startDiscovery();
            }
            break;
            case BluetoothAdapter.STATE_ON: {
                updateToolUIState(new MessageEvent(BluetoothState.ENABLED.name()));
                startDiscovery();
            }
            break;
            case BluetoothProfile.STATE_CONNECTED: {
                // CONNECTED is posted only when a manager exists; otherwise this state does
                // nothing.
                if (btDeviceMgr != null) {
                    updateToolUIState(new MessageEvent(BluetoothState.CONNECTED.name()));
                }
            }
            break;
            case BluetoothProfile.STATE_DISCONNECTED:
                BluetoothStateManager.INSTANCE.setBleIconAnimationStatus(true);
                startDiscovery();
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
            case BluetoothAdapter.STATE_OFF: {
                hapticsGenerator.triggerFailureVibration(Haptics.BLE_DISCONNECTED);
                btDeviceMgr.disconnect();
                cancelDiscovery();
                updateToolUIState(new MessageEvent(BluetoothState.DISABLED.name()));
                BluetoothStateManager.INSTANCE.setBleIconAnimationStatus(true);
                break;
            }
        }
    }

    @Override
    public void onInit(int status) {
        // Only on SUCCESS is a Speaker created. On any other status getSpeaker keeps returning
        // null and the present flag is false.
        if (status == TextToSpeech.SUCCESS) {
            setTextToSpeechPresent(true);
            // create speaker instance
            speaker = new Speaker(getApplicationContext());
        } else {
            setTextToSpeechPresent(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A language change in the settings refreshes the survey embedded data and recreates the
        // activity. The superclass is called afterwards in every case.
        if (requestCode == ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_REQUEST && resultCode == ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE) {
            QualtricsHelper.refreshEmbeddedData();
            recreate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void freeTTSResource() {
        // The speaker is stopped, destroyed and nulled, so repeated calls are no-ops until another
        // Speaker is created.
        if (speaker != null) {
            speaker.stop();
            speaker.destroy();
            speaker = null;
        }
    }

    protected void showMeasurementReadOutView(double valueInMeter, MTMeasurementMode measurementMode) {
        // A zero value is ignored outright. For example, 1.25 produces a success vibration only if
        // the subclass's drawer hook returns true for it.
        if (valueInMeter != 0 && onMeasurementReadOutForDrawer(valueInMeter, measurementMode)) {
            hapticsGenerator.triggerSuccessVibration(Haptics.SINGLE_MEASUREMENT);
        }

    }

    /**
     * The cloud sync scheduler under the name the conflict resolution handler reads it by.
     */
    public CloudSyncScheduler getAuxiliaryHelper() {
        return cloudSyncScheduler;
    }

    /**
     * Logs how a cloud merge conflict was resolved, with the modified dates of both versions.
     */
    public static void logConflictResolution(String cloudModifiedDate, String localModifiedDate, app.ui.dialogs.ReplaceMode resolutionMode) {
        Log.i(TAG, "Cloud conflict resolved with " + resolutionMode + " (cloud modified " + cloudModifiedDate + ", local modified " + localModifiedDate + ")");
    }

    /**
     * Shows a reading received from the device in the measurement readout, as
     * showMeasurementReadOutView does; a missing value counts as zero and is ignored.
     */
    public void applyMeasurement(Double valueInMeter, MTMeasurementMode measurementMode) {
        showMeasurementReadOutView(valueInMeter != null ? valueInMeter : 0, measurementMode);
    }

    /**
     * Refreshes the measurement list after the measurements changed; without an adapter nothing
     * happens.
     */
    public void updateContent() {
        if (measurementExpandableListAdapter != null) {
            measurementExpandableListAdapter.updateList();
        }
    }

    @Override
    public void didReceiveGLMMeasurement(final DistanceMeasurementModel measurement, final MTMeasurement mtMeasurement, boolean isDownloadRunning) {
        if (measurementExpandableListAdapter != null) {
            // The adapter is refreshed through runOnUiThread, so this callback is safe to receive
            // off the main thread. Without an adapter nothing happens.
            runOnUiThread(() -> measurementExpandableListAdapter.updateList());
        }
    }

    @Override
    public void onDeviceListChanged(ArrayList<MTBluetoothDevice> ptBTDeviceArrayList) {
        // Each new device list is first checked against the permissions and then searched for the
        // last connected device.
        checkLocationPermission(ptBTDeviceArrayList);
    }

    @Override
    public void onMeasurementResult(final MTMeasurement mtMeasurement) {
        if (measurementExpandableListAdapter != null) {
            runOnUiThread(() -> measurementExpandableListAdapter.updateList());
        }
    }

    @Override
    public void onMeasurementsChanged(MeasurementManagerImpl measurement) {
        // no-op
    }

    private void cancelDiscovery() {
        if (btDeviceMgr != null) {
            btDeviceMgr.cancelDiscovery();

        }
    }

    public void startDiscovery() {
        // Discovery starts only with Bluetooth on. SCANNING is posted and stored only while the
        // FAB scanning-animation flag is set, so scans started after the timeout leave the icon
        // state alone. BluetoothNotSupportedException is logged and swallowed.
        if (btDeviceMgr != null && btDeviceMgr.isBluetoothEnabled()) {
            try {
                btDeviceMgr.startDiscovery();
                if (BluetoothStateManager.INSTANCE.isFABIconScanningAnimation()) {
                    updateToolUIState(new MessageEvent(BluetoothState.SCANNING.name()));
                    BluetoothStateManager.INSTANCE.saveBluetoothCurrentState(BluetoothState.SCANNING);
                }
            } catch (final BluetoothNotSupportedException exception) {
                Logger.e(TAG, exception);
            }
        }
    }

    public void bleFABIconAnimationTimeOut() {
        // The animation flag is cleared at once, so another call before something sets it again
        // schedules no second timer. After 20000 ms the stop-animation event is posted only if the
        // stored state is still SCANNING; if the state changed meanwhile, nothing is posted.
        if (BluetoothStateManager.INSTANCE.isFABIconScanningAnimation()) {
            BluetoothStateManager.INSTANCE.setBleIconAnimationStatus(false);
            new Handler(getMainLooper()).postDelayed(() -> {
                if (BluetoothStateManager.INSTANCE.getBluetoothCurrentState() == BluetoothState.SCANNING) {
                    updateToolUIState(new MessageEvent(BluetoothState.STOP_SCANNING_ANIMATION.name()));
                }
            }, 20000);
        }
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while the activity is
     * registered. A message that maps to a known BluetoothState restarts discovery and arms the 20
     * s timeout. Unknown messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleMessageEvent event) {
        if (BluetoothState.getBluetoothStateValue(event.getMessage()) != null) {
            startDiscovery();
            bleFABIconAnimationTimeOut();
        }
    }

    protected void initializeUnitDisplayElements(final View view) {
        // Must run before setupInputFields, setInputField and the picker helpers, which use these
        // views without checks.
        valueInputLayout = view.findViewById(R.id.valueInputLayout);
        fractionalInputLayout = view.findViewById(R.id.fractionalValueInputLayout);
        lytNumberPicker = view.findViewById(R.id.lyt_number_picker);
        npNumerator = view.findViewById(R.id.numberPicker_numerator);
        npDenominator = view.findViewById(R.id.numberPicker_denominator);
        // The activity listens to both pickers. onValueChange tells them apart by comparing the
        // picker with npNumerator.
        npNumerator.setOnValueChangedListener(AbstractBaseActivity.this);
        npDenominator.setOnValueChangedListener(AbstractBaseActivity.this);
        // Denominator values 1/2 1/4 1/8 1/16 1/32
        npDenominator.setMinValue(0);
        // The denominator picker spans indices 0 to 5, one per label, and does not wrap past
        // either end.
        npDenominator.setMaxValue(valuesDenominator.length - 1);
        npDenominator.setDisplayedValues(valuesDenominator);
        npDenominator.setWrapSelectorWheel(false);
        //by the default numerator has the one value so we set it for it
        updateFractionPickerValues(0);
        inputTitle = view.findViewById(R.id.title);
        fractTitle = view.findViewById(R.id.fract_title);
        measurementTextField = view.findViewById(R.id.input);
        feetTextField = view.findViewById(R.id.input1);
        inchTextField = view.findViewById(R.id.input2);
        fractionTextField = view.findViewById(R.id.input3);
        spaceFeet = view.findViewById(R.id.space_feet);
        spaceInch = view.findViewById(R.id.space_inch);
        spaceFraction = view.findViewById(R.id.space_fract);
        imgBackward = view.findViewById(R.id.img_backward);
        imgForward = view.findViewById(R.id.img_forward);
        txtDone = view.findViewById(R.id.txt_done);
    }

    /**
     * Builds a state machine with the states <code>state1</code> and <code>state2</code> and a single
     * transition between them for the given trigger type, handled by <code>SketchModeSelected</code>.
     */
    private <T extends StateMachineTrigger> AbstractStateMachine stateMachineAddTransition(Class<T> transition, String state1, String state2) {
        // A fresh two-state machine is built on every call, so no state carries over between
        // events. state1 also serves as the transition's name.
        final State fromState = new State(state1);
        final State toState = new State(state2);

        final Set<State> states = new HashSet<>();
        states.add(fromState);
        states.add(toState);

        final Transition createTransition = new TransitionBuilder()
                .name(state1)
                .sourceState(fromState)
                .eventType(transition)
                .eventHandler(new SketchModeSelected())
                .targetState(toState)
                .build();

        final Set<Transition> transitions = new HashSet<>();
        transitions.add(createTransition);

        // The machine starts in fromState, so the fired event can move it to toState.
        return new StateMachineBuilder(states, fromState)
                .addTransitions(transitions)
                .build();
    }

    /**
     * Builds the machine, fires the event and returns the machine. Any exception from building or
     * firing is logged and null is returned, so callers must handle null.
     */
    public AbstractStateMachine stateMachineFireEvent(StateMachineTrigger event, String state1, String state2, Class<? extends StateMachineTrigger> stateMachineTrigger){
        try{
            final AbstractStateMachine stateMachine = stateMachineAddTransition(stateMachineTrigger, state1, state2);
            stateMachine.fire(event);
            return stateMachine;
        } catch (Exception exp) {
            Logger.e(TAG, exp);
        }
        return null;
  }

    /**
     * Fires the event from <code>mode</code> towards <code>state</code> and returns both ends. If the
     * machine could not be built or fired, it stays in <code>mode</code>.
     */
    public MeasureModeState startStateMachine(StateMachineState event, String mode, String state, Class<? extends StateMachineState> eventClass) {
        final AbstractStateMachine stateMachine = stateMachineFireEvent(event, mode, state, eventClass);
        if (stateMachine == null) {
            return new MeasureModeState(new State(mode), new State(mode));
        }
        return new MeasureModeState(stateMachine.getInitialState(), stateMachine.getCurrentState());
    }

    public void showBluetoothDialog(final DevicePageModel dialogModel, final View deviceFrame) {
        // The center of deviceFrame on screen is corrected for the difference between the actual
        // and default screen size, then stored as the Bluetooth icon position. A connected device
        // opens the device page; otherwise the list dialog opens. In both cases the model travels
        // in the bundle under "devicepage_bundle".
        Point point = DeviceUtils.getCenterOfViewOnScreen(deviceFrame);
        Point pointDifference = DeviceUtils.getDifferenceActualAndDefaultScreenSize(this);
        Point bleIconPoint = DeviceUtils.getFinalCenterPointOfView(point, pointDifference);
        BluetoothStateManager.INSTANCE.setBleIconPosition(bleIconPoint);
        Bundle pageBundle = new Bundle();
        pageBundle.putSerializable("devicepage_bundle", dialogModel);
        if (!BluetoothUtils.isDeviceConnected(btDeviceMgr)) {
            showBluetoothListDialog(pageBundle);
        } else {
            showConnectedDevice(pageBundle);
        }
    }

    private void showBluetoothListDialog(Bundle pageBundle) {
        // From API 31, a missing nearby-device permission takes the non-enabled path. Below 31,
        // that path needs both a manager and missing fine location; with a null manager the
        // enabled path is taken, which keeps the null manager away from
        // bluetoothNonEnabledStateFlow's direct calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                bluetoothNonEnabledStateFlow(pageBundle);
            } else {
                bluetoothEnabledStateFlow(pageBundle);
            }
        } else {
            if (btDeviceMgr != null && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                bluetoothNonEnabledStateFlow(pageBundle);
            } else {
                bluetoothEnabledStateFlow(pageBundle);
            }
        }
    }

    private void showConnectedDevice(Bundle pageBundle) {
        // Shown under its class name as tag whenever a device is already connected, with the same
        // bundle as the list dialog.
        final DevicePageDialogFragment deviceDialog = new DevicePageDialogFragment();
        deviceDialog.setArguments(pageBundle);
        final FragmentTransaction fragmentTransition = getSupportFragmentManager().beginTransaction();
        deviceDialog.show(fragmentTransition, DevicePageDialogFragment.class.getName());
    }

    private void bluetoothEnabledStateFlow(Bundle pageBundle) {
        // Marks the bundle ENABLED and shows the list under its class name. Unlike the non-enabled
        // path, it leaves discovery running.
        final BluetoothDialogListFragment btDialogListDialog = BluetoothDialogListFragment.newInstance();
        pageBundle.putInt("Permission_Status", BluetoothPermissionState.ENABLED.getValue());
        btDialogListDialog.setArguments(pageBundle);
        final FragmentTransaction fragmentTransition = getSupportFragmentManager().beginTransaction();
        btDialogListDialog.show(fragmentTransition, BluetoothDialogListFragment.class.getName());
    }

    private void bluetoothNonEnabledStateFlow(Bundle pageBundle) {
        // With the adapter on, the list opens marked DISABLED and the permission explanation
        // follows after its 100 ms delay. With the adapter off, it opens marked DENY and no
        // permission is asked. Discovery is cancelled in both cases.
        if (btDeviceMgr.isBluetoothEnabled()) {
            final BluetoothDialogListFragment btDialogListDialog = BluetoothDialogListFragment.newInstance();
            pageBundle.putInt("Permission_Status", BluetoothPermissionState.DISABLED.getValue());
            btDialogListDialog.setArguments(pageBundle);
            final FragmentTransaction fragmentTransition = getSupportFragmentManager().beginTransaction();
            btDialogListDialog.show(fragmentTransition, BluetoothDialogListFragment.class.getName());
            requestBluetoothPermission();
        } else {
            final BluetoothDialogListFragment btDialogListDialog = BluetoothDialogListFragment.newInstance();
            pageBundle.putInt("Permission_Status", BluetoothPermissionState.DENY.getValue());
            btDialogListDialog.setArguments(pageBundle);
            final FragmentTransaction fragmentTransition = getSupportFragmentManager().beginTransaction();
            btDialogListDialog.show(fragmentTransition, BluetoothDialogListFragment.class.getName());
        }
        btDeviceMgr.cancelDiscovery();
    }

    private void setupAutoConnection(ArrayList<MTBluetoothDevice> ptBTDeviceArrayList) {
        // Skips the search when a connection is already in progress or established. It connects
        // only to the device whose address equals the last connected MAC from Session, and only if
        // that device is secure and bonded. With no stored MAC nothing is tried. Any exception is
        // logged and swallowed.
        try {
            if (btDeviceMgr != null) {
                if (btDeviceMgr.getConnectionState() != BluetoothProfile.STATE_CONNECTING &&
                        btDeviceMgr.getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
                    String macAddress = Session.getSession().retrieveLastBTConnectedDevice(AbstractBaseActivity.this);

                    for (MTBluetoothDevice btDevice : ptBTDeviceArrayList) {
                        if (btDeviceMgr != null && macAddress != null) {
                            if (btDevice.getDevice().getAddress().equals(macAddress)) {
                                if (btDevice.isDeviceSecureAndBonded()) {
                                    startAutoConnect(btDevice);
                                }
                            }
                        }
                    }
                }
            }
        } catch (final Exception exception) {
            Logger.e(TAG, exception);
        }
    }

    protected BaseUnit getUnit() {
        // Read from the LocalSettings singleton on every call, so a unit change in settings shows
        // up the next time the fields are set up.
        LocalSettings ls = LocalSettings.getInstance();
        return ls.getBaseUnit();
    }

    protected double footValue;
    protected double inchValue;
    protected double valueThree;


    protected void setInputField(EditText measurementEditText, String value) {
        // The pickers and fraction text are reset first, so a fraction from an earlier entry never
        // carries over. A non-empty value is split into fields by setEditTextFieldValue. An empty
        // value clears the fields the unit uses, and fraction units also cap the denominator
        // picker from the rounding setting.
        npNumerator.setValue(0);
        npDenominator.setValue(0);
        fractionEditText.setText("");

        if (!value.isEmpty()) {
            setEditTextFieldValue(measurementEditText, value);
        } else {
            BaseUnit curentUnit = getUnit();

            if (curentUnit.equals(BaseUnit.ftfractin)) {
                Objects.requireNonNull(measurementEditText.getText()).clear();
                Objects.requireNonNull(inchEditText.getText()).clear();
                Objects.requireNonNull(fractionEditText.getText()).clear();
                setDenominatorBasedOnRounding();

            } else if (curentUnit.equals(BaseUnit.fractin)) {
                Objects.requireNonNull(measurementEditText.getText()).clear();
                Objects.requireNonNull(fractionEditText.getText()).clear();
                setDenominatorBasedOnRounding();

            } else {
                Objects.requireNonNull(measurementEditText.getText()).clear();
            }
        }
        // Focus, select-all and the keyboard come last, so the first keystroke replaces the whole
        // shown value.
        measurementEditText.requestFocus();
        measurementEditText.selectAll();
        KeyBoardUtils.showSoftKeyboard(AbstractBaseActivity.this, measurementEditText);
    }

    protected void updateNumberPickerValues(String value) {
        // Accepts only integer/integer, with an optional minus sign on the numerator, such as
        // "3/8". Anything else, such as a placeholder, is ignored. The denominator is set first
        // because that rebuilds the numerator labels the numerator lookup searches. For "3/8": 8
        // is at index 3, the numerator list becomes "-" to "7", and "3" is then found at index 3.
        if (value.matches("-?[0-9]+" + "\\/" + "[0-9]+")) {
            String[] number = value.split("/");
            String numerator = number[0];
            String denominator = number[1];

            int numeratorNumber = Integer.parseInt(numerator);

            int denominatorNumber = Integer.parseInt(denominator);
            setDenominatorBasedOnFractions(denominatorNumber);

            setNumeratorBasedOnFractions(numeratorNumber);
        }
    }

    protected void setupInputFields() {
        // Must follow initializeUnitDisplayElements. Unit fractin switches to the
        // inch-plus-fraction layout, and non-fraction units get their full unit name as the label.
        // All four fields share one filter built from the decimal-place setting.
        final BaseUnit unit = getUnit();

        if (unit == BaseUnit.fractin) {
            enableInchFractionLayout();
        }

        if (!unit.isFraction())
            measurementTextField.setLabel(String.format("%s", unit.getFullName(this)));

        final DecimalDigitsFilter numericTextFormatter = new DecimalDigitsFilter(Integer.MAX_VALUE, LocalSettings.getInstance().getDecimalPlaces(), Double.POSITIVE_INFINITY);
        measurementEditText = TextFieldBinder.bind(measurementTextField, numericTextFormatter);
        // Tags 1 to 4 are set in the order measurement, feet, inch, fraction.
        measurementEditText.setTag(1);
        measurementEditText.setHint(String.format("%s", unit.getFullName(this)));
        feetEditText = TextFieldBinder.bind(feetTextField, numericTextFormatter);
        feetEditText.setTag(2);
        inchEditText = TextFieldBinder.bind(inchTextField, numericTextFormatter);
        inchEditText.setTag(3);
        fractionEditText = TextFieldBinder.bind(fractionTextField, numericTextFormatter);
        fractionEditText.setTag(4);

        // The fraction field is filled by the number pickers through onValueChange, so the
        // keyboard and cursor are suppressed. Focusing an empty field inserts the placeholder and
        // resets the pickers.
        fractionEditText.setShowSoftInputOnFocus(false);
        fractionEditText.setCursorVisible(false);
        fractionEditText.setOnFocusChangeListener((v, isFocus) -> {
            BoschTextFieldExtKt.setBottomLineState(fractionTextField, isFocus);
            if (isFocus) {
                EditText editText = ((EditText) v);
                if (editText.getText().toString().isEmpty()) {
                    editText.setText(R.string.fraction_input_placeholder);
                    resetNumberPickers();
                }
            }
        });
        fractionEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int deletedLength, int addedLength) {
                // Removing the fraction text restores the placeholder and resets the pickers
                if (!s.toString().isEmpty() && addedLength == 0) {
                    fractionEditText.setText(R.string.fraction_input_placeholder);
                    resetNumberPickers();
                }
            }
        });
    }

    //Sets the input title text based on the touched measurement label position
    public void setInputTitle(final MeasurementLabelTouchPosition position) {
        // Positions not listed in the switch leave both titles unchanged.
        switch (position) {
            case OBJECT_WIDTH:
            case WALL_VIEW_OBJECT_WIDTH: {
                setInputTitle(getString(R.string.width));
                break;
            }
            case OBJECT_HEIGHT:
            case WALL_VIEW_OBJECT_HEIGHT:
            case ROOF_SLOPE_HEIGHT:
            case ROOF_SLOPE_POINT_HEIGHT: {
                setInputTitle(getString(R.string.height));
                break;
            }
            case REVEAL_DEPTH: {
                setInputTitle(getString(R.string.depth_label));
                break;
            }
            case OBJECT_MEASUREMENT_LEFT_OF_WIDTH:
            case OBJECT_MEASUREMENT_RIGHT_OF_WIDTH:
            case ROOF_SLOPE_WALL_DISTANCE: {
                setInputTitle(getString(R.string.measurement_wall_distance));
                break;
            }
            case OBJECT_MEASUREMENT_TOP_OF_HEIGHT: {
                setInputTitle(getString(R.string.measurement_vertical_drop));
                break;
            }
            case OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT: {
                setInputTitle(getString(R.string.measurement_sill_height));
                break;
            }
            case WALL_WIDTH: {
                setInputTitle(getString(R.string.wall_length));
                break;
            }
            case WALL_HEIGHT: {
                setInputTitle(getString(R.string.wall_height));
                break;
            }
        }
    }

    //Sets the title of both the value input and the fraction input
    protected void setInputTitle(final String name) {
        inputTitle.setText(name);
        fractTitle.setText(name);
    }

    public void setDenominatorBasedOnRounding() {
        // verify denominator value against units denominatorValues
        int denominatorValue = LocalSettings.getInstance().getDenominator();
        for (int valueIndex = 0; valueIndex < valuesDenominator.length; valueIndex++) {
            if (!getString(R.string.blank_dash).equals(valuesDenominator[valueIndex])) {
                int roundingValue = Integer.parseInt(valuesDenominator[valueIndex]);
                if (denominatorValue == roundingValue) {
                    npDenominator.setMaxValue(valueIndex);
                    break;
                }
            }
        }
    }

    public void setNumeratorBasedOnFractions(int numeratorValue) {
        // Looks the value up among the picker's current labels instead of computing an index. With
        // labels "-", "1", "2", "3", a numerator of 3 selects index 3. A value not among the
        // labels, such as 0 or 5 here, leaves the selection unchanged.
        String[] numeratorDisplayedValues = npNumerator.getDisplayedValues();
        for (int valueIndex = 0; valueIndex < numeratorDisplayedValues.length; valueIndex++) {
            if (!getString(R.string.blank_dash).equals(numeratorDisplayedValues[valueIndex])) {
                int roundingValue = Integer.parseInt(numeratorDisplayedValues[valueIndex]);
                if (numeratorValue == roundingValue) {
                    npNumerator.setValue(valueIndex);
                    break;
                }
            }
        }
    }

    public void setDenominatorBasedOnFractions(int denominatorValue) {
        // verify denominator value against units denominatorValues
        for (int valueIndex = 0; valueIndex < valuesDenominator.length; valueIndex++) {
            if (!getString(R.string.blank_dash).equals(valuesDenominator[valueIndex])) {
                int roundingValue = Integer.parseInt(valuesDenominator[valueIndex]);
                if (denominatorValue == roundingValue) {
                    npDenominator.setValue(valueIndex);
                    updateFractionPickerValues(valueIndex);
                    break;
                }
            }
        }
    }

    public void updateFractionPickerValues(final int newVal) {
        // Maps the denominator picker index to the numerator labels: 0, 1 and -1 give two entries,
        // 2 gives four, 3 eight, 4 sixteen and 5 thirty-two. Any other index keeps the
        // labels already shown.
        if (newVal == 0 || newVal == 1) {  //Denominator value is 1/2
            str = new String[]{"-", "1"};
        } else if (newVal == 2) { //Denominator value is 1/4
            str = new String[]{"-", "1", "2", "3"};
        } else if (newVal == 3) {//Denominator value is 1/8

            str = new String[]{"-", "1", "2", "3", "4", "5", "6", "7"};
        } else if (newVal == 4) {//Denominator value is 1/16
            str = new String[]{"-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
        } else if (newVal == 5) {//Denominator value is 1/32
            str = new String[]{"-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
        } else if (newVal == -1) {
            str = new String[]{"-", "1"};
        } else {
            str = npNumerator.getDisplayedValues();
        }
        npNumerator.setMinValue(0);
        npNumerator.setWrapSelectorWheel(false);
        // The old labels are cleared before the new maximum is set, because NumberPicker throws
        // when its range outgrows a displayed-values array that is still attached.
        npNumerator.setDisplayedValues(null);

        // str is null only if the fallback branch read no labels. The picker then keeps plain
        // numbers and its previous maximum.
        if (str != null) {
            npNumerator.setMaxValue(str.length - 1);
            npNumerator.setDisplayedValues(str);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only a denominator change rebuilds the numerator labels. setMaxValue clamps the
        // numerator's current value to the new range, so the index into str below stays valid.
        if (picker != npNumerator) {
            updateFractionPickerValues(newVal);
        }
        Object[] objects = new Object[2];
        objects[0] = str[npNumerator.getValue()] + "";
        objects[1] = valuesDenominator[npDenominator.getValue()] + "";
        // Dash entries are written as text, so both pickers at index 0 produce "-/-".
        fractionTextField.setText(String.format("%s/%s", objects));
    }

    private void resetNumberPickers() {
        // Returns both pickers and the numerator labels to the state initializeUnitDisplayElements
        // sets up.
        npNumerator.setValue(0);
        npDenominator.setValue(0);
        updateFractionPickerValues(0);
    }

    private void setEditTextFieldValue(EditText measurementEditText, String value) {
        // For ftfractin, "5′ 3″ 1/4 in" gives feet "5", inches "3" and fraction "1/4", which also
        // sets the pickers. Without the prime mark the whole text goes into the first field. For
        // fractin, "7″ 3/8" gives "7" and "3/8". Other units copy the value unchanged. The
        // denominator cap is applied before the pickers are set.
        final BaseUnit unit = getUnit();
        if (unit.equals(BaseUnit.ftfractin)) {
            String[] inputArr = value.split("\u2032");
            String feetText = inputArr[0].trim();

            setDenominatorBasedOnRounding();
            if (inputArr.length > 1) {
                String[] input1Arr = inputArr[1].split("\u2033"); // split at the inch mark (″)
                String inchText = input1Arr[0].trim();
                measurementEditText.setText(feetText);
                inchEditText.setText(inchText);
                if (input1Arr.length > 1) {
                    String fractionValue = input1Arr[1].trim();
                    fractionValue = trimUnit(fractionValue);
                    updateNumberPickerValues(fractionValue);
                    fractionEditText.setText(fractionValue);
                }
            } else {
                measurementEditText.setText(value);
            }
        } else if (unit.equals(BaseUnit.fractin)) {
            String[] inchArr = value.split("\u2033");
            measurementEditText.setText(inchArr[0].trim());

            setDenominatorBasedOnRounding();
            if (inchArr.length > 1) {
                String fractionValue = inchArr[1];
                if (null != fractionValue) {
                    fractionValue = fractionValue.trim();
                    fractionValue = trimUnit(fractionValue);
                    updateNumberPickerValues(fractionValue);
                    fractionEditText.setText(String.format("%s", fractionValue));
                }
            }
        } else {
            measurementEditText.setText(value);
        }
    }

    /**
     * Keeps characters up to the first letter and trims them, so "3/8 in" becomes "3/8". A string
     * that starts with a letter becomes empty.
     */
    private String trimUnit(String value) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < value.length(); index++) {
            if (!Character.isAlphabetic(value.charAt(index))) {
                builder.append(value.charAt(index));
            } else {
                break;
            }
        }
        return builder.toString().trim();
    }

    private void updateToolUIState(MessageEvent messageEvent) {
        // Every UI state change from this class goes through the default EventBus. The class never
        // updates those views directly.
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The XLS broadcast receiver is released only when a generator exists.
        if (mGenerateXLS != null)
            mGenerateXLS.unregisterXLSBroadcastReceiver();
        // Unsubscribing stops event delivery while the activity is stopped. The isRegistered
        // checks here and in onStart avoid the exception EventBus throws on a double register.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void saveBleIconFixedPosition(View deviceFrame) {
        // Uses the same position calculation as showBluetoothDialog, but stores the result as the
        // fixed icon position.
        Point point = DeviceUtils.getCenterOfViewOnScreen(deviceFrame);
        Point pointDifference = DeviceUtils.getDifferenceActualAndDefaultScreenSize(this);
        Point bleIconPoint = DeviceUtils.getFinalCenterPointOfView(point, pointDifference);
        BluetoothStateManager.INSTANCE.setBleIconFixedPosition(bleIconPoint);
    }

    private void enableInchFractionLayout() {
        // Used for fractin. The feet field and its spacer are removed from the layout. The inch
        // and fraction fields are then sized from dimension resources with 8 dp spacing.
        feetTextField.setVisibility(View.GONE);
        spaceFeet.setVisibility(View.GONE);

        int inputFieldWidth = getResources().getDimensionPixelSize(R.dimen.input_field_inch_fraction_width);
        int spaceWidth = getResources().getDimensionPixelSize(R.dimen.space_view_inch_fraction_width);

        BoschTextFieldExtKt.setInchFractionLayoutActiveState(
                inchTextField,
                fractionTextField,
                spaceInch,
                spaceFraction,
                inputFieldWidth,
                spaceWidth,
                Dimensions.dpToPx(8));
    }

    /**
     * Readies the screen for the measurement list: the soft keyboard and any open overlay close.
     */
    public void prepareMeasurementMenu(Activity activity) {
        hideSoftKeyboard(activity);
        dismissOverlays();
    }

    /**
     * Opens the measurement groups screen, which lists all measurements, from this screen.
     */
    public void showMeasurementMenu(View anchor, Activity activity) {
        ToMeasurementGroupsActivity.INSTANCE.goTo(this);
    }

    /**
     * Closes the measurement option dialog when it is showing.
     */
    public void dismissOverlays() {
        if (measurementOptionDialog != null && measurementOptionDialog.isShowing()) {
            measurementOptionDialog.dismiss();
        }
    }

    /**
     * Shows the rename dialog for an item of a list whose parent is parentUuid (none gives "").
     */
    public void performRename(Persistable persistable, int position, MMItemHandler listener, String parentUuid) {
        RenameDialogFragment fragment = new RenameDialogFragment(persistable, position, listener, parentUuid != null ? parentUuid : "");
        fragment.show(getSupportFragmentManager().beginTransaction(), "dialog");
    }
}
