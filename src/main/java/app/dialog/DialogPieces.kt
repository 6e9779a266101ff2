package app.dialog

import ElviNex.TaskPositionReward
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBus
import app.ralvito.TaskManager
import app.reward2.EmptyMarker
import kotlinx.coroutines.CoroutineScope

/** Coins as the amount shown for them: the coins over the task manager's rate (its progress). */
object DialogProgress {
    fun calculate(manager: TaskManager, coins: Float) = coins / manager.progress
    fun convert(manager: TaskManager, coins: Float) = calculate(manager, coins)
    fun scaleProgress(manager: TaskManager.Companion, coins: Number) = calculate(manager.instance, coins.toFloat())
}
typealias ScoreCalculator = DialogProgress
typealias ProgressCalculator = DialogProgress
typealias CoinFormat = DialogProgress
typealias CoinValues = DialogProgress
typealias RateConverter = DialogProgress
typealias ProgressMath = DialogProgress

// The event a task dialog posts when it closes, under the names its posters and observers give it
typealias NoviceEvent = NoviceState
typealias TaskDialogClosedEvent = NoviceState
typealias AdCloseEvent = NoviceState

typealias FadeInListener = FadeInEndListener

/** The reward dialog's delayed coin update (showDelayedMessage) as a coroutine block. */
fun DelayedMessageCoroutine(dialog: RewardDialog, message: TaskPositionReward): suspend CoroutineScope.() -> Unit =
    { showDelayedMessage(dialog, message) }

/** The coin task dialog opened for a task's coins (submitCoins), as the coin ad dialog starts it. */
fun SubmitCoinsCoroutine(coinNum: Int, dialog: BaseRewardDialog<*>) = submitCoins(dialog, coinNum)

fun postNamedEvent(text: String, key: String, value: String?, eventBus: EventBus, name: String, marker: EmptyMarker, time: Long) =
    AdLoader.loadAd(text, key, value, eventBus, name, marker, time)

/** Whether an ad is on screen (the ad screens keep it in TaskStatusStore). */
object AdShowState {
    fun isShowing() = ads.interstitial.TaskStatusStore.isShowing
}

object AdContainers {
    abstract class BaseBindingDialog<VB : ViewBinding> : app.config2.BaseDialogFragment<VB>()
}

typealias AppUtils = app.time.AppContextHolder
typealias AnalyticsUtils = app.analytics.Analytics
typealias TrackingHelper = app.analytics.EventReporter
typealias ListDialog = RankDialog

fun computeRate(manager: TaskManager, coins: Float) = DialogProgress.calculate(manager, coins)
