package app.toast

import app.util.ToastUtil

// The profile tab shows its notices by it: "<text>".showToast()
fun String.showToast() = ToastUtil.showToast(this)
