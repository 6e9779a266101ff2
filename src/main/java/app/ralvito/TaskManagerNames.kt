package app.ralvito

// Other names the screens give the task manager
typealias TaskService = AppServices
typealias RalviToService = AppServices
