/*
 * Makes app.ralvito.AppServices usable as AppServices within app.services.
 */
package app.services

typealias AppServices = app.ralvito.AppServices
