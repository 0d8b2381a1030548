/*
 * Builds the pro export plan card from an ActionPayload, the remote user configuration and locally
 * stored offer flags. invoke first suspends to fetch the user configuration and parse its
 * subscription type into a MeasureTag. Any pro-cloud evidence, from the tag or the local flag,
 * stops this plan from being current. The current state and the trial and discount flags then
 * drive the label, the starting-price text and the dialog data from ExportSubscriptionPlans. The
 * perk list and disclaimer change with the payload's cloud support in the same way as on the basic
 * card.
 */
package subscription.world

import app.cloud.access.MeasureTag
import app.measure.NullChecks
import app.measure.PricingHelper
import app.util.StringResolver
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import subscription.ActionPayload
import subscription.DialogPayload
import subscription.SubscriptionCard
import subscription.SubscriptionPerk
import subscription.SubscriptionType
import subscription2.ExportSubscriptionPlans

/**
 * ProExport card content of world flavour
 */
class CreateWorldProExportSubscriptionCardAction(

    private val textResolver: StringResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProExportDialogAction: ExportSubscriptionPlans,
    private val userConfigAction: GetUserConfigAction
) {

    /**
     * This is a suspend function because it awaits the user configuration, so callers must run it
     * from a coroutine.
     */
    suspend fun invoke(payload: ActionPayload): SubscriptionCard {
        // A missing configuration yields null, and the parser then receives null through the safe
        // calls.
        val userConfig = NullChecks.valueOrNull(userConfigAction.invoke())
        val tag =
            MeasureTag.MeasureTagParser.parse(userConfig?.userSubscriptionData?.subscription?.type)
        // All four conditions must hold. For example, with isProExport true but the tag
        // PRO_CLOUD_ANNUAL, the result is false, so a pro cloud subscriber never sees export
        // marked as current.
        val isCurrentSubscription = tag != MeasureTag.PRO_CLOUD_ANNUAL
                && tag != MeasureTag.PRO_CLOUD_MONTHLY
                && !encryptedPrefs.isProCloud
                &&  encryptedPrefs.isProExport
        // With cloud support the list has five perks and the storage perk is marked unavailable;
        // without it there are four, all marked available.
        val supportedFeatures = buildList<SubscriptionPerk> {

            // The storage amount is the literal "5", formatted into the string resource.
            if ( payload.isCloudSupported) {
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
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                    drawableRes = R.drawable.perk_available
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

        // This follows the same rule as the basic card: with cloud support it uses the "0.2"
        // pricing disclaimer, otherwise the service-provider text.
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
        // These export-specific flags are separate from the pro cloud ones, so each card can offer
        // a trial or discount on its own.
        val isTrialOfferAvailable = encryptedPrefs.isTrialOfferAvailableForProExport
        val isDiscountOfferAvailable =
            encryptedPrefs.isDiscountOfferAvailableForProExportMonthly
        // The label is hidden only when the plan is neither current nor on trial. The strike label
        // shows for a trial on a non-current plan, or whenever a discount flag is set.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_export_subscription_card,
            label = PricingHelper.describeFreeDaysOrCurrentPlan(
                isCurrentSubscription,
                textResolver
            ),
            labelColorRes = PricingHelper.selectLabelColor(isCurrentSubscription),
            shouldHideLabel = !isCurrentSubscription && !isTrialOfferAvailable,
            tryForFreeOrStrikeLabel = PricingHelper.describeTrialLabel(payload, textResolver, isDiscountOfferAvailable),
            isTryForFreeOrStrikeLabelVisible = (!isCurrentSubscription && isTrialOfferAvailable) || isDiscountOfferAvailable,
            isCurrentSubscription = isCurrentSubscription,
            isTrialOfferAvailable = isTrialOfferAvailable,
            isDiscountOfferAvailable = false,
            titleRes = R.string.subscription_proExport,
            startingPrice = when {
                // Trial takes priority over discount; a current plan, or one with no offers, gets
                // the plain one-month ("P1M") price text.
                !isCurrentSubscription && isTrialOfferAvailable -> textResolver.getFormattedString(R.string.subscription_fromXMonthAfter, PricingHelper.getLastPhaseAmount(payload.productDetails, "P1M"))
                // The discount text takes the recurring price, while the other two branches take
                // the last-phase amount.
                !isCurrentSubscription && isDiscountOfferAvailable -> textResolver.getFormattedString(R.string.subscription_fromXMonthForMonths, PricingHelper.getRecurringPrice(payload.productDetails))
                else -> textResolver.getFormattedString(R.string.subscription_fromXMonth, PricingHelper.getLastPhaseAmount(payload.productDetails, "P1M"))
            },
            legalDisclaimer = legalDisclaimer,
            perks = supportedFeatures,
            type = SubscriptionType.PRO_EXPORT,
            btnRes = R.string.subscription_selectPaymentPeriod,
            isBtnEnabled = false,
            subscriptionDialogData = createProExportDialogAction.buildPlanState(DialogPayload(payload.productDetails, isTrialOfferAvailable, isDiscountOfferAvailable))
        )
    }
}
