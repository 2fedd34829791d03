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
) {
    // The names the recall notifier reads (base.RecallNotificationStyleData), joined to the parsed fields
    val styleId: String get() = id
    val pictureKey: String get() = title
    val imageUrl: String get() = note
    val titles: List<String>? get() = tags
    val texts: List<String>? get() = images
}
