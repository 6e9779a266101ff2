package app.location

data class TrainTicket(
    val trainNo: String,          // 列车号
    val startStation: String,     // 乘车地点
    val endStation: String,       // 下车地点
    val price: Double,            // 票价
    val departureTime: String,    // 发车时间
    val carriage: String,         // 车厢
    val seatNo: String,           // 座位-序号
    val seatRow: String,          // 座位-排
    val seatLevel: String,        // 座位等级
    val remark: String?           // 票种备注
)
