package app.base

data class NamedFunction(val functionName: String)
