/*
 * Abstract data binding that holds the views of a confirmation layout: labels, a terms check box,
 * two groups, a scroll view, a navigation bar and a continue button. It also holds three bindable
 * model fields whose abstract setters a subclass implements. The base class is told to watch one
 * observable field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import subscription.confirmation.ConfirmationListener;
import subscription.confirmation.SubscriptionConfirmationUiItem;

public abstract class SubscriptionConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final BoschButton continueButton;
    /**
     * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
     * references, so hiding the group hides all its members together.
     */
    @NonNull
    public final Group reviewTexts;
    @NonNull
    public final BoschLabel dataProtectionLabel;
    @NonNull
    public final BoschLabel descriptionLabel;
    @NonNull
    public final BoschLabel footerLabel;
    @NonNull
    public final MeonNavigationBar navigationBar;
    @NonNull
    public final BoschLabel periodLabel;
    @NonNull
    public final BoschLabel planTitleLabel;
    @NonNull
    public final BoschLabel priceLabel;
    @NonNull
    public final Group subscriptionTexts;
    @NonNull
    public final BoschLabel providerLabel;
    @NonNull
    public final BoschLabel companyLabel;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final BoschLabel subscriptionTypeLabel;
    @NonNull
    public final BoschLabel subscriptionTypesLabel;
    @NonNull
    public final BoschCheckBox termsCheckBox;
    @NonNull
    public final BoschLabel termsLabel;
    @NonNull
    public final BoschLabel withdrawLabel;
    /**
     * These three bindable fields are public and non-final and start as null; the abstract setters
     * declared below take the same three types.
     */
    @Bindable
    public ConfirmationListener sourceModel;
    @Bindable
    public SubscriptionConfirmationUiItem optionModel;
    @Bindable
    public SubscriptionConfirmationViewModel viewModel;
    /**
     * Arguments arrive in a different order from the field declarations, starting with
     * subscriptionTypeLabel and ending with footerLabel; callers must follow the parameter list.
     */
    public SubscriptionConfirmationBinding(Object _bindingComponent, View _root,
            BoschLabel subscriptionTypeLabel, BoschCheckBox termsCheckBox,
            BoschLabel periodLabel, BoschLabel planTitleLabel, BoschLabel providerLabel,
            BoschLabel dataProtectionLabel, BoschLabel withdrawLabel, BoschLabel termsLabel,
            BoschLabel companyLabel, BoschButton continueButton, BoschLabel subscriptionTypesLabel,
            Group reviewTexts, Group subscriptionTexts, MeonNavigationBar navigationBar,
            BoschLabel descriptionLabel, BoschLabel priceLabel, NestedScrollView scrollView,
            BoschLabel footerLabel) {
        // Reserves one observable field slot, numbered 0.
        super(_bindingComponent, _root, 1);
        this.subscriptionTypeLabel = subscriptionTypeLabel;
        this.termsCheckBox = termsCheckBox;
        this.periodLabel = periodLabel;
        this.planTitleLabel = planTitleLabel;
        this.providerLabel = providerLabel;
        this.dataProtectionLabel = dataProtectionLabel;
        this.withdrawLabel = withdrawLabel;
        this.termsLabel = termsLabel;
        this.companyLabel = companyLabel;
        this.continueButton = continueButton;
        this.subscriptionTypesLabel = subscriptionTypesLabel;
        this.reviewTexts = reviewTexts;
        this.subscriptionTexts = subscriptionTexts;
        this.navigationBar = navigationBar;
        this.descriptionLabel = descriptionLabel;
        this.priceLabel = priceLabel;
        this.scrollView = scrollView;
        this.footerLabel = footerLabel;
    }

    /**
     * Each setter's parameter is annotated nullable; storing the value and requesting a rebind are
     * left to the subclass.
     */
    public abstract void setSourceModel(@Nullable ConfirmationListener sourceModel);

    public abstract void setOptionModel(@Nullable SubscriptionConfirmationUiItem optionModel);

    public abstract void setViewModel(@Nullable SubscriptionConfirmationViewModel viewModel);
}
