package app.config2

/**
 * 值对象：地图 Application Key。
 */
data class MapAppKey(val mapAppKey: String)
