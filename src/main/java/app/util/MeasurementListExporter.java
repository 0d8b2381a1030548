/*
 * Shares an exported measurement list as an XLS file from an activity. The constructor registers
 * shareReceiver for the local broadcast "PROJECT_CSV_CREATED" and adds a lifecycle observer that
 * unregisters it on ON_DESTROY. publishMeasurements empties the SharedMeasurements folder, keeps
 * the list and posts a task built from this exporter to the UI thread. When the broadcast later
 * arrives with a CSV_FILE_PATH that exists, the receiver opens a share chooser for the XLS file
 * and records an export event with the list size. The two label methods turn the current base unit
 * from LocalSettings into display text.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.icu.text.MeasureFormat;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MeasurementListExporter {
    public String[] exportHeaders;
    public String[] exportNotes;
    public String[] exportRows;
    public String[] exportUnits;
    public String filterKey = "";
    public final AppCompatActivity activity;
    public final AppCompatActivity context;
    /**
     * Set by publishMeasurements and read by the receiver for the tracked count, so it must be set
     * before a matching broadcast arrives with an existing file.
     */
    public List<MTMeasurement> measurements;
    public final LocalSettings localSettings = LocalSettings.getInstance();
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> units = new ArrayList<>();
    public final ArrayList<String> notes = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<StringBooleanPair> items = new ArrayList<>();
    public String sortKey = "";
    public String tag = "";
    public String label = "";
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        public final void shareFile() {
            // The file offered is always SharedMeasurements/<measurement_list string>.xls under
            // the app files folder; the broadcast path is only checked for existence. FileProvider
            // builds the URI only when this authority matches a declared provider whose paths
            // cover that folder.
            Uri uriForFile = FileProvider.getUriForFile(MeasurementListExporter.this.activity, "com.bosch.ptmt.measrOn.provider", new File(Measr.instance.getFilesDir().getPath() + File.separatorChar + "SharedMeasurements" + File.separatorChar + MeasurementListExporter.this.activity.getResources().getString(R.string.measurement_list) + ".xls"));
            // setType replaces any earlier type, so the intent inside the chooser carries
            // application/excel.
            Intent intentCreateChooser = Intent.createChooser(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uriForFile).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("message/rfc822").setType("application/excel"), "Share to");
            for (ResolveInfo resolveInfo : MeasurementListExporter.this.context.getPackageManager().queryIntentActivities(intentCreateChooser, PackageManager.MATCH_DEFAULT_ONLY)) {
                // Mode 3 combines the read and write URI grant flags, so each activity the query
                // returns may read and write this file.
                MeasurementListExporter.this.context.grantUriPermission(resolveInfo.activityInfo.packageName, uriForFile, 3);
            }
            MeasurementListExporter.this.activity.startActivity(intentCreateChooser);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Without an intent or a CSV_FILE_PATH extra the broadcast is ignored; a path to a
            // missing file is ignored as well, with no toast.
            if (intent == null || intent.getStringExtra("CSV_FILE_PATH") == null) {
                return;
            }
            boolean shared = true;
            if (new File(intent.getStringExtra("CSV_FILE_PATH")).exists()) {
                try {
                    shareFile();
                } catch (ActivityNotFoundException e) {
                    Log.e("TAG", "ActivityNotFound ", e);
                    shared = false;
                }
                if (!shared) {
                    Toast.makeText(context, "Failed To Send XLS", Toast.LENGTH_LONG).show();
                    return;
                }
                // The event carries the list size both as text and as a number, and is sent only
                // after the chooser has started.
                TrackingHelper.track("Export", new AnalyticsEvent("Measurement List - XLS", "" + MeasurementListExporter.this.measurements.size(), MeasurementListExporter.this.measurements.size()).getData());
                DebugLogWriter.writeDebugLog("Measurement List", "XLS");
            }
        }
    };

    public MeasurementListExporter(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        this.context = appCompatActivity;
        // Each exporter registers its own receiver, so each one reacts to every matching broadcast
        // until its activity is destroyed.
        LocalBroadcastManager.getInstance(appCompatActivity).registerReceiver(this.shareReceiver, new IntentFilter("PROJECT_CSV_CREATED"));
        appCompatActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Unregistering on ON_DESTROY stops the receiver from holding the destroyed
                // activity; the observer then removes itself so it fires once.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalBroadcastManager.getInstance(appCompatActivity).unregisterReceiver(shareReceiver);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * Deleting first leaves no file from an earlier export in the folder. The list is stored
     * before the UI task is posted, so it is in place when that task runs.
     */
    public void publishMeasurements(List<MTMeasurement> list) {
        File filesDir = Measr.instance.getFilesDir();
        File sharedDir = new File(filesDir, "SharedMeasurements");
        if (sharedDir.isDirectory()) {
            String[] listFiles = sharedDir.list();
            if (listFiles != null && listFiles.length > 0) {
                for (String fileName : listFiles) {
                    File file = new File(sharedDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        this.measurements = list;
        this.activity.runOnUiThread(new androidx.activity.OneShotTask(this, 11));
    }

    public String getBaseUnitLabel() {
        BaseUnit baseUnit = this.localSettings.getBaseUnit();
        // Units with a short format use the formatter's length name; the two fractional inch units
        // use their string resources; any other unit falls back to its enum name.
        return MeasureFormatter.hasShortFormat(baseUnit) ? MeasureFormatter.lengthUnitName(baseUnit) : baseUnit.equals(BaseUnit.ftfractin) ? this.context.getString(R.string.foot_inch_fraction_symbol) : baseUnit.equals(BaseUnit.fractin) ? this.context.getString(R.string.inch_fraction_symbol) : baseUnit.toString();
    }

    public String getCubicUnitLabel() {
        Settings settings = this.localSettings;
        // The check looks at the unit used for fractions, while the display name comes from the
        // cubic form of the base unit itself.
        if (MeasureFormatter.hasShortFormat(settings.getBaseUnit().getShortFormatUnitForFractions())) {
            return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT).getUnitDisplayName(MeasureFormatter.cubicUnit(settings.getBaseUnit()));
        }
        // For 尺 the label is the m unit followed by ³ rather than a name of its own.
        if (settings.getBaseUnit().equals(BaseUnit.尺)) {
            return BaseUnit.m + "³";
        }
        // Any other unit gets its short name with ³ appended.
        return settings.getBaseUnit().getShortName(null) + "³";
    }
}
