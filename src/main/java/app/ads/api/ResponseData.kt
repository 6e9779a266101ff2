/*
 * A source-only marker annotation whose companion lists response type codes in steps of 100, from
 * 100 for splash to 600 for feed.
 */
package app.ads.api

@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ResponseData {

    companion object {
        const val TYPE_SPLASH: Int = 100
        const val TYPE_BANNER: Int = 200
        const val TYPE_INTERSTITIAL: Int = 300
        const val TYPE_400: Int = 400
        const val TYPE_500: Int = 500
        const val TYPE_FEED: Int = 600
    }
}
