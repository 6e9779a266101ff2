/*
 * Produces a view binding on each call by inflating through BindingFactory with the activity's
 * layout inflater.
 */
package app.launch2

import BriroRo.BindingFactory
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class InflateBindingLambda(private val activity: AppCompatActivity): () -> ViewBinding {
    override fun invoke(): ViewBinding = BindingFactory.inflate(activity.layoutInflater)
}
