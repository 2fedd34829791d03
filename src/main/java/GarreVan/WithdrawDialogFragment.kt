/*
 * Shows a full-screen withdrawal dialog for one WalletItemData, which arrives as a JSON string in
 * the fragment arguments, and makes the withdrawal wait on a rewarded ad. When the views are set
 * up, a short entrance bounce plays and then starts looping animations on the button, the icon and
 * the glow views. A logged-in user who taps withdraw sees a loading dialog, and its dismissal
 * loads the slot-2000 ad. The ad's response callback calls WalletManager.requestWithdraw, whose
 * result opens a cash dialog or logs an error before this dialog closes. A logged-out user is sent
 * into the WechatLoginHelper authorization flow, and its results come back through EventBus with
 * this fragment acting as the LoginCallback.
 */
package GarreVan

import ad.loader.AdLoadListener as AdLoadCallback
import loader.AdSlotManager as RewardAdLoader
import ad.error.AdError2 as AdError
import ad.cache.FlyweightAd as AdFlyweight
import ad.cache.AdEventListener as AdShowListener
import ad.cache.ArgumentChecker as Tracking
import app.base.DismissListener as ActivityReadyListener
import app.base.BaseDialogActivity as BaseActivity
import app.base.BaseBindingDialogFragment as BaseDialogFragment
import viewmodel.EventBus
import viewmodel.ServiceLocator
import com.task.mobile.ui.core.getChannel
import com.task.mobile.ui.core.createCashTask
import app.util.AppContext
import app.util.formatAmount
import app.strings.Strings as StringCipher
import databinding.FragmentWithdrawBinding
import app.search.AnalyticsLogger
import PrideLin.DialogCallbacks as LoginCallback
import PrideLin.UserRepository as UserManager
import ZenvoTro.TaskManager
import app.analytics.EventTracker
import app.wallet.LoadingDialog as AdLoadingDialog
import app.wallet.ConfirmDialog as EmpowerDialog
import app.wallet.WithdrawItem as WalletItemData
import app.wallet.fromJson
import app.wallet.toJson
import app.wallet.WalletManager
import app.wallet.WithdrawItemCallback2 as WithdrawCallback
import app.wallet.WithdrawErrorCode
import app.error.AuthError
import app.error.WechatLoginHelper

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers

/**
 * Implements LoginCallback itself so WechatLoginHelper can report the authorization outcome
 * straight back to this dialog.
 */
class WithdrawDialogFragment : BaseDialogFragment<FragmentWithdrawBinding>(),
    LoginCallback {
    /**
     * Holds the item being withdrawn, restored in setUpViews; it stays null until then, and also
     * if the argument is absent or fromJson gives null.
     */
    private var walletItem: WalletItemData? = null

    companion object {
        /**
         * Bundle holds only simple values, so the item travels as a JSON string; setUpViews reads
         * it back with the same decode call, so the two keys must stay identical.
         */
        fun newInstance(walletItemData: WalletItemData) =
            WithdrawDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(StringCipher.decode("", ""), walletItemData.toJson().toString())
                }
            }
    }

    override fun onConfirm() {
        requestDismiss()
    }

    /**
     * Differs from onConfirm only in that it also logs an error event after requesting dismissal.
     */
    override fun onCancel() {
        requestDismiss()
        AnalyticsLogger.logError("", "", AppContext)
    }

    override fun onRetry() {
    }

    override fun onError() {
    }

    override fun onDismiss() {
    }


    override fun getScreenName(): String {
        return StringCipher.decode("", "")
    }


    /**
     * Zero dim and match-parent width and height mean the dialog's own layout covers the whole
     * screen, with no dimmed window behind it.
     */
    override val dimAmount get() =  0f


    override val height get() = ViewGroup.LayoutParams.MATCH_PARENT


    override val width get() = ViewGroup.LayoutParams.MATCH_PARENT


    override fun setUpViews() {
        // Reads back what newInstance stored; this must run before any click, because the ad
        // response path later relies on walletItem.
        walletItem = fromJson(arguments?.getString(StringCipher.decode("", "")))


        // 监听授权结果
        ServiceLocator.getService(EventBus::class.java).observe(
            this,
            AuthError::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { authError: AuthError ->
            activity?.let{ hostActivity -> WechatLoginHelper.onAuthResult(hostActivity as BaseActivity, authError, this@WithdrawDialogFragment)}
        }
        // Pulses the withdraw button between full and 90% size; REVERSE with INFINITE makes it
        // shrink and regrow endlessly, with the default duration and interpolator since none is
        // set here.
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.90f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // A single value is taken as the end value, so the icon turns a full 360 degrees every
        // 3000 ms at constant speed; RESTART loops the turn, and the jump back is invisible
        // because a full turn ends where it began.
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation ->
                binding.iconView.rotation = animation.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // Fades three decorative views together between 20% and full opacity, taking 800 ms each
        // way, so one dim-to-bright-to-dim cycle lasts 1600 ms.
        val alphaAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.glowView.alpha = alpha
                binding.ringView.alpha = alpha
                binding.shadowView.alpha = alpha
            }
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // 开场弹跳动画
        val bounceAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            // Scale and alpha share one value, so the pulse view grows from 30% size while fading
            // in from 30% opacity.
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
                binding.pulseView.alpha = value
            }
            // The overshoot interpolator lets the scale pass 1.0 briefly before settling, which
            // gives the bounce.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // The three looping animators start only once the 300 ms entrance finishes, so the
                // entrance always plays on its own first.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    scaleAnimator.start()
                    rotateAnimator.start()
                    alphaAnimator.start()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
        // the loops end with the dialog's view
        cancelWithView(bounceAnimator, scaleAnimator, rotateAnimator, alphaAnimator)


        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.withdrawButton.setOnClickListener {
                // Login state selects one of three paths: the ad-gated withdrawal, a confirm
                // dialog before authorization, or authorization straight away.
                if (UserManager.isLoggedIn()) {
                    showHintDialog(StringCipher.decode("", ""))
                    val dialog = AdLoadingDialog()
                    // The ad load waits until the loading dialog is dismissed, and the ad is then
                    // shown on the activity handed to this listener at that moment.
                    dialog.dismissListener = object : ActivityReadyListener {
                            override fun onDismiss(activity: FragmentActivity) {
                                // Passing lifecycleScope ties the load's coroutines to this
                                // fragment, so they are cancelled when the fragment is destroyed.
                                RewardAdLoader.instance.loadAd(
                                    slotId = 2_000,
                                    adFallOutCallback = object : AdLoadCallback {
                                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                            activity?.let {
                                                adFlyweight.show3(
                                                    activity = it,
                                                    binding.rootLayout,
                                                    object : AdShowListener {
                                                        override fun onAdShown() {}
                                                        // A failed show closes the dialog through
                                                        // requestDismiss and logs an error, and no
                                                        // withdrawal is requested.
                                                        override fun onAdFailed(adError: AdError) {
                                                            this@WithdrawDialogFragment.requestDismiss()
                                                            AnalyticsLogger.logError("", "", AppContext)
                                                        }
                                                        override fun onAdClicked() {}

                                                        // The withdrawal is triggered here, on the ad's
                                                        // response rather than on onAdShown; uuid, adId and
                                                        // requestId are first passed to
                                                        // Tracking.checkArguments.
                                                        override fun onAdResponse(
                                                            uuid: String,
                                                            slotId: Int,
                                                            platformId: Int,
                                                            adId: String,
                                                            price: Long,
                                                            adActivityTime: Long,
                                                            requestId: String
                                                        ) {
                                                            Tracking.checkArguments(
                                                                "",
                                                                "",
                                                                uuid,
                                                                "",
                                                                "",
                                                                adId,
                                                                "",
                                                                "",
                                                                requestId
                                                            )
                                                            val walletManager =
                                                                WalletManager

                                                            walletManager.requestWithdraw(walletItem!!,
                                                                object :
                                                                    WithdrawCallback {
                                                                    override fun onWithdrawError(
                                                                        withdrawErrorCode: WithdrawErrorCode,
                                                                        withdrawItemData: WalletItemData
                                                                    ) {
                                                                        // The callback is named for errors, but SUCCESS also
                                                                        // arrives through it, so this branch is the success
                                                                        // path.
                                                                        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                                            requestDismiss()
                                                                            this@WithdrawDialogFragment.activity?.let { activity ->
                                                                                createCashTask(formatAmount(withdrawItemData.cash / TaskManager
                                                                                    .progress, 1, null).toString()).show(
                                                                                    activity.supportFragmentManager,
                                                                                    StringCipher.decode("", "")
                                                                                )
                                                                            }

                                                                            // The cash dialog was shown on the activity's
                                                                            // fragment manager, so it stays on screen after this
                                                                            // dialog closes.
                                                                            dismissAllowingStateLoss()
                                                                        } else {
                                                                            // Every code other than SUCCESS ends the same way:
                                                                            // dismissal is requested, an error is logged and the
                                                                            // dialog closes.
                                                                            requestDismiss()
                                                                            AnalyticsLogger.logError("", "", AppContext)
                                                                            dismissAllowingStateLoss()
                                                                        }
                                                                    }

                                                                })
                                                        }
                                                    }
                                                )
                                            }
                                        }

                                        // A failed load is handled like a failed show: dismissal
                                        // is requested and an error is logged, with no withdrawal.
                                        override fun onAdFailed() {
                                            this@WithdrawDialogFragment.requestDismiss()
                                            AnalyticsLogger.logError("", "", AppContext)
                                        }
                                    },
                                    coroutineScope = lifecycleScope
                                )

                            }
                        }
                    // Shown on the activity's fragment manager rather than as a child of this
                    // dialog, so it stays independent of this dialog's lifecycle.
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        StringCipher.decode("", "")
                    )
                    // The prefetch for slot 2000 starts while the loading dialog is visible,
                    // before its dismissal calls loadAd for the same slot.
                    RewardAdLoader.instance.prefetchAd(
                        slotId = 2_000
                    )

                } else if (getChannel() != StringCipher.decode("", "")) {
                    // Inside this apply, dismissAllowingStateLoss and requireActivity resolve to
                    // the EmpowerDialog receiver, so confirming or cancelling closes only the
                    // confirm dialog and leaves the withdrawal dialog open.
                    EmpowerDialog().apply {
                        setEmpowerListener(object : EmpowerDialog.OnClickEmpowerListener {
                            override fun onConfirm() {
                                // Confirming tracks the action before the authorization request
                                // goes out; the result comes back through the EventBus observer
                                // set up earlier.
                                EventTracker.trackAction(StringCipher.decode("", ""))
                                WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
                                dismissAllowingStateLoss()
                            }

                            override fun cancel() {
                                dismissAllowingStateLoss()
                            }
                        })
                    }.show(requireActivity().supportFragmentManager, StringCipher.decode("", ""))
                } else {
                    // On the matching channel no confirm dialog is shown, and authorization starts
                    // directly from the host activity.
                    WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
                }
        }
    }


    /**
     * attachToParent is false because the FragmentManager adds a fragment's view to its container;
     * the inflater must not add it as well.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentWithdrawBinding.inflate(inflater, container, false)
}
