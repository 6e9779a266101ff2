/*
 * Supplies the binding for the withdraw screen by inflating the loading layout with the activity's
 * own layout inflater, on each invocation.
 */
package app.reward2

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.loading.binding.LoadingBinding

class ActivityBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val inflater: LayoutInflater = activity.layoutInflater
        return LoadingBinding.inflate(inflater)
    }
}
