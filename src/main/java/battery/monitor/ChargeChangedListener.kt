/*
 * Callback that receives the raw charge-change Intent from ChargeChangeReceiver.
 */
package battery.monitor

import android.content.Intent

interface ChargedChangedListener {
    fun onChargeChanged(intent: Intent)
}
