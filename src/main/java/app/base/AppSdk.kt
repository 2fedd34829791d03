/*
 * Lifecycle contract for an SDK: initialize and destroy it against the Application, and build its
 * SdkConfig from a Context.
 */
package app.base

import android.app.Application
import android.content.Context

import config.SdkConfig

interface AppSdk {
    fun initSdk(application: Application)
    fun createConfig(context: Context): SdkConfig
    fun destroySdk(application: Application)
}
