package app.eventbus

/** The service locator as Services.ServiceLocator. */
object Services {
    val ServiceLocator get() = app.eventbus.ServiceLocator
}
