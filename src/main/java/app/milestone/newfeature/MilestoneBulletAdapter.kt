/*
 * Recycler adapter that shows one bullet label per item. onCreateViewHolder inflates the bullet
 * item layout into a BulletViewHolder, and onBindViewHolder sets that holder's label from the item
 * at the position.
 */
package app.milestone.newfeature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R

class MilestoneBulletAdapter(val items: List<Int>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BulletViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so each bind only sets text.
         */
        val label: BoschLabel = this.itemView.findViewById(R.id.bl_bullet_point_label)
    }

    /**
     * The cast holds because onCreateViewHolder only creates BulletViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each item is a string resource id
        (holder as BulletViewHolder).label.setText(this.items[position])
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BulletViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.milestone_new_feature_bullet_point_item, parent, false))
    }

}
