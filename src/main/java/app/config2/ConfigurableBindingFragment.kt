package app.config2

import androidx.viewbinding.ViewBinding
import app.reward2.RewardListener

abstract class ConfigurableBindingFragment<VB : ViewBinding> : BaseDialogFragment<VB>() {

    var bindingState = null as RewardListener?
}
