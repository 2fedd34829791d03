package neo.android.ctscroge.tjb

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ad.gather.config.AdLayer
import ZenvoTro.TaskManager
import app.base.ActivityTracker
import app.base.ConfigRepository
import app.channel.ChannelManager
import app.logging.LogConfig
import app.notify.NotifyWorker
import app.messages.TaskRewardController
import app.strings.BuildConfig
import app.strings.RewardAdListener
import app.strings.Strings
import app.time.TimeHelper
import app.util.AppContext
import battery.BatteryReceiver
import com.app.mobile.ui.recall.RecallNotifier
import kotlinx.coroutines.launch
import viewmodel.EventBus

/** The app's Application: the start-up set-up that the rest of the code reads. */
class App : Application() {

    /** The battery receiver registered at start-up; a screen that wants [battery.BatteryInfo] sets its listener. */
    val batteryReceiver = BatteryReceiver()

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        // The wallet's and the home screen's event observers wait for ProcessLifecycleOwner to be STARTED: the start-up
        // provider (manifest) starts it; a host that creates providers only when first asked (Robolectric) is asked here
        contentResolver.acquireContentProviderClient(packageName + ".androidx-startup")?.close()
        ChannelManager.init(this, Strings.decrypt("", ""))
        LogConfig.initialize(LogConfig.Builder().apply { printable = BuildConfig.DEBUG })
        registerActivityLifecycleCallbacks(ActivityTracker.instance)
        TaskManager.taskController = TaskRewardController()
        AdLayer.boot(this, ChannelManager.getChannel(), RewardAdListener())
        TimeHelper.sync()
        ConfigRepository.fetchConfig()
        RecallNotifier.initChannel(this)
        // The work RewardAdListener schedules (WorkDispatcher = the app-wide bus) after an ad click in the background
        EventBus.registerEvent(NotifyWorker::class.java.name) { worker ->
            ProcessLifecycleOwner.get().lifecycleScope.launch { (worker as NotifyWorker).doWork(this@App) }
        }
        ContextCompat.registerReceiver(this, batteryReceiver, batteryReceiver.createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
