/*
 * ApiError subclass with fixed code -7003 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode7003 : ApiError(-7003, StringLookup.get("", ""))
