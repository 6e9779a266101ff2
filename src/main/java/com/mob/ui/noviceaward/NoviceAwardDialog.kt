/*
 * Shows a full-screen reward prompt that slides its content up, greets the user by nickname and
 * lists three choices of 3, 7 and 14 days. Tapping a choice logs an analytics event, records its
 * day count through NoviceAwardDays, starts NoviceAwardActivity, plays a click sound and removes
 * the dialog. Cancelling and outside touches are turned off, so the only way out shown here is
 * tapping a choice.
 */
package com.mob.ui.noviceaward

import account.UserSession
import analytics.Analytics
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logging.NoviceAwardDays
import base.BaseBindingDialog
import app.config2.BindingListAdapter
import databinding.AwardItemBinding
import databinding.NoviceAwardDialogBinding
import sound.RawSoundPlayer
import text.Strings
import util.StatusBarUtils

class NoviceAwardDialog : BaseBindingDialog<NoviceAwardDialogBinding>() {
    
    /**
     * titleRes and hintRes are string resources, and day is the count that is logged and recorded
     * when the row is tapped.
     */
    data class AwardItem(val titleRes: Int, val hintRes: Int, val day: Int)
    
    override fun getScreenName(): String = Strings.lookup("", "")
    /**
     * A dim amount of zero leaves the window behind undimmed, while the MATCH_PARENT size makes
     * the dialog cover the screen itself.
     */
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        StatusBarUtils.setLightStatusBar(requireActivity(), false)
        setOutsideTouchCancelable(false)
        // With isCancelable set to false, the DialogFragment ignores the back key and outside
        // touches as ways to cancel.
        isCancelable = false
        
        // Slide the content up from its offset into place
        ValueAnimator.ofFloat(resources.getDimension(com.app.mobile.ui.core.R.dimen.dialog_slide_offset), 0f).apply {
            // The value runs from the offset down to 0 over 700 ms with ValueAnimator's default
            // easing, so the content starts shifted down by that dimension and ends at its
            // laid-out position.
            addUpdateListener { binding.contentView.translationY = it.animatedValue as Float }
            duration = 700
        }.start()
        
        // If the flow holds no user info yet, the value is null and the nickname text is left
        // empty.
        binding.nicknameText.text = UserSession.userInfoFlow.value?.nickname
        
        binding.recyclerView.adapter = AwardAdapter(requireContext())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NoviceAwardDialogBinding {
        return NoviceAwardDialogBinding.inflate(inflater, container, false)
    }

    inner class AwardAdapter(context: Context) : BindingListAdapter<AwardItem, AwardItemBinding>(context) {
        init {
            addItems(listOf(
                AwardItem(R.string.novice_award_title_3, R.string.novice_award_hint_3, 3),
                AwardItem(R.string.novice_award_title_7, R.string.novice_award_hint_7, 7),
                AwardItem(R.string.novice_award_title_14, R.string.novice_award_hint_14, 14)
            ))
        }

        override fun createBinding(parent: ViewGroup, viewType: Int): AwardItemBinding {
            return AwardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        override fun bindItem(viewBinding: AwardItemBinding, item: AwardItem) {
            // Color the title from its start up to and including the marker
            viewBinding.titleText.text = SpannableString(this@NoviceAwardDialog.getString(item.titleRes)).apply {
                setSpan(ForegroundColorSpan(Color.parseColor(Strings.lookup("", ""))), 0, indexOf(Strings.lookup("", "")) + 1, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            viewBinding.hintText.setText(item.hintRes)
            viewBinding.clickArea.setOnClickListener { openItem(item, this, this@NoviceAwardDialog, it) }
        }
        
        /**
         * The day is recorded before NoviceAwardActivity is launched, and the dialog is removed
         * last.
         */
        private fun openItem(item: AwardItem, adapter: AwardAdapter, dialog: NoviceAwardDialog, view: View) {
            Analytics.track(Strings.lookup("", ""), data = mapOf(Strings.lookup("", "") to item.day))
            NoviceAwardDays.setDayMode(item.day)
            // adapter.context is the requireContext() value passed to the adapter in onViewReady.
            adapter.context.startActivity(Intent(adapter.context, NoviceAwardActivity::class.java))
            RawSoundPlayer.play(com.app.mobile.ui.core.R.raw.sound_click)
            // commitAllowingStateLoss removes the dialog even after the activity has saved its
            // state, where a plain commit would throw, though the removal may then be lost on
            // restore.
            dialog.requireActivity().supportFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
        }
    }

}
