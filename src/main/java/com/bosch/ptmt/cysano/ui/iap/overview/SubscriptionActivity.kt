/*
 * Drives a subscription purchase screen by rendering each SubscriptionUiItem from the view model
 * into a snapping carousel of plan cards, and keeping the primary button, the legal text and a
 * SubscriptionPaymentDialog in step with the card at selectedPosition. handleResult takes each
 * state, and bindSubscriptions refreshes the card-dependent views and the dialog. Billing
 * callbacks arrive through the three listener interfaces: purchases go to
 * userSubscriptionFlowManager, product details go to the view model, and response codes become
 * toasts. The lateinit flow manager is assigned in onInitData, so a purchase callback arriving
 * before that would throw.
 */
package com.bosch.ptmt.cysano.ui.iap.overview

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.PagerSnapHelper
import app.billing.ProductDetailsListener
import app.billing.PurchasesUpdatedListener
import app.billing.ResponseCodeListener
import com.airbnb.epoxy.Carousel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SubscriptionsBinding
import app.ui.dialog.FlagDialogState
import kotlin.reflect.KClass
import locale.LocaleContextWrapper
import app.navigation.BaseResult
import app.navigation.UrlNavigation as UrlOverlay
import app.ui.dialogs.SubscriptionPaymentDialog
import com.android.billingclient.api.ProductDetails
import subscription.ModelsBuilder
import subscription.SnapScrollListener
import subscription.SubscriptionCard
import subscription.SubscriptionUiItem
import app.util.AndroidUtils
import app.util.linkifyUrls
import app.util.ScreenUtils
import app.util.SubscriptionResultDialog

@AndroidEntryPoint
class SubscriptionActivity :
    Hilt_SubscriptionActivity<SubscriptionsBinding, SubscriptionViewModel, SubscriptionUiItem>(),
    ResponseCodeListener,
    PurchasesUpdatedListener,
    ProductDetailsListener {

    /**
     * Assigned only in onInitData; onPurchasesUpdated reads it, and reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userSubscriptionFlowManager: UserSubscriptionFlowManager<SubscriptionActivity>
    override fun getLayoutId(): Int = R.layout.activity_subscription

    override fun provideVMClass(): KClass<SubscriptionViewModel> = SubscriptionViewModel::class

    /**
     * Created in bindSubscriptions when absent, replaced and shown in onResumeHook, and dismissed
     * in onPermissionsGranted.
     */
    private var paymentDialog: SubscriptionPaymentDialog? = null
    /**
     * Kept so the next handleResult can remove the previous listener before adding a new one;
     * otherwise each state would stack another scroll listener on the carousel.
     */
    private var snapScrollListener: SnapScrollListener? = null
    /**
     * Index into the current state's cards, used by the button, onResume and both dialog paths; it
     * starts at initialSelection, which is 0.
     */
    var selectedPosition = initialSelection

    /**
     * The wrapped context is handed to super, so this activity's resources and strings resolve
     * through LocaleContextWrapper.
     */
    override fun attachBaseContext(base: Context) {
        val wrappedContext: Context = LocaleContextWrapper.wrap(base)
        super.attachBaseContext(wrappedContext)
    }

    /**
     * A state with isDialogUpdated set only refreshes the payment dialog; the carousel, its snap
     * helper and its listeners are left untouched.
     */
    override fun handleResult(state: SubscriptionUiItem) {
        state as SubscriptionUiItem
        bindSubscriptions(state.cards, isDialogUpdated = state.isDialogUpdated)
        if (!state.isDialogUpdated) {
            with(binding as SubscriptionsBinding) {
                subscriptionState = state
                actionHandler = viewModel
                carousel.clear()
                carousel.withModels {
                    ModelsBuilder(state)(this)
                }
                // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, and
                // the helper from the previous state left one, so it is cleared first.
                carousel.onFlingListener = null
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(carousel)
                // Sharing the snap helper makes the indicator follow whichever page the carousel
                // snaps to.
                pageIndicator.attachToRecyclerView(carousel, snapHelper)
                snapScrollListener?.let { carousel.removeOnScrollListener(it) }
                val scrollListener = SnapScrollListener(
                    this@SubscriptionActivity,
                    snapHelper,
                )
                snapScrollListener = scrollListener
                carousel.addOnScrollListener(scrollListener)
                // Rebuilding the models resets the view, so the carousel is moved back to the
                // selected card.
                carousel.scrollToPosition(selectedPosition)
            }
        }
    }

    /**
     * Does nothing when cards is empty or selectedPosition is negative.
     */
    fun bindSubscriptions(cards: List<SubscriptionCard>, isDialogUpdated: Boolean) {
        if (cards.isNotEmpty() && selectedPosition >= 0) {
            val item = cards[selectedPosition]
            if (!isDialogUpdated) {
                with(binding as SubscriptionsBinding) {
                    primaryButton.isEnabled = item.isBtnEnabled
                    primaryButton.text = getString(item.btnRes)
                    blLegalDisclaimer.text = Html.fromHtml(item.legalDisclaimer, Html.FROM_HTML_MODE_LEGACY)
                    // loading is posted true before navigating, so the onPause this navigation
                    // causes skips onPermissionsGranted and the payment dialog stays open.
                    blLegalDisclaimer.linkifyUrls {
                        val url = viewModel.resourceProvider.getString(R.string.service_description_cloud_world)
                        viewModel.loading.postValue(true)
                        viewModel.goTo(UrlOverlay(url))
                    }
                }
            }
            // A local copy lets the nullable mutable property be smart-cast; an existing dialog
            // gets the new header and rebuilt options, otherwise one is only created here and
            // shown later by onResumeHook.
            val dialog = paymentDialog
            if (dialog != null) {
                dialog.binding?.headerModel = item
                dialog.binding?.recyclerView?.let {
                    it.clear()
                    it.withModels {
                        dialog.buildOptions(this)
                    }
                }
            } else {
                paymentDialog = SubscriptionPaymentDialog(item)
            }
        }
    }

    override fun initListeners() {
        (binding as SubscriptionsBinding).primaryButton.setOnClickListener {
            // A missing state or card falls back to an empty SubscriptionCard.
            val card = (binding as SubscriptionsBinding).subscriptionState?.cards?.getOrNull(selectedPosition)
            viewModel.onCardSelected(card ?: SubscriptionCard(), false)
        }
    }

    override fun onInitData() {
        AndroidUtils.setScreenOrientation(this)
        (binding as SubscriptionsBinding).carousel.adapter?.apply {
            // Hooks the page indicator to the carousel adapter so its dots follow changes in item
            // count; skipped if no adapter is set yet.
            registerAdapterDataObserver(
                (binding as SubscriptionsBinding).pageIndicator.adapterDataObserver,
            )
        }
        userSubscriptionFlowManager =
            UserSubscriptionFlowManager.create(
                this,
                viewModel.connectionLiveData,
                viewModel.encryptedSharedPreference,
            )
        // On a portrait tablet the scroll view gets 60% of the display height, e.g. 2000 px tall
        // gives a height of 1200 px.
        if (AndroidUtils.isTablet(this) &&
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            (binding as SubscriptionsBinding).apply {
                // the scroll view takes 60% of the display height
                val layoutParams = scrollView.layoutParams
                layoutParams.height =
                    (0.6 * AndroidUtils.getDisplayMetrics(this@SubscriptionActivity).heightPixels).toInt()
                scrollView.layoutParams = layoutParams
            }
        }
        (binding as SubscriptionsBinding).carousel.layoutManager = FlexboxLayoutManager(this)
        (binding as SubscriptionsBinding).carousel.setHasFixedSize(false)
        // Landscape tablets use 150 dp padding and 300 dp minimum disclaimer height; portrait
        // tablets use 50 dp and 100 dp.
        if (AndroidUtils.isTablet(this)) {
            val horizontalPadding = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenUtils.intDpToPxScaled(150)
            } else {
                ScreenUtils.intDpToPxScaled(50)
            }
            val horizontalMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenUtils.intDpToPxScaled(300)
            } else {
                ScreenUtils.intDpToPxScaled(100)
            }
            with(binding as SubscriptionsBinding) {
                // Epoxy's Padding takes left, top, right, bottom and item spacing, so the gap
                // between cards equals the side padding.
                carousel.setPadding(Carousel.Padding(horizontalPadding, 0, horizontalPadding, 0, horizontalPadding))
                blLegalDisclaimer.apply {
                    minimumHeight = horizontalMargin
                    // The 40 top and bottom values are raw pixels, not scaled dp.
                    setPadding(paddingLeft, 40, paddingRight, 40)
                }
                carousel.apply {
                    (layoutParams as? LinearLayout.LayoutParams)?.let {
                        // A negative top margin pulls the carousel upward: with 100 px padding,
                        // landscape gives -(100*2)+80 = -120 and portrait gives -100-80 = -180.
                        it.setMargins(
                            0,
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                -(horizontalPadding).times(2) + 80
                            } else {
                                -(horizontalPadding) - 80
                            },
                            0,
                            0,
                        )
                        // Reassigning the params makes the view apply the changed margins.
                        layoutParams = it
                    }
                }
                (primaryButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The button's side margins are the carousel padding plus 16 dp, so its edges
                    // sit inside the cards' edges.
                    setMargins(
                        horizontalPadding + ScreenUtils.intDpToPxScaled(16),
                        0,
                        horizontalPadding + ScreenUtils.intDpToPxScaled(16),
                        0,
                    )
                }.also {
                    primaryButton.layoutParams = it
                }
            }
        }
    }

    /**
     * Re-runs onProductsLoaded with the cached products and the current card so the state is
     * rebuilt on return; the card is null when there are none.
     */
    override fun onResume() {
        super.onResume()
        val cards = (binding as SubscriptionsBinding).subscriptionState?.cards
        val item =
            if (cards.isNullOrEmpty()) {
                null
            } else {
                cards[selectedPosition]
            }

        viewModel.products?.takeIf { it.isNotEmpty() }?.let {
            viewModel.onProductsLoaded(it, item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen dismisses an open payment dialog unless loading is true.
        if (viewModel.loading.value != true) {
            onPermissionsGranted()
        }
    }

    /**
     * Only acts when the dialog is attached: it resets the matching card's dialog data by
     * disabling its button and reselecting the current subscription option, then dismisses the
     * dialog. The type match can always find at least the card taken from the same list.
     */
    override fun onPermissionsGranted() {
        paymentDialog?.let {
            if (it.isAdded) {
                val item = (binding as SubscriptionsBinding).subscriptionState?.cards?.get(selectedPosition)
                (binding as SubscriptionsBinding).subscriptionState?.cards?.first { p ->
                    p.type == item?.type
                }?.apply {
                    subscriptionDialogData.isBtnEnabled = false
                    subscriptionDialogData.options.firstOrNull { option ->
                        option.isCurrentSubscription
                    }?.isSelected = true
                }
                paymentDialog?.dismiss()
            }
        }
    }

    companion object {
        private const val initialSelection = 0
    }

    override fun onPurchasesUpdated(purchases: MutableList<Purchase>) {
        // Each purchase is passed to the flow manager for storage.
        purchases?.forEach { purchase ->
            userSubscriptionFlowManager.storePurchase(purchase)
        }
    }

    override fun onProductDetailsReceived(productDetails: Map<String, ProductDetails>) {
        // No card is passed here, unlike onResume, which passes the selected one.
        viewModel.onProductsLoaded(productDetails, null)
    }

    override fun onUserRequestModel(model: FlagDialogState) {
        SubscriptionResultDialog(
            this,
            model.flag,
        ).dialog.show()
    }

    /**
     * A fresh dialog replaces any earlier one; its card is null when no state has been bound yet.
     */
    override fun onResumeHook() {
        paymentDialog = SubscriptionPaymentDialog(
            (binding as SubscriptionsBinding).subscriptionState?.cards?.get(selectedPosition),
        )
        paymentDialog?.show(supportFragmentManager, "SubscriptionPaymentDialog")
    }

    override fun onResponseCode(responseCode: Int) {
        // Only these three codes show a message, and cancellation and unavailability share one
        // text; any other code is ignored.
        when (responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Toast.makeText(this, R.string.already_subscribed, Toast.LENGTH_SHORT).show()
            }

            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Toast.makeText(this, R.string.subscription_cancelled, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
