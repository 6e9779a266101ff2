package app.session

typealias UserSession = user.UserSession
