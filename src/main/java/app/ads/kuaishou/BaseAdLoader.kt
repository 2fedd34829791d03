package app.ads.kuaishou

import ad.cache.AdInfo
import ad.cache.BaseAdWrapper
import com.kwad.sdk.api.KsScene

abstract class BaseAdLoader(adInfo: AdInfo): BaseAdWrapper(adInfo) {
    // Built on first use; a missing position id falls back to 0
    private val sceneLazy = lazy {
        configureBuilder(KsScene.Builder(adInfo.posId?.toLong() ?: 0L)).build()
    }

    val scene by sceneLazy

    open fun configureBuilder(builder: KsScene.Builder):KsScene.Builder{
        return builder
    }

    fun formatEcpm(originalECPM: Int?): String{
        return (originalECPM?:0).toString()
    }

}
