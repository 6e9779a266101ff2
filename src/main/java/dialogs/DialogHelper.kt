/*
 * Lets dialogs package code reach the shared DialogHelper by name.
 */
package dialogs

typealias DialogHelper = com.app.mobile.ui.core.DialogHelper
