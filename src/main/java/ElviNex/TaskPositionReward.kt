package ElviNex

data class TaskPositionReward(val taskPosition: String, val taskReward: Int) {
    // The same under the names the task dialog reads them by
    val position get() = taskPosition
    val coins get() = taskReward
}
