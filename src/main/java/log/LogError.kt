package log

import app.strings.Strings
import logging.Logger

/** Logs the hidden message named by the two strings; [target] names the caller's context holder. */
@Suppress("UNUSED_PARAMETER")
fun logError(str: String?, key: String?, target: Any?) = Logger.logError(Strings.decrypt(str, key))
