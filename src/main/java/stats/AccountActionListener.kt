/*
 * Lets this package name DallaRex.AccountActionListener without importing it.
 */
package stats

typealias AccountActionListener = DallaRex.AccountActionListener
