/*
 * Shows the app introduction screen and fetches the app configuration in the background. onCreate
 * first takes the ConnectionLiveData from the AppIntroViewModel, stores it in a field and starts
 * the configuration request with appConfigCallback. It then fixes the orientation, stops a touch
 * outside from finishing the activity, inflates the layout and puts an AppIntroFragment into its
 * container. The callback hands a received configuration to ConnectionLiveData and applies it to
 * analytics; an empty body or a failed request calls initAppConfig on ConnectionLiveData instead.
 */
package com.bosch.ptmt.cysano.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration;
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.measrOn.R;

import analytics.AnalyticsTracker;
import app.cysano.listeners.AppIntroductionBaseActivity;
import app.consent.AppIntroFragment;
import app.config2.ConfigApi;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Logger;

public class AppIntroductionActivity extends AppIntroductionBaseActivity {
    public ConfigApi requestPolicy;
    public ConnectionLiveData connectionLiveData;
    /**
     * Reads the connectionLiveData field, so the field must be set before this callback is handed
     * to a request, as onCreate does.
     */
    public final Callback<AppConfiguration> appConfigCallback = new Callback<AppConfiguration>() {
        @Override
        public final void onResponse(@NonNull Call<AppConfiguration> call,
                @NonNull Response<AppConfiguration> response) {
            AppConfiguration configuration = response.body();
            if (configuration != null) {
                connectionLiveData.handleAppConfig(configuration);
                AnalyticsTracker.applyConfiguration();
                String.format("onResponse: type%s", configuration.getConfigType());
                float logLevel = Logger.level;
            } else {
                // No configuration received, fall back to the default one
                connectionLiveData.initAppConfig();
            }
        }

        // A failed request is handled like an empty response body: initAppConfig runs and the
        // Throwable is not rethrown.
        @Override
        public final void onFailure(@NonNull Call<AppConfiguration> call, @NonNull Throwable e) {
            float logLevel = Logger.level;
            connectionLiveData.initAppConfig();
        }
    };

    @Override
    public final void onBackPressed() {
        // Back only navigates inside the introduction, it never leaves it
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same AppIntroViewModel for this activity across
        // configuration changes. Assigning the field here, before getAppConfig is called, lets the
        // callback reach it.
        ConnectionLiveData data = connectionLiveData = new ViewModelProvider(this).get(AppIntroViewModel.class)
                .getConnectionLiveData();
        float logLevel = Logger.level;
        data.getAppConfig(appConfigCallback, requestPolicy);
        DeviceUtils.setOrientation(this);
        setFinishOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.activity_app_intro, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) view);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in layout_container, such as one restored after a
        // recreation, so only the new AppIntroFragment is shown there.
        fragmentTransaction.replace(R.id.layout_container, new AppIntroFragment());
        fragmentTransaction.commit();
    }
}
