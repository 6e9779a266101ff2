/*
 * Base types under the names callers use: four aliases for BaseDialogFragment that keep its VB
 * type parameter, five for ResourceViewModel, and BaseActivity. Each alias is the same type as its
 * target.
 */
package base

typealias BaseDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias BaseBindingDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias BindingDialogFragment<VB> = app.config2.BaseDialogFragment<VB>
typealias ActivityCallbacks<VB> = app.config2.BaseDialogFragment<VB>
typealias BaseViewModel = app.config2.ResourceViewModel
typealias BaseAppViewModel = app.config2.ResourceViewModel
typealias Presenter = app.config2.ResourceViewModel
typealias PresenterViewModel = app.config2.ResourceViewModel
typealias SharedViewModel = app.config2.ResourceViewModel
typealias BaseActivity = app.config2.BaseDialogActivity
