/*
 * ApiError subclass with fixed code -9002 and a StringLookup message.
 */
package app.ad.error

import app.text2.StringLookup

class ErrorCode9002 : ApiError(-9002, StringLookup.get("", ""))
