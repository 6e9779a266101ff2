/*
 * ApiError subclass with fixed code -9005 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9005 : ApiError(-9005, StringLookup.get("", ""))
