package welvevan

import Dooo9ooD388.ContextHolder
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config2.ConfigCache
import app.event.PowerState
import app.text2.StringLookup
import app.welvevan.BaseMonitor
import com.app.mobile.ui.recall.RecallNotifier
import config.RecallStyleData
import kotlinx.coroutines.launch

/**
 * Recall notifications: when the screen comes on (their scene), the first of the config's styles for that scene is
 * shown, at most once the config's interval and each style at most once its own (in seconds).
 * When they were last shown: any style, and each style by its alias (SystemClock.elapsedRealtime()).
 */
object RecallMonitor : BaseMonitor() {
    var lastRecallElapsed = 0L
    val recallTimeMap = mutableMapOf<String, Long>()
    private val screenOnScene = StringLookup.lookup("", "")

    override fun onSyncEvent(msg: PowerState) {
        val config = ConfigCache.getConfig()?.recallNotificationConfig ?: return
        val now = SystemClock.elapsedRealtime()
        if (!msg.isOn || lastRecallElapsed != 0L && now - lastRecallElapsed < config.interval * 1000L) return
        val style = config.styles?.firstOrNull { style ->
            style.scene?.contains(screenOnScene) == true &&
                recallTimeMap[style.alias]?.let { now - it >= (style.interval ?: 0) * 1000L } ?: true
        } ?: return
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            RecallNotifier.showRecallNotification(
                ContextHolder.getInstance().getAppContext(),
                RecallStyleData(style.alias, style.target, style.iconUrl, style.titleList, style.contentList),
                screenOnScene
            )
        }
    }
}
