/*
 * Common base for these adapters; it adds no members to BaseAdWrapper.
 */
package ad.util

import ad.cache.AdInfo
import ad.cache.BaseAdWrapper

abstract class BaseAdAdapter(info:AdInfo): BaseAdWrapper(info) {

}
