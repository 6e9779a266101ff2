/*
 * Builds a temporary promotional popup over an activity and fills its logo, picture, title and
 * description from resource ids. The companion keeps one current instance: show or
 * showFromTopActivity first dismisses the previous popup, then creates and fills a new one. showOn
 * places the popup at the top of the activity's decor view and schedules its removal. All delayed
 * work goes through one main-thread Handler, so dismiss cancels a pending retry and the
 * auto-dismiss together.
 */
package app.reward2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.ActivityTracker
import app.config2.PopupWrapper
import com.app.mobile.ui.core.R

class PromoPopup(context: Context) {

    /**
     * The main looper runs the posted retry and auto-dismiss on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var popup: PopupWrapper
    lateinit var button: View
    lateinit var logoView: ImageView
    lateinit var picView: ImageView
    lateinit var titleView: TextView
    lateinit var descView: TextView

    init {
        popup = PopupWrapper(
            context,
            -1,
            -1,
            R.layout.Ayy6yyAy903
        )

        // The popup is neither focusable nor closed by outside touches, so only dismiss removes
        // it.
        popup.popupWindow?.apply {
            isFocusable = false
            isOutsideTouchable = false
            animationStyle = R.style.A3Ay568yyyy
        }

        with(popup.contentView!!) {
            button = findViewById(R.id.Iee9ee332eI)
            logoView = findViewById(R.id.EEn1435nnnn)
            picView = findViewById(R.id.EjEj3133jjj)
            titleView = findViewById(R.id.Laa3795aaLa)
            descView = findViewById(R.id.Jmmm6371Jmm)
        }
    }

    fun dismiss() {
        popup.dismiss()
        // Removing every pending callback stops a queued retry from reshowing the popup and stops
        // the 5 s timer from running dismiss again.
        handler.removeCallbacksAndMessages(null)
        // This clears the shared reference without checking that it is this instance; show
        // dismisses the old popup before assigning the new one.
        getInstance = null
    }

    fun setClickListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }

    fun setDesc(resId: Int) {
        descView.setText(button.context?.getString(resId))
    }

    fun setLogo(resId: Int) {
        // Id 0 keeps the layout's default logo, whereas setPic hides the picture for 0.
        if (resId != 0) {
            logoView.setImageResource(resId)
        }
    }

    fun setPic(resId: Int) {
        if (resId == 0) {
            picView.visibility = View.GONE
        } else {
            picView.setImageResource(resId)
        }
    }

    fun setTitle(resId: Int) {
        titleView.setText(button.context?.getString(resId))
    }

    fun showOn(activity: Activity) {
        val anchor = activity.window.decorView
        // A null window token means the decor view is not attached yet; the single retry after 200
        // ms goes through displayAt.
        if (anchor.windowToken == null) {
            // Decor view not attached yet: retry shortly
            handler.postDelayed({ displayAt(anchor, activity) }, 200L)
        } else {
            popup.showAtTop(anchor, 0, 0)
        }
        // Auto-dismiss after a fixed delay
        handler.postDelayed({ dismiss() }, 5000L)
    }

    fun showIfAttached(anchor: View, activity: Activity) {
        if (anchor.windowToken != null && !activity.isFinishing) {
            popup.showAtTop(anchor, 0, 0)
        }
    }

    /**
     * displayAt is the retry target; it shows the popup only if the view is now attached and the
     * activity is not finishing, and otherwise does nothing.
     */
    fun displayAt(anchor: View, activity: Activity) {
        if (anchor.windowToken != null && !activity.isFinishing) {
            popup.showAtTop(anchor, 0, 0)
        }
    }

    companion object {

        /**
         * This holds at most one popup. show and showFromTopActivity set it, and dismiss or
         * clearInstance clears it.
         */
        var getInstance: PromoPopup? = null
            private set

        fun show(
            activity: Activity,
            logoRes: Int,
            picRes: Int,
            titleRes: Int,
            descRes: Int,
            clickListener: View.OnClickListener?
        ) {
            if (activity.isFinishing) return

            getInstance?.dismiss()
            val newPopup = PromoPopup(activity)
            getInstance = newPopup

            if (newPopup.popup == null) {
                newPopup.dismiss()
                return
            }

            // show only fills the views; nothing appears until showCurrent calls showOn.
            newPopup.setClickListener(clickListener)
            getInstance?.setLogo(logoRes)
            getInstance?.setPic(picRes)
            getInstance?.setTitle(titleRes)
            getInstance?.setDesc(descRes)
        }

        fun clearInstance() {
            getInstance = null
        }

        fun showCurrent(activity: Activity) {
            getInstance?.showOn(activity)
        }

        fun showFromTopActivity(
            logoRes: Int,
            picRes: Int,
            titleRes: Int,
            descRes: Int,
            clickListener: View.OnClickListener?
        ) {
            // This uses the tracker's current activity and returns silently if there is none;
            // unlike show, it also displays the popup at once.
            val activity = ActivityTracker.getLazyInstance().currentActivity ?: return
            if (activity.isFinishing) return

            getInstance?.dismiss()
            val newPopup = PromoPopup(activity)
            getInstance = newPopup

            if (newPopup.popup == null) {
                newPopup.dismiss()
                return
            }

            newPopup.setClickListener(clickListener)
            getInstance?.setLogo(logoRes)
            getInstance?.setPic(picRes)
            getInstance?.setTitle(titleRes)
            getInstance?.setDesc(descRes)
            getInstance?.showOn(activity)
        }
    }
}
