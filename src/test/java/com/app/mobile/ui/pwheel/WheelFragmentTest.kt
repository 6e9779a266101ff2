package com.app.mobile.ui.pwheel

import Dddd114Ddd6.DeviceHelper
import android.app.Activity
import android.os.Looper
import android.view.ViewRootImpl
import androidx.lifecycle.ViewModelProvider
import app.config2.BindingViewHolder
import app.dialog.BaseRewardDialog
import app.gridspacing.AwardViewModel
import app.time.AppContextHolder
import app.ui.picker.WheelItemBinding
import cache.CacheManager
import cache.MmkvStorage
import com.app.mobile.ui.core.FragmentHostActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WheelFragmentTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("wheel", MMKV.MULTI_PROCESS_MODE)))
        // the task dialog's variant is picked by the config value (DeviceHelper's tag), which the built launch
        // leaves unset: the task reward dialog (other tests set it)
        DeviceHelper.setTag(null)
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // Robolectric leaves a new window's app visibility off, as the window manager would until the screen shows; the
    // spin animation plays only in a shown window
    private fun showWindow(activity: Activity) {
        ViewRootImpl::class.java.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType)
            .invoke(activity.window.decorView.viewRootImpl, true)
        idleFor(100)
    }

    private fun openWheel(): Pair<ActivityController<FragmentHostActivity>, WheelFragment> {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() puts the fragment's class and the page's name under one hidden key (""), the name last: the page
        // opens when its name is the class's
        FragmentHostActivity.start(launcher, WheelFragment::class.java, WheelFragment::class.java.name)
        val opened = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        showWindow(opened.get())
        return opened to opened.get().supportFragmentManager.fragments.single() as WheelFragment
    }

    private fun WheelFragment.lastDialog() = childFragmentManager.fragments.last() as BaseRewardDialog<*>

    // A spin (the button's bounce, then the wheel's animation) takes one of the hour's spins and reaches the first box,
    // and offers the task reward dialog; the box then opens through the task dialog; with the hour's spins used up a
    // tap on the button spins nothing
    @Test
    fun aSpinReachesTheFirstBoxWhichOpensThroughTheTaskDialogUntilTheHoursSpinsRunOut() {
        val (opened, wheel) = openWheel()
        val awards = ViewModelProvider(wheel)[AwardViewModel::class.java]

        wheel.binding.contentLayout.performClick()
        idleFor(1500)
        assertEquals(29, awards.increaseTimesState.value)
        assertEquals(listOf(1, 0, 0, 0), awards.awardListState.value.map { it.status })
        val spinDialog = wheel.lastDialog()

        @Suppress("UNCHECKED_CAST")
        val firstBox = wheel.binding.recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder<WheelItemBinding>
        firstBox.binding.rightImage.performClick()
        idleFor(100)
        val boxDialog = wheel.lastDialog()
        assertNotSame(spinDialog, boxDialog)
        boxDialog.rewardListener!!.onReward()
        assertEquals(listOf(2, 0, 0, 0), awards.awardListState.value.map { it.status })

        awards.increaseTimesState.value = 0
        wheel.binding.contentLayout.performClick()
        idleFor(1500)
        assertFalse(wheel.binding.animationView.isAnimating)
        assertEquals(listOf(2, 0, 0, 0), awards.awardListState.value.map { it.status })
        assertEquals(boxDialog, wheel.lastDialog())
        // the event hub lives for the JVM: left open, the dialog would take the next test's task rewards
        opened.destroy()
    }

    // Closing the spin's task dialog, or taking its reward, cancels the (ended) spin animation: that costs no spin and
    // opens no other dialog
    @Test
    fun closingOrTakingTheSpinsTaskDialogCostsNoFurtherSpin() {
        val (opened, wheel) = openWheel()
        val awards = ViewModelProvider(wheel)[AwardViewModel::class.java]
        wheel.binding.contentLayout.performClick()
        idleFor(1500)

        wheel.lastDialog().dismiss()
        idleFor(1500)

        assertEquals(29, awards.increaseTimesState.value)
        assertEquals(listOf<Any>(), wheel.childFragmentManager.fragments)

        wheel.binding.contentLayout.performClick()
        idleFor(1500)
        wheel.lastDialog().rewardListener!!.onReward()
        idleFor(1500)

        assertEquals(28, awards.increaseTimesState.value)
        assertEquals(1, wheel.childFragmentManager.fragments.size)
        opened.destroy()
    }
}
