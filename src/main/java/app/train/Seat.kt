/*
 * Describes one seat type with its price and count, and is Serializable.
 */
package app.train

import java.io.Serializable

data class Seat(

    val seatType: String,

    val seatPrice: Double,

    val seatCount: String

) : Serializable
