/*
 * ApiError subclass with fixed code -9006 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9006 : ApiError(-9006, StringLookup.get("", ""))
