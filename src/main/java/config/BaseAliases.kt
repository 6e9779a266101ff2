package config

typealias BaseBindingFragment<VB> = app.config2.BaseDialogFragment<VB>
