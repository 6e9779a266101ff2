/*
 * Makes the loader's AdLoadListener reachable from this package by the same name.
 */
package adloader

typealias AdLoadListener = app.ads.loader.AdLoadListener
