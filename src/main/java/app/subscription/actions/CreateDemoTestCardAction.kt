/*
 * Builds the subscription card shown for the demo test plan from the payload's product details.
 * The demo flag in encrypted preferences decides whether the free-days label and the try-for-free
 * text are shown, which price wording is used, and whether a trial offer is marked available. The
 * purchase state is fixed to false, so the helper calls always take their not-purchased path. The
 * card's dialog data comes from ExportSubscriptionPlans.buildPlanState.
 */
package app.subscription.actions

import app.measure.PricingHelper.Companion.describeFreeDaysOrCurrentPlan
import app.measure.PricingHelper.Companion.describeLegalDisclaimer
import app.measure.PricingHelper.Companion.getLastPhaseAmount
import app.measure.PricingHelper.Companion.selectLabelColor
import app.util.StringResolver
import app.util.toStableList
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import subscription.ActionPayload
import subscription.DialogPayload
import subscription.SubscriptionCard
import subscription.SubscriptionPerk
import subscription.SubscriptionType
import subscription2.ExportSubscriptionPlans

/**
 * Action to create demo test card subscription.
 *
 * @param textResolver - For string resource access.
 * @param encryptedPrefs - Persistent layer access
 * @param createProExportDialogAction - For building dialog data
 */
class CreateDemoTestCardAction(
    private val textResolver: StringResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProExportDialogAction: ExportSubscriptionPlans
) {
    init {
        // Resolved once on creation; the result is not kept.
        textResolver.getString(R.string.service_description_cloud_world)
    }

    /**
     * Create demo test card subscription.
     *
     * @param payload - The payload containing product details.
     * @return SubscriptionCard for demo subscription.
     */
    suspend operator fun invoke(payload: ActionPayload): SubscriptionCard {
        // Seven perks in a fixed order; only the customised export measurement lists perk gets the
        // available icon, all others get the unavailable one.
        val perks =
            buildList {
                // The literal "5" is inserted into the cloud storage text as its format argument.
                add(
                    SubscriptionPerk(
                        textResolver.getFormattedString(
                            R.string.subscription_XCloudStorage,
                            "5"
                        ),
                        R.drawable.perk_unavailable
                    )
                )
                add(
                    SubscriptionPerk(
                        textResolver.getString(R.string.title_diagonalMeasurements),
                        R.drawable.perk_unavailable
                    )
                )
                add(SubscriptionPerk(textResolver.getString(R.string.title_slopedWalls), R.drawable.perk_unavailable))
                add(SubscriptionPerk(textResolver.getString(R.string.subscription_customisedExportMeasurementLists), R.drawable.perk_available))
                add(
                    SubscriptionPerk(
                        textResolver.getString(R.string.subscription_exportPDFandDXF),
                        R.drawable.perk_unavailable
                    )
                )
                add(SubscriptionPerk(textResolver.getString(R.string.subscription_exportSketchesPhotoNotes), R.drawable.perk_unavailable))
                add(
                    SubscriptionPerk(
                        textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                        R.drawable.perk_unavailable
                    )
                )
            }.toStableList()

        // The literal "0.2" is handed to the disclaimer helper unchanged.
        val legal = describeLegalDisclaimer(textResolver, "0.2")
        // This captured value feeds only isTrialOfferAvailable; the other demo-dependent values
        // below read the preference again at their own line.
        val demo = encryptedPrefs.demo
        // Because purchased is false, freeDays, its label colour and the dialog payload all
        // reflect the not-yet-bought case.
        val purchased = false
        val freeDays = describeFreeDaysOrCurrentPlan(purchased, textResolver)
        val freeDaysLabelColor = selectLabelColor(purchased)

        // The label is hidden exactly when demo is off; with demo on, the label shows and
        // showTryForFree is true as well.
        val hideFreeDaysLabel = !encryptedPrefs.demo
        val tryForFree = textResolver.getString(R.string.modalPlans_tryForFree)

        val showTryForFree = encryptedPrefs.demo
        // Both branches format the last phase amount found for the "P1W" period; only the string
        // resource differs, with the demo case using the "after" wording.
        val fullPrice =
            if (encryptedPrefs.demo) {
                textResolver.getFormattedString(
                    R.string.subscription_fromXMonthAfter,
                    getLastPhaseAmount(
                        payload.productDetails,
                        "P1W"
                    )
                )
            } else {
                textResolver.getFormattedString(
                    R.string.subscription_fromXMonth,
                    getLastPhaseAmount(
                        payload.productDetails,
                        "P1W"
                    )
                )
            }
        // The dialog payload carries the product details, the demo flag and the fixed purchased
        // value into the plan-state builder.
        val perkEvent = DialogPayload(payload.productDetails, encryptedPrefs.demo, purchased)
        val dialogFactory = createProExportDialogAction
        val dialogData = dialogFactory.buildPlanState(perkEvent)

        // The card is never marked current and never offers a discount, and its button is
        // disabled; type DEMO marks it apart from other plans.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_export_subscription_card,
            label = freeDays,
            labelColorRes = freeDaysLabelColor,
            shouldHideLabel = hideFreeDaysLabel,
            tryForFreeOrStrikeLabel = tryForFree,
            isTryForFreeOrStrikeLabelVisible = showTryForFree,
            isCurrentSubscription = false,
            isTrialOfferAvailable = demo,
            isDiscountOfferAvailable = false,
            titleRes = R.string.test_data,
            startingPrice = fullPrice,
            legalDisclaimer = legal,
            perks = perks,
            type = SubscriptionType.DEMO,
            btnRes = R.string.subscription_selectPaymentPeriod,
            isBtnEnabled = false,
            subscriptionDialogData = dialogData
        )
    }
}
