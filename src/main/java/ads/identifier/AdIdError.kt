package ads.identifier

/** Why no advertising id was given. */
class AdIdError(message: String?) : Exception(message)
