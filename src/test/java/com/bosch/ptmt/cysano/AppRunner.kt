package com.bosch.ptmt.cysano

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user does, under Robolectric: the launcher activity through the manifest's
 * MAIN/LAUNCHER intent, then every activity the app starts in turn, running the main looper in
 * between (the splash waits 3 s). Each screen that comes to the front is written as a PNG to
 * `app.screens` (default target/screens) and its path printed.
 *
 * Not a test of its own (Surefire's default includes skip it): run it with the README's command.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(System.getProperty("app.screens", "target/screens")).apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Compose screens (home) ask for a frame on every frame: frames run only as the runner moves the clock.
        ShadowChoreographer.setPaused(true)
        var screen = 0
        val maxScreens = Integer.getInteger("app.maxScreens", 8)
        while (intent != null && screen < maxScreens) {
            val activity = start(intent) ?: break
            screen++
            shot(activity, File(dir, "%02d-%s.png".format(screen, activity.javaClass.simpleName)))
            intent = null
            // Runs the looper in steps until the screen starts another one, for at most 10 s.
            for (step in 0 until 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                if (intent != null) break
            }
            if (intent == null) {
                shot(activity, File(dir, "%02d-%s-after.png".format(screen, activity.javaClass.simpleName)))
            }
        }
    }

    private fun start(intent: Intent): Activity? {
        val name = intent.component?.className
            ?: error("Intent names no activity: $intent")
        println("app: starting $name")
        @Suppress("UNCHECKED_CAST")
        val cls = try {
            Class.forName(name) as Class<Activity>
        } catch (e: ClassNotFoundException) {
            println("app: $name is not in the build yet (build/kept-out.txt); stopping here")
            return null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun shot(activity: Activity, file: File) {
        // The Choreographer is paused: layout, drawing and Compose's recomposition run only as the clock moves, so a
        // few frames run before the screen is drawn.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val root: View = activity.window.decorView
        root.jumpDrawablesToCurrentState()
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("app: screen ${activity.javaClass.name} -> ${file.absolutePath}")
    }
}
