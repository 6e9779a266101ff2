/*
 * Shows a full-height dialog that offers three map apps for one address and its coordinates.
 * newInstance stores the address, latitude and longitude in the fragment arguments. onViewReady
 * reads them back and wires each button to a MapLauncher call, then closes the dialog. binding
 * must already be inflated through createBinding before onViewReady runs.
 */
package DorraRel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import base.ActivityCallbacks
import databinding.AddressMapDialogBinding
import text.StringLookup

class AddressMapDialog : ActivityCallbacks<AddressMapDialogBinding>() {
    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        // When arguments is null, all three values are null; a double key that is absent from the
        // bundle reads as 0.0, not null.
        val address = arguments?.getString(StringLookup.decode("", ""))
        val lat = arguments?.getDouble(StringLookup.decode("", ""))
        val lng = arguments?.getDouble(StringLookup.decode("", ""))

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.mapOneButton.setOnClickListener {
            // The map opens before the dismiss, so requireActivity still finds the attached
            // activity.
            MapLauncher().openInSecondaryMap(requireActivity(), lat, lng, address)
            dismissAllowingStateLoss()
        }

        binding.mapTwoButton.setOnClickListener {
            MapLauncher().openInPrimaryMap(requireActivity(), lat, lng, address)
            dismissAllowingStateLoss()
        }

        binding.mapThreeButton.setOnClickListener {
            MapLauncher().openInTertiaryMap(requireActivity(), lat, lng, address)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressMapDialogBinding {
        return AddressMapDialogBinding.inflate(inflater, container, false)
    }

    fun newInstance(address: String?, lat: Double, lng: Double): AddressMapDialog {
        val dialog = AddressMapDialog()
        val args = Bundle()
        args.putString(StringLookup.decode("", ""), address)
        args.putDouble(StringLookup.decode("", ""), lat)
        args.putDouble(StringLookup.decode("", ""), lng)
        dialog.arguments = args
        return dialog
    }
}
