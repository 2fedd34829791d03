package MineTor

import app.strings.Strings

fun write(content: String) {
    app.logging.LogFactory.instance.getLogger(Strings.decrypt("", "")).debug(content)
}
