/*
 * Gives BaseDialogFragment six more names, each passing its type parameter VB through, and names
 * ResourceViewModel BaseViewModel.
 */
package app.base

typealias BaseDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias BindingDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias BaseBindingDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias BindingFragment<VB> = app.config2.BaseDialogFragment<VB>
typealias ViewBindingDialogFragment<VB> = app.config2.BaseDialogFragment<VB>
typealias BaseViewModel = app.config2.ResourceViewModel
typealias BindingHost<VB> = app.config2.BaseDialogFragment<VB>
