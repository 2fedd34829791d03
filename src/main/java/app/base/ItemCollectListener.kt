package app.base

/** Told when an item of a [BaseListAdapter] or [BaseIndexedAdapter] is tapped. */
interface ItemCollectListener<E> {
    fun onItemClick(data: E)
}
