/*
 * Builds the pro cloud and export plan card from an ActionPayload, the remote user configuration
 * and locally stored offer flags. invoke first suspends to fetch the user configuration and parse
 * its subscription type into a MeasureTag. It then combines that tag with a local flag to decide
 * whether this plan is current. That result, together with trial and discount flags, chooses the
 * label visibility and starting-price text. The same flags also go into the plan dialog data built
 * by CloudSubscriptionPlans.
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
import subscription2.CloudSubscriptionPlans

/**
 * ProCloud-Export card content of world flavour
 */
class CreateWorldProCloudAndExportSubscriptionCardAction(

    private val textResolver: StringResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProCloudDialogAction: CloudSubscriptionPlans,
    private val userConfigAction: GetUserConfigAction
) {

    /**
     * This is a suspend function because it awaits userConfigAction, so callers must run it from a
     * coroutine.
     */
    suspend fun invoke(payload: ActionPayload): SubscriptionCard {
        // A missing configuration becomes null, and the safe-call chain then hands null to the tag
        // parser.
        val userConfig = NullChecks.valueOrNull(userConfigAction.invoke())
        val tag =
            MeasureTag.MeasureTagParser.parse(userConfig?.userSubscriptionData?.subscription?.type)
        // The plan is current if either the local flag or the remote tag says so. For example,
        // with the flag false and the tag PRO_CLOUD_MONTHLY, the result is true.
        val isCurrentSubscription = encryptedPrefs.isProCloud
                || tag == MeasureTag.PRO_CLOUD_ANNUAL
                || tag == MeasureTag.PRO_CLOUD_MONTHLY
        // All five perks are marked available, and unlike the other cards the storage perk is
        // listed even without cloud support.
        val supportedFeatures = arrayOf(
            SubscriptionPerk(
                textResolver.getFormattedString(R.string.subscription_XCloudStorage, "5"),
                R.drawable.perk_available
            ),
            SubscriptionPerk(
                textResolver.getString(R.string.title_diagonalMeasurements),
                R.drawable.perk_available
            ),
            SubscriptionPerk(
                textResolver.getString(R.string.subscription_exportPDFandDXF),
                R.drawable.perk_available
            ),
            SubscriptionPerk(
                textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                R.drawable.perk_available
            ),
            SubscriptionPerk(
                textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                R.drawable.perk_available
            ),
        ).toMutableList()
        // The disclaimer always uses the amount "5", whatever the payload's cloud support.
        val legalDisclaimer = PricingHelper.describeLegalDisclaimer(
            textResolver,
            "5"
        )
        // Both offer flags are read once here and reused for the label, the starting price and the
        // dialog payload.
        val isTrialOfferAvailable = encryptedPrefs.isTrialOfferAvailableForProCloud
        val isDiscountOfferAvailable =
            encryptedPrefs.isDiscountOfferAvailableForProCloudMonthly
        // The label is hidden only when the plan is neither current nor on trial. The strike label
        // shows for a trial on a non-current plan, or for any discount.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_cloud_and_export_subscription_card,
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
            titleRes = R.string.subscription_proCloudAndExport,
            startingPrice = when {
                // Trial is checked before discount. For example, with current false, trial true
                // and discount true, the "after" text with the one-month ("P1M") price wins. A
                // current plan always falls through to the plain monthly price, even with offers
                // set.
                !isCurrentSubscription && isTrialOfferAvailable -> textResolver.getFormattedString(R.string.subscription_fromXMonthAfter, PricingHelper.getLastPhaseAmount(payload.productDetails, "P1M"))
                // The discount branch uses the recurring price rather than the one-month
                // last-phase amount.
                !isCurrentSubscription && isDiscountOfferAvailable -> textResolver.getFormattedString(R.string.subscription_fromXMonthForMonths, PricingHelper.getRecurringPrice(payload.productDetails))
                else -> textResolver.getFormattedString(R.string.subscription_fromXMonth, PricingHelper.getLastPhaseAmount(payload.productDetails, "P1M"))
            },
            legalDisclaimer = legalDisclaimer,
            perks = supportedFeatures,
            type = SubscriptionType.PRO_CLOUD,
            btnRes = R.string.subscription_selectPaymentPeriod,
            isBtnEnabled = false,
            subscriptionDialogData = createProCloudDialogAction.buildPlanState(DialogPayload(payload.productDetails, isTrialOfferAvailable, isDiscountOfferAvailable))
        )
    }
}
