/*
 * Gives the app's ApiError the name AdError2 within this package.
 */
package aderror

typealias AdError2 = app.ad.error.ApiError
