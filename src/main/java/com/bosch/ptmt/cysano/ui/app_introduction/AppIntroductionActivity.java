/*
 * Shows the app introduction screen and asks for the remote app configuration when the activity is
 * created. onCreate gets the view model, inflates the layout, puts AppIntroductionFragment into
 * layout_container and then starts the config request. The Retrofit callback hands a received
 * configuration to the view model's app repository and feature manager. When no body arrives or
 * the call fails, it falls back to the view model's initAppConfig. Each time the activity stops,
 * it resets the pro advertisement session count.
 */
package com.bosch.ptmt.cysano.ui.app_introduction;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.MMPreference;
import com.bosch.ptmt.cysano.databinding.ActivityAppIntroBinding;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.AppIntroViewModel;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.AppIntroductionFragment;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.InsetsUtil;
import com.bosch.ptmt.cysano.utils.Logger;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hilt injects this activity through the Hilt_AppIntroductionActivity base; the view model is
 * fetched from ViewModelProvider in onCreate rather than injected as a field.
 */
@AndroidEntryPoint
public class AppIntroductionActivity extends Hilt_AppIntroductionActivity {

    /**
     * Assigned in onCreate before the config request starts; both callback methods dereference it,
     * so the request must never be sent before this is set.
     */
    private AppIntroductionViewModel appIntroductionViewModel;

    /**
     * Callbacks for Retrofit requests with appConfig as generic type.
     */
    private final Callback<AppConfiguration> appConfigurationCallback = new Callback<AppConfiguration>() {
        // Retrofit gives a null body for non-2xx responses, so an HTTP error takes the same else
        // branch as an empty successful reply.
        @Override
        public void onResponse(@NonNull Call<AppConfiguration> call, @NonNull Response<AppConfiguration> response) {
            if (response.body() != null) {
                AppConfiguration appConfig = response.body();
                // Runs before updateConditions, so the feature manager recomputes its conditions
                // after the new configuration has been handed over.
                appIntroductionViewModel.getAppRepo().handleAppConfig(appConfig);
                appIntroductionViewModel.featureManager.updateConditions();

                //add config type to data layer
                TealiumHelper.addConfigTypeToDataLayer();
                Logger.d(String.format("onResponse: type%s", appConfig.getConfigType()));
            } else {
                appIntroductionViewModel.initAppConfig();
            }
        }

        // Network and conversion errors end here and take the same fallback as a missing body; the
        // throwable itself is not logged.
        @Override
        public void onFailure(@NonNull Call call, @NonNull Throwable t) {
            Logger.d("appConfigurationCallback: " + "Exception ");
            appIntroductionViewModel.initAppConfig();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.setOrientation(this);

        // Must come before initAppConfig at the end of onCreate, because the callback reads this
        // field.
        appIntroductionViewModel = new ViewModelProvider(this).get(AppIntroductionViewModel.class);
        setFinishOnTouchOutside(false);

        ActivityAppIntroBinding introActBinding = ActivityAppIntroBinding.inflate(getLayoutInflater());
        setContentView(introActBinding.getRoot());
        InsetsUtil.applySystemBarInsets(introActBinding.getRoot());
        // Runs after setContentView so that R.id.layout_container exists when the fragment
        // transaction is built.
        displayAppIntroScreen();
        initAppConfig();
    }

    @Override
    protected void onStop() {
        // This runs on every stop, including when the app goes to the background, so the pro
        // advertisement session counter restarts at 0 each time.
        super.onStop();
        //reset the pro advertisement session
        LocalSettings.getInstance().setProAdvertisementSessions(0);
    }


    /**
     * Debug or QA builds with auto config turned off in MMPreference send no request; all others
     * fetch the config asynchronously and report to appConfigurationCallback.
     */
    private void initAppConfig() {
        AppIntroViewModel addProjectViewModel =
                new ViewModelProvider(this).get(AppIntroViewModel.class);
        if (ConstantsUtils.IS_DEBUG_BUILD_OR_QA_FLAVOR && !MMPreference.getInstance().getAutoConfig()) {

        } else {
            appIntroductionViewModel.getRemoteAppRepo().getAppConfig(appConfigurationCallback);
        }

    }

    /**
     * Only pops the fragment back stack; when the stack is empty the press is consumed and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void displayAppIntroScreen() {
        //Load Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, and the transaction is never
        // added to the back stack, so onBackPressed cannot pop the intro fragment.
        fragmentTransaction.replace(R.id.layout_container, AppIntroductionFragment.newInstance());
        fragmentTransaction.commit();
    }
}
