/*
 * Shows subscription offers as a horizontally snapping carousel of cards, with a payment button, a
 * legal disclaimer and bottom-sheet dialogs that follow whichever card is currently selected. The
 * view model pushes SubscriptionUiItem results into handleResult, which rebuilds the Epoxy models
 * and then sets up snapping and the dot indicator. A scroll listener keeps
 * currentPositionInRecyclerView in step with the visible card and refreshes the card-specific
 * views through setCardSpecificContent. The "is_change_license_amount" intent extra drives a path
 * that scrolls to the multi-license card and opens its dialog, and the extra is cleared once that
 * dialog closes. Billing callbacks arrive through the two listener interfaces and are turned into
 * toasts or forwarded to the view model.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.ActivitySubscriptionBinding
import com.bosch.ptmt.cysano.iap.AckSubscriptionUnableToPurchaseListener
import com.bosch.ptmt.cysano.iap.SubscriptionProductResponseListener
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.listItemNoInternetConnection
import com.bosch.ptmt.cysano.listItemNoProductsAvailable
import com.bosch.ptmt.cysano.listItemSubscriptionCard
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.base.model.ShowPopUp
import com.bosch.ptmt.cysano.ui.subscription.overview.dialog.SubscriptionPaymentDialog
import com.bosch.ptmt.cysano.ui.subscription.overview.dialog.compose.ComposeMultiLicenseBottomSheet
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.InsetsUtil
import com.bosch.ptmt.cysano.utils.RestoreSubscriptionPopup
import com.bosch.ptmt.cysano.utils.ViewUtils
import com.bosch.ptmt.cysano.utils.getIsProCloudOrMultiLicenseCardVisible
import com.bosch.ptmt.cysano.utils.handleUrlClicks
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.core.view.updatePadding
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.drop

@AndroidEntryPoint
class SubscriptionActivity :
    Hilt_SubscriptionActivity<ActivitySubscriptionBinding, SubscriptionViewModel, SubscriptionUiItem>(),
    AckSubscriptionUnableToPurchaseListener, SubscriptionProductResponseListener {

    companion object {
        /**
         * Fraction handed to ViewUtils.updateViewHeightSize for the scroll container, used only on
         * tablets in portrait.
         */
        private const val WIDTH_COEFFICIENT = 0.6
        /**
         * Gap between carousel items, in dp, converted to pixels for Carousel.Padding.
         */
        private const val ITEM_SPACING_DP = 15
    }

    /**
     * Index of the selected card, used by every card lookup in this class. It starts at 0 and is
     * rewritten on each scroll event, where the snap helper can return RecyclerView.NO_POSITION
     * (-1), which is why readers check for a negative value.
     */
    private var currentPositionInRecyclerView = 0
    /**
     * Created on first use in initOrRefreshSubscriptionPaymentDialog and replaced by a new
     * instance in showBottomDrawer. A recreated screen takes the dialog the fragment manager
     * restored, so that dialog gets its card from the next refresh.
     */
    private var subscriptionPaymentDialog: SubscriptionPaymentDialog? = null
    private var cardsScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var userSubscriptionFlowManager: UserSubscriptionFlowManager<SubscriptionActivity>
    /**
     * Carousel index scrolled to when the activity is opened with the license-amount extra.
     */
    private val multiLicenseCardPosition = 2

    override fun getLayoutId(): Int = R.layout.activity_subscription

    override fun provideVMClass(): KClass<SubscriptionViewModel> = SubscriptionViewModel::class

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)

        val adapter = binding.rvSubscriptionCards.adapter
        // The adapter may not exist yet, in which case the safe call skips registration; when it
        // does, the indicator observes model changes so its dot count follows the list.
        adapter?.registerAdapterDataObserver(binding.circleIndicator.adapterDataObserver)

        // Must be assigned here because the field is lateinit and is never set anywhere else.
        userSubscriptionFlowManager = UserSubscriptionFlowManager.createAndAttach(
            this,
            viewModel.encryptedPrefs,
            viewModel.authRepository,
            viewModel.userRepository,
            viewModel.globalEventTracker,
        )


        if (DeviceUtils.isTabletDevice(this) && (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            ViewUtils.updateViewHeightSize(binding.nsv, this, WIDTH_COEFFICIENT)
        }
        // A restored dialog was rebuilt without its card, which only refreshData gives it back.
        subscriptionPaymentDialog = supportFragmentManager.findFragmentByTag(SubscriptionPaymentDialog.TAG) as? SubscriptionPaymentDialog

        // A single non-wrapping row lays the cards out side by side, which the pager snapping
        // relies on.
        val flexboxLayoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.NOWRAP)

        binding.rvSubscriptionCards.apply {
            layoutManager = flexboxLayoutManager
            setHasFixedSize(false)
        }

        initTabletCarouselModifications()

        // Both Compose view model parameters receive the activity's view model, so dialog and
        // keyboard state share it; tablets get 50 dp of extra bottom padding.
        binding.composeView.setContent {
            ComposeMultiLicenseBottomSheet(
                interaction = viewModel,
                subscriptionViewModel = viewModel,
                padding = if (DeviceUtils.isTabletDevice(this)) Dimensions.dpToPx(50) else 0
            )
        }
    }

    override fun initObservers() {
        lifecycleScope.launch {
            // drop(1) skips the first value the flow emits on collection, so only later changes
            // count. A later null means the dialog was closed: state is reset and the extra
            // removed, which stops handleResult and the scroll listener from scrolling to or
            // reopening the dialog.
            if (intent?.getBooleanExtra("is_change_license_amount", false) == true) {
                // Once the multi-license dialog is closed, the license amount request is consumed
                viewModel.multiLicenseDialogData.drop(1).collect { dialogData ->
                    if (dialogData == null) {
                        viewModel.resetDialogState()
                        intent?.removeExtra("is_change_license_amount")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenNameEvent(SubscriptionActivity::class.simpleName.toString())
        // With no cards the view model receives null; otherwise it receives the card at the stored
        // index.
        val card = if (binding.item?.cards.isNullOrEmpty()) {
            null
        } else {
            binding.item?.cards?.get(currentPositionInRecyclerView)
        }

        viewModel.updateVisibleCardDialog(card)
    }

    override fun onPause() {
        super.onPause()
        // The observer is owned by this activity; whenever isNavigating becomes false, the payment
        // dialog is dismissed.
        viewModel.isNavigating.observe(this) {
            if (!it) {
                closeBottomDrawer()
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the chosen locale so that resources resolve in that language
        // from the first inflation onward.
        super.attachBaseContext(Measr.localeManager.setLocale(newBase))
    }

    override fun initListeners() {
        binding.bbSelectPaymentMethod.setOnClickListener {
            // When item or cards is null, a default SubscriptionCard is sent instead.
            val card = binding.item?.cards?.get(currentPositionInRecyclerView) ?: SubscriptionCard()
            viewModel.continueWithPaymentProcess(card)
        }
    }

    override fun showPopUp(model: ShowPopUp) {
        RestoreSubscriptionPopup(this, model.isSuccessful).showPopup()
    }

    override fun handleResult(result: SubscriptionUiItem) {
        // Always refreshes the card-specific state. When isDialogUpdated is true, only the payment
        // dialog changes and the list and bindings stay untouched.
        setCardSpecificContent(result.cards, result.isDialogUpdated)

        if (!result.isDialogUpdated) {
            viewModel.updateVisibleCardDialog(result.cards.getOrNull(currentPositionInRecyclerView))

            binding.item = result
            binding.interaction = viewModel
            // Old models are cleared before rebuilding. Each model gets a random UUID id, so Epoxy
            // treats every rebuild as entirely new items.
            binding.rvSubscriptionCards.clear()
            binding.rvSubscriptionCards.withModels {
                if (result.isConnectedToNetwork) {
                    if (result.cards.isNotEmpty()) {
                        result.cards.forEach { card ->
                            listItemSubscriptionCard {
                                id(UUID.randomUUID().toString())
                                item(card)
                            }
                        }
                    } else {
                        // The empty-products placeholder stays hidden while isFirstScreenLaunch is
                        // true.
                        listItemNoProductsAvailable {
                            id(UUID.randomUUID().toString())
                            isVisible(!result.isFirstScreenLaunch)
                        }
                    }
                } else {
                    listItemNoInternetConnection {
                        id(UUID.randomUUID().toString())
                    }
                }
            }

            // Snapping and the indicator are only set up when online, because the offline list
            // holds just the no-connection placeholder.
            if (result.isConnectedToNetwork) {
                val isOpenDialog = intent?.getBooleanExtra("is_change_license_amount", false) ?: false
                initCarouselAndCircleIndicator()
                if (currentPositionInRecyclerView != -1) {
                    // With the extra set, this scrolls to index 2 whatever the stored position is.
                    // Otherwise it returns to the stored card, for example index 1 after a
                    // rebuild.
                    binding.rvSubscriptionCards.smoothScrollToPosition(if (isOpenDialog) multiLicenseCardPosition else currentPositionInRecyclerView)
                }
            }
        }
    }

    private fun initTabletCarouselModifications() {
        // Landscape uses 150/300/150 dp for card padding, disclaimer padding and margin; portrait
        // uses 50/100/50. The values are converted to pixels through dpToPxByFontScale.
        if (DeviceUtils.isTabletDevice(this)) {
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val cardPadding = Dimensions.dpToPxByFontScale(if (isLandscape) 150 else 50)
            val descriptionPadding = Dimensions.dpToPxByFontScale(if (isLandscape) 300 else 100)
            val cardMargin = Dimensions.dpToPxByFontScale(if (isLandscape) 150 else 50)
            binding.rvSubscriptionCards.setPadding(
                Carousel.Padding(
                    cardPadding, 0, cardPadding, cardPadding, Dimensions.dpToPxByFontScale(ITEM_SPACING_DP)
                )
            )
            binding.blLegalDisclaimer.updatePadding(left = descriptionPadding, right = descriptionPadding)
            binding.blLegalDisclaimer.updatePadding(top = 40, bottom = 40)
            binding.rvSubscriptionCards.layoutParams?.let {
                if (it is LinearLayout.LayoutParams) {
                    // For a converted margin c, landscape gives -2c + 80 and portrait gives -c -
                    // 80. For example, c = 100 gives -120 in landscape and -180 in portrait,
                    // pulling the carousel upward.
                    val topMargin = if (isLandscape) cardMargin * -2 + 80 else -cardMargin - 80
                    it.setMargins(0, topMargin, 0, 0)
                    binding.rvSubscriptionCards.layoutParams = it
                }
            }
            setBtnMarginsForTablet(cardPadding)
        }
    }

    /**
     * Does nothing for an empty list or a negative position.
     */
    private fun setCardSpecificContent(
        cards: List<SubscriptionCard>,
        isDialogUpdated: Boolean = false
    ) {
        if (cards.isNotEmpty() && currentPositionInRecyclerView >= 0) {
            val cardSpecificItem = cards[currentPositionInRecyclerView]
            val isDisabledTextVisible = getIsProCloudOrMultiLicenseCardVisible(cardSpecificItem)
            if (!isDialogUpdated) {
                binding.bbSelectPaymentMethod.isEnabled = cardSpecificItem.isBtnEnabled
                binding.bbSelectPaymentMethod.text = getString(cardSpecificItem.btnRes)
                // The explanation text shows only when the button is disabled and
                // getIsProCloudOrMultiLicenseCardVisible returns true for this card.
                binding.blDisableDescription?.isVisible =
                    !cardSpecificItem.isBtnEnabled && isDisabledTextVisible
                binding.blLegalDisclaimer.text =
                    Html.fromHtml(cardSpecificItem.legalDisclaimer, Html.FROM_HTML_MODE_LEGACY)
                // Link taps inside the legacy-mode HTML disclaimer are routed to
                // onLegalDisclaimerClick.
                binding.blLegalDisclaimer.handleUrlClicks { viewModel.onLegalDisclaimerClick() }
            }
            // Runs even when isDialogUpdated is true, so the dialog always reflects the selected
            // card.
            initOrRefreshSubscriptionPaymentDialog(cardSpecificItem)
        }
    }

    /**
     * Reuses the existing instance by refreshing its data, and only creates a new dialog when none
     * exists.
     */
    private fun initOrRefreshSubscriptionPaymentDialog(cardSpecificItem: SubscriptionCard) {
        subscriptionPaymentDialog?.let {
            it.refreshData(cardSpecificItem)
        } ?: run {
            subscriptionPaymentDialog = SubscriptionPaymentDialog(cardSpecificItem)
        }
    }

    /**
     * The horizontal margin on each side is dpToPxByFontScale(cardPadding) plus
     * dpToPxByFontScale(16). The same params object is given to both views, so a later change
     * through either view's layout params affects both.
     */
    private fun setBtnMarginsForTablet(cardPadding: Int) {
        val params = binding.bbSelectPaymentMethod.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            cardPadding + Dimensions.dpToPxByFontScale(16), 0,
            cardPadding + Dimensions.dpToPxByFontScale(16), 0
        )
        binding.bbSelectPaymentMethod.layoutParams = params
        binding.blDisableDescription.layoutParams = params
    }

    override fun showBottomDrawer() {
        // A fresh dialog is built for the selected card on every call, replacing any earlier
        // reference that refreshData would otherwise update.
        subscriptionPaymentDialog =
            SubscriptionPaymentDialog(binding.item?.cards?.get(currentPositionInRecyclerView))
        subscriptionPaymentDialog!!.show(supportFragmentManager, "SubscriptionPaymentDialog")
    }

    override fun closeBottomDrawer() {
        // Only a dialog that is currently added to a fragment manager is dismissed.
        subscriptionPaymentDialog?.takeIf { it.isAdded }?.dismiss()
    }

    override fun onAckSubscriptionUnableToPurchase(responseCode: Int, debugMessage: String) {
        // Only these three codes produce a toast, and other codes are ignored here. Cancellation
        // and unavailability share one message.
        when (responseCode) {
            BillingResponseCode.USER_CANCELED, BillingResponseCode.ITEM_UNAVAILABLE -> {
                Toast.makeText(this, R.string.subscription_cancelled, Toast.LENGTH_SHORT).show()
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Toast.makeText(this, R.string.already_subscribed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSubscriptionProductListResponse(productDetailsHashMap: Map<String, ProductDetails>?) {
        // The product map, which may be null, is passed through unchanged.
        viewModel.onSubscriptionProductListResponse(productDetailsHashMap)
    }

    private fun initCarouselAndCircleIndicator() {
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set. Because handleResult calls this method on every online result, the old
        // listener is cleared first.
        binding.rvSubscriptionCards.onFlingListener = null
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rvSubscriptionCards)
        binding.circleIndicator.attachToRecyclerView(binding.rvSubscriptionCards, pagerSnapHelper)

        cardsScrollListener?.let { binding.rvSubscriptionCards.removeOnScrollListener(it) }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val flexboxLayoutManager = recyclerView.layoutManager as FlexboxLayoutManager
                // In right-to-left layouts the first visible item is not the centred card
                currentPositionInRecyclerView =
                    if (LocaleManager.doesRightToLeftLanguageSelected(this@SubscriptionActivity)) {
                        // Uses the scroll deltas to predict the card the snap will settle on.
                        pagerSnapHelper.findTargetSnapPosition(flexboxLayoutManager, dx, dy)
                    } else {
                        flexboxLayoutManager.findFirstVisibleItemPosition()
                    }
                // Keeps the button, the disclaimer and the dialog matched to the card under the
                // new position on every scroll step.
                binding.item?.cards?.let { setCardSpecificContent(it) }
                // While the extra is still present, every scroll event asks the view model to open
                // the multi-license dialog. The extra is removed only by the collector in
                // initObservers.
                if (intent?.getBooleanExtra("is_change_license_amount", false) == true) {
                    viewModel.openMultiLicenseDialog()
                }
            }
        }
        cardsScrollListener = scrollListener
        binding.rvSubscriptionCards.addOnScrollListener(scrollListener)
    }
}
