/*
 * Hosts a SketchFragment in R.id.container, passing it the canvas and project values read from the
 * launch intent. Back presses, list refreshes and tool readings are routed to that fragment. The
 * fragment is not kept in a field: getCanvasFragment looks it up by container id on each call, so
 * it stays correct after the activity is recreated. Back first pops the fragment back stack and
 * leaves the screen only when the stack is empty.
 */
package com.bosch.ptmt.cysano.ui.activity;

import app.sketch.SketchFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import app.dispatch.ActivityTaskRunnable;

import java.util.Objects;

import app.util.AndroidUtils;

import listeners.SketchActivityBase;

public class SketchActivity extends SketchActivityBase {
    public static final int NO_POSITION = 0;
    public String newCanvas = null;
    public String subCanvas = null;
    public String projectUuid = null;
    public String canvasUuid = null;
    public String projectName = null;
    public String canvasName = null;
    public int canvasPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setScreenOrientation( this );
        this.setContentView(R.layout.sketch_activity);

        // read parameters
        Bundle extras = getIntent().getExtras();
        // Without extras the strings stay null and canvasPosition stays 0, which equals
        // NO_POSITION.
        if (extras != null) {
            this.newCanvas = extras.getString("new_canvas");
            this.subCanvas = extras.getString("sub_canvas");
            this.projectUuid = extras.getString("project_uuid");
            this.canvasUuid = extras.getString("canvas_uuid");
            this.projectName = extras.getString("project_name");
            this.canvasName = extras.getString("canvas_name");
            this.canvasUuid = extras.getString("canvas_uuid");
            this.canvasPosition = extras.getInt("canvas_position");
        }

        // The fragment is added only on a fresh start. After a restore, the fragment manager
        // brings back the earlier fragment with its saved arguments.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            SketchFragment fragment = new SketchFragment();
            fragment.setArguments(bundle);

            bundle = new Bundle();
            bundle.putString("new_canvas", this.newCanvas);
            bundle.putString("sub_canvas", this.subCanvas);
            bundle.putString("project_uuid", this.projectUuid);
            bundle.putString("canvas_uuid", this.canvasUuid);
            bundle.putString("project_name", this.projectName);
            bundle.putString("canvas_name", this.canvasName);
            bundle.putString("canvas_uuid", this.canvasUuid);
            bundle.putInt("canvas_position", this.canvasPosition);
            // This bundle replaces the empty one set above, so the fragment sees the values read
            // from the intent.
            fragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // popBackStack is asynchronous, so the fragment is told about the pop before the pop
            // has actually run.
            getCanvasFragment().onBackStackPopped();
        } else {
            super.onBackPressed();
            SketchFragment fragment = getCanvasFragment();
            // The shared static activity reference is cleared before the fragment's colours are
            // reset and the activity finishes.
            AbstractBaseActivity.currentInstance = null;
            fragment.resetSelectionColors();
            fragment.requireActivity().finish();
        }
    }

    @Override
    public void refreshMeasurementsList() {
        getCanvasFragment().refreshAdapter();
    }

    @NonNull
    public SketchFragment getCanvasFragment() {
        return (SketchFragment)Objects.requireNonNull(
            getSupportFragmentManager().findFragmentById(R.id.container)
        );
    }

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel distanceMeasurementModel,
                                         MTMeasurement mtMeasurement,
                                         boolean b) {
        // The reading is handed to a runnable queued on the main thread. onMeasurementResult is
        // not called on this path.
        runOnUiThread(new ActivityTaskRunnable( 6, this, mtMeasurement) );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        freeTTSResource();
    }

    @Override
    public void onMeasurementResult(MTMeasurement mtMeasurement) {
        // nothing to do here
    }
}
