/*
 * Holds the notes that parseNotes reads from one JSON array.
 */
package app.notes

data class DiaryList(val items: List<Note>)
