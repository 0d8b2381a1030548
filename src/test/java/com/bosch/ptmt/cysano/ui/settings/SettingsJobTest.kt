package com.bosch.ptmt.cysano.ui.settings

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import app.settingsui.NewFeaturesFragment
import app.ui.ObjectDimensionsFragment
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.app.lib.widget.BoschDropdown
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ciamsdk.activities.RBCIAMWebViewActivity
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.bosch.ptmt.cysano.ui.activity.TealiumTraceActivity
import com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionFragment
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.home.HomeTaps
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsActivity
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.Keyboard
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.view.BaseResizeableLayout
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The app settings screen (home's menu > App settings), its object dimensions page, the test data and the debug page. */
@RunWith(AppTestRunner::class)
class SettingsJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private lateinit var home: HomeActivity
    private lateinit var account: UserAccountActivity

    /** Launcher -> home (where [onHome] is done first); home's menu opens the account hub. */
    private fun openAccount(onHome: (HomeActivity) -> Unit = {}): UserAccountActivity {
        home = HomeSteps.openHome()
        onHome(home)
        Taps.tap("Menu")
        account = Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)!!).setup().get()
        HomeSteps.waitFor { Taps.shows("App settings") }
        return account
    }

    /** The hub's [item], entered through its item handler as the hidden Development rows are, opens [screen]. */
    private fun <A : Activity> openFromHub(account: UserAccountActivity, item: Int, screen: Class<A>): A {
        account.viewModel.onItemClick(item)
        val page = Robolectric.buildActivity(screen, HomeSteps.nextStarted(account, screen.name)!!).setup().get()
        idle()
        return page
    }

    /** The words of the list rows (decimal place, unit, rounding) whose check mark shows a picture. */
    private fun markedRows(): List<String> {
        Taps.idle()
        val marks = listOf(R.id.image_selected, R.id.image_two_selected, R.id.image_four_selected, R.id.image_eight_selected,
            R.id.image_sixteen_selected, R.id.image_thirtytwo_selected)
        return Taps.views().filter { it.id in marks && (it as ImageView).drawable != null && it.width > 0 }
            .map { ((it.parent as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    /** The open page's navigation bar shows [title] and Back above the page's [row]; its Back closes the page. */
    private fun backFromPage(settings: SettingsActivity, title: String, row: String) {
        Taps.tap(backAbove(title, row))
        assertEquals(0, settings.supportFragmentManager.backStackEntryCount)
    }

    /** The Back of the navigation bar that shows [title], both shown above [row]. */
    private fun backAbove(title: String, row: String): View {
        val top = { view: View -> IntArray(2).also(view::getLocationOnScreen)[1] }
        val name = Taps.views().single { it.id == R.id.meon_navigation_bar_title && (it as TextView).text == title }
        val back = (name.parent as View).findViewById<View>(R.id.meon_navigation_bar_button_start)
        val below = top(Taps.views().first { (it as? TextView)?.text == row })
        assertTrue("$title ${top(name)} ${top(back)} $below", name.height > 0 && back.isShown && top(name) < below && top(back) < below)
        assertEquals("Back", back.contentDescription)
        return back
    }

    private fun openSettings(onHome: (HomeActivity) -> Unit = {}): SettingsActivity {
        openAccount(onHome)
        Taps.tap("App settings")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            HomeSteps.nextStarted(account, SettingsActivity::class.java.name)!!).setup().get()
        idle()
        return settings
    }

    /**
     * Decimal places, length unit and language are picked from their lists, each shows on the settings list;
     * "Reset to defaults" brings the defaults back, and the app follows the system's language again: home, returned
     * to afterwards, gives its workspace's time in the system's form. A switch stands by its title and shows its stored
     * value after the language change and the reset; the language list marks the picked language and covers the
     * settings, keeping their touches; after the reset the door's sizes show in the system's form; the usage statistics
     * link is drawn readable on its page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickDecimalPlacesUnitAndLanguageThenReset() {
        val settings = openSettings { HomeTaps.createWorkspace(it) }
        backAbove("App settings", "Language")
        val time = Regex("\\d{1,2}:\\d{2}\\W*[AP]M")
        assertTrue(Taps.texts().toString(), Taps.texts().any { time.matches(it) })
        for (title in listOf("Usage statistics", "Show laser hints", "Show tooltips")) {
            assertTrue(Taps.texts().toString(), Taps.texts().contains(title))
        }
        // Signed out, no cloud sync row shows.
        assertFalse(Taps.texts().toString(), Taps.texts().any { it in listOf("Cloud sync", "Background sync", "Foreground sync", "Sync over Wi-Fi only") })
        assertTrue(Drawn.linkContrast(settings.getString(R.string.inlineLink_usageStatistics)) >= 4.5)
        Taps.tap(Drawn.switchBeside("Show laser hints"))
        assertFalse(settings.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).getBoolean("SHOW_LRF_WARNING", true))
        Taps.tap("Decimal place")
        Taps.tap("3")
        assertEquals(listOf("3"), markedRows())
        backFromPage(settings, "Decimal place", "3")
        assertTrue(Taps.texts().toString(), Taps.shows("0.000"))

        Taps.tap("Unit")
        Taps.tap("Foot")
        assertEquals(listOf("Foot"), markedRows())
        backFromPage(settings, "Unit", "Foot")
        assertEquals(BaseUnit.ft, LocalSettings.getInstance().baseUnit)
        assertTrue(Taps.texts().toString(), Taps.shows("feet"))
        // With a fraction unit, Rounding lists 1/2 to 1/32 with the stored one (16) marked; a touch stores another.
        Taps.tap("Unit")
        Taps.tap(settings.getString(R.string.inch_fraction_symbol))
        settings.onBackPressed()
        Taps.tap("Rounding")
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("1/2", "1/4", "1/8", "1/16", "1/32")))
        assertEquals(listOf("1/16"), markedRows())
        Taps.tap("1/8")
        assertEquals(8, LocalSettings.getInstance().denominator)
        assertEquals(listOf("1/8"), markedRows())
        backFromPage(settings, "Rounding", "1/2")
        // The Unit page's example (3.14159 m) shows feet, inches and the fraction at that Rounding.
        Taps.tap("Unit")
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("10′3″ 5/8", "123″ 5/8")))
        settings.onBackPressed()

        // The language and the reset recreate the screen: Robolectric's recreate asks for the new window's first
        // frame at once, so from here frames run as they are posted, as on a device. Home's and the hub's Compose
        // windows, hidden below, would ask for frames without end: they are taken off the screen first.
        listOf(home, account).forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        ShadowChoreographer.setPaused(false)
        Taps.tap("Language")
        assertEquals("System", Drawn.markedRow())
        // The language page covers the settings below it and keeps their touches: the Angle switch neither shows nor takes one.
        val angle = Drawn.switchBeside("Angle")
        assertFalse(Drawn.shows(angle))
        assertTrue(runCatching { Taps.tap(angle) }.isFailure)
        Taps.tap("Lang german")
        assertTrue(Taps.texts().toString(), Taps.shows("Deutsch"))
        // The rebuilt screen's switches show their stored values (the angle's is on).
        assertTrue(Drawn.switchBeside("Angle").isChecked)
        // A second language, Italian, is picked next.
        Taps.tap("Language")
        Taps.tap("Lang italian")

        Taps.tap("Reset to defaults")
        Taps.tap("Ok")
        assertEquals(BaseUnit.m, LocalSettings.getInstance().baseUnit)
        assertTrue(Taps.texts().toString(), Taps.shows("System") && Taps.texts().contains("m"))
        assertTrue(Drawn.switchBeside("Show laser hints").isChecked)
        // No language of the app's own is left: the app's texts and numbers follow the system's.
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
        // The door's default sizes show in the system's form too, not with the picked languages' comma ("0,9").
        Taps.tap("Object dimensions")
        Taps.tap("Door")
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("0.9", "2.11")))
        // App settings' own Back steps back through the open pages (door, object dimensions), then closes it; back on
        // home (its window back on screen, its frames paused again), the card's time is redrawn.
        val back = backAbove("App settings", "Language")
        repeat(3) { Taps.tap(back) }
        assertTrue((back.context as Activity).isFinishing)
        ShadowChoreographer.setPaused(true)
        home.windowManager.addView(home.window.decorView, home.window.attributes)
        HomeSteps.backToHome()
        HomeSteps.waitFor { Taps.texts().any { time.matches(it) } }
        assertTrue(Taps.texts().toString(), Taps.texts().any { time.matches(it) })
    }

    /**
     * "Object dimensions" lists the openings; "Door" opens the door's default dimensions, where a new width
     * and height applied are stored as the door's default and show when the door is opened again.
     */
    @Test
    fun doorWidthAppliedIsStoredAsDefault() {
        val settings = openSettings()
        Taps.tap(settings.getString(R.string.object_dimensions))
        Taps.tap(settings.getString(R.string.door))
        val input = settings.supportFragmentManager.findFragmentById(R.id.lyt_default_object_dimension) as ObjectDimensionsFragment
        Taps.type(settings.getString(R.string.width), "0.88")
        Taps.type(settings.getString(R.string.height), "2.01")
        // The keyboard's Done key ends the entry.
        input.binding.secondInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Taps.tap(settings.getString(R.string.apply))
        var stored: ObjectDimensionModel? = null
        input.viewModel.getObjectDimensionModelByType({ stored = it }, "door")
        idle()
        assertEquals(0.88f, stored!!.defaultValues[0], 0.001f)
        assertEquals(2.01f, stored!!.defaultValues[1], 0.001f)

        settings.onBackPressed()
        Taps.tap(settings.getString(R.string.door))
        HomeSteps.waitFor { Taps.texts().containsAll(listOf("0.88", "2.01")) }
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("0.88", "2.01")))
        // Filled, each field still shows its name.
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("Width", "Height")))

        // After a comma language (Spanish) is picked, and English again, the sizes show in the picked language's form,
        // and Apply with the height retyped stores what shows. (The pick rebuilds the screen: see the test above.)
        listOf(home, account).forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        ShadowChoreographer.setPaused(false)
        for ((language, width, height) in listOf(Triple("Lang spanish", "0,88", "2,06"), Triple("Lang english", "0.88", "2.04"))) {
            page().requireActivity().let { screen -> repeat(2) { screen.onBackPressed() } }
            Taps.tap("Language")
            Taps.tap(language)
            Taps.tap(settings.getString(R.string.object_dimensions))
            Taps.tap(settings.getString(R.string.door))
            assertTrue(Taps.texts().toString(), Taps.texts().contains(width))
            Taps.type(settings.getString(R.string.height), height)
            page().binding.secondInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
            Taps.tap(settings.getString(R.string.apply))
            page().viewModel.getObjectDimensionModelByType({ stored = it }, "door")
            idle()
            assertArrayEquals(floatArrayOf(0.88f, height.replace(',', '.').toFloat()), stored!!.defaultValues, 0.001f)
        }
    }

    /**
     * In Foot inch fraction: the door's sizes show feet, inches and sixteenths; a width typed in the fraction
     * input shows as typed and Apply stores the sizes shown.
     */
    @Test
    fun doorSizesInAFractionUnitShowAndStoreTheirFraction() {
        val settings = openSettings()
        Taps.tap("Unit")
        Taps.tap(settings.getString(R.string.foot_inch_fraction_symbol))
        settings.onBackPressed()
        Taps.tap(settings.getString(R.string.object_dimensions))
        Taps.tap(settings.getString(R.string.door))
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("2′11″ 7/16", "6′11″ 1/16")))
        // The width's fraction input: 2 feet and 6 inches typed, the 7/16 kept, confirmed by the wheels' Done. Its feet,
        // inch and fraction fields and ✓ lie apart, each field typed in through a tap on it; the wheels lie apart too.
        Taps.tap("2′11″ 7/16")
        val apart = { ids: List<Int> ->
            val boxes = ids.map { id -> Rect().also(Taps.views().single { it.id == id }::getGlobalVisibleRect) }
            assertFalse(boxes.toString(), boxes.indices.any { i -> (0 until i).any { Rect.intersects(boxes[i], boxes[it]) } })
        }
        apart(listOf(R.id.input1, R.id.input2, R.id.input3, R.id.img_ok))
        val fields = listOf(R.id.input1, R.id.input2, R.id.input3).map { id -> Taps.views().single { it.id == id } as BoschTextField }
        Taps.tap(fields[0].editText)
        Taps.type("2", "2")
        Taps.tap(fields[1].editText)
        Taps.type("11", "6")
        Taps.tap(fields[2].editText)
        apart(listOf(R.id.numberPicker_numerator, R.id.numberPicker_denominator, R.id.txt_done))
        val done = Taps.views().single { it.id == R.id.txt_done } as TextView
        assertEquals(settings.getString(R.string.done), done.text)
        Taps.tap(done)
        assertTrue(Taps.texts().toString(), Taps.texts().contains("2′6″ 7/16"))
        Taps.tap(settings.getString(R.string.apply))
        var stored: ObjectDimensionModel? = null
        page().viewModel.getObjectDimensionModelByType({ stored = it }, "door")
        idle()
        // The height is stored as it shows: 6′11″ 1/16.
        assertArrayEquals(floatArrayOf((30 + 7 / 16f) * 0.0254f, (83 + 1 / 16f) * 0.0254f), stored!!.defaultValues, 0.0001f)
        // The door page's own Back, by its title, closes it, also with the fraction input open: that lies below the bar,
        // on its own background.
        Taps.tap("2′6″ 7/16")
        val back = backAbove("Door", "Width")
        val input = Taps.views().single { it.id == R.id.fractionalValueInputLayout }
        val bottom = { view: View -> IntArray(2).also(view::getLocationOnScreen)[1] + view.height }
        val clear = bottom(input) - input.height >= bottom(back.parent as View)
        assertTrue("${bottom(input)} ${bottom(back.parent as View)}", clear && input.background?.opacity == PixelFormat.OPAQUE)
        Taps.tap(back)
        assertTrue(Taps.texts().toString(), Taps.views().none { it.id == R.id.et_width })
    }

    /**
     * The openings list's "Door" (DefaultObjectDimensionFragment, which no screen of the app shows, so the test puts
     * it over home) opens the door's dimensions screen: its Depth row, shown though the door's stored sizes are width
     * and height only, takes a depth typed into its input, which is stored with the door's sizes and shows again.
     */
    @Test
    fun doorDepthTypedIsStored() {
        val home = HomeSteps.openHome()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, DefaultObjectDimensionFragment()).commitNow()
        Taps.tap(home.getString(R.string.door))
        val toDoor = HomeSteps.nextStarted(home, EditObjectDimensionsActivity::class.java.name)!!
        val door = Robolectric.buildActivity(EditObjectDimensionsActivity::class.java, toDoor).setup()
        val depth = home.getString(R.string.depth_label)
        HomeSteps.waitFor { Taps.shows(depth) }
        // The row's edit icon, beside its name, opens the input.
        val (host, name) = Taps.nodesWithHost().first { (_, node) -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == depth } }
        val edit = Taps.nodesWithHost().map { it.second }.single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.boundsInWindow.center.y in name.boundsInWindow.top..name.boundsInWindow.bottom
        }
        CanvasTouches.tap(host.rootView, edit.boundsInWindow.center.x, edit.boundsInWindow.center.y)
        Keyboard.enter("0.12")
        val stored = ExportSteps.component().objectDimensionRepository.get()
            .getDimensionModelFromLocalFile("door")
        assertArrayEquals(floatArrayOf(0.9f, 2.11f, 0.12f), stored.defaultValues, 0.001f)

        // Opened again, the screen shows the stored depth.
        door.pause().stop().destroy()
        Robolectric.buildActivity(EditObjectDimensionsActivity::class.java, toDoor).setup()
        HomeSteps.waitFor { Taps.texts().any { it.startsWith("0.12") } }
        assertTrue(Taps.texts().toString(), Taps.texts().any { it.startsWith("0.12") })
    }

    /** The object dimensions page open on screen. */
    private fun page(): ObjectDimensionsFragment = FragmentManager.findFragment(Taps.views().first { it.id == R.id.et_width })

    /**
     * The room detail row ("Room label"), showing the stored "Floor area", opens its page with the example room drawn; a
     * choice picked there is stored and shows on the settings list.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roomDetailPageShowsItsExampleRoomAndStoresAChoice() {
        val settings = openSettings()
        // The row shows its name over its value.
        assertTrue(Taps.texts().toString(), Taps.shows("Floor area"))
        Taps.tap("Room label")
        // The example room's picture (the plan's thumbnail) shows the room's walls.
        val room = settings.findViewById<ViewGroup>(R.id.example_room).getChildAt(0) as ViewGroup
        assertTrue(Drawn.shows((0 until room.childCount).map { room.getChildAt(it) }.single { it is SketchThumbnailView }))
        Taps.tap("Perimeter")
        assertEquals(1, LocalSettings.getInstance().roomDetailType)
        settings.onBackPressed()
        assertTrue(Taps.texts().toString(), Taps.shows("Perimeter"))
    }

    /** A choice on the room detail page draws its example room in place of the one shown before. */
    @Test
    fun roomDetailChoiceKeepsOneExampleRoom() {
        val settings = openSettings()
        Taps.tap("Room label")
        Taps.tap("Perimeter")
        assertEquals(1, settings.findViewById<ViewGroup>(R.id.example_room).childCount)
    }

    /**
     * The hub's Debug row (its development section is hidden in this build, so the row's action is called)
     * opens the debug page, whose switch stores its setting; its Tealium trace row opens the trace screen, whose End
     * trace stops the trace.
     */
    @Test
    fun debugPageOpensTealiumTrace() {
        val account = openAccount()
        val sub = openFromHub(account, R.string.debug, SubSettingsActivity::class.java)
        assertTrue(sub.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsDebugFragment)
        // A switch shows its title and stores its setting.
        assertTrue(Taps.texts().toString(), Taps.shows(sub.getString(R.string.wall_object_placement)))
        val placement = LocalSettings.getInstance().isShowDebugWallObjectPlacement
        Taps.tap(Drawn.switchBeside(sub.getString(R.string.wall_object_placement)))
        assertEquals(!placement, LocalSettings.getInstance().isShowDebugWallObjectPlacement)

        Taps.tap("Tealium trace")
        val trace = Robolectric.buildActivity(TealiumTraceActivity::class.java,
            HomeSteps.nextStarted(sub, TealiumTraceActivity::class.java.name)!!).setup().get()
        assertFalse(trace.isFinishing)
        Taps.type(trace.getString(R.string.trace_id), "t-1")
        Taps.tap(trace.getString(R.string.join_trace))
        // A new user has given no usage consent: the trace is not joined.
        assertEquals("please enable usage statistics in app settings to continue!!!", ShadowToast.getTextOfLatestToast())
        Taps.tap(trace.getString(R.string.end_trace))
        assertEquals("tracing for  has been stopped!!!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The hub's Feature demo row (hidden like Debug) opens its page, whose "New feature screen" row opens that
     * screen, where Got it goes back; Monthly KPI lists a note shared twice as text (Note/TEXT, 2, apart), and its Send, below the list, sends it; the visual dialog builder's pickers show
     * their names and give the type touched, and its Show dialog shows a closeable dialog that its Close closes; Ciam login's Sign out signs out, its Sign in opens the sign-in
     * screen. On the Development toggle page a switch by its title stores its flag, down to the page's last rows, which a
     * phone of this height scrolls to.
     */
    @Test
    @Config(qualifiers = "w411dp-h600dp")
    fun featureDemoAndDevelopmentTogglesWork() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        WorkspaceStart.writeNote(workspace, "Tiles")
        repeat(2) {
            HomeSteps.waitFor { Taps.views().any { it is BaseResizeableLayout && it.dataItem is NoteModel } }
            val note = Taps.views().first { it is BaseResizeableLayout && it.dataItem is NoteModel }
            CanvasTouches.tap(note, note.width / 2f, note.height / 2f)
            Taps.tap(workspace.getString(R.string.share_0))
        }
        workspace.windowManager.removeViewImmediate(workspace.window.decorView)
        HomeSteps.homeScreen.pause().stop().destroy()
        val account = openAccount()
        val demo = openFromHub(account, R.string.feature_demo, SubSettingsActivity::class.java)
        Taps.tap(demo.getString(R.string.new_feature_screen))
        assertTrue(demo.supportFragmentManager.findFragmentById(R.id.fragment_container) is NewFeaturesFragment)
        Taps.tap(demo.getString(R.string.got_it))
        Taps.tap(demo.getString(R.string.monthly_kpi))
        HomeSteps.waitFor { Taps.shows("Note/TEXT") }
        // Send stands below the page's other views (the no-data text, the list), over none of them.
        val send = Taps.views().first { (it as? TextView)?.text == demo.getString(R.string.send) }
        val page = send.parent as ViewGroup
        assertTrue((0 until page.childCount).map(page::getChildAt).none { it !== send && it.isShown && it.height > 0 && it.bottom > send.top })
        assertTrue(Taps.texts().toString(), Taps.texts().containsAll(listOf("Note/TEXT", "2")))
        // Each row shows its count before its type, the two apart.
        val type = Taps.views().first { (it as? TextView)?.text == "Note/TEXT" }
        assertTrue(Taps.views().first { (it as? TextView)?.text == "2" && it.parent === type.parent }.right <= type.left)
        Taps.tap(demo.getString(R.string.send))
        // The send reads the counts and tracks them on a background dispatcher: a busy machine needs longer.
        HomeSteps.waitFor(steps = 150) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(demo.getString(R.string.send_data), ShadowToast.getTextOfLatestToast())
        HomeSteps.waitFor { Taps.shows(demo.getString(R.string.missing_data)) }
        assertTrue(Taps.texts().toString(), Taps.shows(demo.getString(R.string.missing_data)))
        demo.onBackPressed()
        Taps.tap(demo.getString(R.string.ciam_login))
        Taps.tap(demo.getString(R.string.sign_out))
        assertTrue(Taps.texts().toString(), Taps.shows(demo.getString(R.string.access_token_text)))
        Taps.tap(demo.getString(R.string.sign_in))
        assertNotNull(HomeSteps.nextStarted(demo, RBCIAMWebViewActivity::class.java.name))
        demo.onBackPressed()
        Taps.tap(demo.getString(R.string.visual_dialog_builder))
        assertTrue(Taps.texts().toString(), Taps.shows(demo.getString(R.string.alert_type)))
        // The pickers show "no value" as a word; the alert type touched in its list is the one picked.
        assertFalse(Taps.texts().toString(), "null" in Taps.texts())
        Taps.tap(demo.getString(R.string.alert_type))
        Taps.tap("Error")
        assertEquals("Error", demo.findViewById<BoschDropdown>(R.id.alert_type_dropdown).selectedItem)
        Taps.tap(demo.getString(R.string.on_shown))
        Taps.tap(demo.getString(R.string.is_closeable))
        Taps.tap(demo.getString(R.string.show_dialog))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A closeable dialog's close control shows its word and closes it.
        Taps.tap(demo.getString(R.string.close))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val toggles = openFromHub(account, R.string.development_toggle, SubSettingsActivity::class.java)
        assertTrue(Taps.texts().toString(), Taps.shows(toggles.getString(R.string.bracket_calculations)))
        val brackets = LocalSettings.getInstance().isInBracketCalculationEnabled
        Taps.tap(Drawn.switchBeside(toggles.getString(R.string.bracket_calculations)))
        assertEquals(!brackets, LocalSettings.getInstance().isInBracketCalculationEnabled)
        val slopes = LocalSettings.getInstance().isRoofSlopesEnabled
        Taps.tap(Drawn.switchBeside(toggles.getString(R.string.roof_slopes)))
        assertEquals(!slopes, LocalSettings.getInstance().isRoofSlopesEnabled)
    }

    /**
     * The hub's Test data row (hidden like Debug) opens the test-data page; "Empty data set" generates a
     * project and a workspace and returns to home, which lists both.
     */
    @Test
    fun testDataShowsOnHome() {
        val account = openAccount()
        val testData = openFromHub(account, R.string.test_data, SettingsTestDataActivity::class.java)
        Taps.tap(testData.getString(R.string.empty_data_set))
        val toHome = HomeSteps.nextStarted(testData, HomeActivity::class.java.name)!!
        assertEquals(testData.getString(R.string.generate_test_data_success), ShadowToast.getTextOfLatestToast())
        listOf(home, account).forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        Robolectric.buildActivity(HomeActivity::class.java, toHome).setup()
        HomeSteps.waitFor { Taps.shows(testData.getString(R.string.project) + " 1") }
        assertTrue(Taps.texts().toString(), Taps.shows(testData.getString(R.string.project) + " 1"))
        assertTrue(Taps.texts().toString(), Taps.shows(testData.getString(R.string.workspace)))
    }
}
