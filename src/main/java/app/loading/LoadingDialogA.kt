/*
 * Shows a full-screen loading dialog whose progress bar is driven by a Handler loop on the main
 * looper. onResume starts the loop, each message moves the bar and posts the next one, and onPause
 * removes the pending message to stop it. After the first full pass, the dialog becomes cancelable
 * even when it was built with cancelable = false.
 */
package app.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.loading.binding.LoadingBindingA
import dialog.BaseDialog
import text.StringLookup

class LoadingDialogA(private val cancelable: Boolean = false) : BaseDialog<LoadingBindingA>() {
    override fun getScreenName() = StringLookup.lookup("", "")
    override fun getDimAmount(): Float = 0.9f
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
    }

    override fun isAnalyticsEnabled(): Boolean = false

    val handler by lazy { ProgressHandler() }

    // Advances the progress bar every 30 ms; once it is full it restarts and the dialog becomes cancelable.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                setOutsideTouchCancelable(true)
                setCancelable(true)
            }
            // Posting again here keeps the loop alive. Starting from 0, the bar needs 100 ticks
            // plus one resetting tick, about 3.03 s at 30 ms each.
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBindingA {
        return LoadingBindingA.inflate(requireContext().getSystemService(StringLookup.lookup("", "")) as LayoutInflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Exceptions from the remove or the show are swallowed, so a failed show leaves no
            // dialog and reports nothing.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: java.lang.Exception) {
            Unit
        }
    }
}
