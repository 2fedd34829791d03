package app.base

data class Item(
    val id: String,
    val title: String,
    val kind: Int?,
    val rank: Int?,
    val note: String,
    val tags: List<String>?,
    val images: List<String>?,
    val links: List<String>?
)
