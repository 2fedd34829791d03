package ad.gather.config

import ad.gather.config.AdConfig as ClusterConfig
import android.app.Application

/** AdGather's entry to the host set-up and the strategy, through [AppConductProxy]. */
object GatherManager {

    @JvmStatic
    fun getInstance(): GatherManager = this

    fun initialize(application: Application, clusterConfig: ClusterConfig) {
        AppConductProxy.instance.init(application, clusterConfig)
    }

    fun setStrategy(strategy: String) {
        AppConductProxy.instance.applyStrategy(strategy)
    }
}
