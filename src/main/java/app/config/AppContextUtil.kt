/*
 * Process-wide holder for the application Context and the active ClusterConfig, plus screen-size,
 * dp/px and hour-truncation helpers that read that Context. setContext must run before any
 * Context-based helper, since getContext asserts a non-null value. Config readers fall back to a
 * lazily built default when no config was set.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import calendar.CalendarUtil
import java.util.Calendar

@SuppressLint("StaticFieldLeak")
object AppContextUtil {
    private val defaultConfigLazy: Lazy<ClusterConfig> = lazy {
        ClusterConfig(ClusterConfig.Builder())
    }

    fun getDefaultConfig() = defaultConfigLazy.value

    fun getContextOrNull(): Context? = appContext

    fun pxToDp(px: Float): Float {
        val density = getContext().resources.displayMetrics.density
        return px / density + 0.5f
    }

    fun getScreenHeight(): Int {
        return getContext().resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return getContext().resources.displayMetrics.widthPixels
    }

    /**
     * Clears minute, second and millisecond on the calendar CalendarUtil builds from the
     * timestamp.
     */
    fun truncateToHour(timestamp: Long): Long {
        return CalendarUtil.getCalendar(timestamp, Calendar.HOUR_OF_DAY, 0).apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    fun dpToPx(dp: Float): Float {
        val density = getContext().resources.displayMetrics.density
        return dp * density + 0.5f
    }

    /**
     * Throws NullPointerException if setContext has not yet supplied a context or was given null.
     */
    fun getContext(): Context = appContext!!

    fun setContext(context: Context?) {
        AppContextUtil.appContext = context
    }

    // The same values, read as properties.
    @get:JvmName("contextValue")
    val context: Context get() = getContext()

    /**
     * JvmName renames these getters so they don't clash on the JVM with the same-named get
     * functions.
     */
    @get:JvmName("configOrDefaultValue")
    val configOrDefault: ClusterConfig get() = getConfigOrDefault()

    @get:JvmName("screenWidthValue")
    val screenWidth: Int get() = getScreenWidth()

    @get:JvmName("screenHeightValue")
    val screenHeight: Int get() = getScreenHeight()

    // The config is also the bridge to the app's ad tracking listener.
    fun getBridge() = getConfigOrDefault()


    fun getConfig() = config

    fun setConfig(config: ClusterConfig?) {
        AppContextUtil.config = config
    }

    /**
     * After setConfig(null) this returns the shared default instance again.
     */
    fun getConfigOrDefault() = config ?: getDefaultConfig()

    private var config: ClusterConfig? = null

    private var appContext: Context? = null
}
