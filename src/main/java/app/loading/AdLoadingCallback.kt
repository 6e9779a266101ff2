package app.loading

// The loading dialog the reward dialog shows while its reward ad loads (AdCallbackFactory makes it)
typealias AdLoadingCallback = LoadingDialog
