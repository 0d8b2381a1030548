/*
 * Shows one legal document in a WebView, chosen by the document type held in the view model, and
 * records the user's agreement to it. onCreate wires the views and the agree button, and onStart
 * then calls viewLegalDocument, which sets the title and texts and picks either a remote page from
 * a string resource or a local asset. For local assets, loadFolder resolves a language-specific
 * file name and fills the shared data field through getFileData and readFile. Each branch then
 * checks data to choose between rendering that HTML and a fixed fallback asset. The agree button
 * stores a checkbox flag in Session for the document type, returns RESULT_OK and finishes.
 */
package com.bosch.ptmt.cysano.ui.legalDocuments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.databinding.ActivityLegalDocumentsBinding;
import com.bosch.ptmt.cysano.language.LanguageCode;
import com.bosch.ptmt.cysano.ui.base.BaseUiItem;
import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.cysano.utils.InsetsUtil;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.Session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

@AndroidEntryPoint
public class LegalDocumentsActivity extends
        Hilt_LegalDocumentsActivity<ActivityLegalDocumentsBinding, LegalDocumentsViewModel, BaseUiItem> {
    private WebView webView;
    /**
     * HTML text last read by loadFolder, or empty when no asset could be read. It is shared state,
     * so each branch must check it right after its own loadFolder call, not after a later one.
     */
    private String data;
    private BoschButton btnIAgree;
    private BoschLabel agreementinfo;
    private MeonNavigationBar meonNavigationBar;
    int height;
    RelativeLayout layoutLegalDocument;

    @Override
    protected KClass<LegalDocumentsViewModel> provideVMClass() {
        return JvmClassMappingKt.getKotlinClass(LegalDocumentsViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_documents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InsetsUtil.applySystemBarInsets(findViewById(R.id.layout_legal_document_view));

        layoutLegalDocument = findViewById(R.id.layout_legal_document_view);

        height = DeviceUtils.getDeviceDisplayHeight(this);

        LinearLayout eulaPage = findViewById(R.id.eula_agreement_details);
        FloatingButton scrollArrow = findViewById(R.id.scroll_down);
        View footer = findViewById(R.id.web_view_footer);
        ScrollView webViewScroll = findViewById(R.id.web_view_scroll);
        webViewScroll.setSmoothScrollingEnabled(true);

        // The agreement details panel is visible only when the activity is opened from the user
        // agreement pop-up or the cloud login screen; otherwise the document is shown for reading
        // only.
        if (getViewModel().getFromUserAgreementPopUp() || getViewModel().getFromCloudLoginFragment()) {
            eulaPage.setVisibility(View.VISIBLE);
        } else {
            eulaPage.setVisibility(View.GONE);
        }

        // The scroll arrow and footer start hidden, and nothing in this class shows them again.
        scrollArrow.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);

        btnIAgree = findViewById(R.id.btn_agree);
        agreementinfo = findViewById(R.id.agreement_info);
        // Marks the matching document as accepted in Session. Types without a case here, such as
        // imprint or oss, still close with RESULT_OK but store nothing.
        btnIAgree.setOnClickListener(view -> {
            if (!getViewModel().getLegalDocumentType().isEmpty()) {
                String legalDocumentType = getViewModel().getLegalDocumentType();
                switch (legalDocumentType) {
                    case "license":
                        Session.getSession().setEULACheckBoxStatus(this, true);
                        break;
                    case "terms":
                        Session.getSession().setTermsCheckBoxStatus(this, true);
                        break;
                    case "dataPrivacy":
                        Session.getSession().setDataPrivacyCheckBoxStatus(this, true);
                        break;
                    case "privacy":
                        Session.getSession().setPrivacyStmtCheckBoxStatus(this, true);
                        break;
                }
            }
            setResult(RESULT_OK);
            finish();
        });

        meonNavigationBar = findViewById(R.id.meon_navigation_bar);
        meonNavigationBar.hideSupergraphic();

        webView = findViewById(R.id.legal_document_view);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Routes link clicks through WebViewController, so tel: and mailto: links are handed to
        // external apps.
        webView.setWebViewClient(new WebViewController());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading runs in onStart rather than onCreate, so the document is loaded again each time
        // the activity becomes visible. An empty type loads nothing.
        if (!getViewModel().getLegalDocumentType().isEmpty()) {
            viewLegalDocument(getViewModel().getLegalDocumentType());
        }
    }

    /**
     * Reads path plus fileName into data. If the result is empty, because the file is missing or
     * readFile hit an error, it retries with the name FileUtils.getFilename returns for a null
     * locale in the same folder. If both reads fail, data stays empty.
     */
    public void getFileData(String path, String fileName) {
        data = readFile(path + fileName);
        if (data.isEmpty()) {
            fileName = FileUtils.getFilename(null, path);
            data = readFile(path + fileName);
        }
    }

    /**
     * Resolves the localized file name for an asset folder and loads that file's text into data.
     */
    private void loadFolder(String filePath) {
        String filename = getLocaleFilePath(filePath);
        getFileData(filePath, filename);
        Uri uri = Uri.parse("file:///android_asset/" + filePath + filename);
    }

    /**
     * Maps the language setting stored in Session to a locale for FileUtils.getFilename. Locale
     * lowercases the language, so a stored "pt_BR" becomes "pt_br" and maps to the PT code, and
     * "zh_CN" maps to ZH. The value "system" uses the device locale, except that a device language
     * of nb maps to the NO code. Any other setting is passed on as its own language.
     */
    private String getLocaleFilePath(String folderPath) {
        Locale locale = new Locale(Session.getSession().getLanguage(this));
        if (locale.getLanguage().equalsIgnoreCase("pt_br")) {
            return FileUtils.getFilename(new Locale(LanguageCode.PT.value()), folderPath);
        } else if (locale.getLanguage().equalsIgnoreCase("zh_cn")) {
            return FileUtils.getFilename(new Locale(LanguageCode.ZH.value()), folderPath);
        } else if (locale.getLanguage().equals("system")) {
            if (getResources().getConfiguration().locale.getLanguage().equals("nb")) {
                locale = new Locale(LanguageCode.NO.value());
            } else {
                locale = getResources().getConfiguration().locale;
            }
        }
        return FileUtils.getFilename(locale, folderPath);
    }

    /**
     * Reads a UTF-8 asset line by line and joins the lines without separators, so line breaks are
     * dropped. On an IOException, such as a missing asset, the error is logged and the text read
     * so far is returned, often an empty string; callers treat empty as not found.
     * Try-with-resources closes both the stream and the reader.
     */
    public String readFile(final String filePath) {
        StringBuilder strBuilder = new StringBuilder();
        try (InputStream inputStream = getAssets().open(filePath, AssetManager.ACCESS_RANDOM);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            while (true) {
                String nextLine = bufferedReader.readLine();
                if (nextLine == null) {
                    break;
                }
                strBuilder.append(nextLine);
            }
        } catch (IOException e) {
            Logger.e(e.getMessage(), e);
        }
        return strBuilder.toString();
    }

    /**
     * Sends the given URI as an ACTION_SEND stream through a system chooser with an empty title.
     */
    public void dataExport(Uri filePath) {
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_STREAM, filePath);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.setType("message/rfc822");
        emailIntent.setType("text/plain");
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    /**
     * Picks the title, texts and source for each document type. Online copies come from URL string
     * resources; offline copies come from localized assets through loadFolder, falling back to a
     * fixed asset when data is empty. An unknown type leaves the WebView blank.
     */
    private void viewLegalDocument(String legalDocType) {
        switch (legalDocType) {
            case "thirdPartySoftwareNotice":
                meonNavigationBar.setTitleText(R.string.third_party_software_information);
                webView.loadUrl("file:///android_asset/html/tps/App_License_Android.html");
                break;
            case "dataPrivacy":
                loadDataPrivacyInformation();
                break;
            case "privacy":
                btnIAgree.setText(getResources().getString(R.string.acknowledge));
                agreementinfo.setText(getResources().getString(R.string.data_protection_notice_message));
                meonNavigationBar.setTitleText(getResources().getString(R.string.inlineLink_usageStatistics));
                // loadFolder runs whether or not the device is connected, so data is filled before
                // the offline branch reads it.
                loadFolder("html/DataProtectionNotice/");
                if (DeviceUtils.isDeviceConnected(this)) {
                    // When online, the page loads only for these three callers; any other caller
                    // sees an empty view.
                    if (getViewModel().getFromUserAgreementPopUp() || getViewModel().getFromUsageStatistics()
                            || getViewModel().getFromSubscriptionConfirmationActivity()) {
                        webView.loadUrl(getResources().getString(R.string.privacy_statements_world));
                    }
                } else {
                    if (data.isEmpty()) {
                        webView.loadUrl("file:///android_asset/html/DataProtectionNotice/MeasureOn_DPN_EN.html");
                    } else {
                        // The base URL is the asset folder, so relative links, images and styles
                        // in the HTML resolve there. A null MIME type makes WebView treat the data
                        // as text/html.
                        webView.loadDataWithBaseURL("file:///android_asset/html/DataProtectionNotice/", data, null,
                                String.valueOf(StandardCharsets.UTF_8), null);
                    }
                }
                break;
            case "oss":
                meonNavigationBar.setTitleText(getResources().getString(R.string.oss_information));
                webView.loadUrl("file:///android_asset/html/oss/App_License_Android.html");
                break;
            case "terms":
                // Terms are shown only for the cloud login and subscription confirmation callers,
                // and only from the remote URL; otherwise nothing loads.
                if (getViewModel().getFromCloudLoginFragment() || getViewModel().getFromSubscriptionConfirmationActivity()) {
                    agreementinfo.setText(getResources().getString(R.string.legal_iHaveReadAndAcceptTermsAndConditions));
                    meonNavigationBar.setTitleText(getResources().getString(R.string.terms_and_conditions));
                    webView.loadUrl(getResources().getString(R.string.terms_and_conditions_cloud_world));
                }
                break;
            case "license":
                // The licence is always read from local assets, whether or not the device is
                // connected.
                loadFolder("html/licenseAgreement/");
                agreementinfo.setText(getResources().getString(R.string.legal_iHaveReadAndAcceptTermsAndConditions));
                meonNavigationBar.setTitleText(getResources().getString(R.string.eula));
                if (data.isEmpty()) {
                    webView.loadUrl("file:///android_asset/html/licenseAgreement/MeasureOnApp_GooglePlay_EN.html");
                } else {
                    webView.loadDataWithBaseURL("file:///android_asset/html/licenseAgreement/", data, null,
                            String.valueOf(StandardCharsets.UTF_8), null);
                }
                break;
            case "imprint":
                loadCorporateInformation();
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Passes the base context through Measr.localeManager.setLocale before attaching it, so
        // this activity's resources follow the locale that call sets.
        super.attachBaseContext(Measr.localeManager.setLocale(base));
    }

    /**
     * Keeps other link navigation inside the WebView, and hands tel: links to the dialer and
     * mailto: links to a mail app.
     */
    class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("tel:") && !url.startsWith("mailto:")) {
                view.loadUrl(url);
            }
            // Open the dialer for phone links
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No dialer on the device, e.g. a tablet: the document stays as it is.
                }
            }

            // Used to send EMAIL
            if (url.startsWith("mailto:")) {
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse(url));
                // resolveActivity returns null when no app handles ACTION_SENDTO; without this
                // check, startActivity would throw ActivityNotFoundException.
                if (email.resolveActivity(getPackageManager()) != null) {
                    startActivity(email);
                }
            }
            // Returning true tells WebView that the app has handled the URL itself.
            return true;
        }
    }

    /**
     * Privacy statement: when online, it loads only for the cloud login and subscription
     * confirmation callers. When offline, it always loads the fixed asset, with no localized
     * lookup.
     */
    private void loadDataPrivacyInformation() {
        meonNavigationBar.setTitleText(getResources().getString(R.string.privacy_statement));
        if (DeviceUtils.isDeviceConnected(this)) {
            if (getViewModel().getFromCloudLoginFragment() || getViewModel().getFromSubscriptionConfirmationActivity()) {
                webView.loadUrl(getResources().getString(R.string.privacy_cloud_world));
            }
        } else {
            webView.loadUrl("file:///android_asset/html/DataProtectionNotice/MeasureOn_DPN_EN.html");
        }
    }

    /**
     * Imprint: when online, it loads the URL resource. When offline, it tries the localized assets
     * in html/imprints_docs and falls back to a file in a different folder, html/imprints.
     */
    private void loadCorporateInformation() {
        meonNavigationBar.setTitleText(getResources().getString(R.string.imprint));
        if (DeviceUtils.isDeviceConnected(this)) {
            webView.loadUrl(getResources().getString(R.string.imprint_world));
        } else {
            loadFolder("html/imprints_docs/");
            if (data.isEmpty()) {
                webView.loadUrl("file:///android_asset/html/imprints/Imprint_en.html");
            } else {
                webView.loadDataWithBaseURL("file:///android_asset/html/imprints_docs/", data, null,
                        String.valueOf(StandardCharsets.UTF_8), null);
            }
        }
    }
}
