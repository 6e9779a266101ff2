package app.config2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter
import app.text2.StringLookup
import app.time.FeatureToggle

/**
 * A base class for creating dialog fragments.
 *
 * @param VB The ViewBinding type for this fragment.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

  lateinit var binding: VB
  fun isBindingInitialized(): Boolean = ::binding.isInitialized

  @set:JvmName("assignDismissListener")
  var dismissListener: DismissListener? = null
  private var affirmListener: AffirmListener? = null
  @get:JvmName("closeDismissListenerValue") @set:JvmName("assignCloseDismissListener")
  protected var closeDismissListener: CloseDismissListener? = null

  // Dialogs give each of these either as the property or as its getter: the getter's type is a wider one,
  // so that both forms can stand on the JVM, and each form falls back on the other.
  open val width: Int get() = getWidth() as Int
  open fun getWidth(): Comparable<Int> = ViewGroup.LayoutParams.MATCH_PARENT
  open val height: Int get() = getHeight() as Int
  open fun getHeight(): Comparable<Int> = ViewGroup.LayoutParams.WRAP_CONTENT
  open fun getXOffset2(): Int = 0
  open fun getYOffset2(): Int = 0

  open val gravity: Int get() = getGravity() as Int
  open fun getGravity(): Comparable<Int> = Gravity.CENTER

  open val dimAmount: Float get() = getDimAmount() as Float
  open fun getDimAmount(): Comparable<Float> = 0.5f
  open fun getAnimationStyle(): Int = 0
  open fun setOutsideTouchCancelable(value: Boolean) {
    dialog?.setCanceledOnTouchOutside(value)
  }
  // The same switch as a property, under the names dialogs set it by
  @set:JvmName("assignOutsideTouchCancelable")
  var outsideTouchCancelable = true
    set(value) { field = value; setOutsideTouchCancelable(value) }
  @set:JvmName("assignIsOutsideTouchCancelable")
  var isOutsideTouchCancelable by ::outsideTouchCancelable

  open val screenName: CharSequence get() = getScreenName() as CharSequence
  open fun getScreenName(): Any = getDialogTag()
  open fun getDialogTag(): String = tag.orEmpty() // a dialog that names itself by neither form: its tag

  open val isAnalyticsEnabled: Boolean get() = isAnalyticsEnabled() as Boolean
  open fun isAnalyticsEnabled(): Comparable<Boolean> = true

  override fun dismiss() {
    if (isAdded) {
      super.dismiss()
    }
  }

  override fun dismissAllowingStateLoss() {
    if (isAdded)
      super.dismissAllowingStateLoss()
  }

  abstract fun onViewReady()

  override fun show(manager: FragmentManager, tag: String?) {
    try {
      if (!isAdded && !isVisible && !isRemoving) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
      }
    } catch (_: Exception) {
    }
  }

  override fun showNow(manager: FragmentManager, tag: String?) {
    if (!isAdded && !isVisible && !isRemoving) {
      val ft: FragmentTransaction = manager.beginTransaction()
      ft.add(this, tag)
      ft.commitNowAllowingStateLoss()
    }
  }

  override fun onResume() {
    super.onResume()
    // Block or allow screenshots of the dialog window
    dialog?.window?.let { window ->
      if (FeatureToggle.enabled) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
      } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
      }
    }
    if (isAnalyticsEnabled) {
      EventReporter.logScreenResumed("${screenName}${
        StringLookup.decode(
          "",
          ""
        )
      }")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = createBinding(inflater, container)
    return binding.root
  }

  /**
   * Called to create the binding for this fragment.
   *
   * @param inflater  The LayoutInflater for this fragment.
   * @param container The container view in which the dialog should be placed, or null if there is
   * no container.
   * @return The ViewBinding associated with this fragment.
   */
  abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    dialog?.window?.run {
      attributes = attributes.apply {
        width = this@BaseDialogFragment.width
        height = this@BaseDialogFragment.height
        gravity = this@BaseDialogFragment.gravity
        x = getXOffset2()
        y = getYOffset2()
      }
      setDimAmount(dimAmount)
      if (getAnimationStyle() != 0) {
        setWindowAnimations(getAnimationStyle())
      }
      addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    if (isAnalyticsEnabled) {
      EventReporter.logScreenCreated("${screenName}${
        StringLookup.decode(
          "",
          ""
        )
      }")
    }
    onViewReady()
  }

  @CallSuper
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Notify the listener if set
    dismissListener?.onAttached(requireActivity())
  }

  override fun onPause() {
    super.onPause()
    if (isAnalyticsEnabled) {
      EventReporter.logScreenPaused("${screenName}${
        StringLookup.decode("", "")
      }")
    }
  }

  /**
   * Sets the DismissListener for this dialog.
   */
  fun setDismissListener(listener: DismissListener?) {
    this.dismissListener = listener
  }

  /**
   * Sets the AffirmListener for this dialog.
   */
  fun setAffirmCallback(listener: AffirmListener?) {
    affirmListener = listener
  }

  /**
   * Sets the AffirmListener for this dialog.
   */
  fun setAffirmListener(onAffirmListener: AffirmListener?) {
    this.affirmListener = onAffirmListener
  }

  fun getAffirmListener(): AffirmListener? = affirmListener

  /**
   * Sets the CloseDismissListener for this dialog.
   */
  fun setDialogCloseListener(listener: CloseDismissListener?) {
    this.closeDismissListener = listener
  }

  /**
   * Retrieves the CloseDismissListener for this dialog.
   */
  fun getCloseDismissListener(): CloseDismissListener? = closeDismissListener

  /**
   * Sets the DismissListener for this dialog.
   */
  fun setOnDialogDismissListener(onDialogDismissListener: DismissListener?) {
    this.dismissListener = onDialogDismissListener
  }

  /**
   * Sets the CloseDismissListener for this dialog.
   */
  fun setOnDialogCloseDismissListener(onDialogCloseDismissListener: CloseDismissListener?) {
    this.closeDismissListener = onDialogCloseDismissListener
  }

  fun callHostAffirm() {
    if (activity is BaseDialogActivity)
      (activity as BaseDialogActivity).dismissHintDialog()
  }

  fun callHostCancel() {
    if (activity is BaseDialogActivity)
      (activity as BaseDialogActivity).dismissSearchDialog()
  }

  fun callHostNeutral() {
    if (activity is BaseDialogActivity)
      (activity as BaseDialogActivity).showHintDialog()
  }

  fun showHintResource(hintTextRes: Int) {
    if (activity is BaseDialogActivity)
      (activity as BaseDialogActivity).showSearchDialogByIdIn(
        hintTextRes, requireActivity().supportFragmentManager
      )
  }

  fun showHint(hintText: String = "") {
    if (activity is BaseDialogActivity)
      (activity as BaseDialogActivity).showSearchDialog(
        hintText, requireActivity().supportFragmentManager
      )
  }

  fun callHostDismissed() {
    if (activity is BaseDialogActivity)
      (activity as BaseDialogActivity).showLoadingDialog()
  }
}
