/*
 * Publishes launcher shortcuts built from a ShortcutPage config and tracks how often each one is
 * used, on API 25 and above. updateShortcuts either clears all dynamic shortcuts or, in a
 * background coroutine in the process lifecycle scope, builds a shortcut for each usable item.
 * Each shortcut gets an intent from buildShortcutIntent, a locally cached icon that is downloaded
 * when missing, and an id from shortcutId. recordShortcutUse counts uses per target in Storage
 * under keys made from cachePrefix plus the target, and removes the shortcut once the count
 * reaches the item's timeLimit. isLimitReached reads the same counter, so later updates skip that
 * item.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.text2.StringDecoder
import app.config2.ConfigHolder
import app.config2.ShortcutItem
import app.config2.ShortcutPage
import app.analytics.EventReporter
import app.ads.AdSettings
import app.norvafen.AppConfig
import app.dialog.NetworkUtils
import app.cache.Storage
import app.logging.Logger
import app.image.ImageEngine
import app.image.request.ImageRequest
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

object ShortcutHelper {
    /**
     * The check runs once, on first access, and its result is kept for the life of the process, so
     * later changes to those settings are not seen until restart.
     */
    private val supportedLazy =
        lazy { AdSettings.isEnabled() && !AppConfig.isSuppressed() && !NetworkUtils.isDisabled() }

    fun isFeatureEnabled(): Boolean {
        return supportedLazy.value
    }

    fun isShortcutSupported(): Boolean {
        return isFeatureEnabled()
    }

    fun updateShortcuts(context: Context, shortcutConfig: ShortcutPage?) {
        if (Build.VERSION.SDK_INT < 25) return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // A disabled feature, a missing config or any page number other than 1 clears every
        // dynamic shortcut instead of leaving old ones in place.
        if (!isFeatureEnabled() || shortcutConfig == null || shortcutConfig.pageNumber != 1) {
            removeAllShortcuts(context)
            return
        }

        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // Icon downloads and file decoding run on IO, off the caller's thread, and the caller does
        // not wait for them. setDynamicShortcuts replaces the whole set, and it is still called
        // with an empty list if every item was skipped.
        processLifecycleOwner.lifecycleScope
            .launch(Dispatchers.IO) {
                val shortcuts = mutableListOf<ShortcutInfo>()
                shortcutConfig.shortcutList?.forEach { item ->
                    if (item == null || isLimitReached(item)) return@forEach
                    val intent = buildShortcutIntent(context, item.targetActivity, item.launchModeValue, item.extraFlagsValue)
                    val iconFile = getIconFile(context, item.imageUrl)
                    // The icon is fetched only when no cached file exists. The second exists check
                    // skips the item when the download failed, because downloadIcon catches and
                    // logs its own errors.
                    if (!iconFile.exists()) downloadIcon(context, item.imageUrl)
                    if (!iconFile.exists()) return@forEach
                    val bitmap = BitmapFactory.decodeFile(iconFile.absolutePath) ?: return@forEach
                    // The id must match the one recordShortcutUse later passes to removeShortcut,
                    // so both places build it through shortcutId.
                    val shortcut = ShortcutInfo.Builder(context, shortcutId(item))
                        .setShortLabel(item.buttonLabel)
                        .setIntent(intent)
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .build()
                    shortcuts.add(shortcut)
                }
                shortcutManager?.setDynamicShortcuts(shortcuts)
            }
    }

    fun buildShortcutIntent(
        context: Context,
        target: String,
        launchMode: String,
        extraFlags: Map<String, String>? = null
    ): Intent {
        // The launch mode decides whether the target, uppercased with the root locale so casing
        // does not depend on the device language, is appended to the action.
        val intent = if (launchMode == StringDecoder.decode("", "")) {
            Intent(context.packageName + StringDecoder.decode("", "") + target.uppercase(Locale.ROOT))
        } else {
            Intent(context.packageName + StringDecoder.decode("", ""))
        }
        intent.addCategory(StringDecoder.decode("", ""))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_FORWARD_RESULT
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + target)
        // These extras are added after the fixed extra, so a key equal to it overwrites it.
        extraFlags?.forEach { (key, value) -> intent.putExtra(key, value) }
        return intent
    }

    private suspend fun downloadIcon(context: Context, url: String) {
        try {
            val imageLoader = ImageEngine.imageLoader(context)
            val request = ImageRequest.ImageRequestBuilder(context)
                .apply {
                    this.url = url
                }
                .cacheOnDisk(false)
                .build()
            val result = imageLoader.execute(request)
            // When the load fails or the drawable is not a bitmap, the method returns without
            // writing a file, and the caller then skips the item.
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return
            // mkdirs creates the icon directory on first use, and compress then writes a
            // full-quality PNG over any existing file.
            getIconFile(context, url).parentFile?.mkdirs()
            FileOutputStream(getIconFile(context, url)).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: Exception) {
            Logger.forTag(StringDecoder.decode("", "")).e(e)
        }
    }

    private fun getIconFile(context: Context, url: String): File {
        // The file name is the part of the URL after the last separator and before the next
        // delimiter, so two URLs that share that name share one cached file.
        val iconName = url.substringAfterLast(StringDecoder.decode("", ""))
            .substringBefore(StringDecoder.decode("", ""))
        return File(File(context.filesDir, StringDecoder.decode("", "")), iconName)
    }

    private fun getIconUri(context: Context, url: String): Uri {
        return FileProvider.getUriForFile(
            context,
            context.packageName + StringDecoder.decode("", ""),
            getIconFile(context, url)
        )
    }

    fun recordShortcutUse(context: Context, target: String) {
        if (Build.VERSION.SDK_INT < 25) return
        EventReporter.sendEvent(StringDecoder.decode("", "") + target + StringDecoder.decode("", ""))

        // The item is looked up in the recall config held by ConfigHolder, not in the page passed
        // to updateShortcuts. When no item targets this activity, only the event is sent and no
        // count is stored.
        val shortcutInfo = ConfigHolder.instance.config
            ?.recallShortcutConfig
            ?.shortcutList
            ?.find { it?.targetActivity == target }
            ?: return

        // With timeLimit 3, the third call stores count 3, which meets the limit and removes the
        // shortcut. A timeLimit of 0 means there is no limit.
        val cacheKey = cachePrefix + target
        val newUseCount = Storage.get().getInt(cacheKey, 0) + 1
        Storage.get().putInt(cacheKey, newUseCount)

        if (shortcutInfo.timeLimit != 0 && newUseCount >= shortcutInfo.timeLimit) {
            removeShortcut(context, shortcutId(shortcutInfo))
        }
    }

    // Shortcut id: Base64 of the label, followed by the target
    private fun shortcutId(item: ShortcutItem) = "${item.buttonLabel.toByteArray().toByteString().base64()}_${item.targetActivity}"

    @RequiresApi(25)
    private fun removeShortcut(context: Context, target: String) {
        // If getSystemService returns null, nothing is removed.
        val manager = context.getSystemService(ShortcutManager::class.java)
        manager?.removeDynamicShortcuts(listOf(target))
    }

    @RequiresApi(25)
    private fun removeAllShortcuts(context: Context) {
        val manager = context.getSystemService(ShortcutManager::class.java)
        manager?.removeAllDynamicShortcuts()
    }

    private fun isLimitReached(shortcutInfo: ShortcutItem?): Boolean {
        if (shortcutInfo == null) return false
        val useCount = Storage.get().getInt(cachePrefix + shortcutInfo.targetActivity, 0)
        // This applies the same rule as recordShortcutUse: zero turns the limit off, and otherwise
        // the stored count is compared against it.
        return shortcutInfo.timeLimit != 0 && useCount >= shortcutInfo.timeLimit
    }

    // Prefix of the per-target use counter keys
    private val cachePrefix = StringDecoder.decode("", "")
}
