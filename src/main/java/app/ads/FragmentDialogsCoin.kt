/*
 * These extensions on FragmentDialogs forward to the task UI's top-level dialog functions
 * unchanged, returning what they return.
 */
package app.ads

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.base.CloseDismissListener
import com.task.mobile.ui.core.createCoinDialog as coinDialog
import com.task.mobile.ui.core.createDefaultDialog as defaultDialog
import com.task.mobile.ui.core.createTaskForPosition
import com.task.mobile.ui.core.getChannel
import com.task.mobile.ui.core.showAdDialog as adDialog

// The channel-picked dialogs of com.task.mobile.ui.core.CoinTaskUi, under the names the home fragment
// (app/ads/BaseBindingFragment.3) calls them by on FragmentDialogs

fun FragmentDialogs.getDialogType() = getChannel()

/**
 * The imports rename the targets, so each call here reaches the top-level function rather than the
 * extension itself.
 */
fun FragmentDialogs.createDefaultDialog() = defaultDialog()

fun FragmentDialogs.createCoinDialog() = coinDialog()

/**
 * novice defaults to false.
 */
fun FragmentDialogs.createRewardDialog(taskPosition: String, novice: Boolean = false) =
    createTaskForPosition(taskPosition, novice)

/**
 * The close listener defaults to null, so callers may omit it.
 */
fun FragmentDialogs.showAdDialog(
    fragmentManager: FragmentManager, activity: FragmentActivity, adView: ViewGroup,
    onDialogCloseDismissListener: CloseDismissListener? = null
) = adDialog(fragmentManager, activity, adView, onDialogCloseDismissListener)
