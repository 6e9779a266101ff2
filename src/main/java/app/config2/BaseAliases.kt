package app.config2

// Other names the code gives the framework's bases: the view models are ResourceViewModel, the dialogs
// BaseDialogFragment, the base fragment BaseBindingFragment, the popup PopupHelper.
typealias BaseViewModel = ResourceViewModel
typealias AppViewModel = ResourceViewModel
typealias BaseAndroidViewModel = ResourceViewModel
typealias PresenterViewModel = ResourceViewModel
typealias MainViewModel = ResourceViewModel
typealias WebViewModel = ResourceViewModel
typealias ConfigViewModel = ResourceViewModel
typealias Presenter = ResourceViewModel

typealias BindingDialogFragment<VB> = BaseDialogFragment<VB>
typealias ConfigBinding<VB> = BaseDialogFragment<VB>
typealias BindingDialog<VB> = BaseDialogFragment<VB>
typealias BaseBindingDialog<VB> = BaseDialogFragment<VB>
typealias BaseBindingDialogFragment<VB> = BaseDialogFragment<VB>
typealias BindingScreen<VB> = BaseDialogFragment<VB>
typealias BindingFragment<VB> = BaseDialogFragment<VB>
typealias ViewReadyFragment<VB> = BaseDialogFragment<VB>

typealias BaseFragment<VB> = BaseDialogFragment<VB>
typealias StateDialog<VB> = BaseDialogFragment<VB>

typealias PopupWrapper = PopupHelper

// The listeners a BaseDialogFragment keeps for its affirm button and its close button
typealias AffirmListener = CompletionCallback
typealias CloseDismissListener = CompletionCallback

typealias RecallNotificationConfig = StyleGroup

typealias BaseActivity = BaseDialogActivity
