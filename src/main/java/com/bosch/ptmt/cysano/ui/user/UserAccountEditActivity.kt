/*
 * Shows the user's account details from UserAccountEditViewModel, and carries out logout and
 * account deletion. onInitData binds the view model and registers TransitionEventHandler for its
 * connection events; a logged-out event runs the local cleanup and then leaves for the canvas
 * list. onPermissionsDenied opens an embedded WebView on the account-deletion page. When that page
 * reaches the identity start page, this activity is started again with an ACCOUNT_DELETION extra,
 * and onInitData then deletes the local project and triggers logout. onResume reloads personal
 * data each time, and the back key walks the WebView history before it leaves the screen.
 */
package com.bosch.ptmt.cysano.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.banner.BannerState
import com.bosch.ptmt.cloudconnectionhandler.connection.TransitionEvent
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import app.ui.dialog.CountDialogState
import app.ui.dialog.IndexedDialogState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import locale.LocaleContextWrapper
import app.navigation.BaseResult
import com.bosch.ptmt.cysano.ui.base.ToCanvasListActivityAfterLogout
import app.di4.CloudSyncPreferences
import app.state.SessionHolder
import app.tracking.TrackingHelper
import ui.useraccount.edit.UserAccountEditModelsBuilder
import ui.useraccount.edit.UserAccountEditUiItem
import app.util.AndroidUtils
import app.util.SessionPrefs
import app.cloud.access.FeatureAccess

internal class UserAccountEditActivity : Hilt_UserAccountEditActivity() {

    @Inject
    lateinit var cloudSyncScheduler: CloudSyncScheduler

    override fun attachBaseContext(base: Context) {
        // The wrapped context has to reach super here, because attachBaseContext runs before
        // onCreate and before any resources load, so the whole activity uses the wrapper.
        val newBase = LocaleContextWrapper.wrap(base)
        super.attachBaseContext(newBase)
    }

    override fun onInitData() {
        AndroidUtils.setScreenOrientation(this)

        // The WebView client in onPermissionsDenied sets this extra with the value "deleted" when
        // the deletion flow lands on the identity start page; any other value, or none, skips the
        // logout.
        val prefs = intent?.getStringExtra("ACCOUNT_DELETION")
        if (prefs == "deleted") {
            ProjectBusinessExt.deleteProjectOnLogout()
            viewModel.connectionLiveData.triggerLogout()
        }

        binding.listViewModel = viewModel

        // The handler keeps a reference to this activity so it can reach the sync scheduler, the
        // view model and the dialog hooks when an event arrives.
        viewModel.connectionLiveData.observe(this, TransitionEventHandler(activity = this))
    }

    override fun getLayoutId() = R.layout.activity_user_account_edit

    override fun onPermissionsDenied() {
        // The WebView sits in the toolbar container and stays hidden until this point; onKeyDown
        // hides it again once its history is used up.
        binding.toolbarContainer.webView.apply {
            visibility = View.VISIBLE
            settings.javaScriptEnabled = true
            webViewClient =
                object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        super.onReceivedError(view, request, error)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        val uri: Uri = Uri.parse(url)
                        if (uri.host == "identity.example") {
                            // Landing on the start page means the account was deleted: reopen this screen to log out.
                            if (url == "https://identity.example/") {
                                val intent = Intent(Measr.instance, UserAccountEditActivity::class.java)
                                // NEW_TASK lets startActivity run from a context that is not an
                                // activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra("ACCOUNT_DELETION", "deleted")
                                ContextCompat.startActivity(Measr.instance, intent, intent.extras)
                            }
                            return false
                        }
                        return true
                    }
                }
            loadUrl("https://identity.example/myprofile-delete-account/")
        }
    }

    /**
     * This cast throws ClassCastException for any BaseResult that is not a UserAccountEditUiItem.
     */
    override fun handleResult(state: BaseResult) {
        val model = state as UserAccountEditUiItem
        binding.headerViewModel = model
        binding.recyclerView.apply {
            clear()
            withModels(UserAccountEditModelsBuilder(this@UserAccountEditActivity, model))
        }
    }

    /**
     * Back is always consumed here. When the WebView is hidden, normal back handling runs. When it
     * is visible, back steps through its history, and with no history left it hides the WebView,
     * which uncovers the account list.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (binding.toolbarContainer.webView.visibility != View.VISIBLE) {
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    if (binding.toolbarContainer.webView.canGoBack()) {
                        binding.toolbarContainer.webView.goBack()
                    } else {
                        binding.toolbarContainer.webView.visibility = View.GONE
                    }
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.run {
            TrackingHelper.trackData("Cloud - Personal Data", null)
            // Data is fetched again on every resume, including on return from the browser that
            // onBackPressedHook opens.
            viewModelScope.launch {
                initPersonalData()
            }
        }
    }

    /**
     * The profile page opens through a chooser in an external app rather than in the embedded
     * WebView.
     */
    override fun onBackPressedHook() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://identity.example/myprofile/"),
        )
        startActivity(Intent.createChooser(intent, this.getString(R.string.open_with)))
    }

    class TransitionEventHandler(
        private val activity: UserAccountEditActivity,
    ) : (TransitionEvent) -> Unit {
        /**
         * Only two events are handled here; every other event is ignored.
         */
        override fun invoke(it: TransitionEvent) {
            when (it) {
                TransitionEvent.USER_LOGGED_OUT -> {
                    // The logout steps run in this order: notifications are cancelled, sync is
                    // stopped, the last-sync date is cleared, the event is tracked, the local
                    // project is deleted, and the privacy and terms flags are reset. Then an info
                    // banner is posted, feature-access defaults are applied again from the view
                    // model's encrypted prefs, and navigation comes last.
                    NotificationManagerCompat.from(activity).cancelAll()
                    activity.cloudSyncScheduler.stopSync()
                    CloudSyncPreferences
                        .getInstance()
                        .setCloudLastSyncDate("")
                    TrackingHelper.trackData("CIAM - Logout", null)
                    ProjectBusinessExt.deleteProjectOnLogout()
                    with(SessionPrefs.getInstance()) {
                        SessionPrefs.setDataPrivacyChecked(activity, false)
                        SessionPrefs.setTermsChecked(activity, false)
                    }
                    // onNavigationModel is overridden below to post an info banner, not to
                    // navigate.
                    activity.onNavigationModel(IndexedDialogState(R.string.not_logged_in_info_message))

                    FeatureAccess
                        .Initializer
                        .applyDefaults(
                            context = activity,
                            prefs = activity.viewModel.encryptedPrefs,
                        )
                    activity.viewModel.run {
                        goTo(ToCanvasListActivityAfterLogout)
                    }
                }

                TransitionEvent.NO_NETWORK_AVAILABLE -> {
                    // onDialogModel, overridden below, shows this message as a long toast.
                    activity.onDialogModel(CountDialogState(R.string.no_internet_connection))
                }

                else -> { /* no-op */ }
            }
        }
    }

    override fun provideVMClass(): KClass<UserAccountEditViewModel> = UserAccountEditViewModel::class

    override fun onNavigationModel(model: IndexedDialogState) {
        // model.index is a string resource id; it is resolved here and posted to SessionHolder as
        // an info banner.
        SessionHolder.update(BannerState.Info(this.getString(model.index)))
    }

    override fun onDialogModel(model: CountDialogState) {
        // Each CountDialogState built in these files carries a string resource id, which makeText
        // looks up.
        Toast.makeText(this, model.count, Toast.LENGTH_LONG).show()
    }
}
