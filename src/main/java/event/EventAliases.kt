package event

import ElviNex.TaskPositionReward

// The task events under the names the task dialogs observe them by: a task position's reward, a finished task
typealias CoinRewardEvent = TaskPositionReward
typealias TaskUpdateEvent = ElviNex.TaskReward

typealias AdEvent = app.events.AdEvent
