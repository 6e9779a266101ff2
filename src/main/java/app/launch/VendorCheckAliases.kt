package app.launch

// Other names the code calls VendorCheck by
typealias VendorLauncher = VendorCheck
typealias ActivityLauncher = VendorCheck
typealias LaunchHelper = VendorCheck
typealias LocationHelper = VendorCheck
