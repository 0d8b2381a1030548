/*
 * Keys for ordering items, either by position or by item id.
 */
package unnamed

enum class ItemSortKey {
    POSITION,
    ITEM_ID
}
