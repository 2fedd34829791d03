package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdTracker
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.messages.TaskRewardEvent
import app.strings.Strings
import binding.AdRewardBinding
import com.task.mobile.ui.core.R
import app.util.gone
import app.util.visible
import app.wallet.CoinCount
import ZenvoTro.TaskManager
import app.window.WindowUtils as ScreenUtils
import app.window.WindowUtils as StatusBarUtils
import task.AdEventPayload
import app.util.ToastUtil as Toaster
import viewmodel.EventBus
import viewmodel.ServiceLocator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * 广告观看弹窗
 */
class AdRewardActivity : BaseDialogActivity(), AdLoadListener, View.OnClickListener {

    /**
     * The intent extra keys are built at runtime by Strings.decrypt, so start() and initView()
     * must both read them through these same fields.
     */
    companion object{
         @JvmField
         val EXTRA_COINS = Strings.decrypt("", "")
         @JvmField
         val EXTRA_NEED_DOUBLE = Strings.decrypt("", "")
         @JvmField
         val EXTRA_TASK_POSITION = Strings.decrypt("", "")
         @JvmField
         val EXTRA_FIRST_LOADING = Strings.decrypt("", "")
        /**
         * This is the lowest coin total that keeps the doubling offer and the scaled amount text.
         * For example, 150 coins passes and 99 coins does not.
         */
        const val COIN_THRESHOLD = 100

        /**
         * Builds and fires the launch intent for this dialog. A null context means nothing is
         * started.
         */
        fun start(
            context: Context?, needDouble: Boolean, coins: Int,
            taskPosition: String,
            isFirstLoading: Boolean = false
        ) {
            context?.let {
                val intent = Intent(context, AdRewardActivity::class.java)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(EXTRA_COINS, coins)
                intent.putExtra(EXTRA_NEED_DOUBLE, needDouble)
                intent.putExtra(EXTRA_TASK_POSITION, taskPosition)
                intent.putExtra(EXTRA_FIRST_LOADING, isFirstLoading)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                context.startActivity(intent)
            }
        }
    }

    override val viewModel: BaseViewModel by viewModels()

    /**
     * The binding is inflated on first access, and the access is synchronized.
     */
    override val viewBinding: AdRewardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdRewardBinding.inflate(layoutInflater)
    }

    private var needDouble = false
    private var coins = 0
    private var isFirstLoading = false
    private var taskPosition = ""
    /**
     * Only the close button sets this. It makes requestClose finish instead of showing the
     * doubling ad.
     */
    private var closedByUser = false
    private var isTaskPending = false

    override val screenName: String get() {
        return Strings.decrypt("", "")
    }

    override fun initView() {
        StatusBarUtils.setFullScreen(this, true)
        // A zero dim amount and a full-size layout make the dialog cover the screen without
        // darkening what is behind it.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: Strings.decrypt("", "")
        isFirstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false
        // The doubling offer survives only if the caller asked for it and coins reach
        // COIN_THRESHOLD. For example, needDouble=true with 80 coins becomes false.
        if(needDouble){
            needDouble = coins >= COIN_THRESHOLD
        }
        viewBinding.closeButton.setOnClickListener(this)
        viewBinding.actionButton.setOnClickListener(this)
        //初始化view
        updateRewardView(needDouble)
        // On a first-loading launch no banner is requested here. updateRewardView has already
        // asked slot 2000 to show its ad.
        if(!isFirstLoading){
            //默认请求广告
            AdManager.instance.loadAd(
                1040,
                ScreenUtils.getScreenWidth(this),
                resources.getDimension(R.dimen.Ehhh87h2hE).toInt(), object : AdLoadListener {
                    // The container stays hidden while the banner renders. It is shown again once
                    // the ad responds or fails.
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        viewBinding.bannerContainer.gone()
                        adFlyweight.show3(this@AdRewardActivity, viewBinding.bannerContainer, object : AdEventListener {
                            override fun onAdShown() {

                            }

                            override fun onAdClicked() {
                            }

                            override fun onAdFailed(adError: AdError) {
                                viewBinding.bannerContainer.visible()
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
                                AdTracker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                viewBinding.bannerContainer.visible()
                            }
                        })
                    }

                    override fun onAdFailed() {
                    }
                }, lifecycleScope)
        }
        //监听任务完成通知金币数量
        ServiceLocator.get(EventBus::class.java).observe(this, TaskRewardEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event: TaskRewardEvent ->
            lifecycleScope.launchWhenResumed {
                // After a 600 ms pause while resumed, the task reward is added to coins and the
                // dialog relaunches itself with the new total. For example, 50 coins plus a reward
                // of 70 gives 120. A first-loading launch asks for doubling, which the new
                // instance still checks against the threshold. This instance then finishes, and
                // its finish() may post CoinCount.
                delay(600)
                coins += event.taskReward
                if(isFirstLoading){
                    start(context = this@AdRewardActivity, coins = coins, taskPosition = Strings.decrypt("", ""), needDouble = true)
                }else{
                    start(context = this@AdRewardActivity, coins = coins, taskPosition = Strings.decrypt("", ""), needDouble = false)
                }
                finish()
            }
        }
    }

    /**
     * 关闭广告
     */
    private fun dismissAd(){
        // When the ad fails, a normal launch shows a toast and falls back to the plain reward
        // view. A first-loading launch shows a toast and closes.
        dismissDefaultDialog()
        if(!isFirstLoading) {
            Toaster.showToast(Strings.decrypt("", ""))
            needDouble = false
            updateRewardView(needDouble = false)
        }else{
            Toaster.showToast(Strings.decrypt("", ""))
            finish()
        }
    }

    /**
     * 显示加倍广告
     */
    private fun requestClose(){
        // After the close button this only finishes. Otherwise it shows a hint and asks slot 2000
        // for the doubling ad.
        if(closedByUser){
            finish()
        }else {
            if (isTaskPending) return
            isTaskPending = false
            showHintText(Strings.decrypt("", ""))
            // With listener = this, the result comes back to this activity's onAdLoaded or
            // onAdFailed.
            AdManager.instance.showAd(2000, listener = this)
        }
    }

    /**
     * 广告加载完成
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // The doubling ad is rendered into adContainer. A render failure goes through dismissAd,
        // just like a failed load.
        adFlyweight.show3(this, viewBinding.adContainer, object : AdEventListener {
            override fun onAdShown() {

            }

            override fun onAdClicked() {
            }

            override fun onAdFailed(adError: AdError) {
                dismissAd()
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
                AdTracker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                showHintText(Strings.decrypt("", ""))
                // The ad details are handed to the task for taskPosition. Its reward returns
                // through the TaskRewardEvent observer set up in initView.
                TaskManager.runTask(taskPosition, AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime))
            }
        })
    }

    /**
     * 加载失败
     */
    override fun onAdFailed() {
       dismissAd()
    }

    /**
     * 退出页面
     */
    override fun finish() {
        // CoinCount is posted only when no doubling is pending, the balance is positive and this
        // is not a first-loading launch.
        if(!needDouble && coins > 0 && !isFirstLoading){
           ServiceLocator.get(EventBus::class.java).post(CoinCount::class.java.name, CoinCount(coins), 0L)
        }
        super.finish()
        if(!needDouble && !isFirstLoading) {
            // The completion popup is posted to the main looper 200 ms after super.finish, under
            // the same conditions as CoinCount except the coin check.
            Handler(Looper.getMainLooper()).postDelayed({
                //展示任务完成弹窗
                OverlayPopup.showPopup(R.mipmap.A498yyyy8Ay, R.mipmap.A604ooooo8A, R.string.CC7qqq879qq,  R.string.C7ccccC659c, null)
            }, 200)
        }
    }

    override fun onClick(view: View?) {
        when(view){
            // The close button sets closedByUser before finishing.
            viewBinding.closeButton -> {
                closedByUser = true
                finish()
            }
            viewBinding.actionButton -> {
                // If doubling is on offer, the action button requests the ad. Otherwise it simply
                // closes the dialog.
                if(needDouble){
                    requestClose()
                }else{
                    finish()
                }
            }
        }
    }

    /**
     * 更新VIEW
     */
    private fun updateRewardView(needDouble:Boolean){
        // The value is written back to the field, so a call with false, as dismissAd makes, also
        // changes what finish() posts.
        this.needDouble = needDouble
        if(isFirstLoading){
            viewBinding.loadingView.visibility = View.INVISIBLE
        }
        // At or above the threshold, coins are divided by 10000 before formatting; for example,
        // 12500 becomes 1.25. Below the threshold a fixed string is shown instead.
        val coin = if(coins >= COIN_THRESHOLD){
            String.format(Strings.decrypt("", ""), coins / 10000f)
        }else{
            Strings.decrypt("", "")
        }
        val coinSpan = SpannableString(coin)
        //设置字体大小为绝对值，单位是dp
        coinSpan.setSpan(
            AbsoluteSizeSpan(25, true), 0, coin.indexOf(" "),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        viewBinding.coinText.text = coinSpan
        // The button label follows the flag passed in, not the original extra.
        if(needDouble){
            viewBinding.actionButton.setText(R.string.BfffB7f113f)
        }else{
            viewBinding.actionButton.setText(R.string.CrrrCrr7416)
        }
        //默认请求加倍广告
        if(isFirstLoading){
            showHintText(Strings.decrypt("", ""))
            AdManager.instance.showAd(2000, listener = this)
        }
    }

}
