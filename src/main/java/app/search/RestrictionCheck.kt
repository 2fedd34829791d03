package app.search

import app.base.ConfigRepository

/**
 * Installs the server restricts: no ads and the reduced function list (isChinaMainland). The remote
 * config carries it as its second switch (ConfigHolder.debug); without a config nothing is restricted.
 */
object RestrictionCheck {

    @JvmStatic
    fun isRestricted(): Boolean = ConfigRepository.getCachedConfig()?.debug == true

    @JvmStatic
    fun isBlocked(): Boolean = isRestricted()

    @JvmStatic
    val isChinaMainland: Boolean
        get() = isRestricted()
}
