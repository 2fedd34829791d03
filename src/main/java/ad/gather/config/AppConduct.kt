/*
 * Declares host setup in two calls: init with the application and config, then applyStrategy.
 */
package ad.gather.config

import android.app.Application

interface AppConduct {
    fun init(application: Application, clusterConfig: AdConfig)

    fun applyStrategy(strategy: String)
}
