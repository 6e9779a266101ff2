package com.dalravik.mob.ui.musictimer

import android.content.Intent
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.NoSuchAlgorithmException

@RunWith(RobolectricTestRunner::class)
class MusicTimerActivityTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("music", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aLauncherShortcutOpensTheMusicTimerWhoseTrackListStopsAtItsHiddenAssetName() {
        val app = RuntimeEnvironment.getApplication()
        // The shortcut's intent (ShortcutHelper.buildShortcutIntent: package + target) under the action the manifest gives it
        val shortcut = Intent("neo.android.ctscroge.tjb.MUSICTIMER").setPackage(app.packageName)
        assertEquals(MusicTimerActivity::class.java.name, app.packageManager.resolveActivity(shortcut, 0)!!.activityInfo.name)

        // The hosted track list reads its asset by a hidden name (""): no asset has it, and the fallback's hidden
        // digest algorithm name throws, unguarded, before any track shows
        assertThrows(NoSuchAlgorithmException::class.java) {
            Robolectric.buildActivity(MusicTimerActivity::class.java, shortcut).setup()
        }
    }
}
