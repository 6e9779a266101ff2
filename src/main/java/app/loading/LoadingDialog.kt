/*
 * Public variant of the looping loading dialog. It fills the window, reports a 0.9 dim amount and
 * advances its progress bar one step per main-thread tick. The loop runs between onResume and
 * onPause. Each completed cycle of the bar permits cancelling, and show re-adds the fragment after
 * first removing it.
 */
package app.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.config2.ActivityCallbacks
import app.loading.binding.LoadingBinding
import app.text2.StringLookup

class LoadingDialog @JvmOverloads constructor(
    private val cancelable: Boolean = false,
) : ActivityCallbacks.BaseDialog<LoadingBinding>() {

    /**
     * Lazily created on the first onResume. Its main looper keeps binding access on the UI thread.
     */
    val handler by lazy {
        ProgressHandler()
    }
    inner class ProgressHandler() : Handler(Looper.getMainLooper()) {
        /**
         * For example, from 0 the bar reaches 100 after 100 ticks of 30 ms. The next tick wraps it
         * to 0 and enables both kinds of cancelling. A new tick is always posted afterwards.
         */
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                setOutsideTouchCancelable(true)
                // Handler declares no setCancelable, so this unqualified call resolves to the
                // enclosing dialog.
                setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = LoadingBinding.inflate(
        requireContext().getSystemService(
            StringLookup.decode("", "")
        ) as LayoutInflater,
        container,
        false
    )

    override fun onPause() {
        super.onPause()
        // Stops the tick loop, because the pending message is the only thing that keeps it going.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Posts the first tick without delay. The progress is not reset, so the loop continues
        // from where it stopped.
        handler.sendEmptyMessage(1)
    }

    override fun onViewReady() {
        // Blocks dismissal by outside touch at first. Back-press cancelling starts from the
        // constructor flag until a cycle completes.
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
    }

    override fun getDimAmount() = DimAmount

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun isAnalyticsEnabled() = false

    override fun getScreenName() = StringLookup.decode("", "")

    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        // The removal commit is queued before super.show, so a dialog that is already attached is
        // detached before it is shown again. Exceptions from either step are swallowed.
        try {
            manager
                .beginTransaction()
                .remove(this)
                .commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // Failures while showing are ignored
        }
    }

    private companion object {
        const val DimAmount = 0.9f
    }
}
