package app.messages2

/** A chat of the chat list: its icon, name and last line (messages.MessageAdapter shows them). */
data class ListItem(val imageRes: Int, val title: String, val description: String)
