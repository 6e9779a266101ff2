/*
 * ApiError subclass with fixed code -7006 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode7006 : ApiError(-7006, StringLookup.get("", ""))
