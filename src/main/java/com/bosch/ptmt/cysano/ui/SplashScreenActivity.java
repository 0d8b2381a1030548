/*
 * Shows the splash screen, makes sure a saved AppConfiguration exists and passes incoming
 * deep-link URIs to the Adjust SDK. onCreate loads the stored configuration and saves a new one
 * when none exists or its type is empty. It forwards the launch intent's data, and onNewIntent
 * forwards the data of later intents. onStart schedules a delayed task on splashHandler and onStop
 * removes it, so the task runs only if the activity stays started for the full delay. onResume
 * records the screen orientation as an analytics event.
 */
package com.bosch.ptmt.cysano.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import androidx.activity.p_2;
import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration;
import com.bosch.ptmt.measrOn.R;

import analytics.AnalyticsProperty;
import analytics.AnalyticsTracker;
import base.BaseSplashActivity;
import util.DeviceUtils;

public class SplashScreenActivity extends BaseSplashActivity {
    public AppConfiguration appConfiguration;
    public SplashViewModel splashViewModel;
    /**
     * Set to true before the base class handles back, and never reset in this class.
     */
    public boolean backPressed = false;
    private final Handler splashHandler = new Handler();
    private Runnable splashTask;

    @Override
    public final void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DeviceUtils.setOrientation(this);
        super.onCreate(savedInstanceState);
        splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        Intent intent = getIntent();
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                Log.d("SplashScreenActivity", "onCreate: " + data);
            }
        }
        AppConfiguration configuration = AppConfiguration.load(this);
        appConfiguration = configuration;
        // Store a default configuration when none has been saved yet
        if (configuration == null || configuration.getConfigType().isEmpty()) {
            (appConfiguration = new AppConfiguration()).save();
        }
        // Read again from the launch intent; any non-null URI goes to Adjust, not only one that
        // came with a VIEW action.
        Uri data = intent.getData();
        if (data != null) {
            Adjust.appWillOpenUrl(data, getApplicationContext());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            Adjust.appWillOpenUrl(data, getApplicationContext());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String orientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? "Portrait" : "Landscape";
        AnalyticsTracker.trackEvent("Device", new AnalyticsProperty("Orientation", orientation, 0).getData());
    }

    @Override
    public final void onStart() {
        // The task runs 3000 ms later on this thread's looper. It is cancelled on stop and
        // scheduled again on the next start.
        if (splashTask == null) {
            splashTask = new p_2(this, 6);
        }
        // Removing first keeps a single pending run if onStart is called again while a run is
        // still queued.
        splashHandler.removeCallbacks(splashTask);
        splashHandler.postDelayed(splashTask, 3000L);
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (splashTask != null) {
            splashHandler.removeCallbacks(splashTask);
        }
        super.onStop();
    }
}
