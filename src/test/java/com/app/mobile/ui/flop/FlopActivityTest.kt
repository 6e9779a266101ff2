package com.app.mobile.ui.flop

import Dddd114Ddd6.DeviceHelper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.config2.BindingViewHolder
import app.dialog.BaseRewardDialog
import app.time.AppContextHolder
import app.ui.adreward.FlopViewModel
import app.ui.binding.ImageItemBinding
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlopActivityTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("flop", MMKV.MULTI_PROCESS_MODE)))
        // The cards shake one after another for as long as the game is open: frames come only as the test's clock
        // moves (unpaused, each frame moves the clock on and idling would never end)
        ShadowChoreographer.setPaused(true)
        // the task dialog's variant is picked by the config value (DeviceHelper's tag), which the built launch
        // leaves unset: the task reward dialog (other tests set it)
        DeviceHelper.setTag(null)
    }

    // frame by frame
    private fun idleFor(millis: Long) = repeat((millis / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    // A flipped card takes one of the hour's flips and offers the task reward dialog; with the hour's flips used up
    // a flipped card offers nothing
    @Test
    fun aLauncherShortcutOpensTheFlopWhoseFlippedCardOffersTheTaskDialogWithinTheHoursFlips() {
        val app = RuntimeEnvironment.getApplication()
        // The shortcut's intent (ShortcutHelper.buildShortcutIntent: package + target) under the action the manifest gives it
        val shortcut = Intent("neo.android.ctscroge.tjb.FLOP").setPackage(app.packageName)
        assertEquals(FlopActivity::class.java.name, app.packageManager.resolveActivity(shortcut, 0)!!.activityInfo.name)
        val opened = Robolectric.buildActivity(FlopActivity::class.java, shortcut).setup()
        val flop = opened.get()
        idleFor(200)
        val game = flop.supportFragmentManager.fragments.single()
        val flips = ViewModelProvider(game)[FlopViewModel::class.java]
        val cards = game.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        assertEquals(9, cards.adapter!!.itemCount)

        @Suppress("UNCHECKED_CAST")
        fun card(index: Int) = cards.findViewHolderForAdapterPosition(index) as BindingViewHolder<ImageItemBinding>
        card(0).binding.imageView.performClick()
        idleFor(3000)
        assertEquals(29, flips.countState.value)
        assertTrue(game.childFragmentManager.fragments.single() is BaseRewardDialog<*>)

        flips.countState.value = 0
        card(4).binding.imageView.performClick()
        idleFor(3000)
        assertEquals(0, flips.countState.value)
        assertEquals(1, game.childFragmentManager.fragments.size)
        // the event hub lives for the JVM: left open, the dialog would take the next test's task rewards
        opened.destroy()
    }

    // Turned (recreated), the screen keeps one game: the one restored
    @Test
    fun aRecreatedFlopKeepsOneGame() {
        val state = Bundle()
        Robolectric.buildActivity(FlopActivity::class.java).setup().saveInstanceState(state).pause().stop().destroy()
        val turned = Robolectric.buildActivity(FlopActivity::class.java).setup(state)
        idleFor(200)
        assertEquals(1, turned.get().supportFragmentManager.fragments.size)
        turned.destroy()
    }
}
