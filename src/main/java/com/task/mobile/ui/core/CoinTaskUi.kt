/*
 * Chooses which dialog, fragment or activity the app shows for coin, task, cash and novice flows
 * by comparing a feature value against decoded keys, and falls back to a default class when no key
 * matches. Every lookup getter (getChannel, getDeviceType, getTaskVariant and the rest) first
 * calls AppReporter.getInstance().upload() and then returns AdFeatures.read(). As a result, each
 * factory that branches also triggers an upload every time it runs. showAdDialog prefetches ad
 * slots through AdLoader before showing the dialog from createCoinDialog, and showTaskDialog
 * either shows a dialog or starts DelayedAdActivity. showCoinPopup and showTaskPopup add a
 * temporary banner to the activity's decor view on the main thread and remove it three seconds
 * later.
 */
package com.task.mobile.ui.core

import loader.AdSlotManager as AdLoader
import app.base.BaseBindingDialogFragment
import app.base.CloseDismissListener
import app.base.ControllerBoundAdapter
import databinding.CoinPopupBinding
import databinding.TaskPopupBinding
import app.progress.LoadingDialogWithSoundFragment
import app.progress.LoadingDialogSilent as PlainLoadingDialog
import app.progress.ProgressDialog
import app.progress.ProgressDialog2
import app.progress.LoadingDialogWithAltSoundFragment as ProgressDialog3
import app.progress.TransparentLoadingDialog
import app.reward.dialog.CoinRewardDialog as CoinRewardTaskDialog
import app.reward.dialog.CoinTaskDialog
import rewarddialog.RewardDialog as TaskCountdownDialog
import app.reward.dialog.RewardAdDialog as TaskDialog
import app.base.BaseBindingDialogFragment as TaskDialogBase
import app.reward.dialog.RewardDialogFragment as RewardDialogBase
import MibeZo.AdDialogFragment as AdDialog
import MibeZo.AdDialogFragment
import MibeZo.AdLoadingDialog
import app.wallet.CashDialogFragment as CashBindingDialog
import app.wallet.CoinRewardDialogFragment as CoinRewardDialog
import app.reward.RewardAdDialog as DefaultRewardDialog
import MibeZo.DelayedAdActivity
import MibeZo.RewardDialog
import MibeZo.RewardFragment
import MibeZo.PopupDialog as RewardPopupDialog
import rewarddialog.RewardDialog as TaskRewardDialog
import app.reward.RewardAdDialog as DefaultDialog
import app.strings.Strings as Decoder
import app.util.AppContextHolder
import app.util.ViewUtils
import app.wallet.CashDialogFragment
import app.wallet.CashDialogFragment2
import app.wallet.CashOutDialog
import app.wallet.RewardAdDialog
import app.wallet.RewardAdDialog3
import app.wallet.RewardDialogFragment
import app.wallet.RewardDialogFragment2
import app.wallet.WalletFragment
import app.wallet.WithdrawAdFragment as WalletRewardDialog
import app.wallet.WithdrawFragment
import ad.report.AdReporter as AppReporter
import envcheck.AdFeatures
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns a loading dialog chosen by getChannel(). The when branches are tried top to bottom and
 * the first key equal to the channel decides; a channel matching no key falls through to
 * TransparentLoadingDialog.
 */
fun createTaskDialog(): BaseBindingDialogFragment<*> {
    when(getChannel()) {
        Decoder.decode("", "") -> return  LoadingDialogWithSoundFragment()
        Decoder.decode("", "") -> return ProgressDialog()
        Decoder.decode("", "") -> return ProgressDialog3()
        Decoder.decode("", "") -> return TransparentLoadingDialog()
        Decoder.decode("", "") -> return PlainLoadingDialog()
        Decoder.decode("", "") -> return ProgressDialog2()
    }
    return TransparentLoadingDialog()
}
/**
 * Both branches pass coinNum and taskPosition unchanged to newInstance, and taskPosition defaults
 * to null. Only getDeviceType() decides between CoinRewardTaskDialog and TaskDialog.
 */
fun createCoinTask(coinNum: Int, taskPosition: String? = null):TaskDialogBase<*> {
    if (getDeviceType() == Decoder.decode("", "")) {
        return CoinRewardTaskDialog.newInstance(coinNum, taskPosition)
    } else {
        return TaskDialog.newInstance(coinNum, taskPosition)
    }
}
/**
 * Uses the same device-type split as createCoinTask, but returns the reward-dialog base:
 * CoinTaskDialog on a match, otherwise TaskCountdownDialog, each given taskPosition and novice.
 */
fun createTaskForPosition(taskPosition: String, novice: Boolean = false):RewardDialogBase<*> {
    if (getDeviceType() == Decoder.decode("", "")) {
        return CoinTaskDialog.newInstance(taskPosition,novice)
    } else {
        return TaskCountdownDialog.newInstance(taskPosition,novice)
    }
}
/** The task reward dialog the games, the quiz and the message list open by this name (and CashDialogFragment2 as
 *  createDialog): createTaskForPosition's channel pick (CoinTaskDialog or rewarddialog.RewardDialog.newInstance(pos, novice)),
 *  both on the reward base that takes their setOnRewardListener/setDismissListener. */
fun createRewardDialog(taskPosition: String, novice: Boolean = false) = createTaskForPosition(taskPosition, novice)
/**
 * Picks the controller adapter by channel: three keys map to RewardAdDialog, one to
 * WalletRewardDialog, and any other channel gets RewardAdDialog3. A fresh instance is built on
 * each call.
 */
fun createController(): ControllerBoundAdapter<*> {
    when(getChannel()) {
        Decoder.decode("", "") -> return  RewardAdDialog()
        Decoder.decode("", "") -> return RewardAdDialog()
        Decoder.decode("", "") -> return RewardAdDialog()
        Decoder.decode("", "") ->  return WalletRewardDialog()
    }
    return RewardAdDialog3()
}
/**
 * Unlike the branching factories, this reads no feature value, so it never triggers an upload and
 * always returns a new RewardDialogFragment.
 */
fun createEmptyAd(): ControllerBoundAdapter<*> {
    return RewardDialogFragment()
}
/**
 * Channel keys are checked first. Only when none matches does the package name of
 * AppContextHolder.context decide between AdLoadingDialog and the RewardDialog fallback.
 */
fun createCoinDialog(): BaseBindingDialogFragment<*> {
    when(getChannel()) {
        Decoder.decode("", "") -> return CoinRewardDialog.newInstance(false)
        Decoder.decode("", "") -> return DefaultRewardDialog()
        Decoder.decode("", "") -> return RewardPopupDialog()
        Decoder.decode("", "") -> return  RewardDialog()
        Decoder.decode("", "") -> return AdDialog()
        Decoder.decode("", "") -> return AdDialogFragment()
    }
    // The !! means AppContextHolder.context must already be set on this no-match path, or a
    // NullPointerException is thrown.
    if (AppContextHolder.context!!.packageName == Decoder.decode("", "")) {
        return AdLoadingDialog()
    }
    return RewardDialog()
}

/**
 * Fixed choice with no lookup. The alias DefaultDialog refers to app.reward.RewardAdDialog, the
 * same class createCoinDialog returns as DefaultRewardDialog for one channel.
 */
fun createDefaultDialog(): BaseBindingDialogFragment<*> {
    return DefaultDialog()
}

/**
 * cashNum is passed through as is, null included, to whichever newInstance is picked. Three
 * channel keys map to CashDialogFragment2, one to CashOutDialog, and anything else to
 * CashDialogFragment.
 */
fun createCashTask(cashNum: String?):BaseBindingDialogFragment<*> {
    when(getChannel()) {
        Decoder.decode("", "") -> return CashDialogFragment2.newInstance(cashNum)
        Decoder.decode("", "") -> return  CashDialogFragment2.newInstance(cashNum)
        Decoder.decode("", "") -> return  CashDialogFragment2.newInstance(cashNum)
        Decoder.decode("", "") -> return CashOutDialog.newInstance(cashNum)
    }
    return CashDialogFragment.newInstance(cashNum)
}



/**
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating,
 * which rounds to nearest for positive input. For example, 246 dp at density 2.75 is 676.5; adding
 * 0.5 gives 677.
 */
fun dpToPx(context: Context, scale: Float): Int {
    return (scale * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
}

/**
 * Reports through AppReporter before reading, so every call that branches on the channel causes
 * one upload. showAdDialog causes two, because createCoinDialog reads the channel again.
 */
fun getChannel(): String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

/** [getChannel] in the property form the wallet's withdraw collector reads. */
@get:JvmName("channelValue")
val channel: String?
    get() = getChannel()

/**
 * Each getter from here to getPromoCode repeats getChannel's two steps: upload, then
 * AdFeatures.read(). Their bodies do not differ, so the name at a call site is the only
 * distinction.
 */
fun getDeviceType():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}
fun getRegion():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getAbTestGroup():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getPlanName():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getTaskVariant():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getLanguage():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getSegment():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getThemeName():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

fun getPromoCode():String? {
    AppReporter.getInstance().upload()
    return AdFeatures.read()
}

/**
 * Runs on GlobalScope with the main dispatcher, so the popup is not tied to the activity's
 * lifecycle. It appears about one second after the call and stays for about three seconds.
 */
fun showCoinPopup(activity: Activity) {
    // 协程这里开始执行
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val decorView = activity.window.decorView
        // Only a FrameLayout decor view can take the FrameLayout.LayoutParams built below. Any
        // other type ends the coroutine without showing anything.
        if (decorView !is FrameLayout) {
            return@launch
        }
        // Any Throwable from inflating, sizing or adding the view is caught and dropped without
        // any report.
        try {
            val binding = CoinPopupBinding.inflate(LayoutInflater.from(activity))
            // Width, height and top margin come from dimension resources, and toInt() truncates
            // each pixel value.
            val layoutParams = FrameLayout.LayoutParams(
                activity.resources.getDimension(R.dimen.popup_width)
                    .toInt(),
                activity.resources.getDimension(R.dimen.popup_height)
                    .toInt()
            )
            // 中间 顶部
            layoutParams.topMargin =
                activity.resources.getDimension(R.dimen.popup_top_margin)
                    .toInt()
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            binding.getRoot().layoutParams = layoutParams
            decorView.addView(binding.getRoot())
            delay(3000)
            ViewUtils.removeSelf(binding.getRoot())
        } catch (e: Throwable) {
        }

    }
}

/**
 * Uses the same one-second delay, decor-view check and three-second display as showCoinPopup. When
 * getDeviceType() matches the key, a TextView banner is built in code instead of inflating
 * TaskPopupBinding.
 */
fun showTaskPopup(activity: Activity) {
    // 协程这里开始执行
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val decorView = activity.window.decorView
        if (decorView !is FrameLayout) {
            return@launch
        }
        if (getDeviceType() == Decoder.decode("", "")) {
            val view = TextView(activity)
            // Sizes go through dpToPx: a 246 × 67 dp box placed 100 dp from the top, with 10 dp
            // padding that also serves as the gap between the left icon and the text.
            val layoutParams = FrameLayout.LayoutParams(
                dpToPx(activity, 246f),
                dpToPx(activity, 67f)
            )
            // 中间 顶部
            layoutParams.topMargin = dpToPx(activity,100f)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            val padding = dpToPx(activity,10f)
            view.setPadding(padding, padding, padding, padding)
            view.layoutParams = layoutParams
            view.setTextColor(Color.WHITE)
            view.gravity = Gravity.CENTER
            view.text = Decoder.decode("", "")
            view.setTextSize(16f)
            view.compoundDrawablePadding = padding
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.popup_icon,0,0,0)
            view.setBackgroundResource(R.drawable.popup_background)
            view.visibility = View.VISIBLE
            // This branch sits outside the try block below, so an exception here is not swallowed
            // the way the inflated popup's are.
            decorView.addView(view)
            delay(3000)
            ViewUtils.removeSelf(view)
            // Returning here keeps the inflated TaskPopupBinding path from also showing.
            return@launch
        }
        try {
            val binding = TaskPopupBinding.inflate(LayoutInflater.from(activity))
            val layoutParams = FrameLayout.LayoutParams(
                activity.resources.getDimension(R.dimen.popup_width)
                    .toInt(),
                activity.resources.getDimension(R.dimen.popup_height)
                    .toInt()
            )
            // 中间 顶部
            layoutParams.topMargin =
                activity.resources.getDimension(R.dimen.popup_top_margin)
                    .toInt()
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            binding.root.layoutParams = layoutParams
            decorView.addView(binding.root)
            delay(3000)
            ViewUtils.removeSelf(binding.root)
        } catch (e: Throwable) {

        }


    }

}




/**
 * Branches on getTaskVariant() rather than the channel. Only RewardDialogFragment2 receives
 * isNovice; WalletFragment and WithdrawFragment ignore it, and the fallback is WalletFragment.
 */
fun createNoviceDialog(isNovice: Boolean = false): BaseBindingDialogFragment<*>{
    when(getTaskVariant()) {
        Decoder.decode("", "") -> return  RewardDialogFragment2.newInstance(isNovice)
        Decoder.decode("", "") -> return RewardDialogFragment2.newInstance(isNovice)
        Decoder.decode("", "") -> return  RewardDialogFragment2.newInstance(isNovice)
        Decoder.decode("", "") -> return WalletFragment()
        Decoder.decode("", "") -> return WithdrawFragment()
    }
    return WalletFragment()
}

/**
 * Each channel case prefetches its ad slot IDs through AdLoader before showing the coin dialog, so
 * loading starts before the dialog is built. onDialogCloseDismissListener may be null and is set
 * on the dialog as given.
 */
fun showAdDialog(fragmentManager: FragmentManager,activity: FragmentActivity,
                 adView: ViewGroup,
                 onDialogCloseDismissListener: CloseDismissListener? = null) {
    when (getChannel()) {
        // One case lists three keys. This case and the next two run show() inside
        // activity.lifecycleScope.launch, which ties the call to the activity's lifecycle scope.
        Decoder.decode("", ""), Decoder.decode("", ""), Decoder.decode("", "") -> {
            AdLoader.instance
                .prefetchAd(2001)
            AdLoader.instance
                .prefetchAd(1022)
            activity.lifecycleScope.launch {
                createCoinDialog().apply { setCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, Decoder.decode("", ""))
            }
            return
        }
        Decoder.decode("", "") -> {
            AdLoader.instance
                .prefetchAd(2002)
            activity.lifecycleScope.launch {
                createCoinDialog().apply { setCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, Decoder.decode("", ""))
            }
            return
        }
        Decoder.decode("", "") -> {
            AdLoader.instance
                .prefetchAd(2002)
            activity.lifecycleScope.launch {
                createCoinDialog().apply { setCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, Decoder.decode("", ""))
            }
            return
        }

        // This case and the fallback call show() directly on the caller's thread, with no
        // coroutine.
        Decoder.decode("", "") -> {
            AdLoader.instance
                .prefetchAd(2006)
            createCoinDialog().apply {
                setCloseDismissListener(onDialogCloseDismissListener)
                show(fragmentManager, Decoder.decode("", ""))
            }
            return
        }
    }
    // A channel matching no case gets the same prefetches as the first case: 2001, then 1022.
    AdLoader.instance
        .prefetchAd(2001)
    AdLoader.instance
        .prefetchAd(1022)

    createCoinDialog().apply {
        setCloseDismissListener(onDialogCloseDismissListener)
        show(fragmentManager, Decoder.decode("", ""))
    }
}

/**
 * Each case either shows one dialog on activity.supportFragmentManager or starts
 * DelayedAdActivity, then returns. A channel matching no case shows CashBindingDialog, the same
 * class as the fourth case.
 */
fun showTaskDialog(activity: FragmentActivity) {
    when(getChannel()) {
        Decoder.decode("", "") -> {
            // Passes newInstance(true) here, whereas createCoinDialog builds the same
            // CoinRewardDialog class with false.
            CoinRewardDialog.newInstance(true).show(activity.supportFragmentManager, Decoder.decode("", ""))
            return
        }
        Decoder.decode("", "") -> {
            activity.startActivity(Intent(activity, DelayedAdActivity::class.java))
            return
        }
        Decoder.decode("", "") -> {
            activity.startActivity(Intent(activity, DelayedAdActivity::class.java))
            return
        }
        Decoder.decode("", "") -> {
            CashBindingDialog().show(activity.supportFragmentManager, Decoder.decode("", ""))
            return
        }
        Decoder.decode("", "") -> {
            RewardFragment().show(activity.supportFragmentManager, Decoder.decode("", ""))
            return
        }
        Decoder.decode("", "") -> {
            TaskRewardDialog().show(activity.supportFragmentManager, Decoder.decode("", ""))
            return
        }

    }
    CashBindingDialog().show(activity.supportFragmentManager, Decoder.decode("", ""))
}
