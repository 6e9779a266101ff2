package DorraRel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import text.StringLookup

class MapLauncher {

    // 支持的地图包名
    val primaryMapPackage = StringLookup.decode("", "")
    val secondaryMapPackage = StringLookup.decode("", "")
    val tertiaryMapPackage = StringLookup.decode("", "")

    // 检查指定包名的应用是否已安装
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            val pkgManager: PackageManager = context.packageManager
            pkgManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // 尝试用首选地图应用打开
    fun openInPrimaryMap(context: Context, lat: Double?, lon: Double?, address: String?) {
        val uri = Uri.parse(StringLookup.decode("", "") + address + StringLookup.decode("", "") + lat + "," + lon)
        val intent = Intent(StringLookup.decode("", ""), uri)
        intent.setPackage(primaryMapPackage)

        if (isPackageInstalled(context, primaryMapPackage)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, StringLookup.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    // 尝试用第二个地图应用打开
    fun openInSecondaryMap(context: Context, lat: Double?, lon: Double?, address: String?) {
        val uri = Uri.parse(
            StringLookup.decode("", "") + address + StringLookup.decode("", "") + lat +
                StringLookup.decode("", "") + lon + StringLookup.decode("", "")
        )
        val intent = Intent(StringLookup.decode("", ""), uri)
        intent.setPackage(secondaryMapPackage)

        if (isPackageInstalled(context, secondaryMapPackage)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, StringLookup.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    // 尝试用第三个地图应用打开
    fun openInTertiaryMap(context: Context, lat: Double?, lon: Double?, address: String?) {
        val uri = Uri.parse(StringLookup.decode("", "") + address + StringLookup.decode("", "") + lat + "," + lon)
        val intent = Intent(StringLookup.decode("", ""), uri)
        intent.setPackage(tertiaryMapPackage)

        if (isPackageInstalled(context, tertiaryMapPackage)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, StringLookup.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }
}
