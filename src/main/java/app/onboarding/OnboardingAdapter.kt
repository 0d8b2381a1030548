/*
 * Supplies the onboarding pages to a RecyclerView. The page type is fixed by position: positions 0
 * and 6 use the image layout, and all other positions use the video layout. Binding fills the
 * labels from the resource ids of the matching entry in screens and starts the screen's video when
 * it has a URI. Click listeners pass a position to ScreenClickListener, which calls the view
 * model's help action. screens must be set before the list is laid out, and clicks do nothing
 * while viewModel is null.
 */
package app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeLabelTwoImageBinding
import app.databinding.VideoDescriptionBinding
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel

public class OnboardingAdapter(context: FeatureOnBoardingActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /** The onboarding screens */
    public var screens: List<OnboardingScreen> = emptyList()
    public var viewModel: FeatureOnBoardingViewModel? = null

    public class VideoViewHolder(public val binding: VideoDescriptionBinding): RecyclerView.ViewHolder(binding.root)

    public class ImageViewHolder(public val binding: ThreeLabelTwoImageBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * Both branches yield screens.size, so an empty list gives 0 pages.
         */
        return if (screens.isEmpty()) 0 else screens.size
    }

    /**
     * The type depends only on position, not on the screen's contents, so screens must be ordered
     * to match this layout. For example, position 3 gets type 0 and is bound as a video page.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Pages 0 and 6 show an image, the others a video
            0, 6 -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val videoViewHolder = VideoViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_onboarding_with_video,
                parent,
                false
            )
        )
        val imageViewHolder = ImageViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_onboarding_with_image,
                parent,
                false
            )
        )
        // Type 1 returns the image holder and any other value returns the video holder; the other
        // inflated holder is dropped.
        return if (viewType == 1) imageViewHolder else videoViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val onboardingScreen = screens[position]

        if (holder.itemViewType == 1) {
            // This cast relies on onCreateViewHolder returning an ImageViewHolder for type 1.
            val item = holder as ImageViewHolder

            if (onboardingScreen.titleResId == R.string.welcomeToX) {
                // The welcome title is a format string that takes the app name as its argument.
                val appName = context.getString(com.bosch.ciamsdk.R.string.app_name)
                item.binding.firstLabel.text = context.getString(onboardingScreen.titleResId, appName)
            } else {
                item.binding.firstLabel.text = context.getString(onboardingScreen.titleResId)
            }

            val imageResId = onboardingScreen.imageResId

            // Only the first screen gets the second image (the play triangle) and both image click
            // listeners.
            if (onboardingScreen == screens.first()) {
                // OnboardingScreen does not override equals, so the check above is reference
                // identity and matches only the list's first object.
                if (imageResId != null) {
                    item.binding.firstImage.setImageResource(imageResId)
                }

                item.binding.firstImage.setOnClickListener(ScreenClickListener(this, 0))
                item.binding.secondImage.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(ScreenClickListener(this@OnboardingAdapter, 0))
                }
            } else {
                if (imageResId != null) {
                    item.binding.firstImage.setImageResource(imageResId)
                }
                // Holders are recycled, so the second image is hidden explicitly. Otherwise it
                // could stay visible from an earlier bind of the first screen.
                item.binding.secondImage.visibility = View.GONE
            }

            // The third label is made visible only at position 6 and hidden at every other
            // position.
            if (position == 6) {
                item.binding.thirdLabel.visibility = View.VISIBLE
            } else {
                // Hiding the label here resets a recycled holder that was last bound at position
                // 6.
                item.binding.thirdLabel.visibility = View.GONE
            }

            item.binding.secondLabel.text = context.getString(onboardingScreen.descriptionResId)
            // The listener is attached even while the label is hidden; a click opens help for this
            // page's position.
            item.binding.thirdLabel.setOnClickListener(ScreenClickListener(this, position))
            return
        }

        val videoItem = holder as VideoViewHolder
        // The video layout shows the title in secondLabel and the description in firstLabel, the
        // reverse of the image layout.
        videoItem.binding.secondLabel.text = context.getString(onboardingScreen.titleResId)
        videoItem.binding.firstLabel.text = context.getString(onboardingScreen.descriptionResId)

        onboardingScreen.videoUri?.let { videoUri ->
            videoItem.binding.videoView.apply {
                setVideoURI(videoUri)
                start()
                // The prepared listener is set after start() has been called on the same view.
                setOnPreparedListener(LoopingPlayerListener())
            }
        }

        videoItem.binding.thirdLabel.setOnClickListener(ScreenClickListener(this, position))
    }

}
