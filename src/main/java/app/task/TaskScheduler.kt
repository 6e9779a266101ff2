package app.task

// ResponseCollector posts the config's task on the event bus under this name
typealias TaskScheduler = app.eventbus.EventBus
