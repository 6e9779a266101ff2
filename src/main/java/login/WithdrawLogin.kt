package login

// The WeChat login as the withdraw screen names it: the answer event and the helper that starts and handles it
typealias LoginEvent = app.account.AuthResult
typealias WithdrawLogin = app.account.WeChatLoginHelper
