package awardtask

import app.schedule.NoviceAwardDayTask
import app.schedule.toJson

// The day task's JSON form (app/schedule/NoviceAwardDayTaskJson.kt) as callers reach it
object NoviceAwardDayTaskJson {
    fun toJson(task: NoviceAwardDayTask) = task.toJson()
}
