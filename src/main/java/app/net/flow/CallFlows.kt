/*
 * CallFlows is the app.net.flow name for app.config2.FetchFlows.
 */
package app.net.flow

typealias CallFlows = app.config2.FetchFlows
