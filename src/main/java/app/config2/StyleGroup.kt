package app.config2

/**
 * 值对象：样式组合，封装间隔和样式列表。
 */
data class StyleGroup(
    val interval: Int,
    val styles: List<FeedItem>?
)
