package app.nativead

import com.qq.e.ads.nativ.NativeUnifiedADData
import app.strings.Strings as Decoder

public object NativeAdFactory {
    val instance: NativeAdFactory get() = this

    // Loads the wrapper class named by the decoded prefix plus modelId; any failure yields null
    fun create(modelId: String?, data: NativeUnifiedADData): NativeAdWrapper? {
        try {
            val clazz = Class.forName("${Decoder.decrypt("", "")}$modelId")
            return clazz.getConstructor(NativeUnifiedADData::class.java).newInstance(data) as NativeAdWrapper
        } catch (e: Exception) {
            return null
        }
    }
}
