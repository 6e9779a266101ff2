/*
 * Names Dooo9ooD388.ContextHolder as AppContextHolder within app.context.
 */
package app.context

typealias AppContextHolder = Dooo9ooD388.ContextHolder
