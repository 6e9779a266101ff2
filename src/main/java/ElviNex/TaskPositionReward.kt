package ElviNex

data class TaskPositionReward(val taskPosition: String, val taskReward: Int)
