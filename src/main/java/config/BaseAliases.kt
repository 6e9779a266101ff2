package config

typealias BaseBindingFragment<VB> = app.config2.BaseDialogFragment<VB>
// The dialog base as the state-dialog factories type what DialogHelper.createStateDialog() returns
typealias Binding<VB> = app.config2.BaseDialogFragment<VB>
