package base

/**
 * A recall notification's style: one of the styles the remote config lists (ConfigHolder.section.styles, parsed by
 * app.base.JsonCodec.parseItem); app.base.Item carries the names RecallNotifier reads.
 */
typealias RecallNotificationStyleData = app.base.Item
