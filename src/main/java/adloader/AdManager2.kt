/*
 * Makes the loader's AdManager2 reachable from this package by the same name.
 */
package adloader

typealias AdManager2 = app.ads.loader.AdManager2
