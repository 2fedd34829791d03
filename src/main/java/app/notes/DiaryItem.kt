/*
 * Holds one diary entry's time, title and content in mutable fields.
 */
package app.notes

data class DiaryItem(var time: Long, var title: String, var content: String)
