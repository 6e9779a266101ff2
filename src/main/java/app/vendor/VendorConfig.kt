package app.vendor

import app.launch.VendorCheck

/** Whether this device's maker has its own look for the launch screen (VendorCheck knows the makers). */
object VendorConfig {
    fun isVendorEnabled(): Boolean = VendorCheck.vendorKey != null
}
