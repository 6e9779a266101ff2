/*
 * Plain value holding an ad's duration, platform id and two optional platform ids.
 */
package ads.config

data class AdConfig(
    val duration: Int,
    val platformId: Int,
    val platformAppId: String?,
    val platformAdId: String?
) {

}
