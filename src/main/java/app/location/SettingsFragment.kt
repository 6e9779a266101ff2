/*
 * Settings screen with four rows that all use this fragment as their click listener. initViews
 * registers the rows, and onClick picks an action from the tapped view: open the about screen or
 * the account deletion screen, show the app's version in a message, or show a prompt.
 */
package app.location

import DallaRex.AccountDeleteActivity
import PridaRix.AboutActivity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.config2.BaseBindingFragment
import app.filechooser.LauncherHelper
import app.message.MessageHelper
import BriroRo.SettingsBinding
import app.settings.SettingsViewModel
import app.text2.StringLookup

class SettingsFragment : BaseBindingFragment<SettingsBinding>(), View.OnClickListener {

    /**
     * Gives the delegated property's JVM getter a different name so it does not clash with the
     * public getViewModel below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: SettingsViewModel by viewModels()

    override val screenName: String
        get() = StringLookup.lookup("", "")

    fun getViewModel(): SettingsViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.aboutItem.setOnClickListener(this)
        binding.versionItem.setOnClickListener(this)
        binding.promptItem.setOnClickListener(this)
        binding.accountItem.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares the tapped view with each bound row; any other view matches no branch and
        // nothing happens.
        when (v) {
            binding.aboutItem -> startActivity(Intent(requireContext(), AboutActivity::class.java))
            binding.versionItem -> {
                // The message is the looked-up text followed by the versionName of this app's own
                // installed package, read with flags 0 for no extra details.
                MessageHelper.showMessage(
                    StringLookup.lookup("", "") + requireContext().packageManager.getPackageInfo(
                        requireContext().packageName,
                        0
                    ).versionName)
            }
            binding.promptItem -> LauncherHelper.showPrompt(requireContext())
            binding.accountItem -> startActivity(Intent(requireContext(), AccountDeleteActivity::class.java))
        }
    }
}
