/*
 * Shows a borderless, non-focusable, non-cancelable dialog at the top center of the screen that
 * closes itself after a delay. onCreate styles the window, sets the content and starts the timed
 * dismissal. onStart then sizes and positions the window from dimension resources. The timer runs
 * in a scope taken from the process lifecycle owner, not the activity, so it checks the activity
 * before dismissing.
 */
package app.location

import app.config2.LifecycleScopes
import app.databinding.SplashBinding

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.app.mobile.ui.core.R

class SplashDialog(
    private val activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            windowAnimations = neo.android.ctscroge.tjb.R.style.splashDialogStyle
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        // Zero dim keeps the screen behind fully visible.
        window?.setDimAmount(0f)
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Must run before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close it, so only code can.
        setCancelable(false)
        setContentView(SplashBinding.inflate(LayoutInflater.from(context)).root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        // Dismiss on its own after 3.5 seconds while the activity is still alive
        LifecycleScopes.lifecycleScopeOf("", "", owner, owner).launch {
            delay(3500)
            if (!activity.isFinishing && !activity.isDestroyed)
                dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            width = context.resources.getDimension(R.dimen.width_splash_dialog).toInt()
            height = context.resources.getDimension(R.dimen.height_splash_dialog).toInt()
            // getDimension returns float pixels that toInt truncates, e.g. 120.6 becomes 120; with
            // TOP gravity, y moves the dialog down from the top edge.
            y = context.resources.getDimension(R.dimen.y_splash_dialog).toInt()
        }
    }
}
