/*
 * ViewModel base that resolves string resources through the application context, not an activity.
 */
package app.config2

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class ResourceViewModel(application: Application) : AndroidViewModel(application) {

    fun getString2(resId: Int): String {
        return getApplication<Application>().getString(resId)
    }
}
