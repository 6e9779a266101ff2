/*
 * ApiError subclass with fixed code -7005 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode7005 : ApiError(-7005, StringLookup.get("", ""))
