/*
 * An exception that carries only its message, for this advertising-id package.
 */
package adid.api

class AdIdException(message: String) : Exception(message)
