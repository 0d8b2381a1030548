/*
 * Hosts a DrawingFragment in R.id.container and forwards tool readings, list refreshes, back
 * presses and keyboard dismissal to it. onCreate copies the canvas id, sketch id, project uuid and
 * X/Y offsets from the launch intent into fields and then into the fragment's arguments. On the
 * way, KEY_CANVAS_ID is passed on as canvas_uuid. On a fresh start the new fragment is committed
 * at once. After a restore, the instance kept by the fragment manager is used instead.
 */
package com.bosch.ptmt.cysano.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.ui.DrawingFragment;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.ui.view.LocaleAwareDecimalInputEditText;


import app.util.WallMeasurementUtils;
import app.util.AndroidUtils;

import listeners.DrawingActivityBase;

public class DrawingActivity extends DrawingActivityBase implements LocaleAwareDecimalInputEditText.OnNewTextEditedListener {
    public String canvasId, sketchId, projectUuid;
    public float offsetX, offsetY;
    public DrawingFragment canvasFragment;
    public WallModelConstraints.Helper constraintsHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setScreenOrientation(this);
        this.setContentView(R.layout.drawing_activity);

        Bundle extras = getIntent().getExtras();
        // Without extras the ids stay null and the offsets stay 0, and the fragment still receives
        // those values as its arguments.
        if (extras != null) {
            this.canvasId = extras.getString("KEY_CANVAS_ID");
            this.sketchId = extras.getString("SKETCH_ID");
            this.projectUuid = extras.getString("project_uuid");
            this.offsetX = extras.getFloat("X");
            this.offsetY = extras.getFloat("Y");
        }

        constraintsHelper = new WallModelConstraints.Helper(this);
        DrawingFragment fragment = new DrawingFragment();
        Bundle arguments = new Bundle();
        arguments.putString("canvas_uuid", this.canvasId);
        arguments.putString("project_uuid", this.projectUuid);
        arguments.putString("SKETCH_ID", this.sketchId);
        arguments.putFloat("X", this.offsetX);
        arguments.putFloat("Y", this.offsetY);
        fragment.setArguments(arguments);
        canvasFragment = fragment;
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // onCreate returns. On a restore, the fragment built above is dropped in favour of the
        // restored one, which keeps its own saved arguments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, canvasFragment)
                    .commitNow();
        } else {
            canvasFragment = (DrawingFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel model,
                                         MTMeasurement mtMeasurement,
                                         boolean overLimit) {
        // A tool reading is committed on the main thread like a reading picked from the list.
        runOnUiThread(() -> canvasFragment.onMeasurementItemSelected(mtMeasurement));
        // super is called because this class's own onMeasurementResult is empty. That call runs
        // right away on the calling thread, while the fragment update above waits for the main
        // thread.
        super.onMeasurementResult(mtMeasurement);
    }

    @Override
    public void refreshMeasurementsList() {
        // The fragment reloads the measurements and sets the list only while its view exists.
        this.canvasFragment.refreshMeasurementList();
    }

    @Override
    public void onKeyboardDismissed() {
        this.valueInputLayout.setVisibility(View.GONE);
        WallMeasurementUtils.hideKeyboard(this.measurementEditText);
    }

    @Override
    public void onBackPressed() {
        // A failure in saveAndExit is only logged, and the exit transition below is still set.
        if (this.canvasFragment != null) {
            try {
                this.canvasFragment.saveAndExit();
            } catch (Exception e) {
                Log.e(DrawingActivity.class.getName(), String.valueOf(e.getMessage()), e);
            }
        }
        // No enter animation; the closing screen uses the top-down transition.
        overridePendingTransition(0, R.anim.transition_top_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Text-to-speech resources are released after the base class has run its own teardown.
        freeTTSResource();
    }

    @Override
    public void onMeasurementResult(MTMeasurement mtMeasurement) {
        // nothing to do here
    }
}
