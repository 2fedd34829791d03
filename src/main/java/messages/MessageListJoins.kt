package messages

/** MessageAdapter's names for the group chat's classes, which are in app.messages2. */
typealias ListItem = app.messages2.ListItem

typealias MessageListActivity = app.messages2.MessageListActivity

/** [app.messages2.MessageListActivity.Launcher.launch] under the name MessageAdapter calls. */
fun app.messages2.MessageListActivity.Launcher.show(title: String, titleResId: Int, itemType: Int, context: android.content.Context) =
    launch(title, titleResId, itemType, context)
