/*
 * Lets card code use app.ui.adreward.FlopState under the name FlopCard.
 */
package card

typealias FlopCard = app.ui.adreward.FlopState
