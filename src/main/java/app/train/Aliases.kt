/*
 * LinkItem and StatusResponse are this package's names for AdItem and ApiResponse.
 */
package app.train

typealias LinkItem = AdItem
typealias StatusResponse = ApiResponse
