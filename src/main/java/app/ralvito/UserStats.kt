package app.ralvito

// The user's ad statistics (eCPM reports, ad counts) are kept by the user manager
typealias UserStats = user.UserManager
