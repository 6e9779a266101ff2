/*
 * Dialog-style activity that hosts SettingsFragment below a close button. It inflates its view
 * binding lazily and exposes that binding and its MainViewModel through the binding and presenter
 * properties. initContent applies a white status bar, pushes the close button below the status
 * bar, wires the button to finish the activity and adds the settings fragment once.
 */
package app.text2

import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.config2.BaseDialogActivity
import app.config2.MainViewModel
import app.loading.binding.ActivityMainBinding
import app.location.SettingsFragment
import neo.android.ctscroge.tjb.R
import utils.WindowUtils

class MainActivity2 : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {

    /**
     * Inflated once on first access of binding and reused afterwards.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private val viewModel: MainViewModel by viewModels()

    override val screenName: String
        get() = StringDecoder.decode("", "")
    override val presenter: MainViewModel
        get() = viewModel
    override val binding: ActivityMainBinding
        get() = viewBinding

    override fun initContent() {
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)

        // Keep the close button below the status bar
        val layoutParams = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
        val margin = resources.getDimension(R.dimen.margin_40).toInt()
        // The left margin and the top offset share one dimension. If margin_40 resolves to 40 px
        // and the status bar is 63 px tall, the margins are left 40, top 103, right 0, bottom 0.
        layoutParams.setMargins(
            margin,
            WindowUtils.getStatusBarHeight(this@MainActivity2) + margin,
            0,
            0
        )
        binding.closeButton.setOnClickListener { onClose() }
        val fm = supportFragmentManager
        val fragment = SettingsFragment()
        // The null check skips the add when the container already holds a fragment, such as one
        // restored after recreation. commitAllowingStateLoss does not throw after state is saved,
        // but the add may then be lost.
        if (fm.findFragmentById(R.id.container_fragment) == null) fm.beginTransaction()
            .add(R.id.container_fragment, fragment, StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
    }

    private fun MainActivity2.onClose() {
        finish()
    }
}
