/*
 * Builds the display data for the free basic plan card from an ActionPayload, a stored token and a
 * pro-account flag. buildSubscriptionCard works through the perk list, the legal disclaimer, the
 * button text and enabled state, and the current-plan label in that order, then packs them into
 * one SubscriptionCard. The class keeps no state of its own between calls; every value is read
 * again from the preferences and payload on each call.
 */
package subscription.world

import app.util.StringResolver
import app.measure.PricingHelper
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import subscription.ActionPayload
import subscription.SubscriptionCard
import subscription.SubscriptionPerk
import subscription.SubscriptionType

/**
 * Both preference stores are read on every call and never written, so the card reflects their
 * values at the moment it is built.
 */
class BasicSubscriptionCardProvider(
    private val textResolver: StringResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val appPrefs: AppSharedPreference
) {

    fun buildSubscriptionCard(
        payload: ActionPayload
    ): SubscriptionCard {

        // The perk order follows the add calls. With cloud support there are five perks, starting
        // with the storage perk; without it there are four, starting with diagonal measurements.
        // The first three perks are marked unavailable and the last two available.
        val supportedFeatures = buildList<SubscriptionPerk> {

            // The storage amount is passed as the literal "5" into the formatted string, not read
            // from the payload.
            if (payload.isCloudSupported) {
                add(
                    SubscriptionPerk(
                        text = textResolver.getFormattedString(
                            R.string.subscription_XCloudStorage,
                            "5"
                        ),
                        drawableRes = R.drawable.perk_unavailable
                    )
                )
            }
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_diagonalMeasurements),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                    drawableRes = R.drawable.perk_available
                )
            )
        }.toMutableList()

        // With cloud support the disclaimer comes from PricingHelper with the amount "0.2";
        // otherwise it names the service provider through a second resolved string.
        val legalDisclaimer = when {
            payload.isCloudSupported -> PricingHelper.describeLegalDisclaimer(
                textResolver,
                "0.2"
            )

            else -> {
                textResolver.getFormattedString(
                    R.string.subscription_infoServiceProviderX,
                    textResolver.getString(R.string.legalEntity_world_name)
                )
            }
        }

        // The continue label is chosen only when no token is stored and cloud is supported. For
        // example, a stored token gives getStarted even when cloud is supported.
        val buttonTextId = when {
            appPrefs.token.isEmpty() && payload.isCloudSupported -> R.string.SingleKeyID_ContinueWithSingleKeyID
            else -> R.string.getStarted
        }

        // This uses the same condition as the button text, so the button is enabled exactly when
        // it shows the continue label.
        val isButtonEnabled = payload.isCloudSupported && appPrefs.token.isEmpty()

        // The basic plan counts as current whenever the account is not pro, and shouldHideLabel
        // below is the inverse, so the label is hidden exactly when basic is not current.
        val isCurrentSubscription: Boolean = !encryptedPrefs.isProAccount
        // The basic card always reports no trial or discount, shows the no-charge label, and
        // passes an empty starting price.
        return SubscriptionCard(
            drawableRes = R.drawable.basic_subscription_card,
            label = PricingHelper.describeFreeDaysOrCurrentPlan(
                isCurrentSubscription,
                textResolver
            ),
            labelColorRes = PricingHelper.selectLabelColor(isCurrentSubscription),
            shouldHideLabel = encryptedPrefs.isProAccount,
            tryForFreeOrStrikeLabel = textResolver.getString(R.string.pricing_noCharge),
            isTryForFreeOrStrikeLabelVisible = true,
            isCurrentSubscription = isCurrentSubscription,
            isTrialOfferAvailable = false,
            isDiscountOfferAvailable = false,
            titleRes = R.string.free_non_localized,
            startingPrice = "",
            legalDisclaimer = legalDisclaimer,
            perks = supportedFeatures,
            btnRes = buttonTextId,
            isBtnEnabled = isButtonEnabled,
            type = SubscriptionType.BASIC
        )
    }
}
