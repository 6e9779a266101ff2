package app.dialog

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.config2.BindingScreen

abstract class BaseRewardDialog<VB : ViewBinding> : BindingScreen<VB>() {
    var rewardListener: RewardListener? = null

    fun setOnRewardListener(listener: RewardListener?) {
        rewardListener = listener
    }

    // The reward listener and the host's hint calls under the names the coin dialogs use
    val rewardCallback get() = rewardListener
    fun ok() = callHostAffirm()
    fun cancel() = callHostCancel()
    fun dispatchProgressUpdate() = callHostNeutral()
    fun showLoading() = callHostNeutral()
    fun closeDialogHelpers() = callHostAffirm()

    fun show(manager: FragmentManager) = show(manager, screenName.toString())
}
