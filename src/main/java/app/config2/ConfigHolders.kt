package app.config2

import com.google.gson.Gson

// The app config that ConfigCache keeps, under the other names the code reads it by
object ConfigStore {
    val instance = ConfigCache
}

object ConfigHolder {
    val instance = this
    val config: AppConfig? get() = ConfigCache.getConfig()
}

/** Reads the config document (JSON, keys as AppConfig names them). */
object ConfigParser {
    fun parse(document: String?): AppConfig? = Gson().fromJson(document, AppConfig::class.java)
}
