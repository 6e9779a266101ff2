/*
 * Lets dialogbase code refer to BaseDialogFragment as BaseConfigDialog.
 */
package dialogbase

typealias BaseConfigDialog<VB> = app.config2.BaseDialogFragment<VB>
