/*
 * Declares four dialog event callbacks and nests a static helper object whose methods take a
 * callbacks instance.
 */
package DallaRex

interface DialogCallbacks {
    fun onConfirm()

    fun onCancel()

    fun onSkip()

    fun onDismiss2()

    object DialogHelper {
        @JvmStatic
        fun attach(callbacks: DialogCallbacks) {
        }

        @JvmStatic
        fun detach(callbacks: DialogCallbacks) {
        }
    }
}
