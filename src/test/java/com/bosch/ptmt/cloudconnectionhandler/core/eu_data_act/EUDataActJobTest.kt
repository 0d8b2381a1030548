package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.Keyboard
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * On Account › Export settings › EU Data Act the user enters the URI and token of an endpoint of their own
 * (here a local HTTP endpoint on this machine), which are stored; a distance the laser then measures is saved and its
 * JSON posted there.
 */
@RunWith(AppTestRunner::class)
class EUDataActJobTest {

    @Test
    fun measurementFromTheToolIsPostedToTheEndpointTheUserEntered() {
        val received = LinkedBlockingQueue<Pair<String, String>>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/measurements") { exchange ->
            received.add(exchange.requestHeaders.getFirst("Authorization") to exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val home = HomeSteps.openHome()
            // The page is offered in the EU: the user chose Germany when first starting the app.
            ExportSteps.introductionInGermany(home)
            Taps.tap("Menu")
            val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
                HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
            HomeSteps.waitFor { Taps.shows(app.getString(R.string.export_settings)) }
            Taps.tap(app.getString(R.string.export_settings))
            val settings = Robolectric.buildActivity(PdfExportSettingsActivity::class.java,
                HomeSteps.nextStarted(hub.get(), PdfExportSettingsActivity::class.java.name)).setup()
            HomeSteps.waitFor { Taps.shows(app.getString(R.string.legal_euDataAct)) }
            Taps.tap(app.getString(R.string.legal_euDataAct))
            HomeSteps.waitFor { Taps.shows(app.getString(R.string.uri)) }
            // Each field is tapped, then typed into on the keyboard; the page keeps what is typed.
            Taps.tap(app.getString(R.string.uri))
            Keyboard.enter("http://localhost:${server.address.port}/measurements")
            Taps.tap(app.getString(R.string.token))
            Keyboard.enter("user-token")
            val stored = ExportSteps.component().encryptedPrefs.get()
            assertEquals("http://localhost:${server.address.port}/measurements", stored.getEUDataActURI())
            assertEquals("user-token", stored.getEUDataActToken())
            // Back leaves the page, and Back again closes the settings onto the account screen.
            settings.get().onBackPressedDispatcher.onBackPressed()
            Taps.idle()
            settings.get().onBackPressedDispatcher.onBackPressed()
            HomeSteps.waitFor { settings.get().isFinishing }
            assertTrue(settings.get().isFinishing)
            settings.pause().stop().destroy()

            // On the account screen the user connects the tool, which measures.
            val measurement = ExportSteps.hubToolMeasures(2.5f)

            val post = received.poll(10, TimeUnit.SECONDS)
            assertNotNull("nothing was posted to the endpoint", post)
            val (auth, body) = post!!
            assertEquals("Bearer user-token", auth)
            assertTrue(body, body.contains(measurement.uuid))
        } finally {
            server.stop(0)
        }
    }
}
