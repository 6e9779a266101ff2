/*
 * Every method here that sets a bar colour ends in the three-argument setStatusBar. The overloads
 * only choose the colour and the icon look. The colour is either given, given with an alpha, or
 * transparent. The icon look comes either from the caller or from the colour's luminance. The
 * icon-only and keep-screen-on calls leave the bar colour as it is, and the height calls read
 * ScreenUtils.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import app.display.ScreenUtils

/**
 * Status bar and window flags. Every status-bar style here lays the content out under the status bar;
 * `lightBar` asks for dark status-bar icons. The many names are the ones the code calls.
 */
object WindowUtils {

    fun setStatusBar(activity: Activity, color: Int, lightBar: Boolean) {
        val window = activity.window
        // With decor fitting off, system-bar insets are no longer applied as padding, so screens
        // must leave room for the bar themselves, for example with getStatusBarHeight below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags change before the colour is
        // written.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        setLightStatusBar(activity, lightBar)
    }

    /**
     * The alpha replaces the colour's own alpha byte and must be 0 to 255, or setAlphaComponent
     * throws IllegalArgumentException. For example, 0xFF2196F3 with alpha 128 becomes 0x802196F3.
     */
    fun setStatusBar(activity: Activity, color: Int, alpha: Int, lightBar: Boolean) =
        setStatusBar(activity, ColorUtils.setAlphaComponent(color, alpha), lightBar)

    fun setStatusBarLight(activity: Activity, lightBar: Boolean) = setLightStatusBar(activity, lightBar)

    fun setLightStatusBar(activity: Activity, lightBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
    }

    /**
     * The flag keeps the screen on only while this window is visible; false clears it again.
     */
    fun setKeepScreenOn(activity: Activity, keepOn: Boolean) {
        if (keepOn) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Two names for the same ScreenUtils lookup, which gives the top space content has to leave
     * once it is drawn under the bar.
     */
    fun getStatusBarHeight(context: Context) = ScreenUtils.getStatusBarHeight(context)
    fun statusBarHeight(context: Context) = ScreenUtils.getStatusBarHeight(context)

    // A coloured status bar.
    fun configure(activity: Activity, color: Int, lightBar: Boolean) = setStatusBar(activity, color, lightBar)
    /**
     * lightBar defaults to false, so a call with only a colour gives light icons.
     */
    fun setStatusBarColor(activity: Activity, color: Int, lightBar: Boolean = false) = setStatusBar(activity, color, lightBar)
    fun applyWindowStyle(activity: Activity, color: Int, lightBar: Boolean) = setStatusBar(activity, color, lightBar)
    fun setActivityFlag(activity: Activity, color: Int, lightBar: Boolean) = setStatusBar(activity, color, lightBar)

    // A coloured status bar whose icons are dark when the colour is light.
    fun setWindowFlags(activity: Activity, color: Int) = setStatusBar(activity, color, isLight(color))
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    fun applyVisibility(fragment: Fragment, color: Int) = setWindowFlags(fragment.requireActivity(), color)

    // A transparent status bar over the content.
    fun configure(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    /**
     * With a transparent bar over the content, whatever is drawn at the top of the layout shows
     * through.
     */
    fun setFullscreen(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setFullScreen(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun applyFullScreen(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setTranslucent(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun applyTranslucent(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setTransparentStatusBar(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setTransparentStatus(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setStatusBarTransparent(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setEdgeToEdge(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setupWindow(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun updateSystemBars(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setWindowFlag(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun applyWindowFlag(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun applyFlag(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)
    fun setWindowStyle(activity: Activity, lightBar: Boolean) = setStatusBar(activity, Color.TRANSPARENT, lightBar)

    /**
     * Luminance runs from 0 to 1, and only values above 0.5 count as light. White (1.0) gets dark
     * icons. Pure red (about 0.21) and black (0.0) get light icons. Exactly 0.5 counts as dark.
     */
    private fun isLight(color: Int) = ColorUtils.calculateLuminance(color) > 0.5
}
