/*
 * Shows a full-screen, non-cancelable reward dialog. It plays an entry animation on the reward
 * image, pulses the ad button, and reveals a close button after a delay. Tapping the ad button
 * loads slot 2000 with the dialog as its load listener; a loaded ad is shown into binding.layout,
 * and its response runs a task with the ad payload. The slotId field is set by onAdClicked and
 * read by the TaskRewardEvent observer, which shows the coin reward either directly or after a
 * second ad from that slot. Closing normally goes through the overridden dismissAllowingStateLoss,
 * which shrinks the image before the real dismiss.
 */
package app.fuel

import app.window.WindowUtils as ScreenUtils
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.FragmentDialogs
import app.base.BaseBindingDialogFragment
import app.databinding.DialogRewardBinding
import app.messages.TaskRewardEvent
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil as Toaster
import app.util.AppContextHolder
import app.util.ViewUtils
import app.window.WindowUtils
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator

class RewardDialog: BaseBindingDialogFragment<DialogRewardBinding>(),
    AdLoadListener,
    AdEventListener {
    /**
     * Stays null until onAdClicked picks a slot; the reward observer reads it to decide whether
     * another ad comes before the coin reward.
     */
    var slotId:Int? = null

    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun onAdShown() {

    }

    /**
     * After prefetching slot 1040 at screen width and native_height, a roll of 1..5 gives 1 →
     * 1030, 5 → 1020, and 2–4 keep the current value. On a first click, 3 of 5 rolls leave slotId
     * null, so nothing more is prefetched.
     */
    override fun onAdClicked() {
         activity?.let {
             val width = ScreenUtils.getScreenWidth(it)
             val height = resources.getDimension(R.dimen.native_height).toInt()
             AdSlotManager.instance.prefetchAd(1040,width,height)
             // 其余情况保留之前的 slotId
             when ((1..5).random()) {
                 1 -> slotId = 1030
                 5 -> slotId = 1020
             }
             slotId?.let {id ->
                 AdSlotManager.instance.prefetchAd(id)
             }
         }

    }

    /**
     * Reached from the ad button's loadAd(2000). Passing this dialog to show3 routes the shown
     * ad's events to onAdClicked, onAdResponse and onAdFailed(AdError2) here.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        requestDismiss()
        adFlyweight.show3(requireActivity(),binding.layout,this)
    }

    /**
     * This is the AdEventListener failure; onAdFailed() below is the load failure. Both show a
     * toast and request dismissal.
     */
    override fun onAdFailed(adError: AdError2) {
        Toaster.show(Strings.decrypt("", ""))
        requestDismiss()
    }

    override fun onAdFailed() {
        Toaster.show(Strings.decrypt("", ""))
        requestDismiss()
    }

    /**
     * Every response field except requestId goes into AdEventPayload for the task run.
     */
    override fun onAdResponse(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long,
        requestId: String
    ) {
        showHintDialog(hintText = Strings.decrypt("", ""))
        val param = AdEventPayload(uuid,slotId,platformId,adId,price,adActivityTime)
        TaskManager.runTask(Strings.decrypt("", ""),param)
    }

    /**
     * Both sizes are MATCH_PARENT and dimAmount is 0, so the dialog covers the screen without
     * darkening what is behind it.
     */
    override val height: Int get() {
       return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
      return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val dimAmount: Float get() {
        return 0f }

    /**
     * Prefetching slot 2000 here readies the ad the ad button later loads. Back presses and
     * outside taps do not close the dialog.
     */
    override fun setUpViews(){
        AdSlotManager.instance.prefetchAd(2000)
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // 动画：图片开始是小图片，然后放大，放大之后再缩小
        val scaleUpDown = ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f)
        scaleUpDown.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.rewardImage.scaleX = value
            binding.rewardImage.scaleY = value
            binding.rewardImage.alpha = value
        }
        scaleUpDown.duration = 500 // 动画总时长，单位毫秒

        scaleUpDown.start()

        // The 500 ms delay matches the entry animation, so the button pulse starts once it ends.
        // The close button appears 500 + 3000 = 3.5 s after setup.
        lifecycleScope.launch {
            delay(500)
            // 动画：广告按钮先放大，然后缩小，不断重复
            val scaleUpDown2 = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
            scaleUpDown2.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.adButton.scaleX = value
                binding.adButton.scaleY = value
                scaleUpDown2.duration =  800
                scaleUpDown2.interpolator = LinearInterpolator()// 设置为线性运动
                scaleUpDown2.repeatMode = ValueAnimator.RESTART
                scaleUpDown2.repeatCount = ValueAnimator.INFINITE // 设置为无限循环
                scaleUpDown2.startDelay = 300
            }
            scaleUpDown2.start()
            delay(3000)
            ViewUtils.setVisible(binding.closeButton)
        }


        binding.adButton.setOnClickListener { // 请求广告
            AdSlotManager.instance
                .loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)
        }
        // The intent is started from a context held outside any activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set.
        binding.helpButton.setOnClickListener {
            // 直接关闭，不播放退出动画
            super.dismissAllowingStateLoss()
            val intent = Intent(Strings.decrypt("", ""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Strings.decrypt("", ""))
            AppContextHolder.context!!.startActivity(intent)
        }
        // Hiding the button before the 300 ms shrink keeps it from being tapped again while the
        // animation runs.
        binding.closeButton.setOnClickListener {
            ViewUtils.setGone(binding.closeButton)
            dismissAllowingStateLoss()
        }

       // Only events whose taskPosition matches are handled. If slotId has a ready ad (checked
       // with size 0, 0), that ad is loaded and the reward waits for its onAdResponse; otherwise
       // the reward is shown at once.
       ServiceLocator.get(EventBus::class.java).observe<TaskRewardEvent>(this, TaskRewardEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) {
           if(it.taskPosition == Strings.decrypt("", "")) {
               if(slotId != null && AdSlotManager.instance.isAdReadySized(slotId!!, 0, 0)) {
                   // The local copy fixes the slot id, so a later onAdClicked that changes slotId
                   // cannot affect this load.
                   val id = slotId!!
                   AdSlotManager.instance.loadAd(id, adFallOutCallback = object : AdLoadListener {
                       override fun onAdLoaded(adFlyweight: FlyweightAd) {
                           adFlyweight.show3(requireActivity(),binding.layout,object :
                               AdEventListener {
                               override fun onAdShown() {

                               }

                               override fun onAdClicked() {

                               }

                               override fun onAdFailed(adError: AdError2) {

                               }

                               override fun onAdResponse(
                                   uuid: String, slotId: Int, platformId: Int,
                                   adId: String, price: Long, adActivityTime: Long,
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
                                       requestId)
                                   // Inside these anonymous objects, it still refers to the
                                   // observed TaskRewardEvent, so the event's taskReward is shown.
                                   showCoinReward(it.taskReward)
                               }
                           })
                       }

                       override fun onAdFailed() {
                       }

                   }, coroutineScope = lifecycleScope)
               } else showCoinReward(it.taskReward)
           }
        }
    }

    /**
     * launchWhenResumed holds the block until the fragment is resumed, for example after an ad
     * screen closes. Clearing dismissListener first keeps whatever it holds from running for this
     * close. The reward dialog is then shown, and this one requests dismissal and shrinks away.
     */
    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            dismissListener = null
            val task = createCoinTask(coinNum)
            FragmentDialogs.showDialog("",
                "",requireActivity().supportFragmentManager, "", "",task,requireActivity().supportFragmentManager)
            requestDismiss()
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding = DialogRewardBinding.inflate(inflater,container,false)

    /**
     * The base dismiss runs from onAnimationEnd, which Android also calls after a cancel, so a
     * cancelled shrink still dismisses.
     */
    override fun dismissAllowingStateLoss() {
        // a dialog never shown has no view to shrink (and the base dismisses only a shown one)
        if (!isAdded) return
        val scaleDown = ValueAnimator.ofFloat(1.0f, 0.0f)
        scaleDown.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.rewardImage.scaleX = value
            binding.rewardImage.scaleY = value
            binding.rewardImage.alpha = value
        }
        scaleDown.duration = 300 // 动画总时长，单位毫秒

        scaleDown.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                super@RewardDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        scaleDown.start()
    }

    /**
     * The window setup is reapplied on every resume, including when the dialog returns to the
     * foreground after a shown ad.
     */
    override fun onResume() {
        super.onResume()
        WindowUtils.updateWindow(requireActivity(), true)
    }

}
