package config

/** The counts the come-back notification shows as progress (NotificationHelper): done of total; nothing is counted yet. */
object ConfigStore {
    class Progress {
        var done: Int = 0
        var total: Int = 0
    }

    val progress = Progress()
}
