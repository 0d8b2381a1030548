/*
 * Shows one legal document, chosen by the legalDocumentType extra, in a JavaScript-enabled
 * WebView. onCreate reads the caller flags, shows the agreement area only when opened from the
 * EULA pop-up or the welcome-to-cloud flow, hides the scroll-down button and footer, and installs
 * LegalWebViewClient. onStart then picks the title, label texts and source for the type: a bundled
 * asset, a remote URL from string resources when a connection exists and the flags allow it, or
 * localized HTML that loadLocalizedDocument reads through readAsset into documentHtml.
 * LegalWebViewClient keeps ordinary links in the WebView and hands tel: and mailto: links to other
 * apps.
 */
package com.bosch.ptmt.cysano.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.DispatchClickListener;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import locale.LocaleContextWrapper;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import app.util.SessionPrefs;
import app.util.FileUtils;
import util.io.CommonUtils;
import util.Logger;

public class LegalDocumentsActivity extends AppCompatActivity {
    public MeonNavigationBar navigationBar;
    public String documentHtml;
    public WebView webView;
    public BoschButton agreeButton;
    public BoschLabel agreementInfoLabel;
    public boolean fromWelcomeToCloud;
    public boolean fromSubscriptionConfirmation;
    public String legalDocumentType;
    public boolean fromEulaPopUp;
    public boolean fromUsageStatistics;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(context));
    }

    /**
     * Resolves the app language to a locale and reads the matching HTML from the folder into
     * documentHtml. new Locale lowercases the language, so a value such as pt_BR compares equal to
     * pt_br and maps to the pt file; zh_cn maps to zh. The value system means the device locale,
     * except that nb is looked up under no. The folder must end with a slash because it is joined
     * directly to the file name.
     */
    public final void loadLocalizedDocument(String folder) {
        SessionPrefs.getInstance();
        String language = SessionPrefs.getLanguage(this);
        Locale locale = new Locale(language);
        String fileName;
        if (locale.getLanguage().equalsIgnoreCase("pt_br")) {
            fileName = FileUtils.getHtmlFileName(folder, new Locale("pt"));
        } else if (locale.getLanguage().equalsIgnoreCase("zh_cn")) {
            fileName = FileUtils.getHtmlFileName(folder, new Locale("zh"));
        } else {
            if (locale.getLanguage().equals("system")) {
                if (getResources().getConfiguration().locale.getLanguage().equals("nb")) {
                    locale = new Locale("no");
                } else {
                    locale = getResources().getConfiguration().locale;
                }
            }
            fileName = FileUtils.getHtmlFileName(folder, locale);
        }
        // Falls back to the default document when no localized one exists
        if ((documentHtml = readAsset(folder + fileName)).isEmpty()) {
            // If this second read is also empty, documentHtml stays empty and each caller in
            // onStart then loads a fixed English asset.
            documentHtml = readAsset(folder + FileUtils.getHtmlFileName(folder, null));
        }
        Uri.parse("file:///android_asset/" + folder + fileName);
    }

    /**
     * Returns the asset text as one string. readLine strips line terminators and they are not
     * added back, so the lines are joined with no breaks between them. An IOException, such as a
     * missing asset, ends reading and the text read so far is returned, which is empty when the
     * file could not be opened; callers rely on that empty result to fall back.
     */
    public final String readAsset(String path) {
        StringBuilder builder = new StringBuilder();
        try (InputStream stream = getAssets().open(path, 1);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
        } catch (IOException e) {
            e.getMessage();
            float logLevel = Logger.level;
        }
        return builder.toString();
    }

    /**
     * fromEulaPopUp and fromWelcomeToCloud decide whether the agreement area is shown, and
     * together with the other two flags they decide in onStart whether remote documents load. The
     * navigation bar's start button is hidden, JavaScript is enabled for the loaded pages and link
     * handling goes to LegalWebViewClient.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.setOrientation(this);
        setContentView(R.layout.activity_legal_documents);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_legal_document_view);
        DeviceUtils.setStatusBar(this);
        legalDocumentType = getIntent().getStringExtra("legalDocumentType");
        fromEulaPopUp = getIntent().getBooleanExtra("fromEULAPopUp", false);
        fromWelcomeToCloud = getIntent().getBooleanExtra("FROM_WELCOME_TO_CLOUD", false);
        fromSubscriptionConfirmation = getIntent().getBooleanExtra("FROM_SUBSCRIPTION_CONFIRMATION_ACTIVITY", false);
        fromUsageStatistics = getIntent().getBooleanExtra("from_usage_statistics", false);
        View agreementDetails = (LinearLayout) findViewById(R.id.eula_agreement_details);
        FloatingButton scrollDownButton = (FloatingButton) findViewById(R.id.scroll_down);
        View footer = findViewById(R.id.web_view_footer);
        ((ScrollView) findViewById(R.id.web_view_scroll)).setSmoothScrollingEnabled(true);
        if (!fromEulaPopUp && !fromWelcomeToCloud) {
            agreementDetails.setVisibility(View.GONE);
        } else {
            agreementDetails.setVisibility(View.VISIBLE);
        }
        scrollDownButton.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        agreeButton = (BoschButton) findViewById(R.id.btn_agree);
        agreementInfoLabel = (BoschLabel) findViewById(R.id.agreement_info);
        agreeButton.setOnClickListener(new DispatchClickListener(this, 2));
        (navigationBar = (MeonNavigationBar) findViewById(R.id.meon_navigation_bar)).findViewById(R.id.meon_navigation_bar_button_start)
                .setVisibility(View.GONE);
        (webView = (WebView) findViewById(R.id.legal_document_view)).getSettings()
                .setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LegalWebViewClient());
    }

    /**
     * Runs on every start, so the document is loaded again each time the activity returns to the
     * foreground. A null or unknown type leaves the WebView empty.
     */
    @Override
    public final void onStart() {
        super.onStart();
        String legalDocumentType = this.legalDocumentType;
        if (legalDocumentType != null) {
            switch (legalDocumentType) {
                case "thirdPartySoftwareNotice":
                    navigationBar.setTitleText(R.string.third_party_software_information);
                    webView.loadUrl("file:///android_asset/html/tps/App_License_Android.html");
                    break;
                // With a connection, the remote privacy page loads only when opened from the
                // welcome-to-cloud or subscription flow; any other caller gets nothing loaded and
                // only the title changes. Without a connection the bundled English notice is
                // shown.
                case "dataPrivacy":
                    navigationBar.setTitleText(getResources().getString(R.string.privacy_statement));
                    if (CommonUtils.hasInternetConnection(this)) {
                        if (!fromWelcomeToCloud && !fromSubscriptionConfirmation) {
                            break;
                        }
                        webView.loadUrl(getResources().getString(R.string.privacy_cloud_world));
                        break;
                    }
                    webView.loadUrl("file:///android_asset/html/DataProtectionNotice/MeasureOn_DPN_EN.html");
                    break;
                // The localized document is read before the connection check, so it is read even
                // when a remote page follows. Online, the remote statement loads only for the EULA
                // pop-up, usage statistics or subscription callers, and nothing loads otherwise;
                // offline, the localized HTML is shown, or the English asset when none was found.
                case "privacy":
                    agreeButton.setText(getResources().getString(R.string.acknowledge));
                    agreementInfoLabel.setText(getResources().getString(R.string.data_protection_notice_message));
                    navigationBar.setTitleText(getResources().getString(R.string.inlineLink_usageStatistics));
                    loadLocalizedDocument("html/DataProtectionNotice/");
                    if (CommonUtils.hasInternetConnection(this)) {
                        if (!fromEulaPopUp && !fromUsageStatistics && !fromSubscriptionConfirmation) {
                            break;
                        }
                        webView.loadUrl(getResources().getString(R.string.privacy_statements_world));
                        break;
                    }
                    if (documentHtml.isEmpty()) {
                        webView.loadUrl("file:///android_asset/html/DataProtectionNotice/MeasureOn_DPN_EN.html");
                        break;
                    }
                    // Passing the asset folder as base URL lets relative links and images in the
                    // HTML resolve inside that folder; a null MIME type makes WebView use
                    // text/html.
                    webView.loadDataWithBaseURL("file:///android_asset/html/DataProtectionNotice/", documentHtml, null,
                            String.valueOf(StandardCharsets.UTF_8), null);
                    break;
                case "oss":
                    navigationBar.setTitleText(getResources().getString(R.string.oss_information));
                    webView.loadUrl("file:///android_asset/html/oss/App_License_Android.html");
                    break;
                // Terms are shown only for the welcome-to-cloud and subscription callers; any
                // other caller gets an empty page and an unchanged title.
                case "terms":
                    if (!fromWelcomeToCloud && !fromSubscriptionConfirmation) {
                        break;
                    }
                    agreementInfoLabel.setText(getResources()
                            .getString(R.string.legal_iHaveReadAndAcceptTermsAndConditions));
                    navigationBar.setTitleText(getResources().getString(R.string.terms_and_conditions));
                    webView.loadUrl(getResources().getString(R.string.terms_and_conditions_cloud_world));
                    break;
                // The license always comes from the bundled assets, with no connection check.
                case "license":
                    loadLocalizedDocument("html/licenseAgreement/");
                    agreementInfoLabel.setText(getResources()
                            .getString(R.string.legal_iHaveReadAndAcceptTermsAndConditions));
                    navigationBar.setTitleText(getResources().getString(R.string.eula));
                    if (documentHtml.isEmpty()) {
                        webView.loadUrl("file:///android_asset/html/licenseAgreement/MeasureOnApp_GooglePlay_EN.html");
                        break;
                    }
                    webView.loadDataWithBaseURL("file:///android_asset/html/licenseAgreement/", documentHtml, null,
                            String.valueOf(StandardCharsets.UTF_8), null);
                    break;
                // Offline, the localized imprint comes from html/imprints_docs/, while the English
                // fallback lives in html/imprints/.
                case "imprint":
                    navigationBar.setTitleText(getResources().getString(R.string.imprint));
                    if (CommonUtils.hasInternetConnection(this)) {
                        webView.loadUrl(getResources().getString(R.string.imprint_world));
                        break;
                    }
                    loadLocalizedDocument("html/imprints_docs/");
                    if (documentHtml.isEmpty()) {
                        webView.loadUrl("file:///android_asset/html/imprints/Imprint_en.html");
                        break;
                    }
                    webView.loadDataWithBaseURL("file:///android_asset/html/imprints_docs/", documentHtml, null,
                            String.valueOf(StandardCharsets.UTF_8), null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returning true for every URL means the WebView never loads a link on its own: ordinary links
     * are loaded into this view explicitly, tel: opens the dialer with the number filled in, and
     * mailto: opens a mail app.
     */
    public final class LegalWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("tel:") && !url.startsWith("mailto:")) {
                view.loadUrl(url);
            }
            boolean isPhoneLink = url.startsWith("tel:");
            Context context = LegalDocumentsActivity.this;
            if (isPhoneLink) {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No dialer on the device, e.g. a tablet: the document stays as it is.
                }
            }
            if (url.startsWith("mailto:")) {
                // SENDTO starts only when some app resolves it, so on a device with no mail app
                // the link is ignored and no ActivityNotFoundException is thrown.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
            return true;
        }
    }
}
