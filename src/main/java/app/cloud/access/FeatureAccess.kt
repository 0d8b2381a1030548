/*
 * Derives the availability of six shared feature states from the configured account type and the
 * purchases stored in preferences. Constructing FeatureAccess runs Initializer.applyDefaults. That
 * method loads AppConfiguration, parses its configType into an AccountType, reads the pro purchase
 * flags and then writes each companion FeatureState in turn. A state whose userOverride is set
 * takes that value instead. Because the states live in the companion, every instance rewrites the
 * same objects, and projectAccess and canvasAccess simply read exportState.
 */
package app.cloud.access

import android.content.Context
import app.cloud.access.AVAILABILITY.ENABLED
import app.cloud.access.AVAILABILITY.RESTRICTED
import app.cloud.access.AVAILABILITY.UNAVAILABLE
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference

internal class FeatureAccess(context: Context, preference: EncryptedSharedPreference) {

    companion object {

        /* INITIALIZER - START */
        val initializer = Initializer()

        /* INITIALIZER - END */

        /* Feature States - START */
        val proState = FeatureState.ProState()

        val cloudState = FeatureState.CloudState()

        val exportState = FeatureState.ExportState()

        val shareState = FeatureState.ShareState()

        val syncState = FeatureState.SyncState()

        /**
         * JvmField exposes this as a static field on FeatureAccess for Java callers, unlike the
         * other states, which are reached through getters.
         */
        @JvmField val delayedState = FeatureState.DelayedState()

        /** Exporting a project or a canvas is gated by the export feature. */
        val projectAccess: FeatureState get() = exportState

        val canvasAccess: FeatureState get() = exportState
        /* Feature States - END */
    }

    /* INITIALIZER - START */
    class Initializer {

        companion object {

            /**
             * Each state starts as UNAVAILABLE with delayMs 0 until it is written here. Calling
             * this again recomputes every state from the current configuration and preferences.
             */
            fun applyDefaults(context: Context, prefs: EncryptedSharedPreference) {
                val config = AppConfiguration.load(context)
                // A null configuration or an unmatched configType parses to Unknown, which every
                // state below treats the same as Offline.
                val accountType = AccountType.AccountTypeParser.parse(config?.configType)

                // A purchase counts if its period string is non-empty or its SKU flag is set. For
                // example, an empty proCloudPeriod with isProCloudPurchaseSku true still gives
                // hasProCloud true.
                val hasProCloud = prefs.proCloudPeriod.isNotEmpty() || prefs.isProCloudPurchaseSku
                val hasProExport = prefs.proExportPeriod.isNotEmpty() || prefs.isProExportPurchaseSku
                val hasPro = hasProCloud || hasProExport

                proState.apply {
                    // An override replaces the derived value outright, so account type and
                    // purchases have no effect on this state while it is set.
                    userOverride?.let {
                        state = it
                    } ?: run {
                        state = when (accountType) {
                            AccountType.Unknown, AccountType.Offline -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                            // A FreeCloud account gets UNAVAILABLE here even with purchases,
                            // whereas the other account types fall back to RESTRICTED without one.
                            AccountType.FreeCloud -> UNAVAILABLE
                            AccountType.ProCloud, AccountType.ProCloudWithIAP -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                            AccountType.TrialCloud -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                        }
                    }
                }

                exportState.apply {
                    userOverride?.let {
                        state = it
                    } ?: run {
                        state = when (accountType) {
                            AccountType.Unknown, AccountType.Offline -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                            // FreeCloud accounts get export ENABLED regardless of purchases, so
                            // projectAccess and canvasAccess are enabled for them too.
                            AccountType.FreeCloud -> ENABLED
                            AccountType.ProCloud, AccountType.ProCloudWithIAP, AccountType.TrialCloud -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                        }
                    }
                }

                cloudState.apply {
                    userOverride?.let {
                        state = it
                    } ?: run {
                        state = when (accountType) {
                            AccountType.Unknown, AccountType.Offline -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                            // As with export, FreeCloud enables cloud without any purchase, while
                            // share and sync below make FreeCloud UNAVAILABLE.
                            AccountType.FreeCloud -> ENABLED
                            AccountType.ProCloud, AccountType.ProCloudWithIAP, AccountType.TrialCloud -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                        }
                    }
                }

                shareState.apply {
                    userOverride?.let {
                        state = it
                    } ?: run {
                        state = when (accountType) {
                            AccountType.Unknown, AccountType.Offline -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                            AccountType.FreeCloud -> UNAVAILABLE
                            AccountType.ProCloud, AccountType.ProCloudWithIAP, AccountType.TrialCloud -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                        }
                    }
                }

                syncState.apply {
                    userOverride?.let {
                        state = it
                    } ?: run {
                        state = when (accountType) {
                            AccountType.Unknown, AccountType.Offline -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                            AccountType.FreeCloud -> UNAVAILABLE
                            AccountType.ProCloud, AccountType.ProCloudWithIAP, AccountType.TrialCloud -> when (hasPro) {
                                true -> ENABLED
                                false -> RESTRICTED
                            }
                        }
                    }
                }

                // Unlike the other states, this one ignores purchases for its availability and
                // uses them only to choose delayMs.
                delayedState.apply {
                    userOverride?.let {
                        state = it
                        // With an override the delay is always 200, whatever the account type.
                        delayMs = 200
                    } ?: run {
                        state = when (accountType) {
                            AccountType.Unknown, AccountType.Offline -> UNAVAILABLE
                            AccountType.FreeCloud, AccountType.ProCloud, AccountType.ProCloudWithIAP, AccountType.TrialCloud -> ENABLED
                        }
                        delayMs = when (accountType) {
                            AccountType.FreeCloud -> 200
                            // hasProCloud already implies hasPro, so this is true exactly when a
                            // pro cloud purchase exists. For example, ProCloud with only a pro
                            // export purchase gives 200, not 5000.
                            AccountType.ProCloud, AccountType.ProCloudWithIAP, AccountType.TrialCloud -> when (hasPro && hasProCloud) {
                                true -> 5000
                                false -> 200
                            }
                            // Unknown and Offline get no delay, matching their UNAVAILABLE state
                            // above.
                            AccountType.Unknown, AccountType.Offline -> 0
                        }
                    }
                }
            }
        }
    }

    /* INITIALIZER - END */

    val accountType: Initializer

    /**
     * This runs on every construction, so creating another FeatureAccess recomputes the shared
     * states. accountType ends up holding the shared Initializer instance, not a parsed
     * AccountType.
     */
    init {
        val defaults = initializer
        Initializer.applyDefaults(context, preference)
        accountType = defaults
    }
}
