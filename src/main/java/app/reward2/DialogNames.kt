package app.reward2

// The rate levels' parser (ItemListParser.kt's functions) as the withdraw and rank dialogs call it
object ItemListParser {
    fun parseList(json: String?) = app.reward2.parseList(json)
}
fun queryRankList(json: String?) = parseList(json)
