/*
 * Shows the app's about screen. initContent fills the header with the icon, label and version from
 * AboutViewModel, then sets up click handlers that open agreement pages in WebPageActivity.
 * Repeated taps on the icon are counted in clickCount. Past the threshold, a text is built from
 * ChannelManager, DeviceHelper and SessionManager and shown in a dialog with a copy button, and a
 * CacheManager flag is cleared. logDeviceInfo builds the same text but writes it to the debug log.
 */
package PridaRix

import app.analytics.EventReporter
import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.config2.BaseDialogActivity
import cache.CacheManager
import app.channel.lookup.ChannelManager
import com.app.mobile.ui.core.R
import app.loading.binding.AboutAppBinding
import Dddd114Ddd6.DeviceHelper
import Dddd114Ddd6.SessionManager
import display.getStatusBarHeight
import display.setWindowStyle
import registry.AppRegistry
import strings.StringLookup
import style.ToastStyle
import toast.ToastHelper
import app.web.WebPageActivity

class AboutActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.ViewModelProperty, View.OnClickListener {

    /**
     * Also used as the prefix of both event names sent from onClick.
     */
    override val screenName: String
        get() = StringLookup.text("", "")

    override val viewModel: AboutViewModel by viewModels()
    /**
     * Inflated on first access only, and the SYNCHRONIZED mode guards concurrent first access.
     */
    override val binding: AboutAppBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AboutAppBinding.inflate(layoutInflater)
    }

    /**
     * Counts icon taps since the last dialog. It is a plain field of this activity instance, so a
     * new instance starts again at 0.
     */
    var clickCount = 0

    override fun initContent() {
        // The title's top margin is set to the status bar height so the title sits below the
        // status bar.
        setWindowStyle(-1, true)
        (binding.titleAbout.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            getStatusBarHeight(),
            0,
            0
        )
        binding.titleAbout.applyWindowInsets()
        // Reads each StateFlow's current value once. Nothing here collects the flows, so later
        // emissions do not update these views.
        binding.appIcon.setImageDrawable(viewModel.icon.value)
        binding.appNameText.text = viewModel.label.value
        binding.appVersionText.text = getString(R.string.about_version, viewModel.versionName.value)
        binding.icpRecordText.text = StringLookup.text("", "") + getString(R.string.feedback_label_suffix)
        // Both agreement views share this activity as their listener, and onClick tells them apart
        // by identity.
        binding.userAgreement.setOnClickListener(this)
        binding.privacyAgreement.setOnClickListener(this)

        binding.icpRecordText.setOnClickListener { view ->
            WebPageActivity.launcher.open(
                this@AboutActivity,
                StringLookup.text("", "")
            )
        }
        // After repeated taps on the icon, show build details that can be copied
        binding.appIcon.setOnClickListener { view ->
            if (clickCount > 7) {
                // Trace: taps 1 to 8 take the else branch and raise clickCount from 0 to 8. The
                // 9th tap sees 8 > 7, resets to 0 and shows the dialog, so each dialog needs nine
                // taps.
                clickCount = 0
                var strAppNameBuilder = StringLookup.text("", "") + ChannelManager.channel
                strAppNameBuilder += StringLookup.text("", "")
                // The elapsed-time read sits between begin() and end() on the AppRegistry
                // instance, in the same order as in logDeviceInfo.
                AppRegistry.getInstance().begin()
                strAppNameBuilder += DeviceHelper.elapsedTime()
                strAppNameBuilder += StringLookup.text("", "")
                AppRegistry.getInstance().end()
                strAppNameBuilder += SessionManager.sessionId()
                // The button lambda captures this value, so the copied text matches the displayed
                // message exactly.
                val strAppName = strAppNameBuilder
                AlertDialog.Builder(this@AboutActivity)
                    .setMessage(strAppName)
                    .setNegativeButton(StringLookup.text("", "")) { dialog, which ->
                        val clipboardManager =
                            getSystemService(StringLookup.text("", "")) as ClipboardManager
                        val clipData = ClipData.newPlainText(null, strAppName)
                        clipboardManager.setPrimaryClip(clipData)
                        ToastHelper.show("", "", ToastStyle)
                    }.create().show()
                // Cleared as soon as the dialog is shown, whether or not the copy button is
                // pressed.
                CacheManager.getInstance().setFlag(
                    StringLookup.text("", ""), false
                )
            } else {
                clickCount++
            }
        }
    }

    /**
     * Builds the same text as the icon dialog, with the same begin/end calls, but only logs it;
     * clickCount and the cache flag are left untouched.
     */
    fun logDeviceInfo() {
        var strAppNameBuilder = StringLookup.text("", "") + ChannelManager.channel
        strAppNameBuilder += StringLookup.text("", "")
        AppRegistry.getInstance().begin()
        strAppNameBuilder += DeviceHelper.elapsedTime()
        strAppNameBuilder += StringLookup.text("", "")
        AppRegistry.getInstance().end()
        strAppNameBuilder += SessionManager.sessionId()
        Log.d(StringLookup.text("", ""), StringLookup.text("", "") + strAppNameBuilder)
    }

    /**
     * Any view other than the two agreement views falls into the empty else branch. Each agreement
     * tap sends an event before opening the URL taken from resources.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.userAgreement -> {
                EventReporter.sendEvent(screenName + StringLookup.text("", ""))
                WebPageActivity.launcher.open(
                    this@AboutActivity,
                    getString(R.string.user_agreement_url)
                )
            }

            binding.privacyAgreement -> {
                EventReporter.sendEvent(screenName + StringLookup.text("", ""))
                WebPageActivity.launcher.open(
                    this@AboutActivity,
                    getString(R.string.privacy_policy_url)
                )
            }

            else -> {}
        }
    }
}
