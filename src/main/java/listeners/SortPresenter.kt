package listeners

/**
 * A list screen whose items can be sorted.
 */
interface SortPresenter {
    fun onSortChanged(sort: String)
}
