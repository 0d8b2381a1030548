/*
 * Concrete data binding for the subscription screen. The variable setters mark dirty bits and
 * request a rebind, and executeBindings pushes the item's visibility flags and title resources
 * into the views through binding adapters. Clicks on the secondary button go through an
 * IndexClickListener back to this class, which forwards them to the action handler it reads at
 * click time. The constructor maps thirteen view slots, clears their tags and invalidates
 * everything, so the first pass also attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.Carousel;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import me.relex.circleindicator.CircleIndicator2;

import app.ui.click.IndexClickListener;

import app.bindings.LabelBindingAdapters;
import app.bindings.NavigationBindingAdapters;
import app.bindings.ViewBindingAdapters;

import subscription.SubscriptionListener;
import subscription.SubscriptionUiItem;

public final class SubscriptionsBindingImpl extends SubscriptionsBinding implements IndexClickListener.IndexCallback {

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // Indexes 8 and 9 feed the scroll view and carousel casts. 10 to 12 fill slots that are
        // not passed to the superclass.
        viewIdIndexes.put(R.id.nsv, 8);
        viewIdIndexes.put(R.id.rv_subscription_cards, 9);
        viewIdIndexes.put(R.id.pr_loading, 10);
        viewIdIndexes.put(R.id.view_loading_block, 11);
        viewIdIndexes.put(R.id.composeView, 12);
    }

    @Nullable
    public final IndexClickListener clickHandler;

    /**
     * 0x1 marks a new action handler, 0x2 a new subscription state and 0x8 a full invalidation.
     */
    public long dirtyFlags;

    public SubscriptionsBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // 13 is the slot count, covering indexes 0 to 12.
        this(_root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, _root, 13, null, viewIdIndexes));
    }

    // The mapped views have to be resolved before the superclass constructor runs.
    private SubscriptionsBindingImpl(View _root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, _root, (BoschButton) bindings[5], (BoschLabel) bindings[3],
                (BoschButton) bindings[4], (CircleIndicator2) bindings[2],
                (ConstraintLayout) bindings[0], (Group) bindings[7], (NestedScrollView) bindings[8],
                (Carousel) bindings[9], (MeonNavigationBar) bindings[1], (BoschLabel) bindings[6]);
        // invalidateAll below overwrites this with 0x8.
        dirtyFlags = -1L;
        primaryButton.setTag(null);
        titleLabel.setTag(null);
        secondaryButton.setTag(null);
        pageIndicator.setTag(null);
        contentLayout.setTag(null);
        cardsGroup.setTag(null);
        navigationBar.setTag(null);
        blLegalDisclaimer.setTag(null);
        setRootTag(_root);
        // Built once, before invalidateAll requests the first rebind, so the 0x8 pass that
        // installs it on the secondary button has it ready.
        clickHandler = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        // No observable fields are registered here, so field changes are never taken up.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock keeps a change made during the pass for the next
            // one.
            this.dirtyFlags = 0L;
        }
        SubscriptionUiItem state = subscriptionState;
        boolean shouldShowProgressBar = false;
        int btnRestoreRes = 0;
        boolean isContentVisible = false;
        int toolbarTitleRes = 0;
        // 0xa covers a new state (0x2) or a full invalidation (0x8). A lone handler change (0x1)
        // updates nothing, since the click path reads actionHandler when it fires. With a null
        // state, the adapters get false and resource 0.
        if ((dirtyFlags & 0xaL) != 0 && state != null) {
                shouldShowProgressBar = state.getShouldShowProgressBar();
                btnRestoreRes = state.getBtnRestoreRes();
                isContentVisible = state.isContentVisible();
                toolbarTitleRes = state.getToolbarTitleRes();
            }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setViewVisibility(this.primaryButton, isContentVisible);
            ViewBindingAdapters.setViewVisibility(this.titleLabel, isContentVisible);
            LabelBindingAdapters.setButtonTitleFromRes(this.secondaryButton, btnRestoreRes);
            ViewBindingAdapters.setViewVisibility(this.secondaryButton, isContentVisible);
            ViewBindingAdapters.setViewVisibility(this.pageIndicator, isContentVisible);
            ViewBindingAdapters.setViewVisibility(this.cardsGroup, shouldShowProgressBar);
            NavigationBindingAdapters.setNavigationBarTitle(this.navigationBar,
                    toolbarTitleRes);
        }
        // The listener instance never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondaryButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 8 and 10 match the ids the setters pass to notifyPropertyChanged; unknown ids return
        // false.
        if (8 == variable) {
            setActionHandler((SubscriptionListener) value);
        } else if (10 == variable) {
            setSubscriptionState((SubscriptionUiItem) value);
        } else if (11 == variable) {
            // The navigation end button variable is accepted but not bound in this layout.
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubscriptionState(@Nullable SubscriptionUiItem subscriptionState) {
        this.subscriptionState = subscriptionState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(@Nullable SubscriptionListener actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void onIndexSelected(int index) {
        // Reading the field once into a local means the null check and the call see the same
        // handler. The index is not consulted: every click that reaches here calls
        // restoreExistingSubscription, and nothing happens while no handler is set.
        SubscriptionListener actionHandler = this.actionHandler;
        boolean hasHandler = actionHandler != null;
        if (hasHandler) {
            actionHandler.restoreExistingSubscription();
        }
    }

}
