package app.location

data class RegionList(
    val dataList: MutableList<PoiInfo>?
)
