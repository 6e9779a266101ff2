/*
 * ApiError subclass with fixed code -9001 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9001 : ApiError(-9001, StringLookup.get("", ""))
