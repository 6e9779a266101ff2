/*
 * Offers helpers for package queries, launching other apps or intents, clipboard copy, pixel
 * conversion, screen size, growing touch areas and checking input text. The only shared state is
 * appContext, so init must run before packageName reads it. Many strings passed to Android APIs
 * come from StringLookup.decode rather than literals. The touch helpers post to the parent view,
 * so the rect is read on a later pass of the message queue rather than during the call. The
 * screen-size helpers use WindowMetrics on API 30 and later and Display metrics before that.
 */
package app.time

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import app.analytics.AnalyticsLogger
import app.message.MessageHelper
import app.text2.StringLookup

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import kotlin.jvm.JvmStatic

object AppUtils {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * The context is kept for the life of the process, since this object is a singleton.
     */
    fun init(context: Context) {
        appContext = context
    }

    fun packageName(): String = appContext.packageName

    // Shared dispatcher backed by a fixed pool of 8 threads
    val dispatcher: ExecutorCoroutineDispatcher by lazy {
        // The pool is created on first access to dispatcher and is not shut down anywhere in this
        // object.
        val executorService = Executors.newFixedThreadPool(8)
        executorService.asCoroutineDispatcher()
    }
    @JvmStatic
    fun getApkPath(context: Context): String? {
        // Gives the installed APK path, or null when applicationInfo is null or reading it throws.
        return try {
            val info = context.applicationInfo
            info?.sourceDir
        } catch (e: Throwable) {
            null
        }
    }


    /**
     * Reads the whole file and returns its text without the trailing zero bytes.
     */
    @JvmStatic
    fun readFileWithoutTrailingZeros(): String {
        // If the decoded path cannot be opened, the exception reaches the caller.
        return FileInputStream(
            StringLookup.decode("", "")
        ).buffered().use {
            val bs = it.readBytes()
            // indexOfLast gives -1 for an empty file or one of only zero bytes, so take(0) gives
            // an empty string. Example: bytes [97,98,0,0] give index 1, and take(2) keeps "ab".
            val i = bs.indexOfLast { b -> b.toInt() != 0 }
            String(bs.take(i + 1).toByteArray())
        }
    }

    @JvmStatic
    fun matchesPackageName(context: Context) : Boolean {
        // The comparison is exact, and a read failure throws instead of returning false.
        return readFileWithoutTrailingZeros() == context.packageName
    }

    /**
     * Starts the launch intent of the given package in a new task, if it has one.
     */
    @JvmStatic
    fun launchApp(pkgName: String,context: Context){
        val manager = context.packageManager
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and then nothing is started.
        val intent = manager.getLaunchIntentForPackage(pkgName)
        // NEW_TASK lets a context that is not an Activity start the activity.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Starts an activity for an intent whose data is a URI built from the given package name.
     *
     * @param context The [Context] used to start the activity.
     * @param pkgName The package name put into the URI.
     */
    @JvmStatic
    public fun startIntentForPackage(context: Context, pkgName: String) {
        // Any exception from building or starting the intent, such as no matching activity, is
        // printed and swallowed, so the caller sees no failure.
        try {
            val uri = Uri.fromParts(
                StringLookup.decode("", ""), pkgName, null)
            val intent = Intent(
                StringLookup.decode("", ""), uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the current primary clip with an unlabeled plain-text clip, then logs through
     * AnalyticsLogger.
     */
    fun copyToClipboard(context: Context, message: String) {
        val clipboard =
            context.getSystemService(
                StringLookup.decode("", "")
            ) as ClipboardManager
        val clip = ClipData.newPlainText(
            null, message
        )
        clipboard.setPrimaryClip(clip)
        AnalyticsLogger.log(
            "", "", ToastHelper.instance
        )

    }

    /**
     * Convert Dp to Pixel
     */
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Uses the system display density, not a context. Adding 0.5 before truncating rounds
        // non-negative values to the nearest integer. Example: 3dp at density 2.75 is 8.25, plus
        // 0.5 is 8.75, which gives 8.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Expand the touch area of the view by 20dp
     */
    fun expandTouchAreaDefault(view: View) {
        // At density 2.0 this gives 20 * 2 + 0.5 = 40.5, which truncates to 40px.
        expandTouchArea(view, dpToPx(20))
    }


    /**
     * Expand the touch area of the view by the given number of pixels
     */
    fun expandTouchArea(view: View, size: Int = 10) {
        (view.parent as View).apply {
            // The cast throws ClassCastException if the parent is not a View. The default size of
            // 10 is in pixels, not dp.
            post {
                expandTouchDelegate(view, size, this)
            }
        }
    }

    /**
     * Set a touch delegate on the parent that covers the view's hit rect grown by size pixels
     */
    private fun expandTouchDelegate(view: View, size: Int, parent: View) {
        val outRect = Rect()
        // getHitRect reports bounds in the parent's coordinates, which is what a TouchDelegate on
        // the parent expects. Example: a hit rect of (100,100,140,140) with size 10 becomes
        // (90,90,150,150).
        view.getHitRect(outRect)
        outRect.top -= size
        outRect.bottom += size
        outRect.left -= size
        outRect.right += size
        val touchDelegate = TouchDelegate(outRect, view)
        // A parent holds only one touch delegate, so this replaces any delegate set earlier for a
        // sibling.
        parent.touchDelegate = touchDelegate
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppIcon(context: Context, packageName: String) : Drawable{
        // Throws NameNotFoundException if the package cannot be found.
        val icon = context.packageManager.getApplicationIcon(packageName)
        return icon
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppName(context: Context, packageName: String) : String {
        val pm = context.packageManager
        val ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return pm.getApplicationLabel(ai).toString()
    }

    fun getPackageNameFromApk(apkFile: File, context: Context): String {
        val pm: PackageManager = context.packageManager
        // getPackageArchiveInfo returns null for a file it cannot parse, and an empty string is
        // returned then, so callers must check for it.
        val packageInfo: PackageInfo? = pm.getPackageArchiveInfo(apkFile.absolutePath, 0)

        if (packageInfo != null) {
            return packageInfo.packageName
        }

        return ""
    }

    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(
            StringLookup.decode("", "")
        ) as WindowManager
        // On API 30 and later the height comes from the bounds of the current window metrics;
        // earlier versions read the default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds
            return bounds.height()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(
            StringLookup.decode("", "")
        ) as WindowManager
        // Picks its source the same way as getScreenHeight, but returns the width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds
            return bounds.width()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
    }
    fun isActivityGone(act: Activity?): Boolean {
        // A null, destroyed or finishing activity all count as gone; null is tested first so the
        // property reads never run on null.
        return act == null || act.isDestroyed || act.isFinishing
    }

    /**
     * Throws if the package is not found; otherwise always returns false.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkPackageInfo(context: Context): Boolean {
        val packageManager = context.packageManager

        val packageName = StringLookup.decode("", "")

        // The returned info is discarded; only whether the call throws matters.
        packageManager.getPackageInfo(packageName, 0)
        return false
    }
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Scans the returned list in order and stops at the first matching package name.
        val packages = context.packageManager.getInstalledPackages(0)
        for (pkg in packages) {
            if (pkg.packageName == packageName) {
                return true
            }
        }
        return false
    }


    fun isValidIpv4(str: String): Boolean {
        if (str.length in 7..15) {
            val l = Regex(
                StringLookup.decode("", "")
            ).split(str, 0)
            if (l.size != 4)
                return false
            for (i in 0..3) {
                if (!TextUtils.isDigitsOnly(l[i]) || l[i].isEmpty() || l[i].toInt() > 255 || l[i].toInt() < 0)
                    return false
            }
            return true
        }
        return false
    }
    fun matchesPattern(str: String): Boolean {
        val regex = StringLookup.decode("", "")
        // The pattern is compiled on every call, and matches requires the whole string to match,
        // not a substring.
        return Pattern.compile(regex).matcher(str).matches()
    }

    fun launchPackageIfInstalled(context: Context, packageName: String) {

        val pm = context.packageManager

        try {
            // Works only as an existence check; any exception shows a message and returns before
            // launching.
            pm.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            MessageHelper.show(
                StringLookup.decode("", "")
            )
            return
        }
        val intent = context.packageManager.getLaunchIntentForPackage(
            packageName
        )
        // A package can exist without a launch intent; in that case nothing starts and no message
        // is shown.
        if (intent != null) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun startIntentWithPackageUri(context: Context) {
        // Callers must be on API 30 or later, as the annotation states. Any exception, including a
        // missing handler activity, is ignored without logging.
        try {
            val intent =
                Intent(
                    StringLookup.decode("", "")
                ).setData(
                    Uri.parse(
                        StringLookup.decode("", "") + context.packageName
                    )
                )
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
    /**
     * Delegates directly to startIntentForOwnPackage.
     */
    fun openAppSettings(context: Context) = startIntentForOwnPackage(context)

    fun startIntentForOwnPackage(context: Context) {
        val intent =
            Intent(
                StringLookup.decode("", "")
            )
        val uri =
            Uri.fromParts(
                StringLookup.decode("", ""), context.packageName,
                null
            )
        intent.setData(uri)
        // This call has no try block, so a missing handler activity throws
        // ActivityNotFoundException to the caller.
        context.startActivity(intent)
    }
    fun enlargeTouchTarget(view: View) {
        val context = view.context
        val increaseTouchToDp = 15F
        val touchTargetDp =  increaseTouchToDp
        // The 15 units are converted with ViewUtils.spToPx, not dpToPx, so the margin follows that
        // conversion.
        val increaseTouchAreaInPx = ViewUtils.spToPx(touchTargetDp, context).toInt()
        val parentView = view.parent as View
        parentView.post {
            // Built from the view's left, top, right and bottom, its layout position in the
            // parent, so translation is ignored, unlike the getHitRect path in
            // expandTouchDelegate.
            val newRect = Rect(
                view.left - increaseTouchAreaInPx,
                view.top - increaseTouchAreaInPx,
                view.right + increaseTouchAreaInPx,
                view.bottom + increaseTouchAreaInPx,
            )
            val touchDelegate = TouchDelegate(newRect, view)
            // This also replaces any touch delegate already set on the parent.
            parentView.touchDelegate = touchDelegate
        }
    }



}
