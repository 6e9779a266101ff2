package app.config2

/**
 * 值对象：Feed 样式，包含别名、图标、间隔、权重、目标、场景和文案列表。
 */
data class FeedItem(
    val alias: String?,
    val iconUrl: String?,
    val interval: Int?,
    val weight: Int?,
    val target: String?,
    val scene: List<String>?,
    val titleList: List<String>?,
    val contentList: List<String>?
)
