package common

/**
 * The loading dialog AdRewardDialog shows while its reward ad loads (`LoadingDialog<*>`, `LoadingDialog.newInstance()`):
 * app.progress.LoadingDialog2, the loading dialog with that factory.
 */
@Suppress("unused")
typealias LoadingDialog<T> = app.progress.LoadingDialog2
