/*
 * Compares two Persistable lists for DiffUtil: items count as the same entry when their uuid
 * matches and as unchanged when their name matches.
 */
package app.util

import androidx.recyclerview.widget.DiffUtil
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable

class PersistableDiffCallback (oldItems: List<Persistable>?, newItems: ArrayList<Persistable>) :
    DiffUtil.Callback() {

    /**
     * Copies made in init, so later edits to the caller's lists do not affect the diff; oldList
     * stays null for null oldItems, giving size 0.
     */
    private val oldList: ArrayList<Persistable>?
    private val newList: ArrayList<Persistable>?

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull yields null for an out-of-range position, and two nulls compare equal, so the
        // result is true.
        val old: Persistable? = if (oldList != null) oldList.getOrNull(oldItemPosition) else null
        val newP: Persistable? = if (newList != null) newList.getOrNull(newItemPosition) else null
        return old?.uuid == newP?.uuid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old: Persistable? = if (oldList != null) oldList.getOrNull(oldItemPosition) else null
        val newP: Persistable? = if (newList != null) newList.getOrNull(newItemPosition) else null
        return old?.name == newP?.name
    }

    init {
        this.oldList = if (oldItems != null) ArrayList(oldItems) else null
        this.newList = ArrayList(newItems)
    }
}
