package app.ads.error

// Every request of a parallel load failed.
typealias NoFillError = app.ad.error.ErrorCode8001

typealias AdError = app.ad.error.ApiError
