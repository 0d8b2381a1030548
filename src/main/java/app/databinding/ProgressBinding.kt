/*
 * Binds a SubscriptionPerk to an image view and a label inside a ConstraintLayout, building on
 * ImageLabelBinding. Changes are tracked in a dirty bit mask. setVariable and invalidateAll set
 * bits under the instance lock and request a rebind. executeBindings later takes and clears the
 * mask, then writes the perk's drawable and text to the views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import subscription.SubscriptionPerk

class ProgressBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    ImageLabelBinding(bindingComponent, root, bindings[1] as BoschImageView, bindings[2] as BoschLabel) {
    /**
     * Bit 0x1 marks a new perk and bit 0x2 a full rebind. The mask starts with every bit set until
     * the constructor's invalidateAll replaces it with 0x2. executeBindings tests 0x3, which is
     * 0x1 | 0x2.
     */
    var mDirtyFlags: Long = -1

    init {
        val container = bindings[3] as LinearLayout
        // Tags are cleared once mapBindings has used them to find the views.
        imageView!!.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.labelView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only variable id 12 is accepted: it stores the perk, marks 0x1 and requests a rebind. Any
     * other id returns false so the caller knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (12 == variableId) {
            this.imageModel = variable as SubscriptionPerk?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(12)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    protected override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a change that arrives during the
            // bind sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ImageResIdvalue = 0
        var textvalue: String? = null
        val imageModel = this.imageModel

        if ((dirtyFlags and 0x3L) != 0L && imageModel != null) {
            ImageResIdvalue = imageModel.drawableRes
            textvalue = imageModel.text
        }

        if ((dirtyFlags and 0x3L) != 0L) {
            // A zero resource id, as with a null perk, leaves the current image in place. The text
            // is still set, to null in that case.
            if (ImageResIdvalue != 0) {
                this.imageView!!.setImageResource(ImageResIdvalue)
            }
            TextViewBindingAdapter.setText(this.labelView, textvalue)
        }
    }


    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.container, 3)
        }

    }

    /**
     * mapBindings fills an array of 4 slots, matching the indices 0 to 3 cast in the private
     * constructor and init; slot 3 is found by id through sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            null,
            sViewsWithIds
        )
    )
}
