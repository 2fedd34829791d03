/*
 * Holds one stored note, whose time orders the list newest first.
 */
package app.notes

data class Note(
    val time: Long,
    val title: String,
    val content: String,
)
