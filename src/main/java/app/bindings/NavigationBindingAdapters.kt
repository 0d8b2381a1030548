package app.bindings

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter
import app.util.ScreenUtils
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar

@Suppress("unused")
object NavigationBindingAdapters {
    /**
     * Offsets the guideline from its start or end, further in landscape orientation
     */
    @BindingAdapter( "addStartOffset")
    @JvmStatic
    fun setGuidelineOffset(view: Guideline, isStart: Boolean) {
        val offset = if (view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape this is 150dp plus 16dp, so 166dp in total. In portrait it is 50dp.
            ScreenUtils.dpToPx(150) + ScreenUtils.dpToPx(16)
        } else {
            ScreenUtils.dpToPx(50)
        }

        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (isStart) {
            params.guideBegin = offset
        } else {
            params.guideEnd = offset
        }
        // Reassigning the params makes the new guide offset take effect.
        view.layoutParams = params
    }

    @BindingAdapter("titleRes")
    @JvmStatic
    fun setNavigationBarTitle(navigationBar: MeonNavigationBar, @StringRes titleRes: Int) {
        // Data binding runs this when the title attribute is set. The end button then becomes
        // the burger type, and a zero title resource keeps the current title.
        navigationBar.setEndButtonType(MeonNavigationBar.EndButtonType.BURGER)
        if (titleRes != 0) {
            navigationBar.setTitleText(navigationBar.context.getString(titleRes))
        }
    }
}
