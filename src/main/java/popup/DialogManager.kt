/*
 * Names the shared DialogHelper DialogManager for popup code.
 */
package popup

typealias DialogManager = com.app.mobile.ui.core.DialogHelper
