/*
 * Callback that receives the alias of a tapped function row from FuncAdapter.
 */
package app.ads

interface FuncClickListener {
    fun onFuncClick(funcAlias: String)
}
