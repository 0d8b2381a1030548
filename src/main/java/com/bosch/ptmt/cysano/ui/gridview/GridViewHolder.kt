package com.bosch.ptmt.cysano.ui.gridview

/**
 * View tag of a grid cell of the home list: the adapter position the cell shows, updated on every
 * bind because cells are recycled. The drag listeners read it.
 */
class GridViewHolder(@JvmField var position: Int)
