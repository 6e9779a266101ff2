package app.session

typealias UserSession = user.UserSession

// The signed-in user under the name the wallet's refresh lambda (ShowDialogLambda) reads it by
typealias LoginSession = user.UserSession
