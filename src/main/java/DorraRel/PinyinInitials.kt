package DorraRel

import pinyin.PinyinTable
import text.StringLookup

object PinyinInitials {
    // Upper-case first letter of the pinyin of the first character, or a fallback when it has none
    @JvmStatic
    fun getInitial(chinese: String): String {
        val pinyinArray = PinyinTable.getPinyin(chinese[0])
        return if (pinyinArray != null) {
            val first = pinyinArray[0][0]
            first.toString().uppercase()
        } else {
            StringLookup.decode("", "")
        }
    }
}
