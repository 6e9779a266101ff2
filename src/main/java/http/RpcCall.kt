/*
 * Lets http package code name the app's RpcCall directly.
 */
package http

typealias RpcCall = app.http.RpcCall
