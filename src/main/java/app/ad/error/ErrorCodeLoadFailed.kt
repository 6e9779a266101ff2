package app.ad.error

// The loader produced no ad for the requested model.
typealias ErrorCodeLoadFailed = ErrorCode7002

typealias AdError = ApiError
