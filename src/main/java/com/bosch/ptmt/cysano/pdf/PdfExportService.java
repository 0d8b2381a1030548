/*
 * Builds a PDF for one stored model named in the intent extras, writes it to the app cache
 * directory and announces the result with a local broadcast. onHandleIntent makes a context whose
 * configuration uses the requested locale and passes it to createPdf. createPdf loads the model
 * through a provider picked by the model type string, then picks an exporter by the loaded
 * object's runtime class. It configures each registered report, adds optional project and
 * workspace context, and then generates the pages. The static MeasurementLabels.pdfExportActive
 * and pdfExportRequested flags are shared state: generation sets the active flag, and every
 * success or failure path clears both. onCreate resolves the Hilt component and calls the entry
 * point once, before super.onCreate.
 */
package com.bosch.ptmt.cysano.pdf;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.pdfjet.PDF;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.util.FileUtils;

import persistence.PdfExportCallback;
import persistence.ProjectArgs;

import app.pdf.DispatchConsumer;
import app.pdf.LayerAssigner;
import app.pdf.MeasurementPdfReport;

import app.config.MeasurementLabels;

import app.export.sketch.SketchPdfExport;

import canvas.ScreenConstants;

import pdfexport.ProjectPdfExporter;

import solneza.SolneZaPdfReport;

import locale.LocaleContextWrapper;

import java.io.File;
import java.io.FileOutputStream;

public final class PdfExportService extends IntentService implements GeneratedComponentManager<Object> {
    /**
     * Never assigned in this class; createPdf hands it to the exporter as its userAccount before
     * generation starts.
     */
    public EncryptedSharedPreference preferences;

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the manager exists. The second, inside the lock,
        // stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @WorkerThread
    public final File createPdf(final Context context, final ProjectArgs args) throws Exception {
        // An unknown type throws before any file is opened, so failed lookups leave nothing in the
        // cache directory.
        final String modelType = args.getModelType();
        final BaseBundle bundle = args.args;
        final String uuid = bundle.getString("extra.model.uuid");

        final Provider provider;
        switch (modelType) {
            case "solneZa":
                provider = Providers.getSolneZaProvider(); break;
            case "sketch":
                provider = Providers.getSketchProvider(); break;
            case "canvas":
                provider = Providers.getCanvasProvider(); break;
            case "project":
                provider = Providers.getProjectProvider(); break;
            default:
                throw new IllegalArgumentException("Unknown type: " + modelType);
        }

        // The model's name becomes the file name, so provide must return a model for this uuid.
        final Persistable model = (Persistable) provider.provide(uuid);

        final String fileName = FileUtils.sanitizeFileName(model.getName()) + ".pdf";
        // The file lands in the cache directory under the sanitized model name, so exporting the
        // same model again writes to the same path.
        final File file = new File(Measr.getContext().getCacheDir(), fileName);

        // The stream is opened outside the try so the catch below can close it if setting up the
        // exporter fails.
        final FileOutputStream out = new FileOutputStream(file);

        final MeasurementPdfReport exporter;
        try {
            final PDF pdf = new PDF(out);

            // The exporter is chosen by the loaded model's class, not by the modelType string.
            if (model instanceof MMSolneZa) {
                exporter = new SolneZaPdfReport(pdf, context, (MMSolneZa)model);
            }
            else if (model instanceof MMSketch) {
                exporter = new SketchPdfExport(pdf, context, (MMSketch) model);
            }
            else if (model instanceof CanvasModel) {
                exporter = new ScreenConstants(pdf, context, (CanvasModel) model);
            }
            else if (model instanceof ProjectModel) {
                exporter = new ProjectPdfExporter(pdf, context, (ProjectModel)model);
            }
            else throw new IllegalArgumentException("Unknown type: " + model.getModelType());

            // Each registered report gets a LayerAssigner built from the request args and the
            // exporter.
            exporter.registeredReports
                    .forEach(new LayerAssigner(args, exporter));

            // A project context is optional. A home-workspace project, or one that cannot be
            // loaded, adds no DispatchConsumer pass.
            if (bundle.getString("extra.context.project.uuid") != null) {
                final Provider projectProvider = Providers.getProjectProvider();
                final ProjectModel project = (ProjectModel) projectProvider.provide(bundle.getString("extra.context.project.uuid"));
                if (project != null && !project.isHomeWorkspace()) {
                    exporter.registeredReports
                            .forEach(new DispatchConsumer(0, exporter, project));
                }
            }

            // When a workspace uuid is present, the canvas stored under it is handed to the
            // exporter.
            if (bundle.getString("extra.context.workspace.uuid") != null) {
                final Provider canvasProvider = Providers.getCanvasProvider();
                exporter.notifyCanvasChanged((CanvasModel) canvasProvider.provide(bundle.getString("extra.context.workspace.uuid")));
            }
        }
        catch (Exception e) {
            // Only setup failures close the stream here. The exception is rethrown so
            // onHandleIntent reports an error.
            out.close();
            throw e;
        }

        exporter.userAccount = preferences;
        try {
            // A cover page needs both an exporter project and a true KEY_INCLUDE_COVER setting.
            final boolean includeCoverPage = exporter.project != null && exporter.settings.args.getBoolean("KEY_INCLUDE_COVER");
            if(includeCoverPage) exporter.buildCoverPage();

            // The active flag is raised only around page drawing. Content comes first, then date
            // stamps, then footers.
            MeasurementLabels.pdfExportActive = true;
            exporter.generate();
            exporter.drawDateStamps();
            exporter.drawPageFooters();
        }
        finally {
            // This runs even if generation throws, so the flags are cleared and completeDocument
            // is called before the exception reaches onHandleIntent.
            MeasurementLabels.pdfExportRequested = false;
            MeasurementLabels.pdfExportActive = false;
            exporter.completeDocument();
        }


        return file;
    }

    public PdfExportService() {
        super("PdfExportService");
        // The lock must exist before generatedComponent can run, so it is created in the
        // constructor.
        lock = new Object();
        injected = false;
    }

    @Override
    public final void onCreate() {
        inject();
    }

    // Injects the dependencies once, then runs the regular service creation
    @CallSuper
    public final void inject() {
        // The guard makes onExport run at most once per instance, while super.onCreate runs on
        // every call.
        if (!injected) {
            injected = true;
            PdfExportCallback entryPoint = (PdfExportCallback) generatedComponent();
            entryPoint.onExport(PdfExportService.this);
        }
        super.onCreate();
    }



    @Override
    public final void onHandleIntent(final Intent intent) {
        try {
            final ProjectArgs args = new ProjectArgs(intent.getExtras());

            // PDF_LOCALE is passed to LocaleContextWrapper.localeFor, and the resulting locale
            // drives every string the exporter resolves through the new context.
            final String locale = args.args.getString("PDF_LOCALE");
            final Configuration baseConfiguration = getResources().getConfiguration();

            //Initialise a new configuration with said locale
            final Configuration configuration = new Configuration(baseConfiguration);
            // The locale is set on a copy, so the service's own resources keep their
            // configuration.
            configuration.setLocale(LocaleContextWrapper.localeFor(locale));

            //Create a new context to be used for localised string retrieval
            final Context context = createConfigurationContext(configuration);

            // createPdf takes the localized context for its text and returns the finished file.
            final File pdf = createPdf(context, args);

            final Intent response = new Intent("PROJECT_PDF_CREATED");
            // On success, receivers get the absolute path of the cached PDF.
            response.putExtra("PDF_FILE_PATH", pdf.getAbsolutePath());
            LocalBroadcastManager.getInstance(this).sendBroadcast(response);
        }
        catch (Exception e) {
            Log.w("PdfExportService", "Failed to create PDF document!", e);
            // Both flags are reset here too, which covers failures that happen before the
            // generation block's finally runs.
            if (MeasurementLabels.pdfExportRequested || MeasurementLabels.pdfExportActive) {
                MeasurementLabels.pdfExportRequested = false;
                MeasurementLabels.pdfExportActive = false;
            }

            // The error broadcast carries no extras.
            final Intent response = new Intent("PROJECT_PDF_ERROR");
            LocalBroadcastManager.getInstance(this).sendBroadcast(response);
        }
    }
}
