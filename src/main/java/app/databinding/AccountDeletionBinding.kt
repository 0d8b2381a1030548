/*
 * Binds the account-deletion screen to two variables: a header item whose progress flag switches
 * between the list and the empty group, and a listener that receives the navigation bar's
 * start-button clicks. Each setter ORs its bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views each
 * bit covers. Bit 0x1 is the listener, 0x2 the header and 0x4 a full rebind, which invalidateAll
 * sets so that the first pass fills every view.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBindings
import app.bindings.ViewBindingAdapters
import com.bosch.app.lib.widget.DispatchClickListener
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView
import ui.useraccount.edit.UserAccountEditListener
import ui.useraccount.edit.UserAccountEditUiItem

class AccountDeletionBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    MeasurementsScreenBinding(component, view, bindWebView(os[4] as View?), os[2] as SuppressedRecyclerView?, os[3] as Group?, os[0] as ConstraintLayout?, os[1] as MeonNavigationBar?) {

    var dirtyFlags: Long = -1

    companion object {

        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray().apply {
            put(R.id.account_deletion_view, 4)
            put(R.id.pr_loading, 5)
            put(R.id.view_loading_block, 6)
        }

        @JvmStatic
        private fun bindWebView(view: View?): WebViewBinding? {
            if (view == null) {
                return null
            }
            val viewId = R.id.wv_account_delete
            val webView = ViewBindings.findChildViewById<WebView>(view, viewId)
            if (webView == null) {
                val res = view.resources
                val name = res.getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: $name")
            }
            return WebViewBinding(view as ConstraintLayout, webView)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIndexes)) {
    }

    init {
        val loadingBar = os[5] as ProgressBar?
        val loadingBlock = os[6] as View?
        this.recyclerView.setTag(null)
        this.emptyGroup.setTag(null)
        this.contentLayout.setTag(null)
        this.navigationBar.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Because 4 lies inside both masks used in
            // executeBindings (5 and 6), the next pass refreshes every view.
            dirtyFlags = 4
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a field change never causes a rebind.
        return false
    }

    // 8 and 10 are the generated binding variable ids
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (8 == variableId) {
            setListViewModel(variable as UserAccountEditListener?)
        }
        else if (10 == variableId) {
            setHeaderViewModel(variable as UserAccountEditUiItem?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setListViewModel(listViewModel: UserAccountEditListener?) {
        this.listViewModel = listViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun setHeaderViewModel(viewModel: UserAccountEditUiItem?) {
        this.headerViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var flags = 0L
        // Flags are read and zeroed in one locked step. A setter that runs during binding
        // therefore sets its bit for the next pass instead of losing it.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val listViewModel = this.listViewModel
        val headerViewModel = this.headerViewModel

        // Example: after setHeaderViewModel alone, flags is 2. Then 2 and 5 is 0, so the
        // navigation listener is left alone, while 2 and 6 is 2, so visibility is recomputed.
        val listViewModelDirty = flags and 5L
        val headerViewModelDirty = flags and 6L
        var headerViewModelShouldShowProgressBar = false
        var contentVisible = false
        if (headerViewModelDirty != 0L) {
            // read headerViewModel.shouldShowProgressBar
            if (headerViewModel != null) {
                headerViewModelShouldShowProgressBar = headerViewModel.shouldShowProgressBar
            }
            contentVisible = !headerViewModelShouldShowProgressBar
        }

        if (headerViewModelDirty != 0L) {
            ViewBindingAdapters.setViewVisibility(this.recyclerView, contentVisible)
            ViewBindingAdapters.setViewVisibility(this.emptyGroup, headerViewModelShouldShowProgressBar)
        }
        if (listViewModelDirty != 0L) {
            val navigationBar = this.navigationBar
            // A new listener wrapping the current listener model is set on each pass that has bit
            // 0x1 or 0x4, so clicks go to the latest model.
            navigationBar.setOnStartButtonClickListener(DispatchClickListener(listViewModel, 24))
        }
    }
}
