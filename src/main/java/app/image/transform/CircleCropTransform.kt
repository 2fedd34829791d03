package app.image.transform

// The profile tab's round avatar: Coil's circle crop
typealias CircleCropTransform = coil.transform.CircleCropTransformation
