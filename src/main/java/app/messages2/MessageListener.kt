/*
 * Callback for a message click, given the message id and its position.
 */
package app.messages2

interface MessageListener {

  fun onMessageClick(messageId: Int, position: Int)
}
