package app.config2

import androidx.viewbinding.ViewBinding
import app.reward2.RewardListener

abstract class ConfigurableBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var bindingState = null as RewardListener?
}
