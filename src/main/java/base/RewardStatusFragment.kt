package base

/** The loading dialog the novice red packet shows while its reward ad loads (app.progress.LoadingDialog2). */
typealias RewardStatusFragment = app.progress.LoadingDialog2
