/*
 * ApiError subclass with fixed code -8001 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode8001 : ApiError(-8001, StringLookup.get("", ""))
