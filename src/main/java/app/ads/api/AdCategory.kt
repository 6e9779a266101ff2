/*
 * Defines a source-only marker annotation whose companion object holds the integer category codes
 * 0 through 6.
 */
package app.ads.api

@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * With source retention, the marker is dropped at compile time, so nothing checks the values at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AdCategory {

    companion object {
        const val CATEGORY_NONE: Int = 0
        const val CATEGORY_1: Int = 1
        const val CATEGORY_INTERSTITIAL: Int = 2
        const val CATEGORY_3: Int = 3
        const val CATEGORY_NATIVE: Int = 4
        const val CATEGORY_5: Int = 5
        const val CATEGORY_FEED: Int = 6
    }
}
