/*
 * ApiError subclass with fixed code -9007 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9007 : ApiError(-9007, StringLookup.get("", ""))
