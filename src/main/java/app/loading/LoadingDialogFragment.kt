package app.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config2.BaseDialogFragment
import app.loading.binding.LoadingDialogBinding
import app.text2.StringLookup
import com.app.mobile.ui.core.R

/**
 * A DialogFragment to display a loading screen with a progress bar.
 */
class LoadingDialogFragment(val cancelable: Boolean = false) :
    BaseDialogFragment<LoadingDialogBinding>() {

    /**
     * This method is called when the view for this BaseDialogFragment is ready.
     * It sets the dialog fragment's cancelable state based on the value of the "cancelable" variable
     * and plays the loading sound.
     */
    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
        RawSoundPlayer.AnimationHelper.SoundEffects.play(R.raw.loading_sound)
    }

    /**
     * Returns the name of the screen.
     *
     * @return The name of the screen.
     */
    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    /**
     * Returns the width of the progress dialog window.
     *
     * @return The width of the progress dialog window as MATCH_PARENT.
     */
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Returns the height of the progress dialog window.
     *
     * @return The height of the progress dialog window as MATCH_PARENT.
     */
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Returns whether analytics is enabled for this dialog.
     *
     * @return false.
     */
    override fun isAnalyticsEnabled() = false

    /**
     * Returns the dim amount of the dialog window.
     *
     * @return The dim amount set to 0.0f.
     */
    override fun getDimAmount() = 0.0f

    /**
     * Creates and returns a new instance of the LoadingDialogBinding.
     *
     * @param inflater  The LayoutInflater object to inflate the layout.
     * @param container The parent view that the inflated layout will be attached to. Can be null.
     * @return The LoadingDialogBinding instance.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        val layoutInflater = requireContext().getSystemService(StringLookup.decode("", "")) as LayoutInflater
        return LoadingDialogBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The ProgressHandler class is responsible for handling the progress of a loading dialog fragment.
     */
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        /**
         * Handles the incoming message.
         *
         * @param msg The incoming message.
         */
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                setOutsideTouchCancelable(true)
                setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }

    val handler: ProgressHandler by lazy { ProgressHandler() }

    /**
     * Overrides the onPause() method of the superclass.
     * Removes any messages with a what value of 1 from the handler's message queue.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    /**
     * Resumes the fragment and sends an empty message to the handler.
     */
    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(1)
    }

    /**
     * Overrides the show() function in order to remove the current fragment and then show it.
     *
     * @param manager The FragmentManager that will be used to perform the fragment transactions.
     * @param tag     The tag that identifies the fragment.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            // Consume exception
        }
    }

}
