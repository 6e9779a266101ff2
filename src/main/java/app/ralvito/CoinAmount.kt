/*
 * Holds a coin count as an Int in a value-compared data class.
 */
package app.ralvito

data class CoinAmount(val coinNum: Int)
