package app.messages2

/** The chat list's adapter, which ChatListFragment names ChatListAdapter. */
typealias ChatListAdapter = messages.MessageAdapter
