/*
 * Tracks runtime permission state by combining the platform grant check, the rationale flag and
 * Boolean "asked" flags kept in PreferenceStore. A permission counts as permanently denied when it
 * is not granted, no rationale is due, and its flag shows it was requested before. The flag is
 * needed because the rationale check also returns false before the first request, so callers must
 * call the matching mark method whenever they issue a request. Once a denial is permanent,
 * showPermissionDialog offers a dialog whose positive button opens the app settings through
 * AppUtils. Permission names, keys and button labels all come from StringLookup.decode.
 */
package app.time

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import app.text2.StringLookup
import app.time.AppUtils
import com.app.mobile.ui.core.R

object PermissionHelper {

    /**
     * Preference keys are resolved once, when the object is first used; each mark/was pair shares
     * one key, and a missing key reads as false.
     */
    val firstAskedKey = StringLookup.decode("", "")

    val secondAskedKey = StringLookup.decode("", "")
    val thirdAskedKey = StringLookup.decode("", "")
    val fourthAskedKey = StringLookup.decode("", "")
    val fifthAskedKey = StringLookup.decode("", "")


    /**
     * The platform returns true only after an earlier denial without "don't ask again", and false
     * before any request has been made.
     */
    fun shouldShowFirstRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringLookup.decode("", "")
        )
    }

    /**
     * Without this call, wasFirstPermissionAsked keeps its default of false, so
     * isFirstPermanentlyDenied can never report true.
     */
    fun markFirstAsked() {
        PreferenceStore.getInstance().putBoolean(firstAskedKey, true)
    }

    /**
     * Example: not granted, no rationale and asked gives true; not granted, no rationale and never
     * asked gives false, so the caller can still request the permission.
     */
    fun isFirstPermanentlyDenied(activity: Activity): Boolean {
        val shouldShow = shouldShowFirstRationale(activity)

        return !isFirstPermissionGranted(activity) && !shouldShow && wasFirstPermissionAsked()
    }

    fun wasFirstPermissionAsked(): Boolean {
        return PreferenceStore.getInstance().getBoolean(firstAskedKey, false)
    }

    /**
     * The parameter is named activity, but any Context is accepted for the self-check.
     */
    fun isFirstPermissionGranted(activity: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun wasSecondPermissionAsked(): Boolean {
        return PreferenceStore.getInstance().getBoolean(secondAskedKey, false)
    }

    fun isSecondPermissionGranted(activity: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The grant term comes from isPermissionGrantedOrQ, so on API 29 and above this always returns
     * false.
     */
    fun isSecondPermanentlyDenied(activity: Activity): Boolean {
        val shouldShow = shouldShowFirstRationale(activity)

        return !isPermissionGrantedOrQ(activity) && !shouldShow && wasSecondPermissionAsked()
    }

    // Always granted on Android 10 (API 29) and above
    fun isPermissionGrantedOrQ(activity: Context): Boolean {
        // Build.VERSION_CODES.Q is API level 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun shouldShowSecondRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        )
    }

    /**
     * Returns true if either of the two checks reports granted; the second check runs only when
     * the first fails.
     */
    fun isEitherPermissionGranted(activity: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isThirdPermissionGranted(activity: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        ) == PackageManager.PERMISSION_GRANTED
    }


    fun markSecondAsked() {
        PreferenceStore.getInstance().putBoolean(secondAskedKey, true)
    }


    fun wasThirdPermissionAsked(): Boolean {
        return PreferenceStore.getInstance().getBoolean(thirdAskedKey, false)
    }
    fun markThirdAsked() {
        PreferenceStore.getInstance().putBoolean(thirdAskedKey, true)
    }
    /**
     * Uses the same three-part test as the other permanent-denial checks, reading the third stored
     * flag.
     */
    fun isThirdPermanentlyDenied(activity: Activity): Boolean {
        val shouldShow = shouldShowSecondRationale(activity)

        return !isSecondPermissionGranted(activity) && !shouldShow && wasThirdPermissionAsked();
    }

    fun shouldShowThirdRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        )
    }

    fun shouldShowFourthRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringLookup.decode(
                "",
                ""
            )
        )
    }

    fun markFourthAsked() {
        PreferenceStore.getInstance().putBoolean(fourthAskedKey, true)
    }

    fun wasFourthPermissionAsked(): Boolean {
        return PreferenceStore.getInstance().getBoolean(fourthAskedKey, false)
    }

    fun markFifthAsked() {
        PreferenceStore.getInstance().putBoolean(fifthAskedKey, true)
    }
    fun wasFifthPermissionAsked(): Boolean {
        return PreferenceStore.getInstance().getBoolean(fifthAskedKey, false)
    }




    /**
     * True when either the first or the second permanent-denial check holds.
     */
    fun isPermanentlyDenied(activity: Activity): Boolean {
        return isFirstPermanentlyDenied(activity) || isSecondPermanentlyDenied(activity)
    }

    /**
     * Sets only the first and second flags; the third to fifth flags have their own mark methods
     * and stay untouched here.
     */
    fun markRequestsAsked() {
        markFirstAsked()
        markSecondAsked()
    }

    /**
     * The perm text is used as the dialog title and is also passed as the format argument of the
     * message resource; the dialog shows at once, so the context must be able to host a window,
     * such as an Activity.
     */
    fun showPermissionDialog(context: Context, perm: String) {
        val message = context.resources.getString(R.string.permission_required_message, perm)

        val builder = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)

        builder.setTitle(perm)
            .setMessage(message)
            .setPositiveButton(
                StringLookup.decode("", ""),
                PositiveClickListener(context)
            )
            .setNegativeButton(
                StringLookup.decode("", ""),
                DismissClickListener()
            )

        val dialog = builder.create()

        dialog.show()
    }

    /**
     * Keeps the context so the settings screen can be opened; the AlertDialog button closes the
     * dialog itself after the click.
     */
    class PositiveClickListener(private val context: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            AppUtils.openAppSettings(context)
        }
    }

    /**
     * The dialog argument is nullable, so dismissal happens only when a dialog is passed in.
     */
    class DismissClickListener() : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
