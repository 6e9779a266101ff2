/*
 * Both the nested AdSlotManager's companion and AdManager2's own companion return the same object,
 * app.ads.loader.AdSlotManager.lazyInstance. Each companion offers it through two properties and
 * two functions, read afresh on each call.
 */
package app.ads.loader

// AdSlotManager and its load listener under the names some screens reach them by.
class AdManager2 {
    class AdSlotManager {
        companion object {
            /**
             * Without the JvmName, this property's getter would be getInstance on the JVM and
             * clash with the function getInstance below.
             */
            @get:JvmName("instanceValue")
            val instance: app.ads.loader.AdSlotManager get() = app.ads.loader.AdSlotManager.lazyInstance

            @get:JvmName("lazyInstanceValue")
            val lazyInstance: app.ads.loader.AdSlotManager get() = app.ads.loader.AdSlotManager.lazyInstance

            fun getInstance() = app.ads.loader.AdSlotManager.lazyInstance

            fun getLazyInstance() = app.ads.loader.AdSlotManager.lazyInstance
        }
    }

    /**
     * Adds nothing, so a class implementing this listener can be passed wherever the loader's
     * AdLoadListener is taken.
     */
    interface AdLoadListener : app.ads.loader.AdLoadListener

    companion object {
        /**
         * Renamed getter for the same reason as in the nested companion: it would otherwise clash
         * with getInstance below.
         */
        @get:JvmName("instanceValue")
        val instance: app.ads.loader.AdSlotManager get() = app.ads.loader.AdSlotManager.lazyInstance

        @get:JvmName("lazyInstanceValue")
        val lazyInstance: app.ads.loader.AdSlotManager get() = app.ads.loader.AdSlotManager.lazyInstance

        fun getInstance() = app.ads.loader.AdSlotManager.lazyInstance

        fun getLazyInstance() = app.ads.loader.AdSlotManager.lazyInstance
    }
}
