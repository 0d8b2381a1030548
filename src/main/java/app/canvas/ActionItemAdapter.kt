/*
 * Binds a list of action items into rows that show either an icon, a text label with a side
 * drawable, or a floating action button with a caption. The first item's layout style picks one of
 * these for the whole list. Each enabled row gets debounced click listeners that run
 * SelectIconAction or SelectTextAction. Those store the tapped position in selectedPosition and
 * call performClick, which reports an item id or a position to onClickAction and then redraws
 * every row, so onBindViewHolder can paint the new selection. selectedPosition is the only state
 * shared between binding and clicking.
 */
package app.canvas

import android.content.Context
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setMarginDp
import app.util.ScreenUtils
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.DrawablePosition
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.enums.ItemSelectionType
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * items must hold at least one entry, because init reads items[0]. onClickAction receives either
 * an item id or a position, as chosen by performClick.
 */
class ActionItemAdapter(
    private val context: Context,
    private val items: List<ActionItem>,
    private val onClickAction: (Int) -> Unit
) : RecyclerView.Adapter<ActionItemAdapter.ActionViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected until a
     * click changes it, and the select actions set it before performClick redraws the list.
     */
    var selectedPosition = 0
    private val layoutStyle: LayoutStyle

    init {
        // Only the first item's style counts: every row is bound with it, whatever style the other
        // items carry.
        layoutStyle = items[0].layoutStyle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val binding: View
        if (LayoutStyle.ICON == layoutStyle) {
            binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_photo_markup_shapes_options_selector_fragment, parent, false)
        } else {
            binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_photo_markup_shapes_options_selector_fragment, parent, false)
        }
        return ActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        // The size comes from the item's own values and is set on every bind, since a recycled
        // holder keeps the size of the last item it showed.
        holder.imageView.layoutParams.height = items[position].imageHeight
        holder.imageView.layoutParams.width = items[position].imageWidth
        // Disabled rows get their listeners cleared, because a recycled holder would otherwise
        // keep the listener of the enabled item it last showed.
        if (!items[position].isDisabled) {
            // A new debounced listener is made on each bind, so its one-second window only covers
            // repeated taps until the row is bound again.
            holder.container.setOnClickListener(DebouncedClickListener({SelectIconAction(this, position).invoke()}))
            holder.fab.setOnClickListener(DebouncedClickListener({SelectTextAction(this, position).invoke()}))
        } else {
            holder.container.setOnClickListener(null)
            holder.fab.setOnClickListener(null)
        }

         when (layoutStyle) {
            LayoutStyle.ICON -> {
                if( holder.imageView.visibility == View.GONE) {
                    holder.imageView.visibility = View.VISIBLE
                }
                // The plain icon is set first and then replaced for the selected row, so a
                // recycled holder does not keep a selected icon. Without a selectedIconResId, the
                // plain icon stays.
                this.items[position].iconResId?.let { holder.imageView.setImageResource(it) }
                if (selectedPosition == position) {
                    this.items[position].selectedIconResId?.let { holder.imageView.setImageResource(it) }
                }
            }
            LayoutStyle.TEXT -> {
                if( holder.label.visibility == View.GONE) {
                    holder.label.visibility = View.VISIBLE
                }
                // A null textResId clears the label text.
                holder.label.text = this.items[position].textResId?.let { context.getText(it) }
                holder.label.setTextColor(context.getColor(R.color.boschBlue50))
                // bindDrawable must run before any tinting below, because the tint is applied to
                // the drawable it installs in compoundDrawables.
                bindDrawable(holder.label, items[position])
                if (selectedPosition == position) {
                    this.items[position].selectedIconResId?.let {
                        bindDrawable(holder.label, items[position])
                    }
                }

                // When disabledIconResId is set, the let block returns Unit, which is non-null, so
                // the elvis branch is skipped. Only when it is null is the drawable at the item's
                // position given the disabled tint. compoundDrawables is ordered left, top, right,
                // bottom, hence indices 0 to 3.
                if (this.items[position].isDisabled) {
                    this.items[position].disabledIconResId?.let {
                        bindDrawable(holder.label, items[position])
                    }
                    ?: when (this.items[position].drawablePosition) {
                        DrawablePosition.LEFT -> {
                            holder.label.compoundDrawables[0]
                                .setTint(context.getColor(R.color.disabled_btn_text_color))
                        }
                        DrawablePosition.TOP -> {
                            holder.label.compoundDrawables[1]
                                .setTint(context.getColor(R.color.disabled_btn_text_color))
                        }
                        DrawablePosition.RIGHT -> {
                            holder.label.compoundDrawables[2]
                                .setTint(context.getColor(R.color.disabled_btn_text_color))
                        }
                        DrawablePosition.BOTTOM -> {
                            holder.label.compoundDrawables[3]
                                .setTint(context.getColor(R.color.disabled_btn_text_color))
                        }
                    }
                    holder.label.setTextColor(context.getColor(R.color.disabled_btn_text_color))
                } else {
                    // Enabled rows with an icon get the enabled tint unless isColouredIcon is set.
                    // Rows without an iconResId are left untinted.
                    this.items[position].iconResId?.let {
                        if (!this.items[position].isColouredIcon) {
                            when (this.items[position].drawablePosition) {
                                DrawablePosition.LEFT -> {
                                    holder.label.compoundDrawables[0]
                                        .setTint(context.getColor(R.color.horizon_enabled_button_bg))
                                }
                                DrawablePosition.TOP -> {
                                    holder.label.compoundDrawables[1]
                                        .setTint(context.getColor(R.color.horizon_enabled_button_bg))
                                }
                                DrawablePosition.RIGHT -> {
                                    holder.label.compoundDrawables[2]
                                        .setTint(context.getColor(R.color.horizon_enabled_button_bg))
                                }
                                DrawablePosition.BOTTOM -> {
                                    holder.label.compoundDrawables[3]
                                        .setTint(context.getColor(R.color.horizon_enabled_button_bg))
                                }
                            }
                        }
                    }
                }
                // Every row but the last gets a right margin. With three items, positions 0 and 1
                // get it and position 2 (itemCount - 1) does not.
                if(position < itemCount-1){
                    val layoutParams = holder.container.getLayoutParams()
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        0,
                        ScreenUtils.dpToPx(16),
                        0
                    ) //applying 16 dp spacing b/w items
                    holder.container.setLayoutParams(layoutParams)
                    // requestLayout makes the new margin take effect on a holder that has already
                    // been laid out.
                    holder.container.requestLayout()
                }


            }
            else -> {
                // Any style other than ICON or TEXT uses the floating action button and its
                // caption label.
                if( holder.fab.visibility == View.GONE) {
                    holder.fab.visibility = View.VISIBLE
                    holder.fabLabel.visibility = View.VISIBLE
                }
                setMarginDp(24 , holder.container)
                holder.fabLabel.text = this.items[position].textResId?.let { context.getText(it) }
                // The default look is set on every bind so a recycled holder loses any earlier
                // selection. The selected row then overrides the background tint, the caption
                // colour and the icon tint.
                holder.fab.imageTintList = ContextCompat.getColorStateList(context, R.color.boschBlack)
                holder.fab.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.disabled_btn_background))
                this.items[position].iconResId?.let { holder.fab.setImageResource(it) }
                holder.fabLabel.setTextColor(context.getColor(R.color.boschBlack))
                if (selectedPosition == position) {
                    holder.fab.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.tooltip_action_text))
                    holder.fabLabel.setTextColor(context.getColor(R.color.boschBlue50))
                    this.items[position].selectedIconResId?.let {
                        // In this style selectedIconResId is read as a colour state list resource
                        // that tints the icon, not as an image.
                        holder.fab.imageTintList = ContextCompat.getColorStateList(context, it)
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Puts the drawable from iconResId on the side given by drawablePosition and clears the other
     * three sides. A null iconResId leaves the label with no drawables, and intrinsic bounds keeps
     * the drawable at its own size.
     */
    fun bindDrawable(label: BoschLabel, actionItem: ActionItem) {
        actionItem.run {
            when (drawablePosition) {
                DrawablePosition.LEFT -> {
                    label.setCompoundDrawablesWithIntrinsicBounds(iconResId?.let { ContextCompat.getDrawable(context, it) }, null, null, null)
                }
                DrawablePosition.TOP -> {
                    label.setCompoundDrawablesWithIntrinsicBounds(null, iconResId?.let { ContextCompat.getDrawable(context, it) }, null, null)
                }
                DrawablePosition.RIGHT -> {
                    label.setCompoundDrawablesWithIntrinsicBounds(null, null, iconResId?.let { ContextCompat.getDrawable(context, it) }, null)
                }
                DrawablePosition.BOTTOM -> {
                    label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, iconResId?.let { ContextCompat.getDrawable(context, it) })
                }
            }
        }
    }

    /**
     * Looks up all five views once per inflated row. The layout must contain every id, since each
     * style uses a different subset of them.
     */
    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container : ConstraintLayout = itemView.findViewById(R.id.singleActionItemWrapper)
        val label: BoschLabel = itemView.findViewById(R.id.item)
        val imageView: ImageView = itemView.findViewById(R.id.item_image)
        val fab: FloatingActionButton = itemView.findViewById(R.id.fab_item)
        val fabLabel : BoschLabel = itemView.findViewById(R.id.fab_item_text)

    }

    /**
     * Ignores a click that comes less than 1000 ms after the last accepted one on the same
     * listener. If a click is accepted at 5000 ms, a tap at 5600 ms is dropped and one at 6100 ms
     * runs. Only accepted clicks move lastClickTime, so a burst of taps cannot stretch the wait.
     */
    private class DebouncedClickListener(private val action: () -> Unit) : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            action.invoke()
        }
    }

    /**
     * Must run after selectedPosition is set, because notifyDataSetChanged rebinds every row from
     * it. An ITEM_ID item with a null itemId reports nothing but still redraws the list.
     */
    fun performClick(position: Int) {
        // Items selected by id report their item id, the others their position.
        when(items[position].clickActionType){
            ItemSelectionType.ITEM_ID -> {
                items[position].itemId?.let { onClickAction(it) }
            }
            else -> onClickAction(position)
        }
        notifyDataSetChanged()
    }
}
