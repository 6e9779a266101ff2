/*
 * Callback that CancelConfirmDialog calls when one of its buttons is clicked.
 */
package DallaRex

interface CancelListener {
    fun onCancelClicked()
}
