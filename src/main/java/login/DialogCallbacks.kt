/*
 * Lets login code name DallaRex's DialogCallbacks DialogCallbacks.
 */
package login

typealias DialogCallbacks = DallaRex.DialogCallbacks
