package ads.json

/** Parses per-ad JSON into [T]: a [PlatformAdConfig] or a [CustomModel]; anything else gives null. */
inline fun <reified T> fromJson(json: String?): T? = when (T::class) {
    PlatformAdConfig::class -> parsePlatformAdConfig(json) as T?
    CustomModel::class -> customModelFromJson(json) as T?
    else -> null
}

@JvmName("fromJsonText")
inline fun <reified T> String?.fromJson(): T? = fromJson<T>(this)

/** The model code a custom native ad names. */
val CustomModel.model: String get() = customModel

/** The platform's key for the ad: its ad id. */
val PlatformAdConfig.platformKey: String? get() = platformAdId
