/*
 * Names app.config2's FetchFlows FlowFactory for network code.
 */
package network

typealias FlowFactory = app.config2.FetchFlows
