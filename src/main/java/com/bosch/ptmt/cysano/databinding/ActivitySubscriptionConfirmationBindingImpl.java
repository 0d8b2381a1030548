/*
 * Binds the subscription confirmation screen: it pushes the state held in a
 * SubscriptionConfirmationUiItem into labels, voucher controls, the subscribe button and the
 * loading and offline groups, and sends four button clicks back to a
 * SubscriptionConfirmationInteraction. Setters store a variable, OR a bit into mDirtyFlags under
 * the object lock and schedule a rebind. executeBindings later takes and clears those bits and
 * refreshes only the view groups whose mask they hit: 0x1 for the item, 0x8 for the interaction
 * and 0x20 for a full refresh. invalidateAll, run at the end of construction, forces the full pass
 * that attaches click listeners and fixed text styles. An included no-internet layout binding is
 * kept in step for invalidation, pending checks, lifecycle owner and execution.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.NoInternetBaseBinding;
import com.bosch.ptmt.cysano.generated.callback.OnClickListener;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationUiItem;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;

/**
 * Implements OnClickListener.Listener so one callback method, _internalCallbackOnClick, serves all
 * four clickable views.
 */
public class ActivitySubscriptionConfirmationBindingImpl extends ActivitySubscriptionConfirmationBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout, the no-internet item, placed under the root at binding
     * slot 27; it is filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 28 to 37, for views that are looked up by id only and receive
     * no bound values here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included no-internet layout; its root visibility follows uiItem connectivity,
     * and its own bindings run at the end of each executeBindings.
     */
    @NonNull
    private final NoInternetBaseBinding mboundView27;
    /**
     * The four click listeners are created once in the constructor, and each forwards to
     * _internalCallbackOnClick with a fixed source id.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Bit set of pending changes, guarded by synchronized(this): 0x1 means uiItem changed, 0x8
     * means interaction changed and 0x20 means full refresh. It starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivitySubscriptionConfirmationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the 38 view slots (0 to 37) from the inflated root, using the include and id
        // tables from the static block, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ActivitySubscriptionConfirmationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes the typed views to the superclass in the order its constructor declares them; the
        // numbers are positions in the mapped array, so each index must hold a view of the type it
        // is cast to.
        super(bindingComponent, root, 0, (com.bosch.app.lib.widget.BoschLabel) bindings[23], (com.bosch.app.lib.widget.BoschCheckBox) bindings[29], (com.bosch.app.lib.widget.BoschLabel) bindings[18], (com.bosch.app.lib.widget.BoschLabel) bindings[4], (com.bosch.app.lib.widget.BoschLabel) bindings[11], (com.bosch.app.lib.widget.BoschLabel) bindings[3], (com.bosch.app.lib.widget.BoschLabel) bindings[13], (com.bosch.app.lib.widget.BoschLabel) bindings[12], (com.bosch.app.lib.widget.BoschLabel) bindings[28], (com.bosch.app.lib.widget.BoschLabel) bindings[8], (com.bosch.app.lib.widget.BoschLabel) bindings[10], (com.bosch.app.lib.widget.BoschLabel) bindings[9], (com.bosch.app.lib.widget.BoschLabel) bindings[6], (com.bosch.app.lib.widget.BoschLabel) bindings[7], (com.bosch.app.lib.ext.widget.BoschNotificationText) bindings[17], (com.bosch.app.lib.widget.BoschTextField) bindings[14], (android.widget.FrameLayout) bindings[34], (com.bosch.app.lib.widget.BoschButton) bindings[25], (androidx.appcompat.widget.AppCompatImageView) bindings[16], (androidx.appcompat.widget.AppCompatImageView) bindings[15], (com.bosch.app.lib.widget.BoschLabel) bindings[19], (android.view.View) bindings[35], (androidx.constraintlayout.widget.Group) bindings[24], (androidx.constraintlayout.widget.Group) bindings[26], (androidx.constraintlayout.widget.Guideline) bindings[31], (androidx.constraintlayout.widget.Guideline) bindings[33], (androidx.constraintlayout.widget.Guideline) bindings[32], (androidx.constraintlayout.widget.Guideline) bindings[30], (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1], (com.bosch.app.lib.widget.BoschLabel) bindings[21], (android.widget.ProgressBar) bindings[36], (com.bosch.app.lib.widget.BoschLabel) bindings[5], (androidx.core.widget.NestedScrollView) bindings[2], (com.bosch.app.lib.widget.BoschLabel) bindings[20], (com.bosch.app.lib.widget.BoschLabel) bindings[22], (android.view.View) bindings[37]);
        // Clears the tags of the bound views so that they no longer carry the markers mapBindings
        // used to find them.
        this.agreeLabel.setTag(null);
        this.blServiceDescription.setTag(null);
        this.boschLabelContent.setTag(null);
        this.boschLabelFreeTrialNotice.setTag(null);
        this.boschLabelHeadline.setTag(null);
        this.boschLabelPriceAfterDiscount.setTag(null);
        this.boschLabelPriceAfterFreeTrialLabel.setTag(null);
        this.boschLabelSubscriptionPrice.setTag(null);
        this.boschLabelSubscriptionPriceLabel.setTag(null);
        this.boschLabelSubscriptionRegularPriceLabel.setTag(null);
        this.boschLabelSubscriptionType.setTag(null);
        this.boschLabelSubscriptionTypeLabel.setTag(null);
        this.boschNotificationTextVoucherCode.setTag(null);
        this.boschTextFieldVoucherCode.setTag(null);
        this.btnSubscribe.setTag(null);
        this.buttonApplyVoucherCode.setTag(null);
        this.buttonClearVoucherCode.setTag(null);
        this.contractPeriodLabel.setTag(null);
        this.groupDetails.setTag(null);
        this.groupLoading.setTag(null);
        // Slot 0 is the root ConstraintLayout, which the superclass does not expose as a field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView27 = (NoInternetBaseBinding) bindings[27];
        // Registers the included binding as a child, so it takes part in this binding's rebind
        // handling.
        setContainedBinding(this.mboundView27);
        this.meonNavigationBar.setTag(null);
        this.personalDataLabel.setTag(null);
        this.providerLinkLabel.setTag(null);
        this.scrollview.setTag(null);
        this.termsAndConditionsLabel.setTag(null);
        this.trialFreeOfChargeNotice.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 2);
        // Together with the line above, each listener carries the source id that
        // _internalCallbackOnClick switches on: 2 applies the voucher, 3 is the service
        // description, 1 clears the voucher and 4 opens the subscription flow. The numbers in the
        // field names don't match these ids, so follow the id.
        mCallback9 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass; until it runs, no text, visibility or click listener is
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone enters every block of executeBindings,
            // so earlier partial bits would add nothing.
            mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated too, so a full refresh also reaches its views.
        mboundView27.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due; otherwise the answer comes from the included
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. Ids other than 14, 11, 13, 8 and 3 are left
        // alone and reported with false, so the caller can tell the variable is not part of this
        // layout. A value of the wrong type fails the cast.
        if (14 == variableId) {
            setUiItem((com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationUiItem) variable);
        } else if (11 == variableId) {
            setNavBarEndButtonStyles((MeonNavigationBar.EndButtonType) variable);
        } else if (13 == variableId) {
            setSubscriptionType((SubscriptionType) variable);
        } else if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction) variable);
        } else if (3 == variableId) {
            setConstantUtils((ConstantsUtils) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiItem(@Nullable SubscriptionConfirmationUiItem UiItem) {
        this.mUiItem = UiItem;
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read every uiItem value and redo all item-driven
            // text, visibility and link labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // The rebind is scheduled rather than run at once, so several setter calls in a row can be
        // handled by one pass.
        super.requestRebind();
    }

    @Override
    public void setNavBarEndButtonStyles(@Nullable MeonNavigationBar.EndButtonType navBarEndButtonStyles) {
        // Stores the value only: no dirty bit is set, no rebind is scheduled, and executeBindings
        // does not read this field.
        this.mNavBarEndButtonStyles = navBarEndButtonStyles;
    }

    @Override
    public void setSubscriptionType(@Nullable SubscriptionType subscriptionType) {
        // Stores the value only; no dirty bit or rebind follows, and executeBindings does not read
        // this field.
        this.mSubscriptionType = subscriptionType;
    }

    @Override
    public void setInteraction(@Nullable SubscriptionConfirmationInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized (this) {
            // Bit 0x8 re-runs the link-label setup and the navigation bar setup, both of which
            // take the interaction.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setConstantUtils(@Nullable ConstantsUtils constantUtils) {
        // Stores the value only; no dirty bit or rebind follows, and executeBindings does not read
        // this field.
        this.mConstantUtils = constantUtils;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding so that both observe the same lifecycle.
        mboundView27.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step. A setter that runs
        // during the pass then sets fresh bits and schedules another pass, so its change is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when uiItem is null: null text, false flags and zero resource ids,
        // so every flag-driven view gets false and the no-internet layout gets true.
        java.lang.String boschNotificationTextVoucherCodeVoucherNotificationText = null;
        subscription.SubscriptionPeriod contractPeriodLabelSubscriptionPeriod = null;
        boolean boschLabelContentShowServiceDescriptionLabel = false;
        com.bosch.app.lib.ext.widget.BoschNotificationText.AlertMode boschNotificationTextVoucherCodeVoucherNotificationMode = null;
        boolean boschLabelPriceAfterFreeTrialLabelShowPriceAfterFreeTrial = false;
        java.lang.String boschLabelHeadlinePlanTitle = null;
        java.lang.String boschLabelFreeTrialNoticeFreeTrialNotice = null;
        java.lang.String boschLabelPriceAfterDiscountPriceAfterDiscount = null;
        // The fields are copied to locals once, so the whole pass works on one item and one
        // interaction even if a setter replaces them midway.
        com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationUiItem uiItem = mUiItem;
        java.lang.String providerLinkLabelProviderLabelType = null;
        java.lang.String boschLabelContentProviderFormatLabel = null;
        int termsAndConditionsLabelTermsAndConditionsResId = 0;
        int personalDataLabelDataProtectionResId = 0;
        boolean boschLabelFreeTrialNoticeShowFreeTrialNotice = false;
        boolean btnSubscribeAgreementAccepted = false;
        int providerLinkLabelRobertBoschLabelResId = 0;
        int agreeLabelWithdrawResId = 0;
        java.lang.String boschLabelSubscriptionPriceLabelPlanPrice = null;
        boolean boschLabelSubscriptionPriceLabelShowPlanPrice = false;
        com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction interaction = mInteraction;
        boolean buttonApplyVoucherCodeShowApplyVoucherButton = false;
        boolean buttonClearVoucherCodeShowClearVoucherCodeButton = false;
        java.lang.String boschLabelPriceAfterFreeTrialLabelPriceAfterFreeTrial = null;
        boolean groupDetailsShowNoInternetConnection = false;
        boolean boschLabelPriceAfterDiscountShouldShowPriceDiscountLabel = false;
        boolean boschLabelSubscriptionTypeLabelShowVoucherNotification = false;
        boolean btnSubscribeConnectedToNetwork = false;
        java.lang.String boschLabelSubscriptionRegularPriceLabelFormattedPriceWithoutDiscount = null;
        boolean boschLabelSubscriptionRegularPriceLabelShowFormattedPriceWithoutDiscount = false;
        java.lang.String boschLabelSubscriptionTypeLabelPlanTypeLabel = null;
        boolean groupLoadingShouldShowProgressBar = false;
        boolean boschTextFieldVoucherCodeShowVoucherTextInput = false;
        java.lang.String trialFreeOfChargeNoticeTrialFreeOfChargeNotice = null;
        boolean trialFreeOfChargeNoticeShowTrialFreeOfChargeLabel = false;

        // Mask 0x29 covers the item, the interaction and a full refresh, because the link labels
        // below depend on both the uiItem resource ids and the interaction.
        if ((dirtyFlags & 0x29L) != 0) {
            // Display values are read only when the item changed or on a full refresh (mask 0x21);
            // a change to the interaction alone skips them.
            if ((dirtyFlags & 0x21L) != 0) {
                if (uiItem != null) {
                    // read uiItem.voucherNotificationText
                    boschNotificationTextVoucherCodeVoucherNotificationText = uiItem.getVoucherNotificationText();
                    // read uiItem.freeTrialNotice
                    boschLabelFreeTrialNoticeFreeTrialNotice = uiItem.getFreeTrialNotice();
                    // read uiItem.priceAfterFreeTrial
                    boschLabelPriceAfterFreeTrialLabelPriceAfterFreeTrial = uiItem.getPriceAfterFreeTrial();
                    // read uiItem.showVoucherNotification
                    boschLabelSubscriptionTypeLabelShowVoucherNotification = uiItem.getShowVoucherNotification();
                    // read uiItem.planPrice
                    boschLabelSubscriptionPriceLabelPlanPrice = uiItem.getPlanPrice();
                    // read uiItem.planTypeLabel
                    boschLabelSubscriptionTypeLabelPlanTypeLabel = uiItem.getPlanTypeLabel();
                    // read uiItem.shouldShowPriceDiscountLabel
                    boschLabelPriceAfterDiscountShouldShowPriceDiscountLabel = uiItem.getShouldShowPriceDiscountLabel();
                    // read uiItem.isAgreementAccepted()
                    btnSubscribeAgreementAccepted = uiItem.isAgreementAccepted();
                    // read uiItem.showVoucherTextInput
                    boschTextFieldVoucherCodeShowVoucherTextInput = uiItem.getShowVoucherTextInput();
                    // read uiItem.showTrialFreeOfChargeLabel
                    trialFreeOfChargeNoticeShowTrialFreeOfChargeLabel = uiItem.getShowTrialFreeOfChargeLabel();
                    // read uiItem.showServiceDescriptionLabel
                    boschLabelContentShowServiceDescriptionLabel = uiItem.getShowServiceDescriptionLabel();
                    // read uiItem.shouldShowProgressBar
                    groupLoadingShouldShowProgressBar = uiItem.getShouldShowProgressBar();
                    // read uiItem.showPlanPrice
                    boschLabelSubscriptionPriceLabelShowPlanPrice = uiItem.getShowPlanPrice();
                    // read uiItem.showFormattedPriceWithoutDiscount
                    boschLabelSubscriptionRegularPriceLabelShowFormattedPriceWithoutDiscount = uiItem.getShowFormattedPriceWithoutDiscount();
                    // read uiItem.showFreeTrialNotice
                    boschLabelFreeTrialNoticeShowFreeTrialNotice = uiItem.getShowFreeTrialNotice();
                    // read uiItem.trialFreeOfChargeNotice
                    trialFreeOfChargeNoticeTrialFreeOfChargeNotice = uiItem.getTrialFreeOfChargeNotice();
                    // read uiItem.providerFormatLabel
                    boschLabelContentProviderFormatLabel = uiItem.getProviderFormatLabel();
                    // read uiItem.showApplyVoucherButton
                    buttonApplyVoucherCodeShowApplyVoucherButton = uiItem.getShowApplyVoucherButton();
                    // read uiItem.planTitle
                    boschLabelHeadlinePlanTitle = uiItem.getPlanTitle();
                    // read uiItem.isConnectedToNetwork()
                    btnSubscribeConnectedToNetwork = uiItem.isConnectedToNetwork();
                    // read uiItem.showPriceAfterFreeTrial
                    boschLabelPriceAfterFreeTrialLabelShowPriceAfterFreeTrial = uiItem.getShowPriceAfterFreeTrial();
                    // read uiItem.subscriptionPeriod
                    contractPeriodLabelSubscriptionPeriod = uiItem.getSubscriptionPeriod();
                    // read uiItem.priceAfterDiscount
                    boschLabelPriceAfterDiscountPriceAfterDiscount = uiItem.getPriceAfterDiscount();
                    // read uiItem.showClearVoucherCodeButton
                    buttonClearVoucherCodeShowClearVoucherCodeButton = uiItem.getShowClearVoucherCodeButton();
                    // read uiItem.voucherNotificationMode
                    boschNotificationTextVoucherCodeVoucherNotificationMode = uiItem.getVoucherNotificationMode();
                    // read uiItem.formattedPriceWithoutDiscount
                    boschLabelSubscriptionRegularPriceLabelFormattedPriceWithoutDiscount = uiItem.getFormattedPriceWithoutDiscount();
                }
                // Example: with uiItem null or reporting no network, connected stays false, so
                // this becomes true. The no-internet layout then gets true while the scroll view
                // and the subscribe button get false.
                groupDetailsShowNoInternetConnection = btnSubscribeConnectedToNetwork == false;
            }
            // Resource ids and the provider label type are re-read for any 0x29 change. Example:
            // setInteraction alone leaves bits 0x8, so 0x29 matches but 0x21 does not, and only
            // these five values are loaded before the link labels are set again.
            if (uiItem != null) {
                // read uiItem.dataProtectionResId
                personalDataLabelDataProtectionResId = uiItem.getDataProtectionResId();
                // read uiItem.robertBoschLabelResId
                providerLinkLabelRobertBoschLabelResId = uiItem.getRobertBoschLabelResId();
                // read uiItem.providerLabelType
                providerLinkLabelProviderLabelType = uiItem.getProviderLabelType();
                // read uiItem.withdrawResId
                agreeLabelWithdrawResId = uiItem.getWithdrawResId();
                // read uiItem.termsAndConditionsResId
                termsAndConditionsLabelTermsAndConditionsResId = uiItem.getTermsAndConditionsResId();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            dirtyFlags |= 0x40L;
        }

        if ((dirtyFlags & 0x29L) != 0) {

            // Each of the four labels is passed to setTextResLinkListener with the interaction,
            // its resource id and a key string. The key is fixed for three labels and comes from
            // the item for the provider label.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setTextResLinkListener(this.agreeLabel, interaction, agreeLabelWithdrawResId, "license");
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setTextResLinkListener(this.personalDataLabel, interaction, personalDataLabelDataProtectionResId, "dataPrivacy");
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setTextResLinkListener(this.providerLinkLabel, interaction, providerLinkLabelRobertBoschLabelResId, providerLinkLabelProviderLabelType);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setTextResLinkListener(this.termsAndConditionsLabel, interaction, termsAndConditionsLabelTermsAndConditionsResId, "license");
        }

        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full refresh. It attaches the four click listeners (source id 3 here,
            // for the service description), sets the bold and strike-through styles and makes
            // groupDetails visible; none of these depend on a variable.
            this.blServiceDescription.setOnClickListener(mCallback9);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBoldTextStyle(this.boschLabelContent, 1);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBoldTextStyle(this.boschLabelHeadline, 1);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBoldTextStyle(this.boschLabelSubscriptionPrice, 1);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setStrikeThrough(this.boschLabelSubscriptionRegularPriceLabel, true);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBoldTextStyle(this.boschLabelSubscriptionType, 1);
            // Source id 4, which opens the subscription flow.
            this.btnSubscribe.setOnClickListener(mCallback7);
            // Source id 2, which applies the voucher code.
            this.buttonApplyVoucherCode.setOnClickListener(mCallback8);
            // Source id 1, which clears the voucher code.
            this.buttonClearVoucherCode.setOnClickListener(mCallback6);
            this.groupDetails.setVisibility(android.view.View.VISIBLE);
        }

        // Applies all item-driven text and visibility together, so each label's text and its
        // visibility flag come from the same item snapshot.
        if ((dirtyFlags & 0x21L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.blServiceDescription, boschLabelContentShowServiceDescriptionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelContent, boschLabelContentProviderFormatLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelFreeTrialNotice, boschLabelFreeTrialNoticeFreeTrialNotice);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschLabelFreeTrialNotice, boschLabelFreeTrialNoticeShowFreeTrialNotice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelHeadline, boschLabelHeadlinePlanTitle);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschLabelPriceAfterDiscount, boschLabelPriceAfterDiscountShouldShowPriceDiscountLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelPriceAfterDiscount, boschLabelPriceAfterDiscountPriceAfterDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelPriceAfterFreeTrialLabel, boschLabelPriceAfterFreeTrialLabelPriceAfterFreeTrial);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschLabelPriceAfterFreeTrialLabel, boschLabelPriceAfterFreeTrialLabelShowPriceAfterFreeTrial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelSubscriptionPriceLabel, boschLabelSubscriptionPriceLabelPlanPrice);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschLabelSubscriptionPriceLabel, boschLabelSubscriptionPriceLabelShowPlanPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelSubscriptionRegularPriceLabel, boschLabelSubscriptionRegularPriceLabelFormattedPriceWithoutDiscount);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschLabelSubscriptionRegularPriceLabel, boschLabelSubscriptionRegularPriceLabelShowFormattedPriceWithoutDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boschLabelSubscriptionTypeLabel, boschLabelSubscriptionTypeLabelPlanTypeLabel);
            // The voucher notification's visibility follows showVoucherNotification, which was
            // read into the variable named after the subscription type label.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschNotificationTextVoucherCode, boschLabelSubscriptionTypeLabelShowVoucherNotification);
            this.boschNotificationTextVoucherCode.setMode(boschNotificationTextVoucherCodeVoucherNotificationMode);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setNotificationText(this.boschNotificationTextVoucherCode, boschNotificationTextVoucherCodeVoucherNotificationText);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.boschTextFieldVoucherCode, boschTextFieldVoucherCodeShowVoucherTextInput);
            // The enabled state follows the agreement flag, while visibility on the next line
            // follows network state, so the two are set independently.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setEnabledStatus(this.btnSubscribe, btnSubscribeAgreementAccepted);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.btnSubscribe, btnSubscribeConnectedToNetwork);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.buttonApplyVoucherCode, buttonApplyVoucherCodeShowApplyVoucherButton);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.buttonClearVoucherCode, buttonClearVoucherCodeShowClearVoucherCodeButton);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setTextArgument(this.contractPeriodLabel, (subscription.SubscriptionPeriod) contractPeriodLabelSubscriptionPeriod);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.groupLoading, groupLoadingShouldShowProgressBar);
            // The included layout gets the negated connectivity flag, while the scroll view on the
            // next line gets the flag itself.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.mboundView27.getRoot(), groupDetailsShowNoInternetConnection);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.scrollview, btnSubscribeConnectedToNetwork);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trialFreeOfChargeNotice, trialFreeOfChargeNoticeTrialFreeOfChargeNotice);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.trialFreeOfChargeNotice, trialFreeOfChargeNoticeShowTrialFreeOfChargeLabel);
        }
        // Mask 0x28: the navigation bar is set up again on a full refresh or when the interaction
        // changes, with the fixed BURGER end button and the current interaction, which may be
        // null.
        if ((dirtyFlags & 0x28L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setUpNavBar(this.meonNavigationBar, MeonNavigationBar.EndButtonType.BURGER, interaction);
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(mboundView27);
    }

    /**
     * Receives clicks from the four listeners and dispatches by source id; an id with no matching
     * case does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        switch(sourceId) {
            // Each case reads mInteraction once into a local, so the null check and the call see
            // the same object; with no interaction set, the click is dropped.
            case 2: {
                // localize variables for thread safety
                // interaction != null
                boolean interactionJavaLangObjectNull = false;
                // interaction
                com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction interaction = mInteraction;

                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {

                    // Source id 2, from buttonApplyVoucherCode.
                    interaction.applyVoucherCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // interaction != null
                boolean interactionJavaLangObjectNull = false;
                // interaction
                com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction interaction = mInteraction;

                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {

                    // Source id 3, from blServiceDescription.
                    interaction.serviceDescriptionActon();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // interaction != null
                boolean interactionJavaLangObjectNull = false;
                // interaction
                com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction interaction = mInteraction;

                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {

                    // Source id 1, from buttonClearVoucherCode.
                    interaction.clearVoucherCode();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // interaction != null
                boolean interactionJavaLangObjectNull = false;
                // interaction
                com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction interaction = mInteraction;

                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {

                    // Source id 4, from btnSubscribe.
                    interaction.openSubscriptionFlow();
                }
                break;
            }
        }
    }

    /**
     * The superclass was given a local field count of 0, so no observable fields are registered
     * and there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // The table is sized for the 38 binding slots, and only root slot 0 has an include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // Places the no-internet layout, found by its layout resource, into slot 27 under the
        // root.
        sIncludes.setIncludes(0, 
            new String[] {"list_item_no_internet_connection"},
            new int[] {27},
            new int[] {com.bosch.ptmt.cysano.R.layout.list_item_no_internet_connection});
        // Views that have ids but no bound values get the slots after the included layout, 28 to
        // 37, matching the indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.boschLabelSubscriptionFinalLabel, 28);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.agreementCheckMark, 29);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.guideline_start, 30);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.guideline_end, 31);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.guideline_parent_start, 32);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.guideline_parent_end, 33);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.bottom_button_container, 34);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.drop_shadow, 35);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.pr_loading, 36);
        sViewsWithIds.put(com.bosch.ptmt.cysano.R.id.view_loading_block, 37);
    }
}
