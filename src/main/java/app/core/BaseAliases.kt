package app.core

typealias BaseBindingDialog<VB> = app.config2.BaseDialogFragment<VB>
