/*
 * Builds the multi-license subscription card for the subscription overview from two inputs: the
 * logged-in user's stored subscription type and the multi-license product found by the payload's
 * productId. invoke reads both repositories and turns the subscription type into visibility,
 * label, button and purchase flags on SubscriptionCard. The perk list comes from
 * prepareSubscriptionPerks. Both reads use the Result `get()` extension, which yields null on an
 * error. A failed lookup therefore gives a card with defaults instead of throwing.
 */
package com.bosch.ptmt.cysano.functionality.subscription.world.multiLicense

import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.provideWorldLegalDisclaimer
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import com.github.michaelbull.result.get

import javax.inject.Inject

/**
 * Holds only injected collaborators and no mutable state, so invoke can be called repeatedly and
 * every call rebuilds the card from current repository data.
 */
class CreateMultiLicenseSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val multiLicenseProductRepository: MultiLicenseProductRepository,
    private val localUserRepository: UserRepository,
    private val buildConfigWrapper: BuildConfigWrapper
) : SuspendAction<ActionPayload, SubscriptionCard> {

    /**
     * If the user configuration is missing or has no subscription type, SubscriptionType.from
     * receives null. Every flag below then depends only on what that conversion returns.
     */
    override suspend operator fun invoke(input: ActionPayload): SubscriptionCard {
        // Get the currently logged-in user subscription type
        val userSubscriptionType = SubscriptionType.from(
            localUserRepository.getLocalUserConfiguration().get()
                ?.userSubscriptionData?.subscription?.type
        )

        // Product is null when the lookup fails or finds nothing. The price line then formats with
        // an empty string via orEmpty.
        val product =
            multiLicenseProductRepository.getMultiLicenseProductByProductId(input.productId).get()

        // Worked cases: an owner (isProMultiLicense true, assignee false) gets purchase visibility
        // !(true && true) = false, the exclusive label and the change-amount button. An assignee
        // (true, true) gets visibility !(true && false) = true, but purchase is disabled. A user
        // without multi-license gets visibility true and the select-amount button.
        return SubscriptionCard(
            drawableRes = R.drawable.multi_license_subscription_card,
            label = textResolver.getString(R.string.subscription_currentPlan),
            labelColorRes = prepareLabelColorRes(userSubscriptionType.isProMultiLicense),
            shouldHideLabel = !(userSubscriptionType.isProMultiLicense &&
                    !userSubscriptionType.isProMultiLicenseAssignee),
            isCurrentSubscription = userSubscriptionType.isProMultiLicense,
            titleRes = R.string.subscription_proMultiLicense,
            startingPrice = textResolver.getString(
                R.string.subscription_perLicense,
                product?.pricePerLicense.orEmpty()
            ),
            legalDisclaimer = provideWorldLegalDisclaimer(textResolver, "5"),
            perks = prepareSubscriptionPerks(),
            type = com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType.PRO_MULTI_LICENSE,
            btnRes = if (userSubscriptionType.isProMultiLicense) {
                // Users who already hold multi-license adjust the license count instead of
                // starting a new selection.
                R.string.button_changeLicenseAmount
            } else {
                R.string.subscription_selectLicenseAmount
            },
            isBtnEnabled = !userSubscriptionType.isProMultiLicenseAssignee &&
                    !input.isPurchaseFromDifferentStore
        )
    }

    /**
     * Perks appear on the card in the order they are added here, and each text is resolved through
     * textResolver on every call.
     */
    private fun prepareSubscriptionPerks(): List<SubscriptionPerk> = buildList {
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_purchaseMultiple),
                drawableRes = R.drawable.perk_available
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.bullet_accessToProWebApp),
                drawableRes = R.drawable.perk_available
            )
        )
        // Only this perk carries a badge label, and whether it shows is decided by
        // prepareNewFeatureBadges using the build configuration.
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.feature_addAndEditObjects),
                drawableRes = R.drawable.perk_available,
                badges = prepareNewFeatureBadges("2.2", buildConfigWrapper)
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements),
                drawableRes = R.drawable.perk_available
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.title_diagonalMeasurements),
                drawableRes = R.drawable.perk_available
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.title_slopedWalls),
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
    }
}
