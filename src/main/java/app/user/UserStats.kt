package app.user

typealias UserStats = user.UserStatus
