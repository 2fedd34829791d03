/*
 * One page of possibly null items, with total, page number and size.
 */
package app.navigation

data class PageResult(
    val items: List<PoiItem?>?,
    val total: Int,
    val page: Int,
    val pageSize: Int
)
