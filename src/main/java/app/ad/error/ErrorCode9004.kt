/*
 * ApiError subclass with fixed code -9004 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9004 : ApiError(-9004, StringLookup.get("", ""))
