/*
 * Forwards every broadcast matching the one action added by createFilter, unchanged, to the
 * listener given at construction. Registering the receiver with that filter is left to the caller.
 */
package battery.monitor

import app.text2.StringLookup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ChargeChangeReceiver(val listener: ChargedChangedListener) : BroadcastReceiver() {
    fun createFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(StringLookup.decode("", ""))
        return filter
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onChargeChanged(intent)
    }
}
