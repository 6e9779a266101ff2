/*
 * Maps the device manufacturer to a vendor key, checks a referrer's host against it, and opens a
 * settings screen whose action is built from the package name.
 */
package app.launch

import app.text2.TextTable
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

object VendorCheck {
    /**
     * Lowercasing with the root locale keeps matching independent of device language; unlisted
     * manufacturers give null.
     */
    val vendorKey: String?
        get() = when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
            TextTable.lookup("", "") -> TextTable.lookup("", "")
            TextTable.lookup("", "") -> TextTable.lookup("", "")
            TextTable.lookup("", "") -> TextTable.lookup("", "")
            TextTable.lookup("", "") -> TextTable.lookup("", "")
            else -> null
        }

    /**
     * A null host returns false, so a null key never matches.
     */
    fun isVendorReferrer(referrer: Uri?): Boolean = referrer?.host != null && referrer.host == vendorKey

    fun startSettingsActivity(context: Context, startReference: String?) {
        val intent = Intent(context.packageName + TextTable.lookup("", ""))
        intent.addCategory(TextTable.lookup("", ""))
        if (startReference != null) intent.putExtra(TextTable.lookup("", ""), startReference)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
