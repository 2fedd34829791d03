package imagerequest

/** A loaded image: Coil's success result (its drawable). */
typealias ImageSuccess = coil.request.SuccessResult
