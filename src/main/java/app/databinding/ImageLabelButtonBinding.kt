/*
 * Binds an information item's button title, icon, title and description to a summary item and
 * sends the button's taps to a callback. Only the summary item drives executeBindings. The
 * callback is read at tap time: the fixed IndexClickListener calls onIndexSelected, which forwards
 * to onAction. Setters OR their bit into dirtyFlags and request a rebind, and executeBindings
 * takes and clears the bits under the lock.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bindings.LabelBindingAdapters
import app.bindings.ViewBindingAdapters
import app.ui.click.IndexClickListener
import com.bosch.app.lib.widget.BoschButton
import app.informationdialog.injection.InfoDialogCallback
import app.informationdialog.injection.InformationDialogUiItem

class ImageLabelButtonBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    ItemDetailBinding(component, view, os[4] as BoschButton?, os[1] as ImageView?, os[3] as TextView?, os[2] as TextView?), IndexClickListener.IndexCallback {

    /**
     * Bit 0x1 marks detailState (the callback), 0x2 summaryState (the item) and 0x4 a full rebind.
     */
    var dirtyFlags: Long = -1
    val actionClickListener: IndexClickListener?

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null)) {
    }

    init {
        this.actionButton.setTag(null)
        this.iconImage.setTag(null)
        (os[0] as ScrollView).setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        setRootTag(view)
        // Created once and attached on a full rebind only. It needs no rebind when detailState
        // changes, because detailState is read at click time.
        actionClickListener = IndexClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Setting 4 rather than ORing makes the next pass both refresh the texts (mask 6 includes 4)
     * and attach the click listener.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Nothing observable is registered, so field changes never trigger a rebind here.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // 8 and 10 are the generated binding variable ids
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (8 == variableId) {
            setDetailState(variable as InfoDialogCallback?)
        }
        else if (10 == variableId) {
            setSummaryState(variable as InformationDialogUiItem?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setDetailState(detailState: InfoDialogCallback?) {
        this.detailState = detailState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun setSummaryState(summaryState: InformationDialogUiItem?) {
        this.summaryState = summaryState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var flags = 0L
        // Reading and clearing together under the lock keeps bits set by a setter during binding
        // for the next pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val detailState = this.summaryState

        // Mask 6 covers summaryState (0x2) and full rebind (0x4). A callback-only change gives
        // flags 1, and 1 and 6 is 0, so no view is touched.
        val detailStateDirty = 6L and flags
        var detailStateTitleRes = 0
        var detailStateImgRes = 0
        var detailStateDescriptionRes = 0
        var detailStateBtnTitleRes = 0
        // A null summary item leaves all four resource ids at 0.
        if (detailStateDirty != 0L && detailState != null) {
            detailStateTitleRes = detailState.titleRes
            detailStateImgRes = detailState.imgRes
            detailStateDescriptionRes = detailState.descriptionRes
            detailStateBtnTitleRes = detailState.btnTitleRes
        }

        if (detailStateDirty != 0L) {
            LabelBindingAdapters.setButtonTitleFromRes(this.actionButton, detailStateBtnTitleRes)
            val icon: ImageView = this.iconImage
            // A zero image id leaves whatever image the icon already shows.
            if (detailStateImgRes != 0) {
                icon.setImageResource(detailStateImgRes)
            }
            ViewBindingAdapters.setTextFromRes(this.titleText, detailStateTitleRes)
            ViewBindingAdapters.setTextFromRes(this.subtitleText, detailStateDescriptionRes)
        }
        // Only a full rebind reaches this, and init's invalidateAll guarantees one before the
        // first frame.
        if ((flags and 4L) != 0L) {
            this.actionButton.setOnClickListener(actionClickListener)
        }
    }

    override fun onIndexSelected(position: Int) {
        // The position is ignored. detailState is read at the moment of the tap, so a null
        // callback makes the tap do nothing.
        val clickCallback = this.detailState
        if (clickCallback != null) {
            clickCallback.onAction()
        }
    }
}
