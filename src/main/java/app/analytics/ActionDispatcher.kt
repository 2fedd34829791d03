/*
 * Declares the contract for sending analytics actions: each method takes an action name plus an
 * optional parameter map that defaults to null, so callers may pass only the name. Implementations
 * inherit these defaults and cannot redeclare them on their overrides.
 */
package app.analytics

interface ActionDispatcher {
    /**
     * The map itself may be null or omitted, and any entry's value may also be null.
     */
    fun sendStart(action: String, customParams: Map<String, Any?>? = null)
    fun sendStop(action: String, customParams: Map<String, Any?>? = null)
    fun sendPause(action: String, customParams: Map<String, Any?>? = null)

    fun sendCode1012(action: String, customParams: Map<String, Any?>? = null)
    fun sendSeek(action: String, customParams: Map<String, Any?>? = null)
    fun sendCode1014(action: String, customParams: Map<String, Any?>? = null)
    fun sendMute(action: String, customParams: Map<String, Any?>? = null)
    fun sendUnmute(action: String, customParams: Map<String, Any?>? = null)
    fun sendSkip(action: String, customParams: Map<String, Any?>? = null)
    fun sendRepeat(action: String, customParams: Map<String, Any?>? = null)
    fun sendCode1024(action: String, customParams: Map<String, Any?>? = null)
    fun sendReset(action: String, customParams: Map<String, Any?>? = null)
    fun sendExposure(action: String, customParams: Map<String, Any?>? = null)
    fun sendPurchase(action: String, customParams: Map<String, Any?>? = null)
    fun sendShare(action: String, customParams: Map<String, Any?>? = null)
}
