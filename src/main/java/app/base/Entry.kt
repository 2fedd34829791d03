package app.base

data class Entry(
    val id: String,
    val title: String,
    val level: Int,
    val code: String,
    val detail: String,
    val extras: Map<String, String>?
)
