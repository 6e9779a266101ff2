/*
 * Holds one string, content; as a data class, its equality, hashCode and toString all follow that
 * value.
 */
package app.reward2

data class Payload(val content: String)
