/*
 * Lets code in app.rpc2 name app.config2.FetchFlows as RpcFlowClient, the same target as app.rpc's
 * alias.
 */
package app.rpc2

typealias RpcFlowClient = app.config2.FetchFlows
