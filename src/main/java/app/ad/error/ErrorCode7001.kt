/*
 * ApiError subclass with fixed code -7001 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode7001 : ApiError(-7001, StringLookup.get("", ""))
