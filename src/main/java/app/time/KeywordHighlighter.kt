/*
 * Builds SpannableStrings that colour the first occurrence of one or several keywords in a text.
 * When there is nothing to highlight, it returns an uncoloured copy.
 */
package app.time

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {
    /** *
     * 单个标出
     * @param desc 内容
     * @param key  需要高亮的内容
     * @param textColor 高亮颜色
     */
    fun highlightKeyword(desc: String, key: String, textColor: Int): SpannableString {
        // An empty or null key returns plain text. Otherwise only the first match is coloured: for
        // example, desc "hello world" with key "world" gives a span from 6 to 11.
        if (!TextUtils.isEmpty(key)) {
            val result = SpannableString(desc)
            if (desc.indexOf(key) >= 0) {
                result.setSpan(
                    ForegroundColorSpan(textColor),
                    desc.indexOf(key),
                    (desc.indexOf(key) + key.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return result
        }
        return SpannableString(desc)
    }

    /**
     * @param desc     原内容
     * @param keys     高亮部分数组
     * @param textColor  高亮颜色
     */
    fun highlightKeywords(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        // A null list returns plain text. Each key colours only its first occurrence, spans may
        // overlap, and unlike the single-key version, empty keys are not skipped here.
        if (keys != null) {
            val result = SpannableString(desc)
            for (n in 0 until keys.size) {
                if (desc.indexOf(keys[n]) >= 0) {
                    result.setSpan(
                        ForegroundColorSpan(textColor),
                        desc.indexOf(keys[n]),
                        (desc.indexOf(keys[n]) + keys[n].length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return result
        }
        return SpannableString(desc)
    }
}
