package app.network

/** The kind of the active network, as NetworkUtils reports it. */
enum class NetworkType { NONE, CELLULAR, WIFI }
