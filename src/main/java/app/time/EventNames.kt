/*
 * Collects Kotlin extension helpers for Android UI code: launching activities and result
 * launchers, visibility toggles, looping rotation, pulse and shake animators, unit conversion,
 * text spans, showing dialogs and a window-focus Flow. The helpers keep no state of their own and
 * can be called in any order, except that result launchers must be registered early in the
 * lifecycle. Several helpers take property, tag, field or class names from StringLookup.decode
 * instead of literals. Two helpers reach ActivityInfo through reflection and swallow any
 * exception.
 */
package app.time

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config2.ActivityTracker
import app.config2.GridSpacingItemDecoration
import app.text2.StringLookup
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.lang.reflect.Field

/**
 * The reified T lets each caller name the target class as a type argument instead of passing a
 * Class object.
 */
inline fun <reified T : AppCompatActivity> Context.startActivityFromContext() {
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.startActivityFromActivity() {
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}

/**
 * requireContext throws if the fragment is not attached, so call this only while it is attached.
 */
inline fun <reified T : AppCompatActivity> Fragment.startActivityFromFragment() {
    val intent = Intent(requireContext(), T::class.java)
    startActivity(intent)
}

/**
 * AndroidX only allows registration before the activity reaches STARTED, so call this during
 * creation and keep the returned launcher.
 */
fun AppCompatActivity.registerActivityResultLauncher(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        callback(result)
    }
}

fun Fragment.registerFragmentResultLauncher(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        callback(result)
    }
}

fun Context.getColorCompat(resId: Int): Int {
    val color: Int = resources.getColor(resId, theme)
    return color
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE
fun View.isGone(): Boolean = visibility == View.GONE
/**
 * A null receiver is a no-op, which is also true of the two setters below.
 */
fun View?.setVisibleIfNotNull() {
    this?.visibility = View.VISIBLE
}

fun View?.setGoneIfNotNull() {
    this?.visibility = View.GONE
}

fun View?.setInvisibleIfNotNull() {
    this?.visibility = View.INVISIBLE
}

fun View.createRotationAnimator(repeat: Boolean = true): ObjectAnimator {
    // The property name comes from StringLookup. With linear timing it moves from 0 to 360 over
    // 1500 ms at constant speed, and because RESTART jumps from 360 back to 0 the loop has no
    // visible seam.
    return ObjectAnimator.ofFloat(this, StringLookup.decode("", ""), 0f, 360f).apply {
        duration = 1500L
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        interpolator = LinearInterpolator()
    }
}

/**
 * This sets View.rotation directly from each animated frame instead of animating a named property.
 */
fun View.createRotationValueAnimator(repeat: Boolean = true): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1500L
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            this@createRotationValueAnimator.rotation = animator.animatedValue as Float
        }
    }
}

fun View.createPulseAnimator(repeat: Boolean = true, animDuration: Long = 2000L): ValueAnimator {
    // The five keyframes are evenly spaced, so at the default 2000 ms each step takes 500 ms.
    // Ending on 1.0 lets RESTART repeat without a jump in scale.
    return ValueAnimator.ofFloat(1.0f, 1.05f, 1.0f, 0.95f, 1.0f).apply {
        duration = animDuration
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            scaleX = scale
            scaleY = scale
        }
    }
}

fun View.createShakeAnimator(): ValueAnimator {
    // The property name comes from StringLookup. repeatCount 1 plays the -10, 0, 10, 0 sequence
    // twice, so one start lasts about 1000 ms.
    return ObjectAnimator.ofFloat(this, StringLookup.decode("", ""), -10f, 0f, 10f, 0f).apply {
        duration = 500L
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 1
        repeatMode = ValueAnimator.RESTART
    }
}

// Enlarges the touch area of this view by the given size on every side via its parent.
fun View.expandTouchDelegate(size: Int = 20) {
    // The view must have a View parent or this cast throws. The post defers the work until after
    // layout, so getHitRect reports real bounds; for example, (100,100,150,150) with size 20
    // becomes (80,80,170,170). Size is in pixels, and a parent holds only one TouchDelegate, so a
    // later call replaces an earlier one.
    val parentView = parent as View
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= size
        rect.bottom += size
        rect.left -= size
        rect.right += size
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun Int.dpToPx(): Int {
    // This uses the system display metrics rather than a Context. Adding 0.5 before truncating
    // rounds positive values, so 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes
    // 26 px.
    val metrics = Resources.getSystem().displayMetrics
    return (this * metrics.density + 0.5f).toInt()
}

fun Float.dpToPxFloat(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return (this * metrics.density + 0.5f)
}

fun Float.pxToSp(context: Context): Float {
    return (this / context.resources.displayMetrics.scaledDensity + 0.5f)
}

fun Float.spToPx(context: Context): Float {
    return (this * context.resources.displayMetrics.scaledDensity + 0.5f)
}

fun DialogFragment.showDialogFragment(tag: String = StringLookup.decode("", "")) {
    ((context ?: ActivityTracker.getInstance().currentActivity) as? AppCompatActivity)?.supportFragmentManager?.let {
        show(it, tag)
    }
}

fun RecyclerView.addGridSpacing(spanCount: Int, spacing: Int) {
    // The same spacing value is passed for both spacing arguments of GridSpacingItemDecoration.
    addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, false))
}

fun TextView.applyStrikethrough() {
    val spannable = SpannableString(text)
    // The span covers the whole current text; on empty text it is zero-length.
    spannable.setSpan(
        StrikethroughSpan(),
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannable
}

fun TextView.underlineText(targetText: String) {
    // toString drops any spans already on the text, so earlier styling is lost when a match is
    // found.
    val fullText = text.toString()
    if (fullText.isNotEmpty() && fullText.contains(targetText) && targetText.isNotEmpty()) {
        val spannable = SpannableString(fullText)
        // Only the first occurrence is underlined, so for "Read terms" with target "terms" the
        // span is 5 to 10. When any check fails, the text is left untouched.
        val startIndex = fullText.indexOf(targetText)
        val endIndex = startIndex + targetText.length
        spannable.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            0
        )
        text = spannable
    }
}

// Colors and bolds the text between the first startStr and the last endStr.
fun createHighlightedText(
    str: String,
    startStr: String,
    endStr: String,
    color: Int
): SpannableStringBuilder {
    // Both markers must be present, with endStr last found after startStr. For "a[b]c" with "["
    // and "]", startIndex is 1, endIndex is 2 and differentTextIndex is 3, so only "b" is styled
    // and the markers stay in the text.
    val startIndex = str.indexOf(startStr)
    val endIndex = startIndex + startStr.length
    val differentTextIndex = str.lastIndexOf(endStr)
    val spannable = SpannableStringBuilder(str)
    spannable.setSpan(
        ForegroundColorSpan(color),
        endIndex,
        differentTextIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        endIndex,
        differentTextIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

// Sets the screen orientation of an ActivityInfo held in a private Activity field to unspecified.
fun Activity.unlockScreenOrientation() {
    try {
        // The field name comes from StringLookup. The field is read from the Activity class
        // itself, and the ActivityInfo it holds is changed in place.
        val screenOrientation = StringLookup.decode("", "")
        val infoField: Field =
            Activity::class.java.getDeclaredField(
                screenOrientation
            )
        infoField.setAccessible(true)
        val orientation = infoField.get(this) as ActivityInfo
        orientation.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Access is reset only on success; any exception skips this line and is just printed.
        infoField.setAccessible(false)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

// Checks the activity's styled attributes through a reflected static ActivityInfo method.
fun Activity.isTranslucentOrFloating(): Boolean {
    val styleableRClass = StringLookup.decode("", "")
    val windowAttr = StringLookup.decode("", "")
    val windowAttrName = StringLookup.decode("", "")


    try {
        // The class, field and method names all come from StringLookup. The field is read with a
        // null receiver, so it must be static.
        val styleableClass=Class.forName(styleableRClass)
        val attributes=styleableClass.getField(windowAttr).get(null) as IntArray
        val typedArray = obtainStyledAttributes(attributes)
        val fieldWindowIsTranslucent = ActivityInfo::class.java.getMethod(
            windowAttrName,TypedArray::class.java)
        fieldWindowIsTranslucent.isAccessible = true
        // The method is invoked with a null receiver, so it must be static, and its result must be
        // a Boolean or the cast throws.
        val isTranslucentOrFloating = fieldWindowIsTranslucent.invoke(null, typedArray) as Boolean
        fieldWindowIsTranslucent.isAccessible = false
        return isTranslucentOrFloating
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure in lookup, access or invocation is reported as not translucent.
        return false
    }
}

fun View.windowFocusFlow(): Flow<Boolean> =
    callbackFlow {
        val listener =
            ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                trySend(hasFocus)
            }
        this@windowFocusFlow.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        awaitClose {
            this@windowFocusFlow.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
        }
    }
