package com.bosch.ptmt.cysano

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bosch.ciamsdk.activities.RBCIAMWebViewActivity
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.splash.SplashActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Steps the export, subscription and notice job tests share: launcher -> splash -> home, then follow started intents. */
object HomeSteps {

    /** The home screen [openHome] opened last, to leave and come back to as a user does. */
    lateinit var homeScreen: ActivityController<HomeActivity>

    fun openHome(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        // Compose screens ask for a frame on every frame: frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return homeScreen.get()
    }

    /** The user leaves home for a screen it opened: home is paused and stopped. */
    fun leaveHome() {
        homeScreen.pause().stop()
    }

    /** The user comes back to home (Back on the screen above it): home starts and resumes, and reloads its list. */
    fun backToHome() {
        homeScreen.restart().resume()
        Taps.idle()
    }

    /** The next activity the screen starts with the given class (or action), skipping others. */
    fun nextStarted(activity: Activity, name: String): Intent? {
        // Up to 10 s: the IO threads may still be busy with work an earlier test left running.
        for (step in 0 until 100) {
            var intent = shadowOf(activity).nextStartedActivity
            while (intent != null) {
                if (intent.component?.className == name || intent.action == name) return intent
                intent = shadowOf(activity).nextStartedActivity
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return null
    }

    /**
     * Home's end icon ("Menu") opens the account hub; its sign-up button the sign-in screen, where the user signs in.
     * The hub stays open.
     */
    fun signIn(home: HomeActivity): ActivityController<UserAccountActivity> {
        Taps.tap("Menu")
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java, nextStarted(home, UserAccountActivity::class.java.name)).setup()
        val signUp = RuntimeEnvironment.getApplication().getString(R.string.SingleKeyID_ContinueWithSingleKeyID)
        waitFor { Taps.shows(signUp) }
        Taps.tap(signUp)
        val screen = Robolectric.buildActivity(RBCIAMWebViewActivity::class.java, nextStarted(hub.get(), RBCIAMWebViewActivity::class.java.name)).setup()
        Taps.type("E-mail", "ann@example.com")
        Taps.tap("Sign in")
        screen.pause().stop().destroy()
        return hub
    }

    fun waitFor(steps: Int = 30, done: () -> Boolean) {
        for (step in 0 until steps) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
}
