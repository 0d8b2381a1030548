package com.bosch.ptmt.cysano

import android.app.Application
import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway

/**
 * The cloud's part of [Hosts]: the local cloud gateway (stubs' CloudGateway) runs, holding nothing yet, and the app's
 * base-URL setting names it, so no request leaves this machine. A test may hand the gateway its data (CloudGateway.put).
 */
object CloudHost {
    fun setUp(app: Application) {
        CloudGateway.reset()
        AppSharedPreference(app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE)).baseURLInDebug = CloudGateway.start()
    }
}
