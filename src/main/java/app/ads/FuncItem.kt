/*
 * Row data read by FuncAdapter, where a funcAdornRes of 0 means no adornment.
 */
package app.ads

data class FuncItem(
    val funcAlias: String,
    val funcIconRes: Int,
    val funcAdornRes: Int,
    val funcTitle: String,
    val funcDesc: String,
    val bgColor: Int,
)
