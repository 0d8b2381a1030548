/*
 * Subscription and account fields update independently: the subscription block runs only when the
 * response has a subscription type, and the account block only when account data is present.
 */
package com.bosch.ptmt.cysano.functionality.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.functionality.SuspendAction

import javax.inject.Inject

/**
 * Copies the subscription type, plan switch flags, used cloud storage and account type of the
 * latest user configuration into the app preferences.
 */
class UpdateAppPreferencesBasedOnLatestUserConfigAction @Inject constructor(
    private val appSharedPreference: AppSharedPreference
) : SuspendAction<UserConfigurationResponse, Unit> {

    override suspend operator fun invoke(input: UserConfigurationResponse) {
        val userSubscriptionType = input.userSubscriptionData?.subscription?.type

        if (userSubscriptionType != null) {
            // Both comparisons read the previously stored type, so they run before it is replaced.
            val isSameSubscriptionType = appSharedPreference.subscriptionType.isNotEmpty() &&
                    userSubscriptionType == appSharedPreference.subscriptionType
            // planSwitchStatus is only ever set to true here; an empty stored type counts as a
            // change, so the first known type raises it too.
            if (!isSameSubscriptionType) {
                appSharedPreference.planSwitchStatus = true
            }
            // Once true, the flag is not recomputed; while false, it turns true when the old type
            // is a pro cloud variant and the new one is a free account.
            if (!appSharedPreference.showProToFreePlanSwitch) {
                appSharedPreference.showProToFreePlanSwitch =
                    SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant &&
                            SubscriptionType.from(userSubscriptionType).isFreeAccount
            }
            appSharedPreference.subscriptionType = userSubscriptionType
            appSharedPreference.cloudUsedStorageInMegabytes =
                input.userSubscriptionData?.userResUsage?.storageCapacity
        }

        // Account data without a profile or user type stores an empty string instead of keeping
        // the old value.
        input.userAccountDataResponse?.let { userAccountData ->
            appSharedPreference.userAccountType = userAccountData.userProfile?.userType ?: ""
        }
    }
}
