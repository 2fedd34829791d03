/*
 * Implements setup by storing the application and config in AppHolder during init. applyStrategy
 * reads them back, so it needs init to have run first; if mConfig is still null, the !! throws
 * NullPointerException.
 */
package ad.gather.config

import android.app.Application
import com.b.w.core.detail.GatherEntry

internal class AppConductImpl : AppConduct {

    override fun init(application: Application, clusterConfig: AdConfig) {
        AppHolder.mAppContext = application
        AppHolder.mConfig = clusterConfig
        clusterConfig.pluginVersionSwitch?.let {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(it)
        }
    }

    override fun applyStrategy(strategy: String) {
        StrategyStore.Companion.instance.setStrategy(strategy)
        GatherEntry.init(
            AppHolder.mAppContext,
            AppHolder.mConfig!!.debug
        )
    }
}
