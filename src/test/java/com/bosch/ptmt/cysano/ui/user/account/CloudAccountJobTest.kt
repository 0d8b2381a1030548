package com.bosch.ptmt.cysano.ui.user.account

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import app.navigation.SuccessResult
import app.registration.SignupUiState
import com.bosch.ciamsdk.activities.RBCIAMWebViewActivity
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.home.HomeTaps
import com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenActivity
import com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * With a signed-in user: the account hub's sign-up button opens the sign-in screen (the sign-in
 * stand-in), and the local cloud gateway (CloudGateway) holds the account's data.
 */
@RunWith(AppTestRunner::class)
class CloudAccountJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val signUp get() = app.getString(R.string.SingleKeyID_ContinueWithSingleKeyID)

    private fun openAccount(home: HomeActivity): UserAccountActivity = openHub(home).get()

    /** Home's menu icon opens the account hub. */
    private fun openHub(home: HomeActivity): ActivityController<UserAccountActivity> {
        Taps.tap(app.getString(R.string.menu))
        val next = HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)
        return Robolectric.buildActivity(UserAccountActivity::class.java, next).setup()
    }

    /** Taps the hub's sign-up button, acts on the sign-in screen it opens, and leaves that screen. */
    private fun onSignInScreen(account: UserAccountActivity, act: () -> Unit) {
        HomeSteps.waitFor { Taps.shows(signUp) }
        Taps.tap(signUp)
        val screen = Robolectric.buildActivity(RBCIAMWebViewActivity::class.java,
            HomeSteps.nextStarted(account, RBCIAMWebViewActivity::class.java.name)).setup()
        act()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    private fun signIn(account: UserAccountActivity) = onSignInScreen(account) {
        Taps.type("E-mail", "ann@example.com")
        Taps.tap("Sign in")
    }

    /** Signs in from the account hub, then leaves the hub with Back: home is in front again. */
    private fun signIn(home: HomeActivity) {
        val hub = openHub(home)
        signIn(hub.get())
        hub.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(hub.get().isFinishing)
        hub.pause().stop().destroy()
    }

    /**
     * A cancelled sign-in leaves the user signed out; a sign-in of a new user opens the sign-up flow, whose pages
     * (consent, marketing consent, user type, name) end with the new user's profile on the server, which the hub then shows.
     */
    @Test
    fun newUserSignsUp() {
        CloudGateway.put("v1/config", CONFIG)
        val home = HomeSteps.openHome()
        val hub = openHub(home)
        val account = hub.get()
        onSignInScreen(account) { Taps.tap("Cancel") }
        assertFalse(account.viewModel.connectionLiveData.isUserLoggedIn())

        val served = CloudGateway.requests.size
        signIn(account)
        val toSignup = HomeSteps.nextStarted(account, CloudSignupActivity::class.java.name)
        assertNotNull(toSignup)
        // Every request since the sign-in carried its token.
        assertTrue(CloudGateway.requests.drop(served).none { it.endsWith("-> 401") })
        val signupScreen = Robolectric.buildActivity(CloudSignupActivity::class.java, toSignup).setup()
        val signup = signupScreen.get()
        assertTrue(Taps.shows("ann@example.com"))

        val next = app.getString(R.string.next)
        // The link words inside each tick's text open their document; the rest of the text ticks the box.
        val terms = app.getString(R.string.legal_iHaveReadAndAcceptTermsAndConditions)
        val dataProtection = app.getString(R.string.checkbox_iAcknowledgeTheDataProtection)
        for (link in listOf(R.string.terms_and_conditions, R.string.inlineLink_usageStatistics)) {
            assertTrue(Drawn.linkContrast(app.getString(link)) >= 4.5)
        }
        Taps.tapWords(terms, app.getString(R.string.terms_and_conditions))
        assertEquals("terms", HomeSteps.nextStarted(signup, LegalDocumentsActivity::class.java.name)?.getStringExtra("legalDocumentType"))
        Taps.tapWords(dataProtection, app.getString(R.string.inlineLink_usageStatistics))
        assertEquals("dataPrivacy", HomeSteps.nextStarted(signup, LegalDocumentsActivity::class.java.name)?.getStringExtra("legalDocumentType"))
        Taps.tap(terms)
        Taps.tap(dataProtection)
        Taps.tap(next)
        Taps.tap(app.getString(R.string.marketingConsent_iHerebyAgree, app.getString(R.string.legalEntity_world_name)))
        Taps.tap(next)
        Taps.tap(app.getString(R.string.signup_userType_company))
        Taps.tap(next)
        Taps.type(app.getString(R.string.clientInfo_firstName), "Ann")
        Taps.type(app.getString(R.string.clientInfo_lastName), "Smith")
        Taps.tap(next)

        HomeSteps.waitFor { signup.isFinishing }
        val state = (signup.viewModel.modelLiveData.value as SuccessResult<*>).result as SignupUiState
        assertEquals(SignupUiState.Status.SUCCESS, state.status)
        val accountData = JsonParser.parseString(CloudGateway.get("v1/usersettings")).asJsonObject.getAsJsonObject("userAccountData")
        val profile = accountData.getAsJsonObject("userProfile")
        assertEquals("ann@example.com", profile["email"].asString)
        assertEquals("Ann", profile["firstName"].asString)
        assertEquals("Smith", profile["lastName"].asString)
        assertEquals("COMPANY", profile["userType"].asString)
        assertTrue(profile["marketingOptIn"].asBoolean)
        assertNotNull(accountData["userLegalAcceptance"])

        // The sign-up's end closes the hub; home's menu opens it again, on the new user's name and e-mail.
        shadowOf(account).receiveResult(toSignup, Activity.RESULT_OK, Intent())
        assertTrue(account.isFinishing)
        signupScreen.pause().stop().destroy()
        hub.pause().stop().destroy()
        openAccount(home)
        HomeSteps.waitFor { Taps.shows("Ann Smith") }
        assertTrue(Taps.shows("ann@example.com"))
    }

    /**
     * A new user on a Brazilian Portuguese phone (the app's language "System") signs up: the terms' acceptance
     * the server keeps names Brazil's language, not Portugal's.
     */
    @Test
    @Config(qualifiers = "pt-rBR")
    fun newUserOnBrazilianPhoneSignsUpInItsLanguage() {
        CloudGateway.put("v1/config", CONFIG)
        val account = openAccount(HomeSteps.openHome())
        signIn(account)
        val signup = Robolectric.buildActivity(CloudSignupActivity::class.java,
            HomeSteps.nextStarted(account, CloudSignupActivity::class.java.name)).setup().get()
        val next = app.getString(R.string.next)
        Taps.tap(app.getString(R.string.legal_iHaveReadAndAcceptTermsAndConditions))
        Taps.tap(app.getString(R.string.checkbox_iAcknowledgeTheDataProtection))
        Taps.tap(next)
        Taps.tap(next)
        Taps.tap(app.getString(R.string.signup_userType_company))
        Taps.tap(next)
        Taps.type(app.getString(R.string.clientInfo_firstName), "Ann")
        Taps.type(app.getString(R.string.clientInfo_lastName), "Smith")
        Taps.tap(next)

        HomeSteps.waitFor { signup.isFinishing }
        val acceptance = JsonParser.parseString(CloudGateway.get("v1/usersettings")).asJsonObject
            .getAsJsonObject("userAccountData").getAsJsonObject("userLegalAcceptance")
        assertEquals("pt_BR", acceptance["localCode"].asString)
    }

    /** The hub opened without a connection draws its user section (its sign-up button) once it is back. */
    @Test
    fun accountHubDrawsUserSectionWhenBackOnline() {
        CloudGateway.put("v1/config", CONFIG)
        val home = HomeSteps.openHome()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        val account = openAccount(home)
        assertFalse(Taps.shows(signUp))

        shadowOf(connectivity).setDefaultNetworkActive(true)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        HomeSteps.waitFor { Taps.shows(signUp) }
        assertTrue(Taps.shows(signUp))
        assertFalse(account.isFinishing)
    }

    /** A user with a complete profile signs in; the hub then shows their name, e-mail and cloud storage. */
    @Test
    fun signedInUserSeesUserSection() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_FREE"))
        val home = HomeSteps.openHome()
        signIn(home)

        openAccount(home)
        HomeSteps.waitFor { Taps.shows("Ann Smith") }
        assertTrue(Taps.shows("Ann Smith"))
        assertTrue(Taps.shows("ann@example.com"))
        // A free cloud account: nothing of its 200 MB used yet.
        assertTrue(Taps.texts().toString(), Taps.shows("Progress usage 0 200"))
    }

    /** In German (decimal comma) a Pro user whose cloud holds 12.5 MB of pictures sees 12.5 of its 5000 MB used on the hub. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun proUserInGermanSeesUsedStorageWithItsDecimals() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_PRO_ANNUAL"))
        CloudGateway.put("blob/photo.png", "x".repeat(25 * 512 * 1024))
        val home = HomeSteps.openHome()
        signIn(home)

        openAccount(home)
        HomeSteps.waitFor { Taps.shows("Ann Smith") }
        assertTrue(Taps.texts().toString(), Taps.shows("Progress usage 12.5 5000"))
    }

    /** The promotion the gateway offers is shown on home once the user is signed in. */
    @Test
    fun signedInUserSeesPromotion() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_FREE"))
        CloudGateway.put("proms/config", """{"daysUntilRefetch":1,"daysUntilReappearance":1,"promotionTypeWeight":{"internal":1,"external":1}}""")
        CloudGateway.put("proms/promotions", """{"promotions":["office"]}""")
        CloudGateway.put("proms/promotions/office", PROMOTION)
        // The user picked Germany in the introduction and starts the app for the third time (promotions wait for it).
        app.getSharedPreferences("MY_DATA", 0).edit().putString("key_user_selected_country", "Germany").commit()
        app.getSharedPreferences("PromotionKit_Preferences", 0).edit().putInt("AppStart", 2).commit()
        val home = HomeSteps.openHome()
        signIn(home)

        // The home screen made anew (as after a rotation) asks for its promotion again.
        val again = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup().get()
        assertNotNull(HomeSteps.nextStarted(again, MilestoneScreenActivity::class.java.name))
    }

    /** The cloud account holds an annual Pro plan bought in the Play store; "my subscription" shows it. */
    @Test
    fun mySubscriptionShowsAccountPlan() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_PRO_ANNUAL"))
        val home = HomeSteps.openHome()
        signIn(home)

        // Back on home (the screen made anew, as when the user returns to it), its plan label reads "Pro".
        val again = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup().get()
        val pro = app.getString(R.string.pro)
        HomeSteps.waitFor { HomeTaps.showsExactly(pro) }
        Taps.tap(pro)
        Robolectric.buildActivity(SubscriptionDetailsActivity::class.java,
            HomeSteps.nextStarted(again, SubscriptionDetailsActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.annual)) }
        assertTrue(Taps.shows(app.getString(R.string.annual)))
        assertTrue(Taps.shows(app.getString(R.string.play_store)))
    }

    /**
     * The signed-in user opens their profile from the hub: edit profile and manage open the account's web pages,
     * delete account its page in the profile's web view; no spinner turns; the user logs out (confirmed) and home opens signed out.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedInUserLogsOut() {
        CloudGateway.put("v1/config", CONFIG)
        CloudGateway.put("v1/usersettings", settings("MEASURE_ON_FREE"))
        val home = HomeSteps.openHome()
        signIn(home)

        val account = openAccount(home)
        HomeSteps.waitFor { Taps.shows("Ann Smith") }
        Taps.tap("Ann Smith")
        val edit = Robolectric.buildActivity(UserAccountEditActivity::class.java,
            HomeSteps.nextStarted(account, UserAccountEditActivity::class.java.name)).setup().get()
        val logout = app.getString(R.string.logout)
        HomeSteps.waitFor { Taps.shows(logout) }
        assertFalse(edit.findViewById<ProgressBar>(R.id.pr_loading).isShown)
        Taps.tap(app.getString(R.string.edit_profile))
        assertEquals("https://account.example/user-account", shadowOf(edit).nextStartedActivity.dataString)
        Taps.tap(app.getString(R.string.manage_account))
        assertEquals("https://identity.example/myprofile/",
            shadowOf(edit).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        Taps.tap(app.getString(R.string.delete_account))
        val web = edit.findViewById<WebView>(R.id.wv_account_delete)
        assertEquals("https://identity.example/myprofile-delete-account/", shadowOf(web).lastLoadedUrl)
        // Back closes the page.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Taps.tap(logout) // the profile's log-out row
        // The sheet reads down: title, message, log-out, cancel, on its own background.
        val sheet = listOf(R.string.logout_confirm_title, R.string.logout_confirm_msg, R.string.logout, R.string.cancel)
            .map { words -> Taps.views().first { (it as? TextView)?.text == app.getString(words) } }
        assertEquals(sheet, sheet.sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] })
        assertTrue(Drawn.textContrast(app.getString(R.string.logout_confirm_title)) >= 4.5)
        Taps.tap(logout) // the confirmation sheet's log-out
        val landing = HomeSteps.nextStarted(edit, HomeActivity::class.java.name)!!
        assertFalse(edit.viewModel.connectionLiveData.isUserLoggedIn())
        assertTrue(edit.isFinishing)
        assertTrue(landing.getBooleanExtra("ShowLogoutPanel", false))
        Robolectric.buildActivity(HomeActivity::class.java, landing).setup()
    }

    private companion object {
        const val CONFIG = """{"configType":"type2"}"""

        fun settings(plan: String) = """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","firstName":"Ann","lastName":"Smith","email":"ann@example.com"}},
            "userSubscriptionData":{"subscription":{"type":"$plan","billing":"playstore_true"}},
            "userMeasData":{"userRegionType":"type2"}}"""

        const val PROMOTION = """{"id":"office","modifiedDate":"2024-01-01T00:00:00.000+0000","displayStyle":"fullScreen",
            "displayDimension":{"height":1.0,"width":1.0},"promotionType":"HERO",
            "links":[{"id":"bosch-officeon.de/v3/fullscreen/corporate-style","url":"https://officeon.example/","title":"Office",
            "weight":1,"countryIds":["DE"]}]}"""
    }
}
