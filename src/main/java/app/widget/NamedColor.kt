/*
 * Pairs a display name with a background color held as an Int.
 */
package app.widget

data class NamedColor(
    val name : String,
    val backgroundColor : Int
)
