/*
 * Pairs an icon resource id with a text resource id.
 */
package app.dialog.bounce

data class Badge(val iconRes: Int, val textRes: Int)
