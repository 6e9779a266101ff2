package app.ad.error

typealias AdError = ApiError
