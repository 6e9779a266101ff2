package app.config2

import androidx.viewbinding.ViewBinding
import app.reward2.RewardListener
import app.reward2.WalletItemCallback

abstract class ConfigurableBindingFragment<VB : ViewBinding> : BaseDialogFragment<VB>() {

    var bindingState = null as RewardListener?

    // Told the wallet config the user took (the subclasses call it under both names)
    var rewardListener: WalletItemCallback? = null
    var listener by ::rewardListener
}
