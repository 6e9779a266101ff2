/*
 * Shows a dialog that plays two asset-based animations and closes itself once the main one
 * finishes. onViewReady loads both animations from asset folders and files named through
 * StringLookup, attaches end listeners, starts the main animation and stores a long value in the
 * config cache. onDestroy cancels both animations so neither keeps running after the dialog is
 * torn down.
 */
package app.calendar

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialog
import app.cache.CacheManager
import app.loading.binding.DialogAutoDismissBinding
import app.text2.StringLookup
import app.util.ViewUtils
import kotlin.jvm.JvmStatic

class AutoDismissDialog : BaseBindingDialog<DialogAutoDismissBinding>() {
	
	override fun createBinding(
	 inflater: LayoutInflater,
	 container: ViewGroup?
	): DialogAutoDismissBinding {
		// Passing false keeps the inflated root from being attached to container here.
		return DialogAutoDismissBinding.inflate(inflater, container, false)
	}
	
	override val screenName: String
		get() = StringLookup.decode("", "")
	
	override fun onViewReady() {
		// The intro animation hides itself once it has finished.
		binding.introAnimationView.run {
			setImageAssetsFolder(StringLookup.decode("", ""))
			setAnimation(StringLookup.decode("", ""))
			addAnimatorListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
				
				}
				
				override fun onAnimationEnd(animation: Animator) {
					ViewUtils.hideView(binding.introAnimationView)
				}
				
				override fun onAnimationCancel(animation: Animator) {}
				
				override fun onAnimationRepeat(animation: Animator) {}
			})
		}
		// The dialog closes when the main animation ends.
		binding.mainAnimationView.run {
			setImageAssetsFolder(StringLookup.decode("", ""))
			setAnimation(StringLookup.decode("", ""))
			playAnimation()
			addAnimatorListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
				
				}
				
				override fun onAnimationEnd(animation: Animator) {
					dismiss()
				}
				
				override fun onAnimationCancel(animation: Animator) {}
				
				override fun onAnimationRepeat(animation: Animator) {}
			})
		}
		// Stores the fixed value 7990 under a key from StringLookup each time the view becomes
		// ready.
		CacheManager.crosswordConfigFlow().putLong(
			StringLookup.decode(
				"",
				""
			), 7990L)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Both animations are cancelled after the base teardown, so neither keeps animating once
		// the dialog is destroyed.
		binding.introAnimationView.cancelAnimation()
		binding.mainAnimationView.cancelAnimation()
	}
	
	companion object {
		/**
		 * Callers build the dialog through this factory; it takes no arguments.
		 */
		@JvmStatic
		fun newInstance() = AutoDismissDialog()
	}
}
