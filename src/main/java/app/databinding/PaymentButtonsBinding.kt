/*
 * Binds a milestone dialog screen. A screen data item supplies the navigation title, image, label
 * texts, cancel-button text and list visibility, and a Releasable receives the dismiss and
 * continue actions. The next and cancel buttons share this object as IndexCallback through two
 * IndexClickListeners created once with indices 2 and 1. onIndexSelected tells them apart and
 * reads typeState at tap time. The navigation bar's start button instead gets a new lambda on each
 * dirty pass, capturing that pass's typeState. dirtyFlags uses 0x1 for nameState, 0x2 for
 * typeState and 0x4 for a full rebind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bindings.LabelBindingAdapters
import app.bindings.ViewBindingAdapters
import app.ui.click.IndexClickListener
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import android.view.View.OnClickListener
import app.milestone.Releasable
import milestone.MilestoneScreenData

class PaymentButtonsBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    MilestoneNewFeatureDialogBinding(component, view, os[7] as BoschButton?, os[6] as BoschButton?, os[5] as BoschLabel?, os[3] as BoschLabel?, os[10] as BoschLabel?, os[9] as LinearLayout?, os[4] as RecyclerView?, os[1] as MeonNavigationBar?), IndexClickListener.IndexCallback {

    var dirtyFlags: Long = -1
    val imageView: BoschImageView
    val nextClickListener: IndexClickListener?
    val cancelClickListener: IndexClickListener?

    companion object {

        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray().apply {
            // These eight ID-located views fill slots 8 to 15 of the sixteen-slot array that
            // mapBindings returns.
            put(R.id.ll_image_wrapper, 8)
            put(R.id.ll_wrapper, 9)
            put(R.id.bl_measureon_label, 10)
            put(R.id.payment, 11)
            put(R.id.guideline_end_buttons, 12)
            put(R.id.guideline_start_buttons, 13)
            put(R.id.guideline_end, 14)
            put(R.id.guideline_start, 15)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, viewIndexes)) {
    }

    init {
        val guidelineEnd = os[14] as Guideline?
        val guidelineEndButtons = os[12] as Guideline?
        val guidelineStart = os[15] as Guideline?
        val guidelineStartButtons = os[13] as Guideline?
        val imageWrapper = os[8] as LinearLayout?
        val paymentCard = os[11] as CardView?
        this.nextButton.setTag(null)
        this.cancelButton.setTag(null)
        this.titleLabel.setTag(null)
        this.subtitleLabel.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        // imageView is kept as a field, unlike the other slot views read here, because
        // executeBindings later sets its image.
        imageView = os[2] as BoschImageView
        imageView.setTag(null)
        this.recyclerView.setTag(null)
        this.navigationBar.setTag(null)
        setRootTag(view)
        // Indices 2 and 1 are the positions onIndexSelected receives, selecting continue or
        // dismiss.
        nextClickListener = IndexClickListener(this, 2)
        cancelClickListener = IndexClickListener(this, 1)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // 4 lies inside every mask in executeBindings (4, 5 and 7), so a full rebind refreshes
            // all views and reattaches both button listeners.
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
     * No observable fields are registered, so field changes never schedule a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // 10 and 8 are the generated binding variable ids
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (10 == variableId) {
            setNameState(variable as MilestoneScreenData?)
        }
        else if (8 == variableId) {
            setTypeState(variable as Releasable?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setNameState(nameState: MilestoneScreenData?) {
        this.nameState = nameState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    public override fun setTypeState(typeState: Releasable?) {
        this.typeState = typeState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var flags = 0L
        // Reading and zeroing under one lock keeps bits set during binding for the following pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val nameState = this.nameState
        val typeState = this.typeState

        // Mask 7 is any bit, while mask 5 is nameState or a full rebind. Example: a typeState-only
        // change gives flags 2. Then 2 and 5 is 0, so the texts stay, but 2 and 7 is 2, so the
        // navigation title is re-read and its listener is replaced with one holding the new
        // typeState.
        val stateDirty = 7L and flags
        var nameStateNavigationTitleRes = 0
        var nameStateBackgroundImageRes = 0
        var nameStateTitleLabelRes = 0
        var nameStateTextRes = 0
        var nameStateCancelButtonTextRes = 0
        var nameStateItemsVisible = false
        var cancelButtonVisible = false
        var titleLabelVisible = false
        if (stateDirty != 0L) {
            if ((flags and 5L) != 0L) {
                var nameStateItems: List<Int>? = null
                if (nameState != null) {
                    nameStateItems = nameState.items
                    nameStateBackgroundImageRes = nameState.backgroundImageRes
                    nameStateTitleLabelRes = nameState.titleLabelRes
                    nameStateTextRes = nameState.textRes
                    nameStateCancelButtonTextRes = nameState.cancelButtonTextRes
                }
                // The list shows whenever items is non-null, including when it is empty.
                nameStateItemsVisible = nameStateItems != null
                // A resource id of 0 or less hides the view. For example, cancelButtonTextRes 0
                // gives false, so the cancel button hides.
                titleLabelVisible = nameStateTitleLabelRes > 0
                cancelButtonVisible = nameStateCancelButtonTextRes > 0
            }
            if (nameState != null) {
                // This is read on every dirty pass, including typeState-only ones, and stays 0
                // when nameState is null.
                nameStateNavigationTitleRes = nameState.navigationTitleRes
            }
        }

        if ((flags and 4L) != 0L) {
            this.nextButton.setOnClickListener(nextClickListener)
            this.cancelButton.setOnClickListener(cancelClickListener)
            // The subtitle typeface does not depend on either variable, so it is applied only on a
            // full rebind.
            LabelBindingAdapters.setLabelTypeface(this.subtitleLabel, true)
        }
        if ((flags and 5L) != 0L) {
            ViewBindingAdapters.setTextFromRes(this.cancelButton, nameStateCancelButtonTextRes)
            ViewBindingAdapters.setViewVisibility(this.cancelButton, cancelButtonVisible)
            LabelBindingAdapters.setLabelTextFromRes(this.titleLabel, nameStateTitleLabelRes)
            ViewBindingAdapters.setViewVisibility(this.titleLabel, titleLabelVisible)
            LabelBindingAdapters.setLabelTextFromRes(this.subtitleLabel, nameStateTextRes)
            val image: AppCompatImageView = this.imageView
            // A zero image id keeps the image already shown.
            if (nameStateBackgroundImageRes != 0) {
                image.setImageResource(nameStateBackgroundImageRes)
            }
            ViewBindingAdapters.setViewVisibility(this.recyclerView, nameStateItemsVisible)
        }
        if (stateDirty != 0L) {
            val navigationBar = this.navigationBar
            // A zero title id leaves the navigation bar's current title in place.
            if (nameStateNavigationTitleRes != 0) {
                val title = navigationBar.context.getString(nameStateNavigationTitleRes)
                navigationBar.setTitleText(title)
            }
            // The lambda captures this pass's typeState. If it was null, the start button does
            // nothing until a later rebind.
            navigationBar.setOnStartButtonClickListener(OnClickListener { typeState?.onDismissClicked() })
        }
    }

    // 1 is the cancel button, 2 the next button
    override fun onIndexSelected(position: Int) {
        // Any other position is ignored. Because typeState is read at tap time, these buttons need
        // no rebind when it changes.
        when(position) {
            1 -> {
                val typeState = this.typeState
                if (typeState != null) {
                    typeState.onDismissClicked()
                }
            }
            2 -> {
                val typeState = this.typeState
                if (typeState != null) {
                    typeState.onContinueClicked()
                }
            }
        }
    }
}
