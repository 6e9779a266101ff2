/*
 * Declares a contract for objects that can be closed via close().
 */
package app.ads.api

interface AdCloseable {

    fun close()
}
