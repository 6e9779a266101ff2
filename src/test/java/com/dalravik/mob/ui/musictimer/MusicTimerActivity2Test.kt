package com.dalravik.mob.ui.musictimer

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.music.list.MusicTrack
import app.music.list.MusicTrackAdapter
import app.music.list.parseTrack
import app.text2.StringLookup
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ui.widget.StripedProgressView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicTimerActivity2Test {

    // Wired as AppInitializer does it: the app context, then the MMKV-backed cache
    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("music", MMKV.MULTI_PROCESS_MODE)))
    }

    private fun progressOf(view: StripedProgressView) =
        StripedProgressView::class.java.getDeclaredField("progress").apply { isAccessible = true }.getInt(view)

    // A track from the list opens the player; play starts the track and its countdown, a second tap stops both
    @Test
    fun playStartsTheTrackAndItsCountdownAndASecondTapStopsThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = MusicTrackAdapter(host)
        list.updateItems(listOf(MusicTrack("title", "3:00", "img1", "img2", "http://127.0.0.1/track.mp3", "1")))
        val item = list.onCreateViewHolder(FrameLayout(host), 0)
        list.onBindViewHolder(item, 0)
        item.binding.root.performClick()
        val intent = shadowOf(host).nextStartedActivity

        // The player streams what the track's JSON says (its keys are hidden strings, so every field reads the same)
        val url = parseTrack(intent.getStringExtra(StringLookup.lookup("", "")))!!.mp3Url!!
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val screen = Robolectric.buildActivity(MusicTimerActivity2::class.java, intent).setup()
        val player = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = player.getViewBinding()

        binding.playButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val played = progressOf(binding.progress)
        assertTrue("countdown progress $played", played in 800..1200)

        binding.playButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(played, progressOf(binding.progress))

        // Leaving the screen while it plays stops the countdown with the track, and the button offers play again
        binding.playButton.performClick()
        screen.pause()
        val left = progressOf(binding.progress)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(left, progressOf(binding.progress))
        assertEquals(R.drawable.ic_music_play, shadowOf(binding.playButton.drawable).createdFromResId)
    }
}
