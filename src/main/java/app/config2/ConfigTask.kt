package app.config2

/** The event ResponseCollector posts with the task data of a fresh app config. */
data class ConfigTask(val taskData: String)
