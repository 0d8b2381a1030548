/*
 * Shows an array of feature strings in a RecyclerView, one row per string, each inflated from
 * item_new_feature and holding a single TextView.
 */
package app.canvas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.measrOn.R

/**
 * Adapter to handle new features list
 */
class NewFeatureAdapter(private val items: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class NewFeatureViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = itemView.findViewById(R.id.txt_new_feature)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feature = items[position]

        // Empty strings skip the binding, so that row keeps whatever text its recycled view
        // already shows.
        feature.takeIf {
            it.isNotEmpty()
        }?.apply {
                (holder as NewFeatureViewHolder).text.text = feature
            }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_feature, parent, false)
        return NewFeatureViewHolder(view)
    }
}
