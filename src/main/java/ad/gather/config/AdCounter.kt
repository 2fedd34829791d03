/*
 * Keeps impression counters in AppPreferences, split into a total, a per-platform count, a
 * per-platform-and-slot count and a per-slot count. Every key includes the value of
 * AppHolder.getHourBucketMillis for the current time, so once that bucket value changes, reads hit
 * a new key and return 0. Each increment method reads through its matching getter, rebuilds the
 * same key and writes count + 1.
 */
package ad.gather.config

import app.prefs.AppPreferences
import app.strings.Strings

/**
 * @description 广告计数器
 */
object AdCounter {

    /**
     * Appended to the bucket value to form the key of the total count.
     */
    @JvmField
    val dayKeySuffix: String = Strings.decode("", "")
    /**
     * Placed between the bucket value and the slot number in per-slot keys.
     */
    @JvmField
    val slotKeySeparator: String = Strings.decode("", "")
    /**
     * Formatted with platformId, bucket and slot, in that order.
     */
    @JvmField
    val platformSlotKeyFormat: String = Strings.decode("", "")
    /**
     * Formatted with platformId and bucket, in that order.
     */
    @JvmField
    val platformCountKeyFormat: String = Strings.decode("", "")

    /**
     * 获取当前时间段总展示次数
     */
    fun getDailyCount(): Int {
        val prefs = AppPreferences
        // The key depends only on this bucket value, so every call within one bucket shares one
        // counter.
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        val key = currentBucket.toString() + dayKeySuffix
        // A key that has not been written yet reads as 0.
        return prefs.getInt(key, 0)
    }

    /**
     * 获取单一平台详细展示计数
     * 
     * @param platformId 平台 ID
     */
    fun getPlatformCount(platformId: Int): Int {
        val prefs = AppPreferences
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        // The argument order must match the placeholders in platformCountKeyFormat.
        val key = String.format(platformCountKeyFormat, platformId, currentBucket)
        return prefs.getInt(key, 0)
    }

    /**
     * 获取基于广告位和平台的详细展示计数
     * 
     * @param platformId 平台 ID
     * @param slot 广告位
     */
    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        val prefs = AppPreferences
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        val key = String.format(platformSlotKeyFormat, platformId, currentBucket, slot)
        return prefs.getInt(key, 0)
    }

    /**
     * 获取指定广告位当前时间段的展示次数
     * 
     * @param slot 广告位
     * @return 当前时间段内该广告位的累计展示次数
     */
    fun getSlotDailyCount(slot: Int): Int {
        val prefs = AppPreferences
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        
        // For example, bucket 7200000 and slot 3 give "7200000", then the separator, then "3".
        val keyBuilder = StringBuilder()
        keyBuilder.append(currentBucket)
        keyBuilder.append(slotKeySeparator)
        keyBuilder.append(slot)
        
        return prefs.getInt(keyBuilder.toString(), 0)
    }

    /**
     * 增加当前时间段总展示计数
     */
    fun incrementDailyCount() {
        // The key built below must equal the one getDailyCount builds, or the count read and the
        // count written would belong to different entries.
        val count = getDailyCount()
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        val key = currentBucket.toString() + dayKeySuffix
        AppPreferences.putInt(key, count + 1)
    }

    /**
     * 增加单一平台详细展示计数
     * 
     * @param platformId 平台 ID
     */
    fun incrementPlatformCount(platformId: Int) {
        val count = getPlatformCount(platformId)
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        val key = String.format(platformCountKeyFormat, platformId, currentBucket)
        AppPreferences.putInt(key, count + 1)
    }

    /**
     * 增加基于平台和广告位的详细展示计数
     * 
     * @param platformId 平台 ID
     * @param slot 广告位
     */
    fun incrementPlatformSlotCount(platformId: Int, slot: String) {
        // Reads the old value through the getter and writes one more under the identically
        // formatted key.
        val count = getPlatformSlotCount(platformId, slot)
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        val key = String.format(platformSlotKeyFormat, platformId, currentBucket, slot)
        AppPreferences.putInt(key, count + 1)
    }

    /**
     * 增加特定广告位当前时间段的展示计数
     * 
     * @param slot 广告位
     */
    fun incrementSlotDailyCount(slot: Int) {
        // Builds the key the same way as getSlotDailyCount, so the read and the write use the same
        // entry.
        val count = getSlotDailyCount(slot)
        val currentBucket = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        
        val keyBuilder = StringBuilder()
        keyBuilder.append(currentBucket)
        keyBuilder.append(slotKeySeparator)
        keyBuilder.append(slot)
        
        AppPreferences.putInt(keyBuilder.toString(), count + 1)
    }
}
