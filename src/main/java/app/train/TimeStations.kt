package app.train

//定义数据模型
data class TimeStations(val time: String, val stations: String)
