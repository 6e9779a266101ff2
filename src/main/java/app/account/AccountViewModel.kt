/*
 * Lets code in this package use WeChatLoginHelper under the name AccountViewModel.
 */
package app.account

typealias AccountViewModel = WeChatLoginHelper
