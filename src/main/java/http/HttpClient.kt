/*
 * Lets http package code name the app's HttpClient directly.
 */
package http

typealias HttpClient = app.http.HttpClient
