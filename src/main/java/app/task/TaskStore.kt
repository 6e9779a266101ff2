/*
 * TaskStore is app.ralvito.AppServices, the type that app.services names AppServices.
 */
package app.task

typealias TaskStore = app.ralvito.AppServices
