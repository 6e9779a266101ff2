/*
 * A no-argument function object that returns DialogHelper.createStateDialog's binding whenever
 * invoked.
 */
package ads.interstitial

import app.config2.ConfigBinding
import com.app.mobile.ui.core.DialogHelper

object CoreViewProvider : () -> ConfigBinding<*> {
    override fun invoke(): ConfigBinding<*>  {
        return DialogHelper.createStateDialog()
    }
}
