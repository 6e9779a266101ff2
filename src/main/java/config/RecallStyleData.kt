package config

/** One recall notification style: its alias picks image or text form; the texts are picked at random. */
data class RecallStyleData(
    val alias: String?,
    val name: String?,
    val iconUrl: String?,
    val titleList: List<String>?,
    val contentList: List<String>?
)
