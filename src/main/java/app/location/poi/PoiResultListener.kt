/*
 * Lets app.location.poi code name app.location.PoiResultListener without qualifying it.
 */
package app.location.poi

typealias PoiResultListener = app.location.PoiResultListener
