/*
 * Lets code in app.rpc name app.config2.FetchFlows as RpcFlowClient.
 */
package app.rpc

typealias RpcFlowClient = app.config2.FetchFlows
