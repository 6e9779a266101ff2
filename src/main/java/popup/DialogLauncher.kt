/*
 * Names the shared DialogHelper DialogLauncher for popup code.
 */
package popup

typealias DialogLauncher = com.app.mobile.ui.core.DialogHelper
