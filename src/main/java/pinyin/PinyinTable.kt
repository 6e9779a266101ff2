package pinyin

import android.icu.text.Transliterator

// The pinyin readings of a Chinese character (the platform's Han-Latin transliteration gives one), or null for
// any other character.
object PinyinTable {
    private val toPinyin by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    fun getPinyin(c: Char): Array<String>? =
        if (Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN) {
            arrayOf(toPinyin.transliterate(c.toString()))
        } else {
            null
        }
}
