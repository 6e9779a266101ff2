/*
 * TrainItem is TrainInfo under another name in app.train.
 */
package app.train

typealias TrainItem = TrainInfo
