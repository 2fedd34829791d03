/*
 * Process-wide registry holding one ad workshop and one content workshop per platform id in
 * concurrent maps. A registration keeps the first entry for an id, and a lookup returns null for
 * an id never registered.
 */
package ad.cache

import ad.cache.Tracking as AdWorkshop
import app.startup.DeferredInitializer
import java.util.concurrent.ConcurrentHashMap

/**
 * 按平台 id 登记广告工坊与内容工坊
 */
object WorkshopRegistry {

  /**
   * 平台 id -> 广告工坊
   */
  private val adWorkshops: ConcurrentHashMap<Int, AdWorkshop> =
    ConcurrentHashMap<Int, AdWorkshop>()

  /**
   * 平台 id -> 内容工坊
   */
  private val contentWorkshops =
    ConcurrentHashMap<Int, DeferredInitializer>()

  fun registerContentWorkshop(platformId: Int, contentWorkshop: DeferredInitializer) {
    if (!contentWorkshops.containsKey(platformId)) {
      contentWorkshops[platformId] = contentWorkshop
    }
  }

  fun getContentWorkshop(platformId: Int?): DeferredInitializer? {
    return contentWorkshops[platformId]
  }

  /**
   * A second registration for the same id is ignored; this object never removes entries.
   */
  fun registerAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
    if (!adWorkshops.containsKey(platformId)) {
      adWorkshops[platformId] = adWorkshop
    }
  }

  fun getAdWorkshop(platformId: Int?): AdWorkshop? {
    return adWorkshops[platformId]
  }

  /**
   * Releases only the ad workshops under 1002, 1001 and 1003, in that order; they stay registered
   * and content workshops are not touched.
   */
  fun destroyAll() {
    adWorkshops[1002]?.onRelease()
    adWorkshops[1001]?.onRelease()
    adWorkshops[1003]?.onRelease()
  }
}
