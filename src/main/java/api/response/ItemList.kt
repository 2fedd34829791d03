/*
 * Wraps the item list that parseItemList builds from a JSON array.
 */
package api.response

data class ItemList(
    var items: List<Item>?
)
