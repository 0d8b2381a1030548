/*
 * Binds a subscription options screen to two values: a card that supplies the dialog texts, the
 * button state and the offer, and a listener that receives clicks. Setters store a value, set a
 * dirty bit and request a rebind, and executeBindings reads the card's dialog data into the save
 * button, the title and subtitle labels and the offer label. Two click listeners, created once in
 * the constructor and attached on full invalidation, route save-button and subtitle clicks through
 * onIndexSelected to the listener held at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.LabelBindingAdapters;
import app.bindings.NavigationBindingAdapters;
import app.bindings.ViewBindingAdapters;
import app.ui.click.IndexClickListener;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;
import subscription.SubscriptionCard;
import subscription.SubscriptionDialogData;
import subscription.SubscriptionListener;

public final class ServiceOptionsAltBindingImpl extends ListScreenBinding2 implements IndexClickListener.IndexCallback {

    // views without binding tags and their binding index
    @Nullable
    public static final SparseIntArray extraViewIndexMap = new SparseIntArray();

    @Nullable
    public final IndexClickListener cancelListener;

    @Nullable
    public final IndexClickListener confirmListener;

    // all flags dirty until the first binding pass
    public long dirtyFlags = -1L;

    static {
        // The options list has no binding tag and is found by id into slot 7 of the eight slots.
        extraViewIndexMap.put(R.id.srv_options, 7);
    }

    public ServiceOptionsAltBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent component) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 8, null, extraViewIndexMap));
    }

    private ServiceOptionsAltBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView, Object[] bindings) {
        // The slots are passed in the order the base constructor expects, with the list from the
        // id map second to last and the root container in slot 0 last.
        super(component, rootView, (BoschButton) bindings[4], (BoschLabel) bindings[2], (BoschLabel) bindings[1],
                (BoschLabel) bindings[3], (Guideline) bindings[6], (Guideline) bindings[5],
                (SuppressedRecyclerView) bindings[7], (ConstraintLayout) bindings[0]);
        // Mapping tags are cleared on every held view except the list, which was found by id.
        super.saveButton.setTag(null);
        super.titleLabel.setTag(null);
        super.subtitleLabel.setTag(null);
        super.emptyLabel.setTag(null);
        super.startGuideline.setTag(null);
        super.endGuideline.setTag(null);
        super.container.setTag(null);
        super.setRootTag(rootView);
        // bind views and listen events
        confirmListener = new IndexClickListener(this, 2);
        cancelListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    // variable ids: 8 is the item model, 1 the header model
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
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

    @Override
    public final void setHeaderModel(@Nullable SubscriptionCard data) {
        super.headerModel = data;
        synchronized (this) {
            // Bit 2 marks a new card and selects the view-updating branch in executeBindings.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setItemModel(@Nullable SubscriptionListener data) {
        super.itemModel = data;
        synchronized (this) {
            // Bit 1 marks a new listener. executeBindings never tests it, because the listener is
            // only read when a click arrives.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // view listener callback
    @Override
    public final void onIndexSelected(int pos) {
        boolean isModel;
        // With a null listener a click does nothing, and any other index falls through the switch
        // with no effect.
        switch (pos) {
            case 2: {
                isModel = super.itemModel != null ? true : false;
                if (isModel) {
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
            return dirtyFlags != 0L;
        }
    }

    // reset dirty flags
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags with bit 4, which both branches of executeBindings accept,
            // so the views and the click listeners are all set again.
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    // no observable fields
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // fill bound views with data
    @Override
    public final void executeBindings() {
        // These defaults apply when there is no card or no dialog data: resource ids 0, the save
        // button disabled and no offer text.
        int hintId = 0;
        int isLabeled = 0;
        boolean isModel = false;
        int isSelected = 0;
        String content = null;
        boolean loadedLogic = false;
        long dataMask;
        synchronized (this) {
            dataMask = dirtyFlags;
            dirtyFlags = 0L;
        }
        SubscriptionCard model = super.headerModel;
        // Mask 6 covers bits 2 and 4, so a new card or a full invalidation rereads the dialog
        // data, while a new listener alone updates no view. For example, setHeaderModel gives mask
        // 2, and 2 & 6 = 2.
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
            loadedLogic = !(content != null ? content.isEmpty() : false);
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
            // The offer label is hidden only for a non-null offer with no characters. A null
            // offer, as with missing dialog data, leaves the label visible with no text.
            ViewBindingAdapters.setViewVisibility(super.emptyLabel, loadedLogic);
        }
        // Bit 4 is set only by invalidateAll, so the click listeners and guideline offsets are
        // applied once per full invalidation, not on every model change.
        if ((dataMask & 4L) != 0L) {
            // attach cached listeners to views
            super.saveButton.setOnClickListener(confirmListener);
            super.subtitleLabel.setOnClickListener(cancelListener);
            NavigationBindingAdapters.setGuidelineOffset(super.startGuideline, false);
            NavigationBindingAdapters.setGuidelineOffset(super.endGuideline, true);
        }
    }

}
