/*
 * Inflates info_banner_layout into this ConstraintLayout, checks that its required children exist
 * and wraps the close button, icon and label in a binding. bindBannerState copies a BannerState's
 * message, icon, colours and close type onto those views and decides whether auto-dismiss is on.
 * setBannerVisibility shows or hides the view and, with auto-dismiss on, posts dismissRunnable to
 * hide it after 5000 ms. A pending hide is cancelled when the view leaves the window.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.banner.BannerState
import app.databinding.ImageLabelBinding2
import app.ui2.ActionClickListener
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.banner.InfoBanner
import com.bosch.ptmt.measrOn.R

@StabilityInferred(parameters = 0)
class InfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: ImageLabelBinding2
    var autoDismiss: Boolean = false
        private set
    var dismissRunnable: Runnable

    init {
        LayoutInflater.from(context).inflate(R.layout.info_banner_layout, this)

        val view: View = this
        val barrierTitleEnd: Int = R.id.barrierTitleEnd
        // The two barriers are only checked for presence and are not kept in the binding, but a
        // missing one still aborts construction with a NullPointerException naming the resource.
        ViewBindings.findChildViewById<Barrier>(view, barrierTitleEnd)?:
            throw NullPointerException("Missing required view with ID: "
                        .plus(getResources().getResourceName(barrierTitleEnd)))
        val barrierTitleStart: Int = R.id.barrierTitleStart
        ViewBindings.findChildViewById<Barrier>(view, barrierTitleStart)?:
            throw NullPointerException("Missing required view with ID: "
                        .plus(getResources().getResourceName(barrierTitleStart)))
        val imageView: ImageView?
        val icBannerClose: Int = R.id.ic_banner_close
        ViewBindings.findChildViewById<ImageView>(view, icBannerClose).let {
            imageView = it ?:
                throw NullPointerException("Missing required view with ID: "
                        .plus(getResources().getResourceName(icBannerClose)))
        }
        val imageView2: ImageView?
        val icInfo: Int = R.id.ic_info
        ViewBindings.findChildViewById<ImageView>(view, icInfo).let {
            imageView2 = it ?:
                    throw NullPointerException("Missing required view with ID: "
                        .plus(getResources().getResourceName(icInfo)))
        }
        val boschLabel: BoschLabel?
        val tvInfoPanel: Int = R.id.tv_info_panel
        ViewBindings.findChildViewById<BoschLabel>(view, tvInfoPanel).let {
            boschLabel = it ?:
                    throw NullPointerException("Missing required view with ID: "
                        .plus(getResources().getResourceName(tvInfoPanel)))
        }
        // These non-null assertions cannot fail, because each lookup above already throws when its
        // view is absent.
        this.binding = ImageLabelBinding2(view, imageView!!, imageView2!!, boschLabel!!)

        // One runnable instance is kept so that removeCallbacks can cancel exactly the pending
        // hide.
        this.dismissRunnable = Runnable { setBannerVisibility(View.GONE) }

        // A clickable view consumes the touches it receives, so taps on the banner do not reach
        // views beneath it.
        this.setClickable(true)

        // The close button gets its ActionClickListener at construction, and each later call
        // replaces it.
        setCloseClickListener(null)
    }

    fun setBannerVisibility(visibility: Int){
        this.setVisibility(visibility)
        // Only showing the banner with autoDismiss set starts the timer; hiding it leaves any hide
        // that is already posted in place.
        if (visibility == View.VISIBLE && this.autoDismiss) {
            // Removing the callback first restarts the 5000 ms countdown on repeated shows instead
            // of queuing several hides.
            this.removeCallbacks(this.dismissRunnable)
            this.postDelayed(this.dismissRunnable, 5000L)
        }
    }

    fun bindBannerState(state: BannerState){
        val binding = this.binding

        binding.label.setText(state.message)
        val icon = state.icon
        val iconView = binding.secondImage
        iconView.setImageResource(icon)

        val bannerTextColor = ContextCompat.getColor(getContext(), state.textColor)
        binding.label.setTextColor(bannerTextColor)
        val bannerBackgroundColor = ContextCompat.getColor(getContext(), state.backgroundColor)
        setBackgroundColor(bannerBackgroundColor)
        // The icon is tinted with the text colour so that icon and message match.
        iconView.setColorFilter(bannerTextColor, PorterDuff.Mode.SRC_ATOP)

        // Example: closeType 2 turns autoDismiss on and hides the close button, closeType 1 shows
        // the button with autoDismiss off, and any other value gives neither. The flag only takes
        // effect on the next setBannerVisibility(VISIBLE), so bind before showing.
        this.autoDismiss = state.closeType == 2

        val closeButton = binding.firstImage
        closeButton.setVisibility(
            if (state.closeType == 1)
                View.VISIBLE
            else
                View.GONE
        )
    }

    /**
     * Shows a banner model (message, icon, close type and colours) in this view.
     */
    fun updateBannerData(banner: InfoBanner) {
        bindBannerState(banner.toBannerState())
    }

    fun toggleBannerVisibility(visibility: Int) {
        setBannerVisibility(visibility)
    }

    public override fun onDetachedFromWindow() {
        // Drops a pending auto-dismiss so it does not run once the view is detached.
        this.removeCallbacks(this.dismissRunnable)
        super.onDetachedFromWindow()
    }


    fun setCloseClickListener(listener: View.OnClickListener? = null){
        val closeClickListener = ActionClickListener(
            4,
            this,
            listener)
        binding.firstImage.setOnClickListener(closeClickListener)
    }
}
