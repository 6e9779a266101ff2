package app.dialog

import androidx.viewbinding.ViewBinding
import app.config2.BindingScreen

abstract class BaseRewardDialog<VB : ViewBinding> : BindingScreen<VB>() {
    var rewardListener: RewardListener? = null

    fun setOnRewardListener(listener: RewardListener?) {
        rewardListener = listener
    }
}
