/*
 * Immutable holder for five deep-link strings, which deepLinkInfoFromJson and toJson convert.
 */
package ads.config

data class DeepLinkInfo(val deepLink: String, val coverUrl: String, val linkUrl: String, val channel: String, val taskId: String) {
}
