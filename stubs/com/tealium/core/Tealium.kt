/*
 * STAND-IN for the Tealium Kotlin SDK (com.tealium:kotlin-core), which no registry serves. It keeps
 * the SDK's names for what the app calls: named instances, a data layer kept in SharedPreferences,
 * a consent manager kept in SharedPreferences, and track(), which keeps the dispatches in memory
 * (nothing is sent anywhere).
 */
package com.tealium.core

import android.app.Application
import android.content.Context
import com.tealium.core.consent.ConsentCategory
import com.tealium.core.consent.ConsentManager
import com.tealium.core.persistence.DataLayer
import com.tealium.dispatcher.Dispatch

interface Collector
interface Dispatcher
interface Module

interface CollectorFactory { val name: String }
interface DispatcherFactory { val name: String }
interface ModuleFactory { val name: String }

/** Hosts for the extension properties the SDK's feature modules add (Collectors.App, Modules.Lifecycle, ...). */
object Collectors
object Dispatchers
object Modules

enum class Environment(val environment: String) { DEV("dev"), QA("qa"), PROD("prod") }

enum class LogLevel { DEV, QA, PROD, SILENT }

class TealiumConfig @JvmOverloads constructor(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    var dataSourceId: String? = null,
    val collectors: MutableSet<CollectorFactory> = mutableSetOf(),
    val dispatchers: MutableSet<DispatcherFactory> = mutableSetOf(),
    val modules: MutableSet<ModuleFactory> = mutableSetOf()
) {
    /** Free-form options; feature modules keep their settings here (e.g. "consent_manager_policy"). */
    val options = mutableMapOf<String, Any>()
    var logLevel: LogLevel? = null
}

class Tealium private constructor(val key: String, val config: TealiumConfig) {

    private val preferences = config.application.getSharedPreferences(
        "tealium." + Integer.toHexString((config.accountName + config.profileName + config.environment.environment).hashCode()),
        Context.MODE_PRIVATE
    )

    val dataLayer = DataLayer(preferences)
    val consentManager = ConsentManager(preferences)

    /** Dispatches tracked so far, oldest first. */
    val dispatches: MutableList<Dispatch> = mutableListOf()

    /** Keeps a dispatch only while the user has consented, as the SDK's GDPR policy does. */
    fun track(dispatch: Dispatch) {
        if (consentManager.userConsentStatus == com.tealium.core.consent.ConsentStatus.CONSENTED) {
            synchronized(dispatches) { dispatches.add(dispatch) }
        }
    }

    var traceId: String? = null
        private set

    fun joinTrace(id: String) { traceId = id }

    fun leaveTrace() { traceId = null }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        @JvmStatic
        @JvmOverloads
        fun create(name: String, config: TealiumConfig, onReady: (Tealium.() -> Unit)? = null): Tealium {
            val tealium = Tealium(name, config)
            synchronized(instances) { instances[name] = tealium }
            onReady?.invoke(tealium)
            return tealium
        }

        @JvmStatic
        operator fun get(name: String): Tealium? = synchronized(instances) { instances[name] }

        @JvmStatic
        fun names(): Set<String> = synchronized(instances) { instances.keys.toSet() }

        @JvmStatic
        fun destroy(name: String) { synchronized(instances) { instances.remove(name) } }
    }
}

/** Categories kept by the consent manager, read back by Tealium.consentManager.userConsentCategories. */
internal fun Set<ConsentCategory>.names(): Set<String> = map { it.value }.toSet()
