package com.bosch.ptmt.cysano.ui.home

import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import android.text.format.DateFormat
import com.github.michaelbull.result.get
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

/**
 * From the splash, the home screen opens and lists the user's projects and canvases (none on a new install);
 * its search finds them by name and its sort orders them.
 */
@RunWith(AppTestRunner::class)
class HomeJobTest {

    @Test
    fun splashOpensHomeWithItsList() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        // The home screen's Compose content asks for a frame on every frame; frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertFalse(home.isFinishing)
        assertTrue(home.viewModel.getEntities().value.isEmpty())
    }

    /**
     * The search shows the workspaces whose name holds the typed text; once it is closed, home shows them all again
     * and goes on listing what changes (a workspace created afterwards). The sort orders them by name.
     */
    @Test
    fun searchFindsWorkspacesAndHomeListsChangesAfterIt() {
        val home = HomeSteps.openHome()
        HomeTaps.createWorkspace(home)
        HomeTaps.createWorkspace(home)

        HomeTaps.search("2")
        HomeSteps.waitFor { !HomeTaps.showsExactly("Workspace 1") }
        assertTrue(HomeTaps.showsExactly("Workspace 2"))
        assertFalse(HomeTaps.showsExactly("Workspace 1"))
        Taps.tap("Cancel")
        HomeSteps.waitFor { HomeTaps.showsExactly("Workspace 1") }
        assertTrue(HomeTaps.showsExactly("Workspace 1") && HomeTaps.showsExactly("Workspace 2"))

        HomeTaps.createWorkspace(home)
        assertTrue(Taps.texts().toString(), HomeTaps.showsExactly("Workspace 3"))

        // The sort sheet stays up with the chosen option marked; the user closes it.
        Taps.tap("Sort by")
        Taps.tap("Name ascending")
        HomeSteps.waitFor { names(home) == listOf("Workspace 1", "Workspace 2", "Workspace 3") }
        assertEquals(listOf("Workspace 1", "Workspace 2", "Workspace 3"), names(home))
        Taps.tap("Cancel")
        Taps.tap("Sort by")
        Taps.tap("Name descending")
        HomeSteps.waitFor { names(home) == listOf("Workspace 3", "Workspace 2", "Workspace 1") }
        assertEquals(listOf("Workspace 3", "Workspace 2", "Workspace 1"), names(home))
    }

    /**
     * A workspace last changed a year ago, on the same day of that year (so in the same week number as today), shows
     * its date on its card, not a weekday name as if it had changed this week.
     */
    @Test
    fun workspaceChangedLastYearShowsItsDate() {
        val home = HomeSteps.openHome()
        HomeTaps.createWorkspace(home)
        val canvases = home.viewModel.localCanvasRepository
        val canvas = canvases.getAllActiveCanvases().get()!!.single()
        val today = LocalDate.now()
        val then = LocalDate.ofYearDay(today.year - 1, minOf(today.dayOfYear, 365)).atTime(12, 0).atZone(ZoneId.systemDefault())
        canvas.modifiedDate = then.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        canvases.saveLocalCanvas(canvas)
        HomeSteps.leaveHome()
        HomeSteps.backToHome()

        val date = DateFormat.getDateFormat(home).format(Date.from(then.toInstant()))
        HomeSteps.waitFor { HomeTaps.showsExactly(date) }
        assertTrue(Taps.texts().toString(), HomeTaps.showsExactly(date))
        assertFalse(HomeTaps.showsExactly(then.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())))
    }

    /** A sort picked while the search shows some of the workspaces orders those and keeps the others out. */
    @Test
    fun sortDuringASearchKeepsItsResult() {
        val home = HomeSteps.openHome()
        HomeTaps.createWorkspace(home)
        HomeTaps.createWorkspace(home)
        HomeTaps.search("2")
        HomeSteps.waitFor { !HomeTaps.showsExactly("Workspace 1") }

        Taps.tap("Sort by")
        Taps.tap("Name descending")
        HomeSteps.waitFor { home.viewModel.sortDialogData.value?.items?.any { it.isSelected && it.textRes == R.string.name_descending } == true }
        assertEquals(listOf("Workspace 2"), names(home))
    }

    private fun names(home: HomeActivity) = home.viewModel.getEntities().value.mapNotNull { it.data?.name }
}
