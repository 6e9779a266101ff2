package app.text2

/** The app's listener on the registry (AppInitializer registers it); the registry raises nothing it hears here. */
class RegistryListener
