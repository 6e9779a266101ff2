package train

// The train header's name for a train of a query: its train code, from and to stations, remark
typealias TrainInfo = app.train.TrainQuery
