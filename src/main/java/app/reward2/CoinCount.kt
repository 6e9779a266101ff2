/*
 * Holds one integer coin count as an immutable value with data-class equality and copy.
 */
package app.reward2

data class CoinCount(

    val coinNum: Int

)
