package GarreVan

import ad.AdLoadCallback
import ad.RewardAdLoader
import ad.error.AdError2 as AdError
import ad.cache.FlyweightAd as AdFlyweight
import adsdk.AdShowListener
import adsdk.reportAdEvent
import base.ActivityReadyListener
import base.BaseActivity
import base.BaseDialogFragment
import viewmodel.EventBus
import viewmodel.ServiceLocator
import com.task.mobile.ui.core.channel
import com.task.mobile.ui.core.createCashTask
import app.util.AppContext
import common.formatAmount
import app.strings.Strings as StringCipher
import databinding.FragmentWithdrawBinding
import log.logError
import login.LoginCallback
import login.UserManager
import ZenvoTro.TaskManager
import app.analytics.EventTracker
import wallet.AdLoadingDialog
import wallet.EmpowerDialog
import wallet.WalletItemData
import wallet.WalletItemParser
import wallet.WalletManager
import GarreVan.WithdrawCallback
import wallet.WithdrawErrorCode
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

class WithdrawDialogFragment : BaseDialogFragment<FragmentWithdrawBinding>(),
    LoginCallback {
    private var walletItem: WalletItemData? = null

    companion object {
        fun newInstance(walletItemData: WalletItemData) =
            WithdrawDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(StringCipher.decode("", ""), WalletItemParser.toJson(walletItemData).toString())
                }
            }
    }

    override fun onConfirm() {
        requestDismiss()
    }

    override fun onCancel() {
        requestDismiss()
        logError("", "", AppContext)
    }

    override fun onRetry() {
    }

    override fun onError() {
    }


    override fun getScreenName(): String {
        return StringCipher.decode("", "")
    }


    override fun getDimAmount() =  0f


    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT


    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT


    override fun setUpViews() {
        walletItem = WalletItemParser.fromJson(arguments?.getString(StringCipher.decode("", "")))


        // 监听授权结果
        ServiceLocator.getService(EventBus::class.java).subscribe(
            this,
            AuthError::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { authError: AuthError ->
            activity?.let{ ai -> WechatLoginHelper.handleAuthError(ai as BaseActivity, authError, this@WithdrawDialogFragment)}
        }
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.90f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation ->
                binding.iconView.rotation = animation.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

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
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.pulseView.scaleX = value
                binding.pulseView.scaleY = value
                binding.pulseView.alpha = value
            }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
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


        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.withdrawButton.setOnClickListener {
                if (UserManager.isLoggedIn()) {
                    showHintDialog(StringCipher.decode("", ""))
                    val dialog = AdLoadingDialog()
                    dialog.dismissListener = object : ActivityReadyListener {
                            override fun onActivityReady(activity: FragmentActivity) {
                                RewardAdLoader.getInstanceLazy().loadAd(
                                    coolingSeconds = 2_000,
                                    callback = object : AdLoadCallback {
                                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                            activity?.let {
                                                adFlyweight.show3(
                                                    activity = it,
                                                    binding.rootLayout,
                                                    object : AdShowListener {
                                                        override fun onAdShown() {}
                                                        override fun onAdFailed(adError: AdError) {
                                                            this@WithdrawDialogFragment.requestDismiss()
                                                            logError("", "", AppContext)
                                                        }
                                                        override fun onAdClicked() {}

                                                        override fun onAdResponse(
                                                            uuid: String,
                                                            slotId: Int,
                                                            platformId: Int,
                                                            adId: String,
                                                            price: Long,
                                                            adActivityTime: Long,
                                                            requestId: String
                                                        ) {
                                                            reportAdEvent(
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
                                                                        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                                            requestDismiss()
                                                                            this@WithdrawDialogFragment.activity?.let { activity ->
                                                                                createCashTask(formatAmount(withdrawItemData.cash / TaskManager
                                                                                    .getExchangeRate().rate, 1, null).toString()).show(
                                                                                    activity.supportFragmentManager,
                                                                                    StringCipher.decode("", "")
                                                                                )
                                                                            }

                                                                            dismissAllowingStateLoss()
                                                                        } else {
                                                                            requestDismiss()
                                                                            logError("", "", AppContext)
                                                                            dismissAllowingStateLoss()
                                                                        }
                                                                    }

                                                                })
                                                        }
                                                    }
                                                )
                                            }
                                        }

                                        override fun onAdFailed() {
                                            this@WithdrawDialogFragment.requestDismiss()
                                            logError("", "", AppContext)
                                        }
                                    },
                                    coroutineScope = lifecycleScope
                                )

                            }
                        }
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        StringCipher.decode("", "")
                    )
                    RewardAdLoader.getInstanceLazy().waitForAd(
                        coolingSeconds = 2_000
                    )

                } else if (channel != StringCipher.decode("", "")) {
                    EmpowerDialog().apply {
                        setEmpowerListener(object : EmpowerDialog.OnClickEmpowerListener {
                            override fun onConfirm() {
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
                    WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
                }
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentWithdrawBinding.inflate(inflater, container, false)
}
