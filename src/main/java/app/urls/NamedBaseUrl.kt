package app.urls

/** Marks a field that holds another base URL, known by [name]. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NamedBaseUrl(val name: String)
