package picker

import androidx.fragment.app.FragmentActivity

/** Where a picker opens: the activity that asks for it. */
class PictureSelectorFactory private constructor(val activity: FragmentActivity) {
    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity) = PictureSelectorFactory(activity)
    }
}
