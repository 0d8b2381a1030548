/*
 * Binds a subscription screen. The constructor maps the views into a 14-slot array, hands most of
 * them to the SubscriptionsBinding base and creates a click listener. The setters store the action
 * handler or the state, set a dirty bit and request a rebind. executeBindings then reads and
 * clears the bits under the object's lock and pushes the state's visibility flags and resource ids
 * into the views. Clicks on the secondary button come back through onIndexSelected, which asks the
 * current action handler to restore a subscription.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.LabelBindingAdapters;
import app.bindings.NavigationBindingAdapters;
import app.bindings.ViewBindingAdapters;
import app.ui.click.IndexClickListener;

import com.airbnb.epoxy.Carousel;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import me.relex.circleindicator.CircleIndicator2;

import subscription.SubscriptionListener;
import subscription.SubscriptionUiItem;

public final class SubscriptionCardsBinding extends SubscriptionsBinding implements IndexClickListener.Listener {

    /**
     * Maps view ids to slot numbers for mapBindings; although annotated nullable, it is always
     * filled by the static block before any instance is built.
     */
    @Nullable
    public static final SparseIntArray TOOLBAR_IDS;

    static {
        // Slots 8 to 13 are found by view id. Slots 0 to 7 are found by tag, which is why those
        // tags are cleared below.
        TOOLBAR_IDS = new SparseIntArray();
        TOOLBAR_IDS.put(R.id.nsv, 8);
        TOOLBAR_IDS.put(R.id.rv_subscription_cards, 9);
        TOOLBAR_IDS.put(R.id.ll_btn_container, 10);
        TOOLBAR_IDS.put(R.id.pr_loading, 11);
        TOOLBAR_IDS.put(R.id.view_loading_block, 12);
        TOOLBAR_IDS.put(R.id.composeView, 13);
    }

    /**
     * Bit 0x1 marks the action handler, 0x2 the subscription state and 0x8 a full refresh. It
     * starts with all bits set until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final IndexClickListener mboundclicklistener;

    public SubscriptionCardsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 14 is the array size, so slots run from 0 to 13.
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, null, TOOLBAR_IDS));
    }

    private SubscriptionCardsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
            Object[] objectComponents) {
        // The base constructor receives slots 4, 3, 5, 2, 0, 7, 1, 6, 8 and 9 in that order.
        // Changing a slot or its position hands the base class a different view, and a view of the
        // wrong type fails at its cast.
        super(bindingComponent, root,
                (BoschButton) objectComponents[4],
                (BoschLabel) objectComponents[3],
                (BoschButton) objectComponents[5],
                (CircleIndicator2) objectComponents[2],
                (ConstraintLayout) objectComponents[0],
                (Group) objectComponents[7],
                (NestedScrollView) objectComponents[8],
                (Carousel) objectComponents[9],
                (MeonNavigationBar) objectComponents[1], (BoschLabel) objectComponents[6]);
        ProgressBar prLoading = (ProgressBar) objectComponents[11];
        LinearLayout llBtnContainer = (LinearLayout) objectComponents[10];
        View viewLoadingBlock = (View) objectComponents[12];
        // This runs after super returns, because these fields are only assigned in the base
        // constructor.
        primaryButton.setTag(null);
        titleLabel.setTag(null);
        secondaryButton.setTag(null);
        pageIndicator.setTag(null);
        contentLayout.setTag(null);
        cardsGroup.setTag(null);
        navigationBar.setTag(null);
        blLegalDisclaimer.setTag(null);

        // Links the root view to this binding, so the binding can later be found from that view.
        setRootTag(root);
        this.mboundclicklistener = new IndexClickListener(this, 1);
        // Called last, so the listener already exists when the first pass runs; the 0x8 it sets
        // makes that pass update the state views and attach the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this so the check cannot interleave with a setter or with executeBindings
        // swapping the flags.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending 0x1 or 0x2 bits. Nothing is lost,
            // because 0x8 passes both tests in executeBindings (0x8 & 0xA is 0x8).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle, and
        // false requests no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter running during the view
            // updates sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubscriptionUiItem subscriptionState = this.subscriptionState;
        // These defaults apply when the state is null: false for both flags and 0 for both
        // resource ids.
        int toolbarTitle = 0;
        boolean visbleProgress = false;
        int secondaryBtnTitle = 0;
        boolean visbleScreen = false;
        // 0xA is 0x8 combined with 0x2. After setSubscriptionState alone the flags are 0x2, and
        // 0x2 & 0xA is 0x2, so the state is read. After setActionHandler alone the flags are 0x1,
        // and 0x1 & 0xA is 0, so nothing here runs.
        if ((dirtyFlags & 0xAL) != 0) {
            if (subscriptionState != null) {
                visbleProgress = subscriptionState.getShouldShowProgressBar();
                secondaryBtnTitle = subscriptionState.getBtnRestoreRes();
                visbleScreen = subscriptionState.isContentVisible();
                toolbarTitle = subscriptionState.getToolbarTitleRes();
            }
        }
        // With a null state this block still runs and pushes the defaults: false to every
        // visibility adapter and 0 to both resource-id adapters.
        if ((dirtyFlags & 0xAL) != 0) {
            ViewBindingAdapters.setViewVisibility(
                    this.primaryButton, visbleScreen);
            ViewBindingAdapters.setViewVisibility(
                    this.titleLabel, visbleScreen);
            LabelBindingAdapters.setButtonTitleFromRes
                    (this.secondaryButton, secondaryBtnTitle);
            ViewBindingAdapters.setViewVisibility(
                    this.secondaryButton, visbleScreen);
            ViewBindingAdapters.setViewVisibility(
                    this.pageIndicator, visbleScreen);
            // The group follows the progress flag, while the other views follow the content flag.
            ViewBindingAdapters.setViewVisibility(
                    this.cardsGroup, visbleProgress);
            NavigationBindingAdapters.setNavigationBarTitle(
                    this.navigationBar, toolbarTitle);
        }
        // Only a full refresh reattaches the listener; a state change (0x2) leaves the existing
        // listener on the button.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondaryButton.setOnClickListener(mboundclicklistener);
        }
    }

    /**
     * index is not read, so every click this listener reports calls restoreExistingSubscription,
     * and nothing happens while no handler is set.
     */
    @Override
    public final void onIndexSelected(int index) {
        // local copy so the null check and the call see the same instance
        SubscriptionListener subscriptionActionHandler = this.actionHandler;
        if (subscriptionActionHandler != null) {
            subscriptionActionHandler.restoreExistingSubscription();
        }
    }

    /**
     * Returns false for any id other than 8, 10 and 11, telling the caller this layout has no such
     * variable; ids 8 and 10 are the same ones the two setters pass to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setActionHandler((SubscriptionListener) variable);
        } else if (10 == variableId) {
            setSubscriptionState((SubscriptionUiItem) variable);
        } else if (11 == variableId) {
            // accepted, but not bound to any view
            MeonNavigationBar.EndButtonType typeAdditionalRightButton =
                    (MeonNavigationBar.EndButtonType) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionHandler(@Nullable SubscriptionListener subscriptionActionHandler) {
        // Stored before the bit is set and the rebind requested; executeBindings does not read it,
        // because onIndexSelected reads the handler at click time.
        this.actionHandler = subscriptionActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSubscriptionState(@Nullable SubscriptionUiItem subscriptionState) {
        // Stored before the bit is set and the rebind requested, so the pass that the request
        // schedules reads the new value.
        this.subscriptionState = subscriptionState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
