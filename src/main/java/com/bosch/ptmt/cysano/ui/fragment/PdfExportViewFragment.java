/*
 * Runs one PDF export on screen: it shows a spinner, starts a background service that writes the
 * PDF, then previews the file and lets the user share it. Export parameters are read from the
 * fragment arguments in onCreate. Once the view exists, a thumbnail is generated first, and only
 * its completion callback starts PdfExportService, wires the export button and registers a local
 * broadcast receiver. The receiver either stores the file path and type, enables the button and
 * embeds a PdfFragment, or logs the failure, shows a toast and navigates back. Start, completion
 * and failure are each written to the LogRepository.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityActionInput;
import com.bosch.ptmt.cysano.functionality.thumbnail.ThumbnailHelperInvoker;
import com.bosch.ptmt.cysano.pdf.PdfExportParams;
import com.bosch.ptmt.cysano.pdf.PdfExportService;
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager;
import com.bosch.ptmt.cysano.qualtrics.QualtricsLogger;
import com.bosch.ptmt.cysano.qualtrics.QualtricsShareReceiver;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment;
import com.qualtrics.digital.Qualtrics;

import java.io.File;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PdfExportViewFragment extends Hilt_PdfExportViewFragment {

    private ProgressBar progressBar;
    private TextView txtProcessingPDF;
    private Button btnExport;
    /**
     * Set only by the created broadcast; the export button reads it at click time, so it stays
     * null until the service reports success.
     */
    private String pdfFilePath;
    /**
     * Comes from the broadcast's PDF_EXPORT_TYPE extra, not from exportParams, and decides whether
     * sharing is reported for the survey.
     */
    private String pdfExportType;
    private PdfExportParams exportParams;

    @Inject
    GenerateThumbnailForEntityAction generateThumbnailForEntityAction;
    @Inject
    LogRepository logRepository;

    public PdfExportViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once per creation from the arguments; the title, the service extras and every log
        // message use this object.
        exportParams = new PdfExportParams(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pdf_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        btnExport = view.findViewById(R.id.btn_export);

        MeonNavigationBar navigationBar = view.findViewById(R.id.meon_navigation_bar);
        txtProcessingPDF = view.findViewById(R.id.txt_pdf_processing);
        progressBar = view.findViewById(R.id.progress_bar);

        // The spinner starts visible and indeterminate and is hidden only when a broadcast
        // arrives.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);

        navigationBar.setTitleText(exportParams.getExportModelName());

        // Posted to the view so the work runs on the main thread after onViewCreated returns.
        view.post(() -> {
            // Locale.toString of the first configured locale, e.g. English (United States) gives
            // en_US; captured once and reused for the service and the log.
            final String PDF_LOCALE = requireActivity().getResources().getConfiguration().getLocales().get(0).toString();

            String projectUuid = null;
            String canvasUuid = null;
            // The view's scope, so the thumbnail job is cancelled together with this view and
            // started again when the view is recreated.
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());

            // Exactly one of the two UUIDs is set for the matching lower-case type; any other type
            // leaves both null.
            if (exportParams.getExportModelType().equals("project")) {
                projectUuid = exportParams.getExportModelUUID();
            } else if (exportParams.getExportModelType().equals("canvas")) {
                canvasUuid = exportParams.getExportModelUUID();
            }

            GenerateThumbnailForEntityActionInput input = new GenerateThumbnailForEntityActionInput(
                    projectUuid,
                    canvasUuid,
                    requireActivity()
            );

            // The service is started only from this completion callback, so the PDF build always
            // follows thumbnail generation.
            ThumbnailHelperInvoker.invokeFromJava(lifecycleScope, generateThumbnailForEntityAction, input, () -> {
                final Intent intent = new Intent(getContext(), PdfExportService.class);
                // Set before getBundle so the service finds the locale among the extras.
                exportParams.setLocale(PDF_LOCALE);
                intent.putExtras(exportParams.getBundle());

                // Example: type project, UUID abc, name Kitchen gives 'PDF Export started | Type:
                // project | UUID: abc | Name: Kitchen | Locale: en_US', with the parent parts
                // added only when present.
                String pdfStartLogMessage = "PDF Export started | Type: " + exportParams.getExportModelType();
                pdfStartLogMessage += " | UUID: " + exportParams.getExportModelUUID();
                pdfStartLogMessage += " | Name: " + exportParams.getExportModelName();

                if (exportParams.getParentProjectUUID() != null) {
                    pdfStartLogMessage += " | Parent Project: " + exportParams.getParentProjectUUID();
                }
                if (exportParams.getParentWorkspaceUUID() != null) {
                    pdfStartLogMessage += " | Parent Workspace: " + exportParams.getParentWorkspaceUUID();
                }

                pdfStartLogMessage += " | Locale: " + PDF_LOCALE;

                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_STARTED.name(),
                        pdfStartLogMessage
                ));

                requireActivity().startService(intent);

                // The URI is built on click from the current pdfFilePath; the receiver enables the
                // button once the created broadcast arrives.
                btnExport.setOnClickListener(v -> sendPdf(FileUtils.getFileURI(new File(pdfFilePath), requireActivity())));

                // Registered only after the service start; it is removed again in onDestroyView.
                registerBroadcastReceiver();
                return null;
            });

        });
    }

    // Drains a pending in-app survey (if any) and presents its intercept on this screen.
    @Override
    public void onResume() {
        super.onResume();
        drainAndDisplayPendingSurvey();
    }

    /**
     * Returns without effect unless the fragment is added and resumed and the activity is alive
     * and focused, so no survey appears over a finishing screen or another window. The pending id
     * comes from ContextualSurveyManager, and a null id means nothing is waiting. Display errors
     * are logged and not rethrown.
     */
    public void drainAndDisplayPendingSurvey() {
        if (!isAdded() || !isResumed() || requireActivity().isFinishing() || requireActivity().isDestroyed()
                || !requireActivity().hasWindowFocus()) {
            return;
        }
        String pendingId = ContextualSurveyManager.drainPendingPassedId();
        if (pendingId == null) return;
        try {
            Qualtrics.instance().displayIntercept(requireActivity(), pendingId);
        } catch (Exception e) {
            QualtricsLogger.e("PdfExportViewFragment", "Error displaying PDF export survey", e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in the thumbnail callback, so broadcasts stop reaching this
        // fragment once its view is gone.
        unregisterBroadcastReceiver();
    }

    /**
     * Shares through a system chooser with read and write grants on the file URI. A non-empty
     * model name, passed through FileUtils.getUpdatedFileName, becomes both the chooser title and
     * the subject; otherwise the title is empty and no subject is set. When the export type maps
     * to a survey feature, the chooser gets the pending intent's IntentSender, which the platform
     * fires with the chosen target.
     */
    private void sendPdf(Uri pdf) {
        Intent sendPdfIntent = new Intent();
        sendPdfIntent.setAction(Intent.ACTION_SEND);
        sendPdfIntent.putExtra(Intent.EXTRA_STREAM, pdf);
        sendPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendPdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        sendPdfIntent.setType("application/pdf");
        String chooserTitle = "";
        if (!TextUtils.isEmpty(exportParams.getExportModelName())) {
            chooserTitle = FileUtils.getUpdatedFileName(exportParams.getExportModelName());
            sendPdfIntent.putExtra(Intent.EXTRA_SUBJECT, chooserTitle);
        }

        ContextualSurveyManager.Feature feature = mapExportTypeToFeature(pdfExportType);
        if (feature != null) {
            PendingIntent pendingIntent = QualtricsShareReceiver.pendingIntent(requireActivity(), feature, "pdf");
            Intent chooser = Intent.createChooser(sendPdfIntent, chooserTitle, pendingIntent.getIntentSender());
            requireActivity().startActivity(chooser);
        } else {
            Intent chooser = Intent.createChooser(sendPdfIntent, chooserTitle);
            requireActivity().startActivity(chooser);
        }
    }

    /**
     * Exact, case-sensitive match: Sketch gives SKETCH, while sketch, null or any unknown value
     * gives null, and the share is then not reported.
     */
    private static ContextualSurveyManager.Feature mapExportTypeToFeature(String exportType) {
        if (exportType == null) return null;
        switch (exportType) {
            case "Project": return ContextualSurveyManager.Feature.PROJECT;
            case "Workspace": return ContextualSurveyManager.Feature.WORKSPACE;
            case "Photo Markup": return ContextualSurveyManager.Feature.PHOTO_MARKUP;
            case "Sketch": return ContextualSurveyManager.Feature.SKETCH;
            default: return null;
        }
    }

    /**
     * Listens for both outcomes on the app-local broadcast manager.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PROJECT_PDF_CREATED");
        intentFilter.addAction("PROJECT_PDF_ERROR");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mReceiverPDF, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiverPDF);
    }

    private final BroadcastReceiver mReceiverPDF = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Any delivered broadcast ends the waiting state, whether success or error.
            progressBar.setVisibility(View.GONE);
            txtProcessingPDF.setVisibility(View.GONE);
            String pdfResultLogMessage;
            
            // With the filter above, every other action that arrives is the error action, handled
            // by the else branch.
            if ("PROJECT_PDF_CREATED".equals(intent.getAction())) {
                pdfFilePath = intent.getStringExtra("PDF_FILE_PATH");
                pdfExportType = intent.getStringExtra("PDF_EXPORT_TYPE");
                btnExport.setEnabled(true);

                pdfResultLogMessage = "PDF Export completed successfully";
                
                // Example: 'PDF Export completed successfully | PDF Path: /files/a.pdf | Export
                // Type: project | Export UUID: abc | Export Name: Kitchen'.
                if (pdfFilePath != null) {
                    pdfResultLogMessage += " | PDF Path: " + pdfFilePath;
                }
                
                if (exportParams != null) {
                    pdfResultLogMessage += " | Export Type: " + exportParams.getExportModelType();
                    pdfResultLogMessage += " | Export UUID: " + exportParams.getExportModelUUID();
                    pdfResultLogMessage += " | Export Name: " + exportParams.getExportModelName();
                }

                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_COMPLETED.name(),
                        pdfResultLogMessage
                ));

                showPdfPreview();
            } else {
                String action = intent.getAction();
                
                String pdfErrorLogMessage = "PDF Export failed in BroadcastReceiver";
                if (action != null) {
                    pdfErrorLogMessage += " | Intent Action: " + action;
                } else {
                    pdfErrorLogMessage += " | Intent Action: null (unexpected)";
                }
                
                if (exportParams != null) {
                    pdfErrorLogMessage += " | Export Type: " + exportParams.getExportModelType();
                    pdfErrorLogMessage += " | Export UUID: " + exportParams.getExportModelUUID();
                    pdfErrorLogMessage += " | Export Name: " + exportParams.getExportModelName();
                    if (exportParams.getParentProjectUUID() != null) {
                        pdfErrorLogMessage += " | Parent Project: " + exportParams.getParentProjectUUID();
                    }
                    if (exportParams.getParentWorkspaceUUID() != null) {
                        pdfErrorLogMessage += " | Parent Workspace: " + exportParams.getParentWorkspaceUUID();
                    }
                } else {
                    pdfErrorLogMessage += " | Export Params: null";
                }
                
                // The error_message extra is logged only when the intent carries extras and
                // contains that key.
                if (intent.getExtras() != null) {
                    pdfErrorLogMessage += " | Intent has extras: true";
                    if (intent.hasExtra("error_message")) {
                        String errorMessage = intent.getStringExtra("error_message");
                        pdfErrorLogMessage += " | Error Message: " + errorMessage;
                    }
                } else {
                    pdfErrorLogMessage += " | Intent has extras: false";
                }
                
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        Action.PDF_EXPORT_ERROR.name(),
                        pdfErrorLogMessage
                ));
                
                Toast.makeText(requireActivity(), R.string.pdf_create_error, Toast.LENGTH_SHORT).show();
                // Leaves the screen after the toast, since there is no PDF to preview or share.
                requireActivity().onBackPressed();
            }
        }

        private void showPdfPreview() {
            // A success broadcast without a path shows no preview, although the button has already
            // been enabled.
            if (pdfFilePath == null) {
                return;
            }
            requireView().setBackgroundResource(R.color.light_grey);
            PdfFragment pdfFragment = PdfFragment.newInstance(pdfFilePath);
            // Replaces any earlier preview in the container. commitAllowingStateLoss lets the
            // commit go through even after the state has been saved, at the cost of that change
            // possibly being lost.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.pdfPreviewContainer, pdfFragment)
                    .commitAllowingStateLoss();
        }
    };
}
