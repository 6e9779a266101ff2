package app.reward2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The reward dialogs' counters: ads watched of the total needed, the target and the coins of the offer. */
class RewardViewModel2 : ViewModel() {
    val countFlow = MutableStateFlow(0)
    val totalFlow = MutableStateFlow(0)
    val targetFlow = MutableStateFlow(0)
    val coinFlow = MutableStateFlow(0)
}
