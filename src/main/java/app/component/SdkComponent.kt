package app.component

/** What an SdkInitializer creates for a context: the app's image loader (AppInitializer.create). */
typealias SdkComponent = coil.ImageLoader
