package app.request

/** Options of one request: [tag] is attached to the OkHttp request (null: none). */
class HttpOptions(val tag: Any?)
