/*
 * Gives app.network code the name HttpClient for app.http.HttpClient.
 */
package app.network

typealias HttpClient = app.http.HttpClient
