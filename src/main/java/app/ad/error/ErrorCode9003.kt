/*
 * ApiError subclass with fixed code -9003 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9003 : ApiError(-9003, StringLookup.get("", ""))
