package registry

/** Told once the registry is set up for the app. */
interface RegistryCallback {
    fun onInit()
}
