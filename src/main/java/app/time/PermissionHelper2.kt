/*
 * Wraps Android runtime-permission checks and requests for a primary and a secondary permission,
 * and keeps per-permission bookkeeping in Preferences. Callers check grant state, ask whether to
 * show a rationale, then start the primary request with REQUEST_CODE, whose answer comes back to
 * the activity's onRequestPermissionsResult. recordRequestTime and isRequestCooldownOver share a
 * key built from PERMISSION_TIME_KEY_FORMAT, so the one-day cooldown only means something after a
 * time has been recorded. markPermanentlyDenied sets the flag that hasPrimaryPermanentlyDenied
 * reads.
 */
package app.time

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.Preferences
import app.store2.TimeSource
import app.text2.StringDecoder

object PermissionHelper2 {

    /**
     * Passed to requestPermissions so the result callback can tell this request apart from others
     * the activity makes.
     */
    const val REQUEST_CODE = 17

    fun shouldShowPrimaryRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, PRIMARY_STORAGE_PERMISSION)

    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    // True once at least a day has passed since the permission was last requested.
    fun isRequestCooldownOver(permission: String): Boolean {
        val now = TimeSource.ServerClock.elapsedSinceSync()
        // With no recorded time the default 0 is used, so the cooldown counts as over once the
        // clock reads at least ONE_DAY_MILLIS; with lastAsk 1,000 and now 86,401,000 the gap is
        // exactly one day, which passes.
        val lastAsk = Preferences.create().getLong(PERMISSION_TIME_KEY_FORMAT.format(permission), 0L)
        return now - lastAsk >= ONE_DAY_MILLIS
    }

    fun shouldShowSecondaryRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, SECONDARY_STORAGE_PERMISSION)

    fun hasPrimaryPermanentlyDenied(): Boolean =
        Preferences.create().getBoolean(PERMANENTLY_DENIED_KEY, false)

    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, PRIMARY_STORAGE_PERMISSION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    const val ONE_DAY_MILLIS = 86_400_000

    @JvmField
    val PERMANENTLY_DENIED_KEY: String = StringDecoder.decode("", ""
    )

    @JvmField
    val SECONDARY_DENIED_KEY: String = StringDecoder.decode("", ""
    )

    @JvmField
    val PERMISSION_TIME_KEY_FORMAT: String = StringDecoder.decode("", ""
    )
    @JvmField
    val PRIMARY_STORAGE_PERMISSION: String = StringDecoder.decode("", ""
    )
    @JvmField
    val SECONDARY_STORAGE_PERMISSION: String = StringDecoder.decode("", ""
    )

    /**
     * From Android 11 (R) on this returns true without checking anything; below R it checks
     * PRIMARY_STORAGE_PERMISSION.
     */
    fun isPrimaryStorageGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                ContextCompat.checkSelfPermission(context, PRIMARY_STORAGE_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED

    /**
     * From R on, grant state comes from Environment.isExternalStorageManager instead of the
     * runtime permission check.
     */
    fun isSecondaryStorageGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else ContextCompat.checkSelfPermission(context, SECONDARY_STORAGE_PERMISSION
        ) == PackageManager.PERMISSION_GRANTED

    fun hasSecondaryPermanentlyDenied(): Boolean =
        Preferences.create().getBoolean(SECONDARY_DENIED_KEY, false)

    fun requestPrimaryPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(PRIMARY_STORAGE_PERMISSION),
            REQUEST_CODE
        )
    }

    fun recordRequestTime(permission: String) {
        // Uses the same clock as isRequestCooldownOver, so the stored and current times can be
        // compared directly.
        Preferences.create().putLong(
            PERMISSION_TIME_KEY_FORMAT.format(permission),
            TimeSource.ServerClock.elapsedSinceSync()
        )
    }

    fun markPermanentlyDenied() {
        Preferences.create().putBoolean(PERMANENTLY_DENIED_KEY, true)
    }
}
