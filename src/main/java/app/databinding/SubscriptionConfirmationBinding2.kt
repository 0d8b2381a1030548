/*
 * Fills the subscription order summary screen from an option item, a ConfirmationListener and a
 * view model, and passes clicks back to them. Each setter stores its model, sets a bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings then takes the mask and
 * rewrites only the views whose bits are set. The view model's loading StateFlow is observed, so
 * its changes return through onFieldChange and toggle the continue button. The included
 * no-internet layout is invalidated, given the lifecycle owner and rebound along with this
 * binding. Description and continue clicks reach onIndexSelected as index 1 or 2.
 */
package app.databinding

import app.bindings.LabelBindingAdapters
import app.bindings.ViewBindingAdapters
import app.analytics.AnalyticsTracker
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.ui.click.IndexClickListener
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschCheckBox
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import app.navigation.SuccessResult
import com.bosch.ptmt.cysano.ui.base.ToServiceDescriptionScreen
import subscription.confirmation.ConfirmationListener
import subscription.confirmation.SubscriptionConfirmationUiItem
import app.ui.dialog.LoadingDialogState
import subscription.SubscriptionType
import app.tracking.TrackingHelper

class SubscriptionConfirmationBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    SubscriptionConfirmationBinding(
        bindingComponent,
        root,
        bindings[14] as BoschLabel,
        bindings[20] as BoschCheckBox,
        bindings[10] as BoschLabel,
        bindings[4] as BoschLabel,
        bindings[3] as BoschLabel,
        bindings[8] as BoschLabel,
        bindings[9] as BoschLabel,
        bindings[6] as BoschLabel,
        bindings[7] as BoschLabel,
        bindings[16] as BoschButton,
        bindings[11] as BoschLabel,
        bindings[15] as Group,
        bindings[17] as Group,
        bindings[1] as MeonNavigationBar,
        bindings[13] as BoschLabel,
        bindings[5] as BoschLabel,
        bindings[2] as NestedScrollView,
        bindings[12] as BoschLabel,
    ), IndexClickListener.Listener {
    /**
     * Bits are 0x1 loading state changed, 0x2 option model, 0x8 source model, 0x10 view model and
     * 0x80 full rebind. The masks in executeBindings combine them, for example 0x8a = 0x80 | 0x08
     * | 0x02 and 0x91 = 0x80 | 0x10 | 0x01. The mask starts with all bits set until invalidateAll
     * sets 0x80.
     */
    var mDirtyFlags: Long = -1

    /**
     * Binding of the layout included at slot 18. Its root is shown only while the option item is
     * offline, and it is invalidated, checked and rebound together with this binding.
     */
    val includedLayout: NoInternetBaseBinding

    /**
     * Routes continue button clicks to onIndexSelected with index 2.
     */
    val clickCallback2: IndexClickListener

    /**
     * Routes description label clicks to onIndexSelected with index 1.
     */
    val clickCallback: IndexClickListener

    init {
        val finalLabel = bindings[19] as BoschLabel
        val guidelineEnd = bindings[22] as Guideline
        val guidelineParentEnd = bindings[24] as Guideline
        val guidelineParentStart = bindings[23] as Guideline
        val guidelineStart = bindings[21] as Guideline
        val loadingBar = bindings[25] as ProgressBar
        val loadingBlock = bindings[26] as View
        withdrawLabel.tag = null
        descriptionLabel.tag = null
        planTitleLabel.tag = null
        companyLabel.tag = null
        subscriptionTypeLabel.tag = null
        periodLabel.tag = null
        subscriptionTypesLabel.tag = null
        priceLabel.tag = null
        continueButton.tag = null
        footerLabel.tag = null
        reviewTexts.tag = null
        subscriptionTexts.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.includedLayout = bindings[18] as NoInternetBaseBinding
        // Registers the included binding as contained in this one, so it is handled as part of
        // this binding.
        setContainedBinding(this.includedLayout)
        navigationBar.tag = null
        dataProtectionLabel.tag = null
        providerLabel.tag = null
        scrollView.tag = null
        termsLabel.tag = null
        setRootTag(root)

        // Both listeners must exist before the first full bind, which attaches them under bit
        // 0x80.
        clickCallback2 = IndexClickListener(this, 2)
        clickCallback = IndexClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        // The included binding is invalidated too, so a full rebind also redraws the no-internet
        // block.
        includedLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work is reported if either this binding's own mask is nonzero or the included
     * binding still has unbound changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Ids 15, 8 and 13 go to the typed setters below. Any id not listed returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (15 == variableId) {
            setOptionModel(variable as SubscriptionConfirmationUiItem?)
        } else if (11 == variableId) {
            val endButtonType = variable as MeonNavigationBar.EndButtonType?
        } else if (8 == variableId) {
            setSourceModel(variable as ConfirmationListener?)
        } else if (13 == variableId) {
            setViewModel(variable as SubscriptionConfirmationViewModel?)
        } else if (14 == variableId) {
            val subscriptionType = variable as SubscriptionType?
        } else if (3 == variableId) {
            val parent = variable as Any?
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Marks 0x2, which executeBindings reads under the 0x8a and 0x82 masks to refresh link labels,
     * texts, footer and visibilities.
     */
    override fun setOptionModel(optionModel: SubscriptionConfirmationUiItem?) {
        this.optionModel = optionModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * Marks 0x8. The source model feeds the HTML link labels under 0x8a and the navigation bar
     * handlers under 0x88.
     */
    override fun setSourceModel(sourceModel: ConfirmationListener?) {
        this.sourceModel = sourceModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Marks 0x10, which under mask 0x91 re-registers the loading StateFlow of the new view model
     * and recomputes the continue button's enabled state.
     */
    override fun setViewModel(viewModel: SubscriptionConfirmationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * The included binding gets the same owner, since StateFlow observation through data binding
     * needs a lifecycle owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Handles changes of local field 0, the loading StateFlow registered in executeBindings. Field
     * id 0 marks 0x1 and returns true, which lets the caller schedule a rebind; other ids return
     * false and nothing is redrawn.
     */
    private fun onLoadingState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    protected override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> onLoadingState(fieldId)
            else -> false
        }
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and clearing under the lock means changes made during the bind set new bits for
        // a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val optionModel = this.optionModel
        val sourceModel = this.sourceModel
        val viewModel = this.viewModel
        if ((dirtyFlags and 0x80L) != 0L) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        var providerLabelType: String? = null
        var dataPrivacy = 0
        var serviceDescription = 0
        var withdraw = 0
        var termsConditions = 0
        var planTitle: String? = null
        var providerFormatLabel: String? = null
        var periodText: String? = null
        var planPrice: String? = null
        var dataPrivacyVisible = false
        var isOnline = false
        var connectedToNetwork = false
        var subscriptionType: SubscriptionType? = null
        var offline = false
        // Runs on a full rebind, a source model change or an option model change. With a null
        // option model the resource ids stay 0, the strings null and the flags false.
        if ((dirtyFlags and 0x8aL) != 0L) {
            if (optionModel != null) {
                providerLabelType = optionModel.providerLabelType
                dataPrivacy = optionModel.dataProtectionResId
                serviceDescription = optionModel.providerContactLabelResId
                withdraw = optionModel.withdrawResId
                termsConditions = optionModel.termsAndConditionsResId
            }
            // The narrower 0x82 mask covers values used only by the option-driven block below,
            // which a source model change alone does not need.
            if ((dirtyFlags and 0x82L) != 0L) {
                if (optionModel != null) {
                    periodText = optionModel.planTypeLabel
                    planTitle = optionModel.planTitle
                    planPrice = optionModel.planPrice
                    providerFormatLabel = optionModel.providerFormatLabel
                    isOnline = optionModel.isConnectedToNetwork
                    subscriptionType = optionModel.subscriptionType
                    dataPrivacyVisible = optionModel.showServiceDescriptionLabel
                    connectedToNetwork = optionModel.shouldShowProgressBar
                }
                // offline is computed even with a null option, so isOnline false gives offline
                // true. In that case the no-internet block shows, and the continue button and
                // scroll view are hidden.
                offline = !isOnline
            }
        }
        var viewModelLoadingStateValue = false
        // Runs on a full rebind, a view model change or a loading state change.
        if ((dirtyFlags and 0x91L) != 0L) {
            val viewModelLoadingState = if (viewModel != null) viewModel.loadingState else null
            // Registers the StateFlow as local field 0, replacing any earlier registration for
            // that field, so later emissions call onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoadingState)
            // safeUnbox turns a null flow or null value into false, so without a view model the
            // continue button stays enabled.
            viewModelLoadingStateValue = ViewDataBinding.safeUnbox(viewModelLoadingState?.value as Boolean?)
        }

        if ((dirtyFlags and 0x8aL) != 0L) {
            // sourceModel is unwrapped with !!, so it must be set before any pass carrying bit
            // 0x80, 0x8 or 0x2. The provider label takes the item's providerLabelType as its last
            // argument, while the other three labels take fixed strings.
            ViewBindingAdapters.setHtmlLabel(withdrawLabel, sourceModel!!, withdraw, "license")
            ViewBindingAdapters.setHtmlLabel(dataProtectionLabel, sourceModel!!, dataPrivacy, "dataPrivacy")
            ViewBindingAdapters.setHtmlLabel(providerLabel, sourceModel!!, serviceDescription, providerLabelType)
            ViewBindingAdapters.setHtmlLabel(termsLabel, sourceModel!!, termsConditions, "license")
        }

        if ((dirtyFlags and 0x82L) != 0L) {
            // descriptionLabel follows showServiceDescriptionLabel. The continue button is shown
            // only while isConnectedToNetwork is true.
            ViewBindingAdapters.setViewVisibility(descriptionLabel, dataPrivacyVisible)
            TextViewBindingAdapter.setText(planTitleLabel, planTitle)
            TextViewBindingAdapter.setText(companyLabel, providerFormatLabel)
            TextViewBindingAdapter.setText(periodLabel, periodText)
            TextViewBindingAdapter.setText(priceLabel, planPrice)
            ViewBindingAdapters.setViewVisibility(continueButton, isOnline)

            // Contract period text: month for the first and third type, year for the second and fourth
            val textView = footerLabel
            // A null subscription type leaves the footer text unchanged, as does any ordinal
            // outside 0 to 3.
            if (subscriptionType != null) {
                val month = textView.resources.getString(R.string.month)
                val year = textView.resources.getString(R.string.year)

                // The same unit fills both format arguments. For example, ordinal 1 passes year
                // and year, and ordinal 2 passes month and month.
                when (subscriptionType.ordinal) {
                    0 -> {
                        textView.text = textView.resources.getString(
                            R.string.subscription_infoContractPeriodForDurationX,
                            month,
                            month
                        )
                    }

                    1 -> {
                        textView.text = textView.resources.getString(
                            R.string.subscription_infoContractPeriodForDurationX,
                            year,
                            year
                        )
                    }

                    2 -> {
                        textView.text = textView.resources.getString(
                            R.string.subscription_infoContractPeriodForDurationX,
                            month,
                            month
                        )
                    }

                    3 -> {
                        textView.text = textView.resources.getString(
                            R.string.subscription_infoContractPeriodForDurationX,
                            year,
                            year
                        )
                    }
                }
            }

            // subscriptionTexts visibility follows shouldShowProgressBar, which onIndexSelected
            // sets to true when continue is clicked.
            ViewBindingAdapters.setViewVisibility(subscriptionTexts, connectedToNetwork)
            // Within this block exactly one of the no-internet block and the scroll view is
            // visible, since offline is always the negation of isOnline.
            ViewBindingAdapters.setViewVisibility(includedLayout.root, offline)
            ViewBindingAdapters.setViewVisibility(scrollView, isOnline)
        }

        // Static setup runs only on a full rebind. It attaches both click listeners, sets the
        // typeface flag on four labels and makes the review texts visible.
        if ((dirtyFlags and 0x80L) != 0L) {
            descriptionLabel.setOnClickListener(clickCallback)
            LabelBindingAdapters.setLabelTypeface(planTitleLabel, true)
            LabelBindingAdapters.setLabelTypeface(companyLabel, true)
            LabelBindingAdapters.setLabelTypeface(subscriptionTypeLabel, true)
            LabelBindingAdapters.setLabelTypeface(subscriptionTypesLabel, true)
            continueButton.setOnClickListener(clickCallback2)
            reviewTexts.visibility = View.VISIBLE
        }
        if ((dirtyFlags and 0x91L) != 0L) {
            // For example, a loading value of true disables continue, and false or null enables
            // it.
            ViewBindingAdapters.setButtonEnabled(continueButton, !viewModelLoadingStateValue)
        }
        if ((dirtyFlags and 0x88L) != 0L) {
            // The lambdas capture the source model of this pass, so a new one takes effect only
            // after setSourceModel marks 0x8 and a rebind runs. The end button calls cancel and
            // the start button calls onConfirmed.
            val navBarInteraction = sourceModel!!
            navigationBar.setEndButtonType(MeonNavigationBar.EndButtonType.BURGER)
            navigationBar.setOnEndButtonClickListener { navBarInteraction.cancel() }
            navigationBar.setOnStartButtonClickListener { navBarInteraction.onConfirmed() }
        }
        // Rebinds the included layout in the same pass, so its views and the visibility set above
        // are updated together.
        ViewDataBinding.executeBindingsOn(includedLayout)
    }

    companion object {
        /**
         * Include table for 27 slots: the no-internet layout inside the root layout, index 0, goes
         * to slot 18.
         */
        private val sIncludes = IncludedLayouts(27)
        /**
         * Views found by id rather than by binding tag, placed into slots 19 to 26.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf<String>("list_item_no_internet_connection"),
                intArrayOf(18),
                intArrayOf(R.layout.list_item_no_internet_connection)
            )
            sViewsWithIds.put(R.id.boschLabelSubscriptionFinalLabel, 19)
            sViewsWithIds.put(R.id.agreementCheckMark, 20)
            sViewsWithIds.put(R.id.guideline_start, 21)
            sViewsWithIds.put(R.id.guideline_end, 22)
            sViewsWithIds.put(R.id.guideline_parent_start, 23)
            sViewsWithIds.put(R.id.guideline_parent_end, 24)
            sViewsWithIds.put(R.id.pr_loading, 25)
            sViewsWithIds.put(R.id.view_loading_block, 26)
        }
    }

    /**
     * mapBindings fills 27 slots, matching the indices cast in the private constructor and init.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            27,
            sIncludes,
            sViewsWithIds
        ),
    )


    /**
     * Index 1 comes from the description label and index 2 from the continue button. Nothing
     * happens while no view model is set.
     */
    override fun onIndexSelected(index: Int) {
        if (index == 1) {
            // Opens the cloud service description
            val viewModel = this.viewModel

            if (viewModel != null) {
                // Resolves the cloud service description text through the view model and navigates
                // to the description screen with it.
                val text = viewModel.stringResolver.getString(R.string.service_description_cloud_world)

                viewModel.goTo(ToServiceDescriptionScreen(text))
            }
        }
        else if (index == 2) {
            // Confirms the order and shows the loading dialog
            val viewModel = this.viewModel

            if (viewModel != null) {
                TrackingHelper.trackData("Order Summary", null)
                AnalyticsTracker.trackEvent("ia9wv8")
                // The model state item is changed in place and posted again as a SuccessResult.
                // postValue delivers later on the main thread, while setValue delivers the loading
                // dialog state at once, so observers see the dialog request before the updated
                // item.
                val item = viewModel.modelState
                item.shouldShowProgressBar = true
                viewModel._modelLiveData.postValue(SuccessResult(item))
                viewModel._userRequestLiveData.setValue(LoadingDialogState)
            }
        }
    }
}
