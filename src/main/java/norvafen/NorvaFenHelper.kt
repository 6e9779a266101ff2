/*
 * Names app.norvafen's DialogHelper NorvaFenHelper in this package.
 */
package norvafen

typealias NorvaFenHelper = app.norvafen.DialogHelper
