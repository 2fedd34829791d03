package app.base

data class NamedFunction(val functionName: String) {
    /** The function's name, as the home screen matches it against its tabs. */
    val name: String get() = functionName
}
