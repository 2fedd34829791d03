/*
 * Callback that receives a selected integer index.
 */
package app.flop

interface IndexListener {

  fun onIndexSelected(index: Int)

}
