package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act

import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Job 31: with the EU Data Act URI and token the user set (the settings page's fields write them to the
 * encrypted preferences), a measurement from a laser is saved and its JSON posted to that endpoint:
 * here a local HTTP endpoint on this machine.
 */
@RunWith(AppTestRunner::class)
class EUDataActJobTest {

    @Test
    fun savedDeviceMeasurementIsPostedToTheUsersEndpoint() {
        val received = LinkedBlockingQueue<Pair<String, String>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/measurements") { exchange ->
            received.add(exchange.requestHeaders.getFirst("Authorization") to exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val component = (app as BaseMeasrApplication).componentManager().generatedComponent() as AppComponent
            val prefs = component.encryptedPrefs.get()
            prefs.setEUDataActURI("http://127.0.0.1:${server.address.port}/measurements")
            prefs.setEUDataActToken("user-token")
            // Built as app/di4 builds the measurement repository.
            val repository = MeasurementRepositoryImpl(app, component.gson.get(),
                EUDataActRepositoryImpl(EUDataActClientFactory(), prefs))

            val measurement = MTMeasurement()
            measurement.setValue(2.5)
            assertTrue(repository.saveMeasurement(measurement, true) is com.github.michaelbull.result.Ok)

            val (auth, body) = received.poll(10, TimeUnit.SECONDS)!!
            assertEquals("Bearer user-token", auth)
            assertTrue(body.contains(measurement.uuid))
        } finally {
            server.stop(0)
        }
    }
}
