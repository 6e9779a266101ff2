/*
 * ApiError subclass with fixed code -4001 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode4001 : ApiError(-4001, StringLookup.get("", ""))
