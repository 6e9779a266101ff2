/*
 * Returns the activity's ViewModelStore, so ViewModels obtained through it are scoped to that
 * activity.
 */
package app.reward2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
