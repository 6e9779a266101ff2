/*
 * Supplies the city screen's view binding to the base fragment; concrete subclasses add the
 * screen's behaviour.
 */
package app.location

import app.databinding.CityBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BaseBindingFragment

abstract class CityFragment : BaseBindingFragment<CityBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CityBinding {
        return CityBinding.inflate(inflater, container, false)
    }
}
