/*
 * Hosts the PDF export settings screen, which an ExportSettingsFragment2 fills using the intent
 * extras as its arguments. newIntent packs the item's UUID, model type and name plus the project
 * and workspace UUIDs into those extras. When the intent's extra.local.settings flag is true or
 * absent, onCreate loads an ExportModel and onDestroy saves it and drops the reference; with the
 * flag false this class leaves the field untouched. Back pops the fragment back stack and finishes
 * the activity once the stack is empty.
 */
package com.bosch.ptmt.cysano.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;

import analytics.AnalyticsTracker;
import app.cysano.listeners.ExportPdfBaseActivity;
import locale.LocaleContextWrapper;
import app.ui.ExportSettingsFragment2;
import com.bosch.ptmt.cysano.utils.DeviceUtils;

public class ExportPDFSettingsActivity extends ExportPdfBaseActivity {
    public ExportModel exportModel;
    // Set by ExportPDFSettingsActivity_MembersInjector.
    public ExportRepository exportRepository;

    /**
     * The persistable must also be an MMBaseItem, otherwise the cast throws ClassCastException.
     * extra.local.settings is not set here, so an intent built by this method takes the default of
     * true and uses the locally loaded settings.
     */
    public static Intent newIntent(Context context, Persistable persistable, String projectUuid,
            String workspaceUuid) {
        Intent intent = new Intent(context, ExportPDFSettingsActivity.class);
        String uuid = persistable.getUUID();
        Bundle extras = new Bundle();
        extras.putString("extra.model.uuid", uuid);
        extras.putString("extra.model.type", ((MMBaseItem) persistable).getModelType());
        extras.putString("extra.model.name", persistable.getName());
        extras.putString("extra.context.project.uuid", projectUuid);
        extras.putString("extra.context.workspace.uuid", workspaceUuid);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(context));
    }

    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.setOrientation(this);
        // Same extra and default as in onDestroy; both must agree so that a model loaded here is
        // the one saved there.
        if (getIntent().getBooleanExtra("extra.local.settings", true)) {
            exportModel = ExportModel.load();
        }
        setContentView(R.layout.activity_exportpdf_settings);
        Fragment fragment = new ExportSettingsFragment2();
        // The fragment receives the same extras bundle the intent carries, including every key
        // written by newIntent.
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Locally loaded settings are persisted when the screen goes away
        if (getIntent().getBooleanExtra("extra.local.settings", true)) {
            ExportModel exportModel = this.exportModel;
            if (exportModel != null) {
                exportModel.save();
                // Cleared after saving so the activity no longer holds the model.
                this.exportModel = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Settings - Export Settings", null);
    }
}
