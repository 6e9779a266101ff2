/*
 * Immutable track record with six nullable text fields, built by parseTrack and shown by
 * MusicTrackAdapter.
 */
package app.music.list

import charappend.CharAppender
import ad.feed.StringAppender
import text.StringLookup

data class MusicTrack(
    val title: String?,
    val time: String?,
    val img1: String?,
    val img2: String?,
    val mp3Url: String?,
    val level: String?
) {
    /**
     * Starts from a looked-up prefix and appends the fields in declaration order; the returned
     * string is whatever CharAppender.append returns for level and ')'.
     */
    override fun toString(): String = StringBuilder(StringLookup.lookup("", "")).run {
        StringAppender.append(this, title, "", "")
        StringAppender.append(this, time, "", "")
        StringAppender.append(this, img1, "", "")
        StringAppender.append(this, img2, "", "")
        StringAppender.append(this, mp3Url, "", "")
        CharAppender.append(this, level, ')')
    }
}
