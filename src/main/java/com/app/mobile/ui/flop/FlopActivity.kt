/*
 * Shows a FlopFragment in a dialog-style activity whose presenter and view binding come from
 * lazily created delegates returned by the overridden getters. initContent turns off edge-to-edge
 * drawing and moves the content view below the status bar. It then adds the fragment only when the
 * container is empty, so a recreated activity keeps the restored fragment instead of stacking a
 * second one.
 */
package com.app.mobile.ui.flop

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.config2.BaseDialogActivity
import base.PresenterViewModel
import app.ui.binding.FrameLayoutBinding
import app.ui.adreward.FlopFragment
import text.StringLookup
import util.WindowUtils

class FlopActivity : BaseDialogActivity() {

    @JvmField
    val viewModelDelegate = viewModels<PresenterViewModel>()
    @JvmField
    val bindingDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FrameLayoutBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = StringLookup.decrypt("", "")

    override fun getPresenter(): PresenterViewModel = viewModelDelegate.value

    override fun initContent() {
        WindowUtils.setEdgeToEdge(this, false)
        // Push the content below the status bar
        (getBinding().contentView.layoutParams as FrameLayout.LayoutParams)
            .setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        getBinding().contentView.refresh()

        val fragment = FlopFragment()
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null)
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    override fun getBinding(): FrameLayoutBinding = bindingDelegate.value
}
