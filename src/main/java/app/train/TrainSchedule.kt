package app.train

import java.io.Serializable

//定义数据模型
data class TrainSchedule(
    //开始时间
    var startTime: String,
    //结束时间
    var endTime: String,
    //车次
    var number: String,
    //开出站
    var startStation: String,
    //到达站
    var endStation: String,
    //所用时间
    var diachronic: String,
    //价格
    var price: String,
    //座位信息
    var tables: MutableList<Seat>
):Serializable
