package app.nativead

import com.qq.e.ads.nativ.NativeUnifiedADData
import strings.Decoder

public object NativeAdFactory {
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
