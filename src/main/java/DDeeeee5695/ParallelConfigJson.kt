package DDeeeee5695

import adconfig.toJson

// The parallel block of a slot: read and written by adconfig's ParallelConfigJson.kt.
object ParallelConfigJson {
    fun parseConfig(json: String?): ParallelConfig? = adconfig.parseConfig(json)

    fun toJson(config: ParallelConfig) = config.toJson()
}
