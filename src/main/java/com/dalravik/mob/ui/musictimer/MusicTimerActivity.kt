/*
 * Hosts a music timer screen in a dialog-styled activity that supplies its view binding and a
 * shared view model, then places a MusicTimerFragment in the container.
 */
package com.dalravik.mob.ui.musictimer

import android.annotation.SuppressLint
import androidx.activity.viewModels
import app.config2.BaseDialogActivity
import base.SharedViewModel
import databinding.ActivityMusicTimerBinding
import text.StringLookup

class MusicTimerActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.ViewModelProperty {
    override val screenName: String
        get() = StringLookup.decrypt("", "")
    override val viewModel: SharedViewModel by viewModels()
    /**
     * Inflated lazily, once, on first access.
     */
    override val binding: ActivityMusicTimerBinding by lazy { ActivityMusicTimerBinding.inflate(layoutInflater) }

    @SuppressLint("")
    override fun initContent() {
        // Skips adding when recreation already restored a fragment, avoiding duplicates.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null)
            // Commits even after state is saved, accepting that this transaction may be lost.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, MusicTimerFragment())
                .commitAllowingStateLoss()
    }
}
