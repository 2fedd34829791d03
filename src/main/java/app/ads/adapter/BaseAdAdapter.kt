/*
 * Abstract base that the platform adapters extend; it adds no members to BaseAdWrapper.
 */
package app.ads.adapter

import ad.cache.AdInfo
import ad.cache.BaseAdWrapper

abstract class BaseAdAdapter(adInfo: AdInfo) : BaseAdWrapper(adInfo) {
}
