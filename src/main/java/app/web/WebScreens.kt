package app.web

// One web screen: the callers' WebPageActivity and WebActivity are web.WebPageActivity
typealias WebPageActivity = web.WebPageActivity
typealias WebActivity = web.WebPageActivity
