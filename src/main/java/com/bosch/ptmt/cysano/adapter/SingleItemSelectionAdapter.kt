/*
 * Shows a list of ActionItem entries as a single-selection RecyclerView row, where the first
 * item's layout style decides how every row is drawn: as an icon, as a label with a compound
 * drawable, or as a floating action button with a caption. Tapping an enabled row stores its
 * position in selectedPosition and reports either that position or the item's id to onClickAction.
 * It then rebinds every row, so only the newly selected row is drawn with the selected look. Taps
 * are debounced per view, so a tap within 1000 ms of the last handled one is dropped.
 */
package com.bosch.ptmt.cysano.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import java.util.WeakHashMap

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.DrawablePosition
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.enums.ItemSelectionType
import com.bosch.ptmt.cysano.utils.Dimensions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bosch.ptmt.cysano.utils.setPaddingHorizontal

/**
 * The items list must not be empty, because style reads items[0] during construction and an empty
 * list throws IndexOutOfBoundsException.
 */
class SingleItemSelectionAdapter(
    private val context: Context,
    private val items: List<ActionItem>,
    private val onClickAction: (position: Int) -> Unit
) : RecyclerView.Adapter<SingleItemSelectionAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first row is drawn as selected before any tap. A caller that changes it
     * must trigger a rebind for the change to show.
     */
    var selectedPosition: Int = 0
    /**
     * Read once from the first item, so the layoutStyle of every later item is ignored.
     */
    private val style: LayoutStyle = items[0].layoutStyle
    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * Holds the views of one inflated row, looked up once, so that binding does not search the
     * view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val singleActionItemWrapper: ConstraintLayout = itemView.findViewById(R.id.singleActionItemWrapper)
        val itemLabel: BoschLabel = itemView.findViewById(R.id.item)
        val imageView: ImageView = itemView.findViewById(R.id.item_image)
        val fabButton: FloatingActionButton = itemView.findViewById(R.id.fab_item)
        val fabButtonText: BoschLabel = itemView.findViewById(R.id.fab_item_text)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_action_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The image size is set on every bind because a recycled holder still carries the size
        // from its previous item.
        holder.imageView.layoutParams.height = items[position].imageHeight
        holder.imageView.layoutParams.width = items[position].imageWidth

        // Only enabled items get click listeners, so tapping a disabled item neither changes the
        // selection nor calls onClickAction.
        if (!items[position].isDisabled) {
            holder.singleActionItemWrapper.setOnSingleClickListener {
                // The captured position stays valid because every click calls
                // notifyDataSetChanged, which rebinds all rows with fresh listeners.
                selectedPosition = position

                clickActionListener(position)
            }
            holder.fabButton.setOnSingleClickListener {
                selectedPosition = position
                clickActionListener(position)
            }
        } else {
            holder.singleActionItemWrapper.setOnClickListener(null)
            holder.fabButton.setOnClickListener(null)
        }
        // Any style other than ICON or TEXT falls through to the floating action button layout.
        when (style) {
            LayoutStyle.ICON -> setIconItem(holder, position)
            LayoutStyle.TEXT -> setTextItem(holder, position)
            else -> setButtonItem(holder, position)
        }
    }

    /**
     * Decides what the callback receives. For example, an item at position 2 with ITEM_ID and
     * itemId 17 reports 17. With ITEM_ID and a null itemId, nothing is reported, but the list is
     * still refreshed.
     */
    private fun clickActionListener(position: Int) {
        when (items[position].clickActionType) {
            ItemSelectionType.POSITION -> onClickAction.invoke(position)
            ItemSelectionType.ITEM_ID -> items[position].itemId?.let { onClickAction.invoke(it) }
            else -> onClickAction.invoke(position)
        }
        // Rebinds all rows so the previously selected row drops its highlight and the new one
        // gains it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Visibility is only switched on here, never off. The normal icon is set first and is replaced
     * only when this row is selected and has a selected icon.
     */
    private fun setIconItem(holder: ViewHolder, position: Int) {
        if (holder.imageView.visibility == View.GONE) {
            holder.imageView.visibility = View.VISIBLE;
        }

        items[position].iconResId?.let {
            holder.imageView.setImageResource(it)
        }

        if (selectedPosition == position) {
            items[position].selectedIconResId?.let {
                holder.imageView.setImageResource(it)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setTextItem(holder: ViewHolder, position: Int) {
        if (holder.itemLabel.visibility == View.GONE) {
            holder.itemLabel.visibility = View.VISIBLE;
        }
        // A null textResId sets null text, which clears any text left by a recycled row.
        holder.itemLabel.text = items[position].textResId?.let { context.getText(it) }
        holder.itemLabel.setTextColor(context.getColor(R.color.boschBlue50))
        // Places iconResId on the side given by drawablePosition and clears the other three sides.
        setDrawableResource(holder.itemLabel, items[position])

        if (selectedPosition == position) {
            items[position].apply {
               selectedIconResId?.let {
                   setDrawableIcon(holder.itemLabel, items[position], it)
               }
            }
        }

        // setDrawableIcon returns Unit, so the elvis branch runs only when disabledIconResId
        // is null. In that case the existing drawable is tinted with the disabled colour instead.
        // The disabled text colour then overrides the blue set above.
        if (items[position].isDisabled) {
            items[position].apply {
                disabledIconResId?.let {
                    setDrawableIcon(holder.itemLabel, items[position], it)
                } ?: setDrawableDisabledState(holder.itemLabel, items[position])
                holder.itemLabel.setTextColor(context.getColor(R.color.disabled_btn_text_color))
            }
        } else {
            // Icons marked as coloured keep their own colours. Others are tinted with the enabled
            // colour, and only when an icon was placed.
            items[position].apply {
                iconResId?.let {
                    if (!items[position].isColouredIcon) {
                        setDrawableEnabledState(holder.itemLabel, items[position])
                    }
                }
            }
        }

        // Every row except the last gets a 16 dp right margin to space the row. With 3 items,
        // positions 0 and 1 get the margin and position 2 ends flush.
        if (position < itemCount - 1) {
            (holder.singleActionItemWrapper.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, 0, Dimensions.dpToPx(16), 0)
                holder.singleActionItemWrapper.layoutParams = this
                holder.singleActionItemWrapper.requestLayout()
            }
        } else {
            (holder.singleActionItemWrapper.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, 0, 0, 0)
                holder.singleActionItemWrapper.layoutParams = this
                holder.singleActionItemWrapper.requestLayout()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setButtonItem(holder: ViewHolder, position: Int) {
        // The button and its caption are always made visible together.
        if (holder.fabButton.visibility == View.GONE) {
            holder.fabButton.visibility = View.VISIBLE;
            holder.fabButtonText.visibility = View.VISIBLE;
        }
        // Applies a horizontal padding of 24 on both sides through the dots-indicator library's
        // extension.
        holder.singleActionItemWrapper.setPaddingHorizontal(24)

        holder.fabButtonText.text = items[position].textResId?.let { context.getText(it) }

        // Default tints and colours are reset on every bind, so a recycled holder that was
        // selected before does not keep its highlight.
        holder.fabButton.imageTintList = ContextCompat.getColorStateList(context, R.color.boschBlack)

        holder.fabButton.backgroundTintList =
            ColorStateList.valueOf(context.getColor(R.color.disabled_btn_background))

        items[position].iconResId?.let { holder.fabButton.setImageResource(it) }

        holder.fabButtonText.setTextColor(context.getColor(R.color.boschBlack))

        // The selected state changes the background and text colour. It also treats
        // selectedIconResId as a colour state list resource for the icon tint.
        if (selectedPosition == position) {
            holder.fabButton.backgroundTintList =
                ColorStateList.valueOf(context.getColor(R.color.tooltip_action_text))
            holder.fabButtonText.setTextColor(context.getColor(R.color.boschBlue50))
            items[position].selectedIconResId.let {
                it?.let { colorRes ->
                    holder.fabButton.imageTintList = ContextCompat.getColorStateList(context, colorRes)
                }
            }
        }
    }

    @SuppressLint("SupportAnnotationUsage")
    private fun setDrawableEnabledState(itemLabel: BoschLabel, item: ActionItem) {
        // compoundDrawables is ordered left, top, right, bottom, so the index matches the side
        // where setDrawableResource placed the icon.
        when (item.drawablePosition) {
            DrawablePosition.LEFT -> itemLabel.compoundDrawables[0].setTint(
                context.getColor(
                    R.color.horizon_enabled_button_bg
                )
            )

            DrawablePosition.TOP -> itemLabel.compoundDrawables[1].setTint(
                context.getColor(
                    R.color.horizon_enabled_button_bg
                )
            )

            DrawablePosition.RIGHT -> itemLabel.compoundDrawables[2].setTint(
                context.getColor(
                    R.color.horizon_enabled_button_bg
                )
            )

            DrawablePosition.BOTTOM -> itemLabel.compoundDrawables[3].setTint(
                context.getColor(
                    R.color.horizon_enabled_button_bg
                )
            )
        }
    }

    @SuppressLint("SupportAnnotationUsage")
    private fun setDrawableDisabledState(itemLabel: BoschLabel, item: ActionItem) {
        // Mirrors setDrawableEnabledState, but tints with the disabled text colour.
        when (item.drawablePosition) {
            DrawablePosition.LEFT -> itemLabel.compoundDrawables[0]?.setTint(
                context.getColor(
                    R.color.disabled_btn_text_color
                )
            )

            DrawablePosition.TOP -> itemLabel.compoundDrawables[1]?.setTint(
                context.getColor(
                    R.color.disabled_btn_text_color
                )
            )

            DrawablePosition.RIGHT -> itemLabel.compoundDrawables[2]?.setTint(
                context.getColor(
                    R.color.disabled_btn_text_color
                )
            )

            DrawablePosition.BOTTOM -> itemLabel.compoundDrawables[3]?.setTint(
                context.getColor(
                    R.color.disabled_btn_text_color
                )
            )
        }
    }

    /**
     * Drawables are set with their intrinsic bounds, so no manual setBounds is needed. A null
     * iconResId leaves the label with no drawable on any side.
     */
    private fun setDrawableResource(itemLabel: BoschLabel, item: ActionItem) {
        when (item.drawablePosition) {
            DrawablePosition.LEFT ->
                itemLabel.setCompoundDrawablesWithIntrinsicBounds(
                    item.iconResId?.let { ContextCompat.getDrawable(context, it) },
                    null,
                    null,
                    null
                )

            DrawablePosition.TOP ->
                itemLabel.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    item.iconResId?.let { ContextCompat.getDrawable(context, it) },
                    null,
                    null
                )

            DrawablePosition.RIGHT ->
                itemLabel.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    item.iconResId?.let { ContextCompat.getDrawable(context, it) },
                    null
                )

            DrawablePosition.BOTTOM ->
                itemLabel.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    item.iconResId?.let { ContextCompat.getDrawable(context, it) }
                )
        }
    }

    private fun setDrawableIcon(itemLabel: BoschLabel, item: ActionItem, resId: Int) {
        val icon = ContextCompat.getDrawable(context, resId)
        when (item.drawablePosition) {
            DrawablePosition.LEFT -> itemLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            DrawablePosition.TOP -> itemLabel.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            DrawablePosition.RIGHT -> itemLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            DrawablePosition.BOTTOM -> itemLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon)
        }
    }

    /**
     * Adds a `OnSingleClickListener` to [this].
     * @param block The implementation of the [View.OnClickListener]
     * A click less than 1000 ms after the last handled one is ignored.
     */
    private inline fun View.setOnSingleClickListener(crossinline block: () -> Unit) {
        // A new debouncing listener is created on every call, so each rebind replaces the old
        // listener; the last handled time is kept per view, so a rebind does not reset it.
        setOnClickListener(OnSingleClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - (lastClickTimes[this] ?: 0L) >= 1000) {
                lastClickTimes[this] = now
                block()
            }
        })
    }

    /**
     * Tracks timing per listener instance, so two different views do not block each other's
     * clicks.
     */
    class OnSingleClickListener(private val block: () -> Unit) : View.OnClickListener {
        /**
         * Starting at 0 lets the first click through, unless the device booted less than a second
         * earlier.
         */
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            // a new click is ignored if threshold is not met
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            // Only handled clicks update the timestamp, so ignored taps do not extend the window.
            // For taps at 5000, 5600 and 6100 ms, the first is handled, the second is ignored (600
            // < 1000), and the third is handled (1100 ≥ 1000).
            lastClickTime = SystemClock.elapsedRealtime()
            block()
        }
    }

}
