/*
 * ApiError subclass with fixed code -8002 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode8002 : ApiError(-8002, StringLookup.get("", ""))
