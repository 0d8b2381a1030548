/*
 * Wraps an ImageTextItemBinding so that adapters can reach a row's views directly.
 */
package unitsettings

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextItemBinding

class UnitViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root)
