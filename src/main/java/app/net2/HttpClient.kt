/*
 * Gives app.net2 code the name HttpClient for app.http.HttpClient.
 */
package app.net2

typealias HttpClient = app.http.HttpClient
