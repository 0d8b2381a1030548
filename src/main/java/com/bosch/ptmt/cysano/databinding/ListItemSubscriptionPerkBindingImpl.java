/*
 * Binds one SubscriptionPerk to a list-row layout: the perk's drawable resource goes to the image
 * view, its badge list to the badge container and its text to the label. A new perk, set through
 * setPerk or setVariable with id 12, sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either
 * call asks for a rebind rather than binding at once. executeBindings later takes and clears the
 * flags under the object's lock and pushes all three values through the binding adapters. The
 * id-mapped container only gets a slot in the view array and is never bound.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public class ListItemSubscriptionPerkBindingImpl extends ListItemSubscriptionPerkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the container a fixed slot, bindings[4], so mapBindings collects it even though no
        // value is bound to it.
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSubscriptionPerkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a five-slot array: the root at 0, the three bound
        // children at 1 to 3 and the container at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSubscriptionPerkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.bosch.app.lib.widget.BoschImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[2]
            );
        // Resets the tags that mapBindings used to find these views, so later code sees null tags.
        this.ivPlanOptionImg.setTag(null);
        this.llBadges.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPlanOptionText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the row shows the perk, or the defaults, without
        // waiting for a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; this is harmless because executeBindings tests mask
                // 0x3, which covers the per-perk bit as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 12 returns false so the caller knows this layout has no such variable;
        // a value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setPerk((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerk(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk Perk) {
        this.mPerk = Perk;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules executeBindings, so several quick setPerk calls merge into
        // one pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setPerk arriving mid-pass sets a fresh
            // bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.bosch.ptmt.cysano.ui.subscription.overview.PerkBadge> perkBadges = null;
        int perkDrawableRes = 0;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk perk = mPerk;
        java.lang.String perkText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null perk the defaults go out: resource 0 to the image, null badges and
                // null text.
                if (perk != null) {
                    // read perk.drawableRes
                    perkDrawableRes = perk.getDrawableRes();
                    // read perk.badges
                    perkBadges = perk.getBadges();
                    // read perk.text
                    perkText = perk.getText();
                }
        }
        // Both 0x1 (perk changed) and 0x2 (full invalidate) pass this mask, so every view is
        // rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setImageFromResource(this.ivPlanOptionImg, perkDrawableRes);
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setPerkBadges(this.llBadges, perkBadges);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanOptionText, perkText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): perk
        flag 1 (0x2L): null
    flag mapping end*/
}
