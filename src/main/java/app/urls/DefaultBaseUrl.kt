package app.urls

/** Marks the field that holds the base URL of the app's HTTP client (app.http.HttpClient reads it). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultBaseUrl
