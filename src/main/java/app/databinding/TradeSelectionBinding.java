/*
 * Binds a list screen that has an action button. The constructor maps views into six slots, hands
 * the action button and the recycler to ListScreenBinding, and builds a click listener.
 * setViewModel stores a Proceedable and marks bit 0x1, invalidateAll marks 0x2, and
 * executeBindings attaches the listener only for 0x2. A click calls proceed on the stored view
 * model, if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.IndexClickListener;
import app.consent.Proceedable;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class TradeSelectionBinding extends ListScreenBinding implements IndexClickListener.Listener {

    @Nullable
    public static final SparseIntArray TOOLBAR_IDS;

    static {
        TOOLBAR_IDS = new SparseIntArray();
        // Slots 2 to 5 come from view ids; slots 0 and 1 come from binding tags, so only those two
        // views get their tags cleared below.
        TOOLBAR_IDS.put(R.id.tradeSelectionToolbar, 2);
        TOOLBAR_IDS.put(R.id.txt_title, 3);
        TOOLBAR_IDS.put(R.id.txt_sub_title, 4);
        TOOLBAR_IDS.put(R.id.rv_trade_list, 5);
    }

    /**
     * Has the same name as the local in executeBindings, which is why that method writes
     * this.dirtyFlags explicitly. It starts with all bits set until invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final IndexClickListener mboundclicklistener;

    public TradeSelectionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, TOOLBAR_IDS));
    }

    private TradeSelectionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
            Object[] objectComponents) {
        // Slot 1 must be the action button and slot 5 the recycler; a view of another type fails
        // at these casts.
        super(bindingComponent, root,
                (BoschButton) objectComponents[1],
                (RecyclerView) objectComponents[5]);
        // Slots 2, 3 and 4 are only cast into locals; this class keeps no field for them.
        MeonNavigationBar navigationBar = (MeonNavigationBar) objectComponents[2];
        TextView txtTradeSubTitle = (TextView) objectComponents[4];
        TextView txtTradeTitle = (TextView) objectComponents[3];

        actionButton.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) objectComponents[0];
        rootLayout.setTag(null);

        setRootTag(root);
        this.mboundclicklistener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing it drops a pending 0x1, which needs no view work
            // anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x2 is the click listener bit. Bit 0x1, set by setViewModel, needs no view work
        // because the handler reads proceedable at click time.
        if ((dirtyFlags & 0x2L) != 0L) {
            actionButton.setOnClickListener(mboundclicklistener);
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        // local copy so the null check and the call see the same instance
        Proceedable proceedable = this.viewModel;
        if (proceedable != null) {
            proceedable.proceed();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false.
        if (8 == variableId) {
            setViewModel((Proceedable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Proceedable proceedable) {
        this.viewModel = proceedable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
