package app.search

/** Joins the parts of an intent action/uri into one string. */
object IntentUris {
    fun build(builder: StringBuilder, vararg parts: String?): String {
        parts.forEach { builder.append(it) }
        return builder.toString()
    }
}
