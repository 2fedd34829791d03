package com.task.mobile.ui.core

import androidx.fragment.app.FragmentActivity

/** [showTaskDialog] in the extension form the dialogs call (`activity?.showTaskDialog()`). */
fun FragmentActivity.showTaskDialog() = showTaskDialog(this)
