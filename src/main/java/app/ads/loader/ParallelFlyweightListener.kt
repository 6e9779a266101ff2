/*
 * Names CountingFlyweightListener ParallelFlyweightListener within this package.
 */
package app.ads.loader

typealias ParallelFlyweightListener = CountingFlyweightListener
