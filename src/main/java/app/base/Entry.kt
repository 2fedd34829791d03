package app.base

data class Entry(
    val id: String,
    val title: String,
    val level: Int,
    val code: String,
    val detail: String,
    val extras: Map<String, String>?
) {
    // The shortcut names ShortcutHelper reads (app.base.ShortcutItem), joined to the parsed fields
    val target: String get() = id
    val label: String get() = title
    val limit: Int get() = level
    val launchMode: String get() = code
    val iconUrl: String get() = detail
    val extraFlags: Map<String, String>? get() = extras
}
