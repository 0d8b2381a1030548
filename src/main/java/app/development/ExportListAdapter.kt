/*
 * Shows exported interactions in a RecyclerView, one row per Interaction with its count and type
 * in a text pair layout. onCreateViewHolder inflates a row and wraps its binding in a holder.
 * onBindViewHolder then fills that holder from the item at the given position.
 */
package app.development

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairBinding
import app.interaction.Interaction
import com.bosch.ptmt.measrOn.R

/**
 * [RecyclerView.Adapter] for a list of exported **Interactions** to show.
 */
class ExportListAdapter(items: ArrayList<Interaction>) : RecyclerView.Adapter<ExportListAdapter.ExportViewHolder>() {

    /**
     * The constructor list is kept by reference as a read-only List.
     */
    private val items: List<Interaction> = items

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: ExportViewHolder, position: Int) {
        val interaction = items[position]
        holder.binding.run {
            secondTextView.text = interaction.type
            firstTextView.text = interaction.count.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_export_list, parent, false)
        return ExportViewHolder(TextPairBinding.bind(view))
    }


    inner class ExportViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root)
}
