/*
 * FetchFlowFactory in core is app.config2.FetchFlows under a second name.
 */
package core

typealias FetchFlowFactory = app.config2.FetchFlows
