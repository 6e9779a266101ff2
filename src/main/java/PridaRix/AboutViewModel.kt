/*
 * Loads the app's icon, label and version name from PackageManager once, during construction. Each
 * value is exposed in a MutableStateFlow that AboutActivity reads when it builds its header.
 */
package PridaRix

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import base.BaseAppViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AboutViewModel(application: Application) : BaseAppViewModel(application) {
    /**
     * Looks up the app's own package; GET_META_DATA also loads the manifest meta-data bundle.
     */
    val applicationInfo: ApplicationInfo = application.packageManager.getApplicationInfo(
        application.packageName,
        PackageManager.GET_META_DATA
    )

    val icon: MutableStateFlow<Drawable> = MutableStateFlow(applicationInfo.loadIcon(application.packageManager))
    val label: MutableStateFlow<CharSequence?> = MutableStateFlow(applicationInfo.loadLabel(application.packageManager))
    /**
     * Flags 0 requests no extra package details. versionName can be null, hence String?.
     */
    val versionName: MutableStateFlow<String?> =
        MutableStateFlow(application.packageManager.getPackageInfo(application.packageName, 0).versionName)
}
