/*
 * ApiError subclass with fixed code -7002 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode7002 : ApiError(-7002, StringLookup.get("", ""))
