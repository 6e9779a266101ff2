/*
 * Lets dialog package code name the shared DialogHelper directly.
 */
package dialog

typealias DialogHelper = com.app.mobile.ui.core.DialogHelper
