package app.location

// 定义响应的数据类
data class BusLineResponse(
    val code: String,
    val msg: String,        // 返回的状态消息
    val data: List<BusLine>? // 公交线路列表，可能为空
)
