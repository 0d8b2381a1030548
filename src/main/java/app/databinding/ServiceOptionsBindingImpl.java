/*
 * Binds a subscription options screen with six slots and no guidelines. A card value drives the
 * texts, the save button state and the offer label, and a listener value receives the confirm and
 * cancel clicks. executeBindings applies the card only when it or a full invalidation is pending,
 * and attaches the click listeners only on a full invalidation. Clicks become index 2 (confirm) or
 * 1 (cancel) and are handed to the listener held at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.LabelBindingAdapters;
import app.bindings.ViewBindingAdapters;
import app.ui.click.IndexClickListener;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;
import subscription.SubscriptionCard;
import subscription.SubscriptionDialogData;
import subscription.SubscriptionListener;

public final class ServiceOptionsBindingImpl extends ListScreenBinding2 implements IndexClickListener.IndexCallback {

    // views without binding tags and their binding index
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    @Nullable
    public final IndexClickListener cancelListener;

    @Nullable
    public final IndexClickListener confirmListener;

    // all flags dirty until the first binding pass
    public long dirtyFlags = -1L;

    static {
        // The list is the one view found by id, and it lands in slot 5 of six.
        viewIndexMap.put(R.id.srv_options, 5);
    }

    public ServiceOptionsBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent component) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, null, viewIndexMap));
    }

    private ServiceOptionsBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView, Object[] bindings) {
        // The base constructor's two guideline parameters and its container parameter receive
        // null, since no slot is passed for them. The root layout in slot 0 only has its tag
        // cleared.
        super(component, rootView, (BoschButton) bindings[4], (BoschLabel) bindings[2], (BoschLabel) bindings[1],
                (BoschLabel) bindings[3], null, null, (SuppressedRecyclerView) bindings[5], null);
        super.titleLabel.setTag(null);
        super.subtitleLabel.setTag(null);
        super.emptyLabel.setTag(null);
        super.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.setRootTag(rootView);
        // bind views and listen events
        cancelListener = new IndexClickListener(this, 1);
        confirmListener = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void setHeaderModel(@Nullable SubscriptionCard data) {
        super.headerModel = data;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setItemModel(@Nullable SubscriptionListener data) {
        super.itemModel = data;
        synchronized (this) {
            // Bit 1 marks a new listener, which no binding branch reads, since onIndexSelected
            // looks the listener up at click time.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // view listener callback
    @Override
    public final void onIndexSelected(int pos) {
        boolean isModel;
        switch (pos) {
            case 2: {
                // A null listener turns the click into a no-op.
                isModel = super.itemModel != null ? true : false;
                if (isModel) {
                    // The confirm click passes the card held at this moment, which may be null,
                    // together with true.
                    super.itemModel.onCardSelected(super.headerModel, true);
                }
                break;
            }
            case 1: {
                isModel = super.itemModel != null ? true : false;
                if (isModel) {
                    super.itemModel.cancel();
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is also true when only bit 1 is set, even though executeBindings then updates
            // nothing.
            return dirtyFlags != 0L;
        }
    }

    // reset dirty flags
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full invalidation is bit 4 alone. Earlier bits are overwritten, but bit 4 covers
            // both branches.
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    // variable ids: 8 is the item model, 1 the header model
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged, so a generic variable
        // set and a direct setter call have the same effect.
        if (8 == variableId) {
            setItemModel((SubscriptionListener) value);
        }
        else if (1 == variableId) {
            setHeaderModel((SubscriptionCard) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // no observable fields
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // fill bound views with data
    @Override
    public final void executeBindings() {
        // With no card or no dialog data these defaults apply: resource id 0 for the button title
        // and both labels, a disabled button and a null offer.
        int hintId = 0;
        int isLabeled = 0;
        boolean isModel = false;
        int isSelected = 0;
        String content = null;
        boolean hasInfo = false;
        long dataMask;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a setter that runs mid-pass from
            // having its bit wiped.
            dataMask = dirtyFlags;
            dirtyFlags = 0L;
        }
        SubscriptionCard model = super.headerModel;
        // 6 covers bits 2 and 4. For example, a mask of 1 (setItemModel only) gives 1 & 6 = 0, so
        // the views keep their values.
        boolean loadedData = (dataMask & 6L) != 0L;
        if (loadedData) {
            SubscriptionDialogData dataModels = null;
            if (model != null) {
                dataModels = model.getSubscriptionDialogData();
            }
            if (dataModels != null) {
                isSelected = dataModels.getCancelRes();
                isModel = dataModels.isBtnEnabled();
                isLabeled = dataModels.getSelectPaymentPeriodRes();
                hintId = dataModels.getBtnRes();
                content = dataModels.getOffer();
            }
            // shown unless the offer text is empty
            hasInfo = true;
            // A null offer keeps hasInfo true, so the label stays visible with no text; only an
            // offer with no characters sets it false and hides the label.
            if (content != null) {
                hasInfo = !content.isEmpty();
            }
        }
        if (loadedData) {
            // update progress button label resource
            LabelBindingAdapters.setButtonTitleFromRes(super.saveButton, hintId);
            // update progress button enable state
            ViewBindingAdapters.setButtonEnabled(super.saveButton, isModel);
            // set extra view label text
            LabelBindingAdapters.setLabelTextFromRes(super.titleLabel, isLabeled);
            // set extra view label text
            LabelBindingAdapters.setLabelTextFromRes(super.subtitleLabel, isSelected);
            // bind label field value
            TextViewBindingAdapter.setText(super.emptyLabel, content);
            // bind label field visibility
            ViewBindingAdapters.setViewVisibility(super.emptyLabel, hasInfo);
        }
        // Listeners are attached only on a full invalidation, so replacing the item model needs no
        // reattachment.
        if ((dataMask & 4L) != 0L) {
            // attach cached listeners to views
            super.saveButton.setOnClickListener(confirmListener);
            // The subtitle label, which shows the cancel text, triggers cancel.
            super.subtitleLabel.setOnClickListener(cancelListener);
        }
    }
}
