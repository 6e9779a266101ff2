/*
 * Shows a dialog-style screen for a novice reward program: it loads the signed-in user's avatar
 * and nickname, then, while resumed, collects three flows (flip-text items from the view model,
 * plus a reward sum and a task list from the DAO for the current day mode) and renders them. Tasks
 * are grouped by day for the day adapter, which calls back into onTaskClick and
 * onTaskOverdueChanged. Claiming a task or finishing an ad changes the task object in memory,
 * writes it on the IO dispatcher and refreshes the adapter. Login results arrive through the event
 * bus and, on confirm, mark tasks completed in the database.
 */
package com.mob.ui.noviceaward

import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.ads.loader.AdLoadListener
import adloader.AdManager2
import ads.AdEventListener
import ads.AdEventReporter
import app.ads.api.FlyweightAd
import analytics.Analytics
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.schedule.NoviceAwardDayTask
import awardtask.NoviceAwardDayTaskJson
import app.schedule.PrepopulatedDbSource
import app.config2.BaseDialogActivity
import databinding.NoviceAwardBinding
import eventbus.EventBus
import eventbus.ServiceLocator
import flipper.FlipTextController
import imageload.ImageLoaderProvider
import imagerequest.PictureRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import app.logging.NoviceAwardDays
import novice.NoviceAwardViewModel
import app.logging.TaskCallback
import report.ReportTarget
import screen.WindowUtils
import sound.SoundEffects
import text.StringLookup
import transform.CircleCropTransform
import DallaRex.DialogCallbacks
import user.UserSession

/**
 * Implements TaskCallback so the day adapter can report task taps and overdue changes back to this
 * activity.
 */
class NoviceAwardActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty,
    TaskCallback {
    /**
     * Inflated on first access; the synchronized lazy guarantees a single binding instance even if
     * touched from several threads.
     */
    override val binding: NoviceAwardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NoviceAwardBinding.inflate(layoutInflater)
    }

    override val presenter: NoviceAwardViewModel by viewModels()

    /**
     * The day count since the first day is read only once, when the adapter is first created, so
     * later changes to it do not reach this adapter instance.
     */
    val taskAdapter: NoviceAwardDayAdapter by lazy {
        NoviceAwardDayAdapter(
            this,
            NoviceAwardDays.instance.daysSinceFirstDay,
            this
        )
    }

    val flipAdapter: IconTextAdapter by lazy { IconTextAdapter(this) }

    override fun getScreenName(): String = StringLookup.lookup("", "")

    override fun initContent() {
        WindowUtils.setLightStatusBar(this, false)
        val avatarView = binding.avatar
        // The avatar can be null when no user info is loaded yet; the request is still built and
        // enqueued with that value.
        val avatar = UserSession.userInfo.value?.avatar
        val imageLoader = ImageLoaderProvider.get(avatarView.context)
        val requestBuilder = PictureRequest.Builder(avatarView.context).apply {
            data = avatar
        }.into(avatarView)
        requestBuilder.transform(CircleCropTransform())
        imageLoader.enqueue(requestBuilder.build())
        // Falls back to an empty nickname when there is no user info.
        binding.nickname.text = UserSession.userInfo.value?.nickname ?: ""
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.flipList.adapter = flipAdapter
        binding.taskList.isNestedScrollingEnabled = false
        binding.taskList.adapter = taskAdapter
        // Each collector runs only while the activity is resumed and is suspended otherwise, so
        // emissions received in the background are not rendered until return.
        lifecycleScope.launchWhenResumed {
            presenter.itemsFlow.collect {
                // Every emission builds a fresh controller from the formatted items and restarts
                // flipping, replacing whatever was shown before.
                val textAdapter = FlipTextController<String>(this@NoviceAwardActivity).apply {
                    val list = it.map {
                        getString(R.string.novice_award_flip_item, it)
                    }
                    setData(list)
                }
                binding.flipper.setAdapter(textAdapter)
                binding.flipper.startFlipping()
            }
        }
        lifecycleScope.launchWhenResumed {
            PrepopulatedDbSource.instance.dao().observeTaskRewardSum(
                NoviceAwardDays.instance.dayMode
            ).collect {
                // The start value is read back from the displayed text, so each new sum animates
                // from the last shown number; the text must parse as an integer here.
                val currentProgress = binding.progressText.text.toString().toInt()
                val progressText = binding.progressText
                // A null sum from the DAO is treated as 0.
                val target: Number = it ?: 0
                ValueAnimator.ofFloat(currentProgress.toFloat(), target.toFloat()).apply {
                    duration = 500
                    // Builds a printf-style pattern ending in "f" for the animated float; which
                    // lookup is used depends on whether the target is a Float.
                    val progressFormat = "${StringLookup.lookup("", "")}${
                        StringLookup.lookup(if (target is Float) "" else "", "")
                    }f"
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        progressText.text = String.format(progressFormat, it.animatedValue)
                    }
                    start()
                }
                // The bar uses the same start and end as integers, scaled down by ten; for
                // example, a sum of 350 sets progress to 35.
                ValueAnimator.ofInt(currentProgress, it ?: 0).apply {
                    addUpdateListener {
                        binding.progressBar.progress = (it.animatedValue as Int) / 10
                    }
                    interpolator = LinearInterpolator()
                    duration = 500
                    start()
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            PrepopulatedDbSource.instance.dao().observeTasksByDayMode(
                NoviceAwardDays.instance.dayMode
            ).collect {
                // LinkedHashMap keeps days in the order they first appear; tasks with days 1, 1, 2
                // become {1: [a, b], 2: [c]}.
                val dataMap = LinkedHashMap<Int, MutableList<NoviceAwardDayTask>>().apply {
                    it.forEach {
                        this.getOrPut(it.day) { mutableListOf() }.add(it)
                    }
                }
                taskAdapter.updateItems(dataMap.entries.toList(), true)
            }
        }
        // Marks tasks completed for the current day mode and day count on the IO dispatcher, but
        // only if a user is already logged in.
        lifecycleScope.launch(Dispatchers.IO) {
            if (UserSession.isLoggedIn()) {
                PrepopulatedDbSource.instance.dao().markTasksCompleted(
                    NoviceAwardDays.instance.dayMode,
                    NoviceAwardDays.instance.daysSinceFirstDay
                )
            }
        }
        // Subscribes to AuthResult events by class name, delivered on the immediate main
        // dispatcher and tied to this activity's lifecycle at the CREATED state.
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        val eventName = AuthResult::class.java.name
        eventBus.observeEvent(
            this,
            eventName,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { result: AuthResult ->
            WeChatLoginHelper.instance.handleAuthResult(this, result, object : DialogCallbacks {
                // Both outcomes close the loading dialog and log an event; only confirm then also
                // marks tasks completed, the same write done at startup for logged-in users.
                override fun onCancel() {
                    dismissSearchDialog()
                    AnalyticsLogger.log("", "", ReportTarget)
                }

                override fun onConfirm() {
                    dismissSearchDialog()
                    AnalyticsLogger.log("", "", ReportTarget)
                    lifecycleScope.launch(Dispatchers.IO) {
                        PrepopulatedDbSource.instance.dao().markTasksCompleted(
                            NoviceAwardDays.instance.dayMode,
                            NoviceAwardDays.instance.daysSinceFirstDay
                        )
                    }
                }

                override fun onSkip() {
                }

                override fun onDismiss2() {
                }
            })

        }
    }

    /**
     * The clicked view is ignored; closing simply finishes the activity.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Reports the task, flags it as received, persists it, and shows the reward dialog with a
     * sound.
     */
    override fun onTaskClick(task: NoviceAwardDayTask) {
        Analytics.sendEvent(
            StringLookup.lookup("", ""), map = NoviceAwardDayTaskJson.toJson(task).run {
                // Flattens the task JSON into a string map, turning each value into text with
                // toString.
                val map = LinkedHashMap<String, String>()
                keys().forEach {
                    map[it] = get(it).toString()
                }
                map
            }
        )
        task.taskReceive = true

        // The write runs on IO while the adapter refreshes right away from the in-memory change,
        // without waiting for the database.
        lifecycleScope.launch(Dispatchers.IO) {
            PrepopulatedDbSource.instance.dao().updateTask(task)
        }
        taskAdapter.notifyDataSetChanged()
        RewardDialog.newInstance(task.taskReward).show(supportFragmentManager, StringLookup.lookup("", ""))
        SoundEffects.play(com.app.mobile.ui.core.R.raw.reward_receive)

    }

    /**
     * Reports the overdue change under an event name chosen by the flag, then acts by task type:
     * type 1 starts WeChat login, type 2 runs an ad, and other types do nothing.
     */
    override fun onTaskOverdueChanged(task: NoviceAwardDayTask, overdue: Boolean) {
        Analytics.sendEvent(
            StringLookup.lookup(if (overdue) "" else "", ""),
            map = NoviceAwardDayTaskJson.toJson(task).run {
                val map = LinkedHashMap<String, String>()
                keys().forEach {
                    map[it] = get(it).toString()
                }
                map
            }
        )
        // Overdue tasks always take the ad branch.
        when (if (overdue) 2 else task.taskType) {
            1 -> WeChatLoginHelper.instance.startLogin(this)
            2 -> {
                // The loading dialog stays up until an ad loads or none is available.
                showSearchDialogById(com.app.mobile.ui.core.R.string.ad_loading)
                AdManager2.instance.requestAds(2000, listener = object :
                    AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        dismissSearchDialog()
                        adFlyweight.show(
                            this@NoviceAwardActivity, binding.adContainer,
                            object : AdEventListener {
                                override fun onAdTracked(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String,
                                ) {
                                    AdEventReporter.report(
                                        "", "", uuid, "",
                                        "", adId, "",
                                        "", requestId
                                    )
                                    dismissSearchDialog()
                                    // A task for the current day mode that is within three steps
                                    // of its total is not advanced; only the notice is marked
                                    // shown. With a total of 10, a current value of 7 returns
                                    // here, while 6 goes on to 7.
                                    if (task.day == NoviceAwardDays.instance.dayMode
                                        && task.taskProgressCurrent >= task.taskProgressTotal - 3
                                    ) {
                                        NoviceAwardDays.instance.markNoticeShown()
                                        return
                                    }
                                    // Progress goes up by one per tracked ad, and the sound
                                    // depends on whether the total was reached: with a total of 5,
                                    // a current value of 4 becomes 5 and plays the completion
                                    // sound.
                                    task.taskProgressCurrent++
                                    if (task.taskProgressCurrent == task.taskProgressTotal) {
                                        SoundEffects.play(com.app.mobile.ui.core.R.raw.task_complete)
                                    } else {
                                        SoundEffects.play(com.app.mobile.ui.core.R.raw.task_progress)
                                    }
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        PrepopulatedDbSource.instance.dao().updateTask(task)
                                    }
                                    taskAdapter.notifyDataSetChanged()
                                    // The dialog gets the remaining step count and the reward; for
                                    // example, a total of 10 and a current value of 7 pass 3.
                                    AffirmDialogFactory.newInstance(
                                        task.taskProgressTotal - task.taskProgressCurrent,
                                        task.taskReward
                                    ).show(supportFragmentManager, StringLookup.lookup("", ""))
                                }

                                override fun onAdOpened() {
                                }

                                override fun onAdLoaded() {
                                }

                                override fun onAdFailed(adError: ApiError) {
                                }
                            }
                        )
                    }

                    // When no ad is available, the loading dialog is closed and an event is
                    // logged; the task is left unchanged.
                    override fun onNoAd() {
                        dismissSearchDialog()
                        AnalyticsLogger.log("", "", ReportTarget)
                    }
                }, scope = lifecycleScope)

            }
        }
    }
}
