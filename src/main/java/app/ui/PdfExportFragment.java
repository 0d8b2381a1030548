/*
 * Starts PDF generation for a project and shows the result. onCreate wraps the fragment arguments
 * in ProjectArgs. onViewCreated shows an indeterminate progress bar, adds the current locale to
 * those arguments and starts PdfExportService with them as extras. It then registers pdfReceiver
 * for the created and error broadcasts. When a broadcast arrives, the receiver hides the progress
 * views and either embeds a PdfPreviewFragment for the new file or shows an error and goes back.
 * onDestroyView unregisters the receiver.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.pdf.PdfExportService;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import java.io.File;
import java.util.Locale;

import app.ui.actions.ClickDispatcher;
import persistence.ProjectArgs;

public class PdfExportFragment  extends Fragment  {

    public static final int INITIAL_STATE = 0;

    public ProgressBar progressBar;
    public TextView processingText;
    public String pdfPath;
    public Button exportButton;


    /**
     * Built in onCreate, so it is set before onViewCreated reads it.
     */
    public ProjectArgs args;

    /**
     * One instance for the fragment's life, so the unregister in onDestroyView removes the same
     * receiver that onViewCreated registered.
     */
    public final PdfCreatedReceiver pdfReceiver = new PdfCreatedReceiver();

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_pdf_view, container, false);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = new ProjectArgs(getArguments());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated. Without it a broadcast could arrive after
        // the view is gone, and requireView in the receiver would throw.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(requireContext());
        localBroadcastManager.unregisterReceiver(pdfReceiver);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        exportButton = view.findViewById(R.id.btn_export);
        MeonNavigationBar navigationBar = view.findViewById(R.id.meon_navigation_bar);
        processingText = view.findViewById(R.id.txt_pdf_processing);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);


        LocaleList locales = requireActivity().getResources().getConfiguration().getLocales();
        // First entry of the configuration's locale list, the primary UI locale; toString gives a
        // tag such as en_US.
        Locale locale = locales.get(0);
        String localeTag = locale.toString();

        //Start background pdf export service
        Intent intent = new Intent(getContext(), PdfExportService.class);
        // Added before putExtras so the service receives the locale along with the project extras.
        args.args.putString("PDF_LOCALE", localeTag);
        intent.putExtras(args.args);
        requireActivity().startService(intent);

        navigationBar.setTitleText(args.args.getString("extra.model.name"));
        exportButton.setOnClickListener(new ClickDispatcher(this, 10));

        //Register PDF receiver in Local Broadcast Manager
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach the receiver, so its else branch handles PROJECT_PDF_ERROR.
        filter.addAction("PROJECT_PDF_CREATED");
        filter.addAction("PROJECT_PDF_ERROR");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(requireContext());
        localBroadcastManager.registerReceiver(pdfReceiver, filter);

    }

    /**
     * Receives the result of PdfExportService: the created PDF or an error.
     */
    private final class PdfCreatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            progressBar.setVisibility(View.GONE);
            processingText.setVisibility(View.GONE);

            String action = intent.getAction();

            if ("PROJECT_PDF_CREATED".equals(action)) {
                // The button is enabled on success even if the path extra is missing; the preview
                // is shown only when a path is present.
                pdfPath = intent.getStringExtra("PDF_FILE_PATH");
                exportButton.setEnabled(true);

                if(pdfPath != null) {
                    //set the content of fragment pdf preview container with light gray
                    requireView().setBackgroundResource(R.color.light_grey);

                    File pdfFileData = new File(pdfPath);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pdf.path", pdfFileData);

                    PdfPreviewFragment pdfFragment = new PdfPreviewFragment();
                    pdfFragment.setArguments(bundle);

                    // commitAllowingStateLoss lets the swap happen even when the broadcast arrives
                    // after state was saved, where commit would throw.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.pdfPreviewContainer, pdfFragment)
                            .commitAllowingStateLoss();
                }

            } else { // any other action means the export failed
                Toast.makeText(PdfExportFragment.this.requireActivity(), R.string.pdf_create_error, Toast.LENGTH_SHORT).show();
                // Leaves the screen after the error toast.
                PdfExportFragment.this.requireActivity().onBackPressed();
            }
        }
    }
}
