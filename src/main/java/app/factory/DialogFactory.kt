package app.factory

import DorraRel.AddressMapDialog

// Makes the dialog that offers to open an address in a map app.
class DialogFactory {
    fun newInstance(title: String?, latitude: Double, longitude: Double): AddressMapDialog =
        AddressMapDialog().newInstance(title, latitude, longitude)
}
