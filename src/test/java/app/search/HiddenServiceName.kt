package app.search

/**
 * The search screens ask for the input method with `getSystemService(<hidden name>)`; the name is hidden (it decodes
 * to "" here), so the tests let the framework answer that name as it answers the real one.
 */
object HiddenServiceName {

    fun answerAs(serviceName: String) {
        fetchers()[""] = fetchers().getValue(serviceName)
    }

    fun forget() {
        fetchers().remove("")
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchers(): MutableMap<String, Any> {
        val registry = Class.forName("android.app.SystemServiceRegistry")
        val field = registry.getDeclaredField("SYSTEM_SERVICE_FETCHERS").apply { isAccessible = true }
        return field.get(null) as MutableMap<String, Any>
    }
}
