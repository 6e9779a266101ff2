/*
 * Reacts to each value from the launch activity's loading flow, logging it first: true shows the
 * loading layout and any ad there, false hides the indicator and calls startLoadingFlow, null does
 * nothing.
 */
package app.launch2

import app.logging.Log2
import app.text2.StringLookup
import app.time.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

class StateCollector( val launchActivity:LaunchActivity) : FlowCollector<Boolean?>{
    override suspend fun emit(value: Boolean?) {
        handleState(value)
    }

    private suspend fun handleState(value:Boolean?){
        Log2.shared.tag(StringLookup.decode("", "")).info(StringLookup.decode("", "") + value)
        when(value){
            true->{
                ViewUtils.show(launchActivity.binding.loadingLayout)
                // adData is nullable, so no ad shows when it is null, though the layout stays
                // visible.
                launchActivity.adData?.show(launchActivity, launchActivity.binding.loadingLayout, launchActivity.AdEventListener())

            }
            false->{
                ViewUtils.hide(launchActivity.binding.loadingIndicator)
                launchActivity.startLoadingFlow()
            }
            null->{}
        }
    }
}
