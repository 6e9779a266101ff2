/*
 * Lets callers name FlopState and CardState as FlopCard and FlopAnimStatus.
 */
package app.ui.adreward

typealias FlopCard = FlopState
typealias FlopAnimStatus = CardState
