package app.reward2

typealias BaseDialogFragment<VB> = app.config2.BaseDialogFragment<VB>
