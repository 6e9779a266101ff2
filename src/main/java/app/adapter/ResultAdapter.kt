/*
 * Names CyroVex.CityItemDelegate as ResultAdapter within this package.
 */
package app.adapter

typealias ResultAdapter = CyroVex.CityItemDelegate
