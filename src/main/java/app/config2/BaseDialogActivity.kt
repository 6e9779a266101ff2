package app.config2

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.loading.LoadingDialog
import app.loading.SpinnerDialog
import app.loading.TextDialogFragment
import app.loading.TransparentLoadingDialog
import app.shortcuts.ShortcutHelper
import app.text2.StringLookup
import app.utils.ActivityUtils
import app.time.FeatureToggle
import com.app.mobile.ui.core.DialogHelper

abstract class BaseDialogActivity : AppCompatActivity() {
    val searchDialog: TextDialogFragment by lazy { TextDialogFragment() }
    open val hintDialog: BaseDialogFragment<out ViewBinding> by lazy {
        if (DialogHelper.getUserLevel() == StringLookup.lookup("", ""))
            LoadingDialog() else TransparentLoadingDialog()
    }
    val loadingDialog: SpinnerDialog by lazy { SpinnerDialog() }
    var resumeTimeMs: Long = 0
    abstract fun initContent()

    // Screens give each of these either as the property or as its getter: the getter's type is a wider one,
    // so that both forms can stand on the JVM, and each form falls back on the other.
    open val screenName: CharSequence get() = getScreenName() as CharSequence
    open fun getScreenName(): Any = screenName
    open val isTrackingEnabled: Boolean get() = isTrackingEnabled() as Boolean
    open fun isTrackingEnabled(): Comparable<Boolean> = true
    open val screenOrientation: Int get() = getScreenOrientation() as Int
    open fun getScreenOrientation(): Comparable<Int> = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    open val isImmersiveMode: Boolean get() = isImmersiveMode() as Boolean
    open fun isImmersiveMode(): Comparable<Boolean> = false

    // The binding and the presenter: overridden as getters, or as properties of the interfaces in ScreenProperties.kt
    open fun getViewBinding(): Any = getBinding()
    open fun getBinding(): Any = (this as? ViewBindingProperty)?.viewBinding ?: (this as BindingProperty).binding
    open fun getPresenter(): Any = (this as? ViewModelProperty)?.viewModel ?: (this as PresenterProperty).presenter

    override fun onBackPressed() {
        // Call super to maintain default back button behavior
        @Suppress("DEPRECATION")
        super.onBackPressed()

        // Track back button press if enabled
        if (isTrackingEnabled) {
            Analytics.sendBackEvent("$screenName${StringLookup.lookup("", "")}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        if (isTrackingEnabled) {
            Analytics.sendCreateEvent("$screenName${StringLookup.lookup("", "")}")
        }
        setContentView((getViewBinding() as ViewBinding).root)
        applyScreenOrientation()
        val pendingAction = intent.getStringExtra(StringLookup.lookup("", ""))
        if (pendingAction != null && pendingAction.startsWith(StringLookup.lookup("", ""))) {
            ShortcutHelper.recordShortcutUse(this, pendingAction.removePrefix(StringLookup.lookup("", "")))
        }
        initContent()
    }

    override fun onPause() {
        super.onPause()
        if (isTrackingEnabled) {
            Analytics.sendSessionEvent(
                "$screenName${StringLookup.lookup("", "")}",
                SystemClock.elapsedRealtime() - resumeTimeMs
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (FeatureToggle.enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        resumeTimeMs = SystemClock.elapsedRealtime()
        if (isTrackingEnabled) {
            Analytics.sendResumeEvent("$screenName${StringLookup.lookup("", "")}")
        }
    }

    fun dismissHintDialog() {
        if (hintDialog.isAdded == true) {
            hintDialog.dismissAllowingStateLoss()
        }
    }

    /** Closes the search dialog, as the withdraw screen names it after its guide. */
    fun hideGuide() = dismissSearchDialog()

    fun dismissSearchDialog() {
        if (searchDialog.isAdded) {
            if (searchDialog.isAdded) {
                searchDialog.dismissAllowingStateLoss()
            }
        }
    }

    fun showHintDialog() {
        if (!hintDialog.isAdded) {
            hintDialog.show(supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    fun showSearchDialogById(hintTextResId: Int) {
        showSearchDialog(getString(hintTextResId), supportFragmentManager)
    }

    fun showSearchDialog(hintText: String = "", fragmentManager: FragmentManager) {
        searchDialog.setHintText(hintText)
        fragmentManager.findFragmentByTag(StringLookup.lookup("", ""))
        if (!searchDialog.isAdded) {
            searchDialog.show(fragmentManager, StringLookup.lookup("", ""))
        }
    }

    fun showSearchDialogByIdIn(hintTextResId: Int, fragmentManager: FragmentManager) {
        showSearchDialog(getString(hintTextResId), fragmentManager)
    }

    fun showSearchDialogText(hintText: String = "") {
        showSearchDialog(hintText, supportFragmentManager)
    }

    fun showLoadingDialog() {
        if (!loadingDialog.isAdded) {
            loadingDialog.show(supportFragmentManager, StringLookup.lookup("", ""))
        }
    }

    private fun applyScreenOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26 the orientation is left unset for translucent or floating activities
            if (ActivityUtils.isTranslucentOrFloating(this)) {
                return
            }
        }
        requestedOrientation = screenOrientation
    }

    /**
     * Sets the status bar color and icon appearance.
     * @param isLightStatusBar If true, status bar icons will be dark for light backgrounds.
     * @param decorFitsSystemWindows If false, content will extend behind status bar.
     */
    fun applyWindowStyle(isLightStatusBar: Boolean = false, decorFitsSystemWindows: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        window.statusBarColor = Color.TRANSPARENT
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.show(WindowInsetsCompat.Type.statusBars())
        insetsController?.isAppearanceLightStatusBars = isLightStatusBar
    }
}
