package app.launch2

/**
 * Collects the loading flow state of the launch activity.
 */
internal class StateCollectJob(private val launchActivity: LaunchActivity) {

    suspend fun run() {
        launchActivity.loadingFlow.collect(StateCollector(launchActivity))
    }
}
