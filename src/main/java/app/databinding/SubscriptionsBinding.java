/*
 * Abstract data-binding base for a subscription screen. It keeps the layout's buttons, labels,
 * page indicator, card group, scroll view, carousel and navigation bar, plus two bindable
 * variables: the UI state item and the action listener. SubscriptionsBindingImpl supplies the
 * setters and decides how the variables reach the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.Carousel;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import me.relex.circleindicator.CircleIndicator2;

import subscription.SubscriptionListener;
import subscription.SubscriptionUiItem;

public abstract class SubscriptionsBinding extends ViewDataBinding {

    @NonNull
    public final BoschButton primaryButton;

    @NonNull
    public final BoschLabel titleLabel;

    @NonNull
    public final BoschButton secondaryButton;

    @NonNull
    public final CircleIndicator2 pageIndicator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Group cardsGroup;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Carousel carousel;

    @NonNull
    public final MeonNavigationBar navigationBar;

    /**
     * The legal text under the cards (tag binding_6); the screen fills it and linkifies its URLs.
     */
    @NonNull
    public final BoschLabel blLegalDisclaimer;

    /**
     * Drives visibility, the restore button text and the navigation title during executeBindings
     * in the implementation; a null value pushes the defaults false and 0.
     */
    @Bindable
    public SubscriptionUiItem subscriptionState;

    /**
     * Consulted when the secondary button is clicked; null makes those clicks do nothing.
     */
    @Bindable
    public SubscriptionListener actionHandler;

    public SubscriptionsBinding(Object _bindingComponent, View _root, BoschButton primaryButton,
            BoschLabel titleLabel, BoschButton secondaryButton, CircleIndicator2 pageIndicator,
            ConstraintLayout contentLayout, Group cardsGroup, NestedScrollView scrollView,
            Carousel carousel, MeonNavigationBar navigationBar, BoschLabel blLegalDisclaimer) {
        // The 0 passed on means this base declares no observable local fields.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.titleLabel = titleLabel;
        this.secondaryButton = secondaryButton;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.cardsGroup = cardsGroup;
        this.scrollView = scrollView;
        this.carousel = carousel;
        this.navigationBar = navigationBar;
        this.blLegalDisclaimer = blLegalDisclaimer;
    }

    /**
     * SubscriptionsBindingImpl stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setSubscriptionState(@Nullable SubscriptionUiItem subscriptionUiModel);

    public abstract void setActionHandler(@Nullable SubscriptionListener subscriptionFragment);

}
