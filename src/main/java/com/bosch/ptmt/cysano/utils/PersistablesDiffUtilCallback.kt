/*
 * Drives DiffUtil for two nullable Persistable lists: items match by uuid and have the same
 * content when their names are equal, and a null list counts as empty.
 */
package com.bosch.ptmt.cysano.utils

import androidx.recyclerview.widget.DiffUtil
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable

class PersistablesDiffUtilCallback(
    oldList: List<Persistable>?,
    newList: List<Persistable>?,
) : DiffUtil.Callback() {

    private val oldList = oldList?.toMutableList()?.filterNotNull()
    private val newList = newList?.toMutableList()?.filterNotNull()

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    /**
     * getOrNull turns an out-of-range position into null, and two nulls compare equal.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList?.getOrNull(oldItemPosition)?.uuid == newList?.getOrNull(newItemPosition)?.uuid

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList?.getOrNull(oldItemPosition)?.name == newList?.getOrNull(newItemPosition)?.name
}
