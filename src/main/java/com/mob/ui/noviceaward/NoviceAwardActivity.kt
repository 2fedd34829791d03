/*
 * Shows the novice-reward screen: the user's avatar and nickname, a flipping tips banner, an
 * animated reward count with a progress bar, and a list of tasks grouped by day. Task rows and the
 * completed-reward total are collected from DAO flows while the activity is resumed, and the list
 * is rebuilt from each emission. The award adapter reports row actions back here through
 * TaskCallback. A due task either starts WeChat authorization or plays a rewarded ad whose
 * response advances that task's progress and saves it. Authorization results arrive as AuthError
 * events on the EventBus, and a success recomputes progress for the current day.
 */
package com.mob.ui.noviceaward

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import EEfff464f2f.NoviceAwardDatabaseHolder
import EEfff464f2f.NoviceAwardDayTask
import EEfff464f2f.toJson
import app.databinding.NoviceAwardBinding
import app.dialog.bounce.NoviceAwardManager
import app.dialog.bounce.PageListViewModel
import app.dialog.bounce.TaskCallback
import app.error.AuthError
import app.error.WechatLoginHelper
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.search.AnalyticsLogger
import sound.SoundManager
import app.user.LoginCallback
import app.user.setAuthState
import com.mob.ui.noviceaward.RewardDialog as NoviceAwardDayTaskDialog
import PrideLin.UserRepository
import app.util.AppContextHolder
import app.widget.TextFlipperAdapter
import app.window.WindowUtils
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.task.mobile.ui.core.R as CoreR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the TaskCallback for its own award adapter, so row clicks and due-task actions come back
 * to the methods below.
 */
class NoviceAwardActivity : BaseDialogActivity(), TaskCallback {

    /**
     * Inflated once on first access; the lock keeps a concurrent first access from inflating two
     * layouts.
     */
    override val viewBinding: NoviceAwardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NoviceAwardBinding.inflate(layoutInflater)
    }
    override val viewModel: PageListViewModel by viewModels()


    /**
     * Built with the day index read when first accessed, so a later change to
     * NoviceAwardManager.currentDay does not reach this adapter.
     */
    private val awardAdapter: NoviceAwardGroupAdapter by lazy {
        NoviceAwardGroupAdapter(this, NoviceAwardManager.currentDay,this)
    }


    private val headerAdapter: ImageAdapter by lazy {
        ImageAdapter(this)
    }

    /**
     * Copies every key of the task's JSON form into string params for the tracking call, then
     * branches on the task type, which is forced to 2 when overdue.
     */
    override fun onTaskDue(task: NoviceAwardDayTask, overdue: Boolean) {
        val map = mutableMapOf<String, String>()
        val jsonObj = task.toJson()
        jsonObj.keys().forEach { key ->
            map[key] = jsonObj.get(key).toString()
        }
        EventTracker.trackLogin(if (overdue) "" else "", customParams = map)
        // 1 - login, 2 - watch ad; an overdue task always needs an ad
        val type = if (overdue) 2 else task.taskType
        when (type) {
            1 -> {
                // Only starts authorization; the result is handled by the AuthError subscription
                // set up in initViews.
                WechatLoginHelper.sendAuthRequest(this)
            }

            2 -> {
                // The hint stays up while the ad loads and is dismissed on load, on response or on
                // load failure.
                showHintStringRes(CoreR.string.AyyyAy8y122)
                AdManager.instance.loadAd(slotId = 2000,
                    adFallOutCallback = object : AdLoadListener{
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            dismissDefaultDialog()
                            adFlyweight.show3(this@NoviceAwardActivity, viewBinding.clAdContainer, object : AdEventListener {
                                override fun onAdShown() {

                                }

                                override fun onAdClicked() {

                                }

                                override fun onAdFailed(adError: AdError2) {

                                }

                                // Only a response counts as a reward; onAdShown, onAdClicked and
                                // onAdFailed leave the task untouched.
                                override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {

                                    Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                    dismissDefaultDialog()
                                    // For a task on the dayMode day with progress already within 3
                                    // of its total, the response only marks the manager as shown
                                    // and returns. Example: total 10 and current 7 or more, so
                                    // nothing is incremented or saved.
                                    if(task.day == NoviceAwardManager.dayMode){
                                        if(task.taskProgressCurrent >= task.taskProgressTotal-3){
                                            NoviceAwardManager.markShown()
                                            return
                                        }
                                    }

                                    // Mutates the adapter's own task object in memory, so the list
                                    // refresh below shows the new count before the IO write
                                    // finishes.
                                    task.taskProgressCurrent ++
                                    if(task.taskProgressCurrent == task.taskProgressTotal){
                                        SoundManager.playRaw(CoreR.raw.AmmmAmm5238)
                                    }else{
                                        SoundManager.playRaw(CoreR.raw.Aj8268jjAjj)
                                    }
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        NoviceAwardDatabaseHolder.getDao().updateTask(task)
                                    }
                                    awardAdapter.notifyDataSetChanged()
                                    // The dialog receives the remaining count. Example: total 10
                                    // and current 8 after the increment gives 2.
                                    AdRewardDialog.newInstance(task.taskProgressTotal-task.taskProgressCurrent,task.taskReward).show(supportFragmentManager,"")
                                }
                            })
                        }

                        override fun onAdFailed() {
                            dismissDefaultDialog()
                            AnalyticsLogger.logEvent("", "", AppContextHolder.instance)
                        }
                    },
                    coroutineScope = lifecycleScope)
            }
        }
    }

    /**
     * Claims a reward: sets the received flag, persists it off the main thread, redraws the list
     * from the mutated object, then shows the reward dialog and plays a sound.
     */
    override fun onTaskClick(task: NoviceAwardDayTask) {
        val map = mutableMapOf<String, String>()
        val jsonObj = task.toJson()
        jsonObj.keys().forEach { key ->
            map[key] = jsonObj.get(key).toString()
        }
        EventTracker.trackLogin("", customParams = map)

        task.taskReceive = true
        lifecycleScope.launch(Dispatchers.IO) {
            NoviceAwardDatabaseHolder.getDao().updateTask(task)
        }
        awardAdapter.notifyDataSetChanged()


        NoviceAwardDayTaskDialog.newInstance(task.taskReward).show(supportFragmentManager,"")
        SoundManager.playRaw(CoreR.raw.Aa8aa450aaA)
    }


    override val screenName: String get() {
        return ""
    }

    /**
     * Wires the views and starts four resumed-only collectors, a login-gated progress refresh and
     * the AuthError subscription. Each collector created with launchWhenResumed suspends whenever
     * the activity drops below RESUMED.
     */
    override fun initViews() {
        WindowUtils.setFullscreen(this,false)

        val ivAvatar = viewBinding.ivBack
        val avatarUrl = UserRepository.userInfo.value?.avatar
        ivAvatar.load(avatarUrl) {
            transformations(CircleCropTransformation())
        }


        viewBinding.tvNickname.text = UserRepository.userInfo.value?.nickname ?: ""
        viewBinding.btnBack.setOnClickListener {
            finish()
        }

        viewBinding.rvHeader.adapter = headerAdapter
        viewBinding.rvAward.isNestedScrollingEnabled = false
        viewBinding.rvAward.adapter = awardAdapter




        // Each emitted page list builds a fresh flipper adapter, formatting every item into a
        // string resource, and restarts flipping.
        lifecycleScope.launchWhenResumed {
            viewModel.pagesState.collect {
                val tipsAdapter = TextFlipperAdapter<String>(this@NoviceAwardActivity)
                tipsAdapter.addItems(it.map {
                    getString(R.string.Aj535jAjjj8,it)
                })
                viewBinding.vfTips.setPages(tipsAdapter)
                viewBinding.vfTips.startFlipping()
            }

        }


        lifecycleScope.launchWhenResumed {
            NoviceAwardDatabaseHolder.getDao().observeCompletedReward(NoviceAwardManager.dayMode).collect {


                // The animation starts from the integer currently shown in tvCount, so that view
                // must already hold a whole number.
                val start = viewBinding.tvCount.text.toString().toInt()
                val tvTemp = viewBinding.tvCount
                // A null total from the DAO is treated as 0.
                val target: Number = it ?: 0
                ValueAnimator.ofFloat(start.toFloat(),target.toFloat()).setDuration(500).apply {
                    val format = "" + (if (target is Float) "" else "") + "f"
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        tvTemp.text = String.format(format, it.animatedValue)
                    }
                }.start()

                // Animates the bar over the same 500 ms. It shows one tenth of the count after
                // integer division, e.g. 250 shows as 25 and 9 shows as 0.
                ValueAnimator.ofInt(start, it ?: 0).apply {
                    addUpdateListener {
                        viewBinding.pbProgress.progress = it.animatedValue  as Int / 10
                    }
                    interpolator = LinearInterpolator()
                    duration  = 500
                }.start()
            }
        }

        lifecycleScope.launchWhenResumed {
            NoviceAwardDatabaseHolder.getDao().observeTasksByDayMode(NoviceAwardManager.dayMode).collect {
                // Groups the tasks by day in the order they arrive. Days 1, 1, 2 give {1: [a, b],
                // 2: [c]}, and mutableMapOf keeps that insertion order when the entries are passed
                // to the adapter as a list.
                val group = mutableMapOf<Int,MutableList<NoviceAwardDayTask>>()
                it.forEach {task->
                    if(group[task.day] == null){
                        group[task.day] = mutableListOf()
                    }
                    group[task.day]!!.add(task)
                }
                awardAdapter.updateItems(group.asIterable().toList(),true)
            }

        }

        // Progress is recomputed at startup only when the user is logged in. The DAO call runs on
        // the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            if(UserRepository.isLoggedIn()){
                NoviceAwardDatabaseHolder.getDao().updateTaskProgressCurrent(NoviceAwardManager.dayMode,NoviceAwardManager.currentDay)
            }
        }


        // Receives AuthError events only while the activity is at least CREATED, handled on the
        // main dispatcher without a redispatch.
        ServiceLocator.get(EventBus::class.java).observe(this, AuthError::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false){ event: AuthError ->
            WechatLoginHelper.setAuthState(this@NoviceAwardActivity, event, object : LoginCallback {
                override fun onSuccess() {
                    dismissDefaultDialog()
                    AnalyticsLogger.logEvent("", "", AppContextHolder.instance)
                    // After a successful authorization the same progress recompute runs as at
                    // startup. The task flow collected above can then redraw the list.
                    lifecycleScope.launch(Dispatchers.IO) {
                        NoviceAwardDatabaseHolder.getDao().updateTaskProgressCurrent(NoviceAwardManager.dayMode,NoviceAwardManager.currentDay)
                    }
                }

                override fun onFailure() {
                    dismissDefaultDialog()
                    AnalyticsLogger.logEvent("", "", AppContextHolder.instance)
                }

                override fun onCancel() {
                }

                override fun onStart() {
                }
            })
        }
    }

}
