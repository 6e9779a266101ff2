package app.profile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.app.mobile.ui.core.R

/** The profile's help: its text and a button that closes it. */
class HelpDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.help_text)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
