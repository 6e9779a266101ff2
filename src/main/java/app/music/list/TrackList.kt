/*
 * Wrapper for a nullable list of tracks whose toString uses ListAppender with ')'.
 */
package app.music.list

import listappend.ListAppender
import text.StringLookup

data class TrackList(
    val ylist: List<MusicTrack?>?
) {
    override fun toString(): String =
        ListAppender.append(StringBuilder(StringLookup.lookup("", "")), ylist, ')')
}
