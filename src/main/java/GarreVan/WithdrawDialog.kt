/*
 * Shows a full-screen withdrawal dialog for a WithdrawItem passed in as JSON, with an amount
 * label, entry animations, and artwork and sound chosen by login state. For a logged-in user, the
 * button shows a hint and a loading dialog. When the loading dialog is dismissed, an ad is loaded
 * into this dialog's ad container, and the ad's response starts the WalletManager withdrawal,
 * which ends in a cash task screen or a failure toast. For a logged-out user, the button starts
 * authorization through WechatLoginHelper, either directly or after a confirm popup, depending on
 * the channel. Authorization results come back as AuthError events on the EventBus and are handed
 * to WechatLoginHelper with this dialog as its DialogCallbacks.
 */
package GarreVan

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.analytics.EventTracker
import app.error.AuthError
import app.error.WechatLoginHelper
import app.wallet.ConfirmDialog as EmpowerFragment
import app.wallet.LoadingDialog
import app.wallet.fromJson
import app.wallet.toJson
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawItemCallback2 as WithdrawResultCallback
import app.strings.Strings
import app.util.ToastUtil
import app.util.ToastStyle as ToastConfig
import app.util.roundDoubleDefault
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as TrackingArgs
import ad.error.AdError2 as AdError
import viewmodel.EventBus
import viewmodel.ServiceLocator
import sound.SoundManager
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import databinding.DialogWithdrawBinding
import ZenvoTro.TaskManager
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCashTask
import com.task.mobile.ui.core.getChannel

class WithdrawDialog : BaseBindingDialogFragment<DialogWithdrawBinding>(), DialogCallbacks {
    /**
     * Parsed from the arguments in setUpViews and later read with !! when the withdrawal is
     * requested, so it must be set before the withdraw path reaches that call.
     */
    private var walletItem: WithdrawItem? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogWithdrawBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = Strings.decode("", "")

    /**
     * There is no dimming behind the window, and the window fills the screen in both directions.
     */
    override val dimAmount: Float get() = 0f

    override val width get() = WindowManager.LayoutParams.MATCH_PARENT

    override val height get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun setUpViews() {
        // Reads the JSON that newInstance stores under the same decoded key, so the two keys must
        // stay identical.
        walletItem = fromJson(arguments?.getString(Strings.decode("", "")))
        // A null item also passes this check, since null != 0, and the label then uses 30 as the
        // cash; for example, cash 50 with progress 100 shows 0.5, while a zero cash leaves the
        // layout's own text.
        if (walletItem?.cash != 0) {
            binding.amountText.text = ((walletItem?.cash ?: 30).toFloat() / TaskManager.progress).toString()
        }

        // 认证结果，交给登录助手处理
        val eventBus = ServiceLocator.getService(EventBus::class.java)
        // Events are matched by the fully qualified AuthError class name, so publishers must post
        // under that same name.
        val eventName = AuthError::class.java.name
        eventBus.observe(
            owner = this,
            name = eventName,
            state = Lifecycle.State.CREATED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { error: AuthError ->
            activity?.let {
                // The host activity must be a BaseDialogActivity or the cast throws; this dialog
                // is passed so the helper can reach the DialogCallbacks methods below.
                WechatLoginHelper.onAuthResult(it as BaseDialogActivity, error, this)
            }
        }
        // ------------- 内容设置 ------------- //
        // 按钮呼吸动画
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.withdrawButton.scaleX = value
                binding.withdrawButton.scaleY = value
            }
            // REVERSE with INFINITE repeats swings the button scale from 1 to 0.9 and back without
            // end.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // 特效动画入场
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.fadeView.scaleX = value
                binding.fadeView.scaleY = value
                binding.fadeView.alpha = value
            }
            // The overshoot carries the value past 1 before it settles, so the effect view briefly
            // grows beyond full size during the 300 ms.
            interpolator = OvershootInterpolator()
            duration = 300
        }.start()

        // ------------- 动作设置 ------------- //
        binding.closeButton.setOnClickListener {
            // Allowing state loss lets the close work even after the host has saved its state.
            dismissAllowingStateLoss()
        }

        // ------ 按登录状态设置视图 ------- //
        if (!UserRepository.isLoggedIn()) {
            // 未登录，动画图标为去授权
            binding.pulseIcon.setImageResource(R.drawable.authorize_pulse_icon)
            // 装饰图标
            binding.decorIcon.setImageResource(R.drawable.authorize_decor_icon)
            // 授权按钮背景
            binding.withdrawButton.background = resources.getDrawable(R.drawable.authorize_button_bg)

            // 播放音效
            SoundManager.play(R.raw.authorize_sound)
        } else {
            // 将动画图标置为提现状态
            binding.pulseIcon.setImageResource(R.drawable.withdraw_pulse_icon)
            // 装饰图标
            binding.decorIcon.setImageResource(R.drawable.withdraw_decor_icon)
            // 提现按钮背景
            binding.withdrawButton.background = resources.getDrawable(R.drawable.withdraw_button_bg)

            // 播放音效
            SoundManager.play(R.raw.withdraw_sound)
        }

        // Login is checked again at click time, because an authorization that finishes while the
        // dialog is open changes the path taken, even though the artwork set above stays as it
        // was.
        binding.withdrawButton.setOnClickListener {
            if (UserRepository.isLoggedIn()) {
                // 已经登录，提现
                showHintDialog(Strings.decode("", ""))
                val loadingDialog = LoadingDialog()
                // The ad and withdrawal flow starts only when this loading dialog is dismissed;
                // its listener receives the activity used to show the ad.
                loadingDialog.dismissListener = object : DismissListener {
                    // 弹窗消失后展示广告
                    override fun onDismiss(activity: FragmentActivity) {
                        // The 2000 matches the value given to prefetchAd below, and lifecycleScope
                        // ties the load to this dialog's lifecycle.
                        AdLoader.instance.loadAd(2000,
                            adFallOutCallback = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    if (activity != null) {
                                        adFlyweight.show(activity, binding.adContainer,
                                            object : AdEventListener {
                                                override fun onAdShown() {
                                                }

                                                override fun onAdClicked() {
                                                }

                                                // A show failure ends the flow with a toast but
                                                // leaves this dialog open, unlike the withdrawal
                                                // result paths.
                                                override fun onAdFailed(adError: AdError) {
                                                    requestDismiss()
                                                    // 提现失败
                                                    ToastUtil.show("", "", ToastConfig)
                                                }

                                                override fun onAdResponse(
                                                    uuid: String,
                                                    slotId: Int,
                                                    platformId: Int,
                                                    adId: String,
                                                    price: Long,
                                                    adActivityTime: Long,
                                                    requestId: String
                                                ) {
                                                    // The withdrawal starts only from onAdResponse;
                                                    // onAdShown and onAdClicked do nothing, so an ad
                                                    // that never reports a response never triggers the
                                                    // request.
                                                    TrackingArgs.checkArguments(
                                                        "", "", uuid,
                                                        "", "", adId, "",
                                                        "", requestId
                                                    )
                                                    // 请求用户提现
                                                    WalletManager.requestWithdraw(
                                                        walletItemData = walletItem!!,
                                                        withdrawCallback = object : WithdrawResultCallback {
                                                            // Called for every result: only SUCCESS opens the
                                                            // cash screen, any other code shows the failure
                                                            // toast, and both paths close this dialog.
                                                            override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                                                                // 提现成功
                                                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                                    requestDismiss()
                                                                    this@WithdrawDialog.activity?.let {
                                                                        // 打开金额发送页面
                                                                        createCashTask((withdrawItemData.cash / TaskManager.progress).roundDoubleDefault(1).toString())
                                                                            .show(it.supportFragmentManager, Strings.decode("", ""))
                                                                    }
                                                                    dismissAllowingStateLoss()
                                                                } else {
                                                                    requestDismiss()
                                                                    // 提现失败
                                                                    ToastUtil.show("", "", ToastConfig)
                                                                    dismissAllowingStateLoss()
                                                                }
                                                            }
                                                        }
                                                    )
                                                }
                                            })
                                    }
                                }

                                // When no ad loads, this path toasts like a show failure and keeps
                                // the dialog open.
                                override fun onAdFailed() {
                                    requestDismiss()
                                    // 提现失败
                                    ToastUtil.show("", "", ToastConfig)
                                }
                            },
                            coroutineScope = lifecycleScope)
                    }
                }
                // The loading dialog is shown on the activity's fragment manager rather than this
                // fragment's child manager, so it is not bound to this dialog's own lifecycle.
                loadingDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
                // Fetching starts as soon as the loading dialog is up, before its dismissal calls
                // loadAd.
                AdLoader.instance.prefetchAd(2000)
            } else {
                // 没有登录，授权登录
                if (getChannel() != Strings.decode("", "")) {
                    // Channels other than the decoded one first ask for consent in a confirm
                    // popup; that one channel sends the auth request at once.
                    EmpowerFragment().also { popup ->
                        popup.setEmpowerListener(object : EmpowerFragment.OnClickEmpowerListener {
                            override fun onConfirm() {
                                EventTracker.trackCustom(Strings.decode("", ""))
                                // The popup's activity must be a BaseDialogActivity, and the popup
                                // is dismissed only after the request is sent.
                                WechatLoginHelper.sendAuthRequest(popup.requireActivity() as BaseDialogActivity)
                                popup.dismissAllowingStateLoss()
                            }

                            override fun cancel() {
                                popup.dismissAllowingStateLoss()
                            }
                        })
                        popup.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
                    }
                } else {
                    // 直接登录
                    WechatLoginHelper.sendAuthRequest(requireActivity() as BaseDialogActivity)
                }
            }
        }
    }

    /**
     * onError, onRetry and onDismiss do nothing here; only cancel and confirm react.
     */
    override fun onError() { }

    override fun onRetry() { }

    override fun onDismiss() { }

    override fun onCancel() {
        // A cancel is treated as a failed withdrawal: requestDismiss, then the failure toast.
        requestDismiss()
        // 提现失败
        ToastUtil.show("", "", ToastConfig)
    }

    override fun onConfirm() {
        // A confirm only calls requestDismiss, with no toast.
        requestDismiss()
    }

    companion object {
        /**
         * Stores the item as JSON in the arguments so it survives fragment recreation and is read
         * back in setUpViews.
         */
        fun newInstance(walletItemData: WithdrawItem): WithdrawDialog {
            return WithdrawDialog().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), walletItemData.toJson().toString())
                }
            }
        }
    }
}
