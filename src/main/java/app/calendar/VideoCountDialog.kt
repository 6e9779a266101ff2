/*
 * Shows a confirm dialog that may show a coloured video count, pulses one view in a loop and
 * reports each button press. onViewReady reads the count from TrialTracker.SHARED and formats it
 * through showVideoCount only when it is positive. It then wires three buttons that each report an
 * event and dismiss, and starts the pulse. onDestroyView cancels the stored animator. Only the
 * confirm button runs confirmAction.
 */
package app.calendar

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.analytics.EventReporter
import app.base.BaseBindingDialog
import app.loading.binding.DialogVideoCountBinding
import app.text2.StringLookup
import app.util.ViewUtils
import com.app.mobile.ui.core.R
import kotlin.jvm.JvmStatic

class VideoCountDialog : BaseBindingDialog<DialogVideoCountBinding>() {
	
	
	/**
	 * Run by the confirm button after dismiss. It does nothing by default, so a caller must set it
	 * before the dialog is shown.
	 */
	var confirmAction = {}
	/**
	 * Kept so onDestroyView can stop the endlessly repeating animator.
	 */
	private var pulseAnimator: ValueAnimator? = null
	
	override val screenName: String
		get() = StringLookup.decode("", "")
	
	override fun createBinding(
	 inflater: LayoutInflater,
	 container: ViewGroup?
	): DialogVideoCountBinding {
		return DialogVideoCountBinding.inflate(inflater, container, false)
	}
	
	override fun onViewReady() {
		binding.run {
			animationView.setImageAssetsFolder(StringLookup.decode("", ""))
			animationView.setAnimation(StringLookup.decode("", ""))
			
			val videoCnt = TrialTracker.SHARED.currentCount()
			// A count of zero or less skips formatting and makes the text invisible instead.
			if (videoCnt > 0) {
				val ctx = requireContext()
				showVideoCount(videoCnt, ctx)
			} else {
				
				ViewUtils.setInvisibleIfNotNull(
				 videoCountText)
			}
			
			closeButton.setOnClickListener {
				EventReporter.report(StringLookup.decode("", ""))
				dismiss()
			}
			
			confirmButton.setOnClickListener {
				EventReporter.report(StringLookup.decode("", ""))
				// Dismiss comes first, so confirmAction runs while the dialog is already closing.
				dismiss()
				
				confirmAction.invoke()
			}
			
			cancelButton.setOnClickListener {
				EventReporter.report(StringLookup.decode("", ""))
				dismiss()
			}
			
			startPulseAnimation()
		}
	}
	
	// Endlessly scales the view down to 80% and back.
	fun startPulseAnimation() {
		val scaleAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
			// One 600 ms cycle runs 1 → 0.8 → 1, reaching 80% at about 300 ms. The values are
			// symmetric, so RESTART loops smoothly.
			duration = 600
			repeatCount = ValueAnimator.INFINITE
			repeatMode = ValueAnimator.RESTART
			addUpdateListener { animator ->
				val scale = animator.animatedValue as Float
				binding.pulseView.scaleX = scale
				binding.pulseView.scaleY = scale
			}
		}
		scaleAnimator.start()
		pulseAnimator = scaleAnimator
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Cancelled after super because the update listener would otherwise keep writing scale to
		// binding.pulseView.
		pulseAnimator?.cancel()
	}
	
	// Colours the count and the second phrase inside the formatted message.
	fun showVideoCount(videoCnt: Int, context: Context) {
		
		// The count is inserted into the decoded template, then found again below by its digits.
		val message = StringLookup.decode("", "").format(videoCnt.toString())
		val videoCntStr = videoCnt.toString()
		val allNowStr = StringLookup.decode("", "")
		val colorPrimary = ResourcesCompat.getColor(
		 context.resources, R.color.color_primary, context.theme)
		
		// Two span objects are needed, because setting the same span object again would move it
		// rather than add a second range.
		val colorPrimaryVideoCnt = ForegroundColorSpan(colorPrimary)
		val colorPrimaryVideoAllNow = ForegroundColorSpan(colorPrimary)
		
		val spannable = SpannableString(message)
		
		// indexOf takes the first match. With a count of 5, an earlier "5" in the message would be
		// coloured instead of the count.
		val videoCntStartPos = message.indexOf(videoCntStr)
		val allNowStartPos = message.indexOf(allNowStr)
		
		// The span runs from start to start plus length. For example, count 12 found at index 7
		// covers indices 7 to 9 (end exclusive).
		spannable.setSpan(colorPrimaryVideoCnt,
		 videoCntStartPos,
		 videoCntStartPos + videoCntStr.length,
		 Spannable.SPAN_INCLUSIVE_INCLUSIVE)
		
		spannable.setSpan(colorPrimaryVideoAllNow, allNowStartPos,
		 allNowStartPos + allNowStr.length,
		 Spannable.SPAN_INCLUSIVE_INCLUSIVE)
		
		binding.videoCountText.text = spannable
	}
	
	companion object {
		
		@JvmStatic
		fun newInstance() = VideoCountDialog()
	}
}
