/*
 * Feeds a list of onboarding screens into a RecyclerView, showing each one as either a still-image
 * page or a looping-video page. getItemViewType picks the page kind purely by position, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder then casts the holder back
 * and fills it through one of two setAttrs overloads. Screens arrive through setScreens, and
 * clicks are routed to a view model that must be supplied through setInteraction; until then taps
 * do nothing.
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ListItemOnboardingWithImageBinding
import com.bosch.ptmt.cysano.databinding.ListItemOnboardingWithVideoBinding

class FeatureOnBoardingAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setInteraction is called; the click handlers use ?. so taps before that are
     * ignored.
     */
    private var viewModel: FeatureOnBoardingViewModel? = null
    private var screens: List<FeatureOnBoardingScreen> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val videoBinding = ListItemOnboardingWithVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val videoView = VideoViewHolder(videoBinding)
        val imageBinding = ListItemOnboardingWithImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val imageView = ImageViewHolder(imageBinding)
        // Only the holder matching viewType is returned; any value other than IMAGE falls back to
        // the video holder.
        return when (viewType) {
            IMAGE -> imageView
            else -> videoView
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val screen = screens[position]
        // The casts rely on onCreateViewHolder having built the holder class for this same type; a
        // type other than IMAGE or VIDEO is bound to nothing.
        when (holder.itemViewType) {
            IMAGE -> setAttrs(holder as ImageViewHolder, screen, position)
            VIDEO -> setAttrs(holder as VideoViewHolder, screen, position)
        }
    }

    private fun setAttrs(viewHolder: ImageViewHolder, screen: FeatureOnBoardingScreen, position: Int) {
        val binding = viewHolder.binding
        // The welcome title is a format string, so the app name is passed as its argument; every
        // other title is read as is.
        if (screen.title == R.string.welcomeToX) {
            binding.blTitle.text = context.getString(screen.title, context.getString(R.string.app_name))
        } else {
            binding.blTitle.text = context.getString(screen.title)
        }
        // Only the first screen shows the play triangle and makes both the image and the triangle
        // open video 0; later image screens hide the triangle.
        if (screen == screens.first()) {
            if (screen.imageRes != null) {
                binding.ivVerticalAsset.setImageResource(screen.imageRes)
            }
            binding.ivVerticalAsset.setOnClickListener { viewModel?.watchVideo(0) }
            binding.ivWhiteTriangle.visibility = View.VISIBLE
            binding.ivWhiteTriangle.setOnClickListener { viewModel?.watchVideo(0) }
        } else {
            if (screen.imageRes != null) {
                binding.ivVerticalAsset.setImageResource(screen.imageRes)
            }
            binding.ivWhiteTriangle.visibility = View.GONE
        }
        // Position 6 is also an image page (see getItemViewType), and only there is the
        // watch-video button made visible.
        if (position == 6) {
            binding.blWatchVideo.visibility = View.VISIBLE
        } else {
            binding.blWatchVideo.visibility = View.GONE
        }

        binding.blVerticalDescription.text = context.getString(screen.description)
        // The click reports the adapter position, so a tap on position 6 calls watchVideo(6).
        binding.blWatchVideo.setOnClickListener { viewModel?.watchVideo(position) }
    }

    private fun setAttrs(viewHolder: VideoViewHolder, screen: FeatureOnBoardingScreen, position: Int) {
        val binding = viewHolder.binding
        binding.blTitle.text = context.getString(screen.title)
        binding.blHorizontalDescription.text = context.getString(screen.description)
        if (screen.videoUrl != null) {
            binding.ivHorizontalAsset.setVideoURI(screen.videoUrl)
            binding.ivHorizontalAsset.start()
            // Looping is set once the media is prepared, so the clip restarts whenever it ends.
            binding.ivHorizontalAsset.setOnPreparedListener { it.isLooping = true }
        }
        binding.blWatchVideo.setOnClickListener { viewModel?.watchVideo(position) }
    }

    override fun getItemCount(): Int {
        return if (screens.isEmpty()) 0
        else screens.size
    }

    /**
     * Replaces the whole list and redraws every row; the list is kept by reference.
     */
    fun setScreens(screens: List<FeatureOnBoardingScreen>) {
        this.screens = screens
        notifyDataSetChanged()
    }

    fun setInteraction(viewModel: FeatureOnBoardingViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Positions 0 and 6 use the image layout and all others use the video layout, whatever the
     * screen data holds; for example, position 3 gives VIDEO (0).
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0, 6 -> IMAGE
            else -> VIDEO
        }
    }

    companion object {
        const val IMAGE = 1
        const val VIDEO = 0
    }

    class VideoViewHolder(
        val binding: ListItemOnboardingWithVideoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class ImageViewHolder(
        val binding: ListItemOnboardingWithImageBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
