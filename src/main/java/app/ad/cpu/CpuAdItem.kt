/*
 * Wraps one Baidu content item as an ExpressFeed that returns the raw data, with no error and no
 * view.
 */
package app.ad.cpu

import ad.format.AdContent
import ad.format.ExpressFeed
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuAdItem(val cpuData: IBasicCPUData) : ExpressFeed<Any?> {
    override fun getError(): AdContent? {
        return null
    }

    override fun getData(): Any {
        return cpuData
    }

    override fun getView(): View? {
        return null
    }
}
