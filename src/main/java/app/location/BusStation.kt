package app.location

// 车站数据类，封装车站名称、地址、城市、经纬度、错误码及经过该站的公交线路
data class BusStation(
    val name: String?,
    val address: String?,
    val city: String?,
    val latitude: Double,
    val longitude: Double,
    val errorCode: Int?,
    var busNum: List<BusLine>
)
