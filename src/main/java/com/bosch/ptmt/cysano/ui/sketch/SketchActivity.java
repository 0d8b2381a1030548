/*
 * Hosts the sketch screen. It reads project and canvas identifiers from the launch intent, hands
 * them to a SketchFragment in the container, and connects the activity-scoped SketchViewModel to
 * the measurement readout drawer, navigation events and the activity lifecycle. Bluetooth readings
 * from the base class are moved to the UI thread, flagged on the view model and shown in the
 * readout drawer; the measurement list is refreshed once the drawer closes. Back presses,
 * drag-and-drop updates and resets go to the fragment in the container, so those calls require it
 * to be attached.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.qualtrics.QualtricsLogger;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.measurementReadout.DrawerHost;
import com.bosch.ptmt.cysano.ui.measurementReadout.MeasurementReadOutDrawerSetupKt;
import com.bosch.ptmt.cysano.ui.measurementReadout.TtsBridge;
import com.bosch.ptmt.cysano.utils.InsetsUtil;
import com.qualtrics.digital.Qualtrics;

import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SketchActivity extends Hilt_SketchActivity {

    private SketchViewModel sketchViewModel;
    /**
     * The flag extras are kept as the strings they arrive as and stay null when absent; they are
     * passed on unchanged.
     */
    private String isNewCanvas = null;
    private String isSubCanvas = null;
    private String projectUUID = null;
    private String canvasUUID = null;
    private String projectName = null;
    private String canvasName = null;
    /**
     * Stays 0 when there are no extras or the key is missing.
     */
    private int canvasPosition;

    @Override
    protected void onActivityPauseDrawer() {
        // Does nothing if the view model has not been assigned yet.
        if (sketchViewModel != null) sketchViewModel.onDismiss();
    }

    @Override
    protected boolean onMeasurementReadOutForDrawer(double meters, MTMeasurementMode unit) {
        // Returns false when there is no view model; otherwise the view model decides whether it
        // used the reading, tagged with the connected device's name.
        return sketchViewModel != null && sketchViewModel.onMeasurementReceived(btDeviceMgr.getConnectedDeviceName(), meters, unit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, and the container then gets the system
        // bar insets as padding so content is not drawn under the bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same view model survives configuration changes and is
        // shared with the readout drawer below.
        sketchViewModel = new ViewModelProvider(this).get(SketchViewModel.class);
        setContentView(R.layout.sketch_activity);
        InsetsUtil.applySystemBarInsets(findViewById(R.id.container));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isNewCanvas = bundle.getString("new_canvas");
            isSubCanvas = bundle.getString("sub_canvas");
            projectUUID = bundle.getString("project_uuid");
            canvasUUID = bundle.getString("canvas_uuid");
            projectName = bundle.getString("project_name");
            canvasName = bundle.getString("canvas_name");
            canvasUUID = bundle.getString("canvas_uuid");
            canvasPosition = bundle.getInt("canvas_position");
        }

        // Only on first creation: after recreation the fragment manager restores the fragment and
        // its arguments itself, and adding it again would replace the restored one.
        if (savedInstanceState == null) {
            SketchFragment fragment = SketchFragment.newInstance();
            Bundle newBundle = new Bundle();
            newBundle.putString("new_canvas", isNewCanvas);
            newBundle.putString("sub_canvas", isSubCanvas);
            newBundle.putString("project_uuid", projectUUID);
            newBundle.putString("canvas_uuid", canvasUUID);
            newBundle.putString("project_name", projectName);
            newBundle.putString("canvas_name", canvasName);
            newBundle.putString("canvas_uuid", canvasUUID);
            newBundle.putInt("canvas_position", canvasPosition);
            fragment.setArguments(newBundle);
            // commitNow attaches the fragment synchronously, so requireSketchFragment can find it
            // as soon as onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
        }
        // Runs on every creation, including recreation after a configuration change.
        TealiumHelper.INSTANCE.trackEventSelectContent("workspace", canvasUUID);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The drawer is set up here, after onCreate has inflated the layout and attached the
        // fragment; the DrawerHost's first supplier always returns null.
        super.onPostCreate(savedInstanceState);
        MeasurementReadOutDrawerSetupKt.setupMeasurementReadOutDrawer(
                this,
                sketchViewModel,
                new TtsBridge(this::getSpeaker, this::isTextToSpeechPresent),
                new DrawerHost(() -> null, this::getExtraDrawerOffsetViews)
        );
        // Each navigation event is carried out by passing this activity to its goTo.
        sketchViewModel.getNavigateLiveData().observe(this, navigate -> navigate.goTo(this));
        // Steps sent as NavigationCommand (the base view model's other channel) run the same way.
        sketchViewModel.getNavigationLiveData().observe(this, command -> command.execute(this));
        getLifecycle().addObserver(sketchViewModel);
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in order: an open workspace-item bottom sheet is dismissed first,
        // then a fragment back stack entry is popped and the selection reset, and only otherwise
        // does the default back run.
        if (requireSketchFragment().viewModel != null && requireSketchFragment().viewModel.getBottomSheetWorkspaceItemDialogData().getValue() != null) {
            requireSketchFragment().viewModel.dismissWorkspaceItemBottomSheetDialog();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            requireSketchFragment().onSingleTapDetected();
            return;
        }

        super.onBackPressed();
        // Saving happens only when back leaves the screen, not when it closes a sheet or pops the
        // back stack.
        requireSketchFragment().saveCanvasOnBack();
    }

    public void updateSketchAttachableElements(DragEvent dragEvent, DataItem dataItemDroppedOnSketch, View view) {
        requireSketchFragment().updateSketchAttachableItems(dragEvent, dataItemDroppedOnSketch, view);
    }

    public void reset() {
        requireSketchFragment().onSingleTapDetected();
    }

    @Override
    public void refreshMeasurementsList() {
        requireSketchFragment().refreshMeasurementsList();
    }

    public void updateSketchAttachableElementsOnDragEnd() {
        if (requireSketchFragment().viewModel != null) {
            requireSketchFragment().viewModel.dismissWorkspaceItemBottomSheetDialog();
        }
    }

    /**
     * Throws NullPointerException when no fragment is in the container; the cast assumes it is a
     * SketchFragment.
     */
    private SketchFragment requireSketchFragment() {
        return (SketchFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel model, MTMeasurement measurement, boolean isDownloadRunning) {
        // Readings without a model are ignored; others are handled through runOnUiThread, so the
        // view model and the drawer are updated on the main thread.
        if (model != null) {
            runOnUiThread(() -> onMeasurement(measurement));
        }
    }

    @Override
    public void onMeasurementResult(MTMeasurement measurement) {
        // No-op
    }

    private void onMeasurement(MTMeasurement measurement) {
        // The flag is set before the drawer opens so the view model treats the value as a
        // Bluetooth reading.
        sketchViewModel.setProcessingBluetoothMeasurement(true);
        callMeasurementReadOut(measurement.getValue(), measurement.getMeasurementMode());
    }

    public void callMeasurementReadOut(double rawValueMeters, MTMeasurementMode type) {
        showMeasurementReadOutView(rawValueMeters, type);
        // The list refresh waits until the readout drawer is dismissed.
        sketchViewModel.runOnMeasurementReadoutDrawerDismissed(this::refreshMeasurementsList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The text-to-speech resources are released after the base class has finished its own
        // teardown.
        freeTTSResource();
    }

    public void displayQualtricsIntercept(String interceptId) {
        // An intercept requested after the activity is finishing or destroyed is dropped with a
        // warning instead of being shown.
        if (isFinishing() || isDestroyed()) {
            QualtricsLogger.w("SketchActivity", "displayQualtricsIntercept: activity gone, dropping " + interceptId);
            return;
        }
        // Any exception from the survey SDK is logged and swallowed, so a failed intercept never
        // reaches the caller.
        try {
            boolean displayed = Qualtrics.instance().displayIntercept(this, interceptId);
            if (displayed) {
                QualtricsLogger.i("SketchActivity", "Displaying contextual intercept: " + interceptId);
            } else {
                QualtricsLogger.w("SketchActivity", "displayIntercept returned false for '" + interceptId + "'");
            }
        } catch (Exception e) {
            QualtricsLogger.e("SketchActivity", "Error displaying intercept " + interceptId, e);
        }
    }
}
