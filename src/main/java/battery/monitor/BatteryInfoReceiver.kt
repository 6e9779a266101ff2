/*
 * Turns each received battery broadcast into a BatteryInfo and passes it to batteryInfo.
 * createIntentFilter supplies the single action to register with. Capacity is not read from the
 * intent but by reflection, through a class and a no-argument method named by StringLookup. No
 * BatteryInfo is built while no listener is set.
 */
package battery.monitor

import app.text2.StringLookup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BatteryInfoReceiver : BroadcastReceiver() {
    var batteryInfo: BatteryInfoListener? = null

    /**
     * Any failure in the class lookup, construction, call or cast to Double is printed and becomes
     * 0.0.
     */
    fun readBatteryCapacity(context: Context): Double {
        var value = 0.0
        try {
            // 通过反射创建实例
            val className = StringLookup.decode("", "")
            val instance =
                Class.forName(className).getConstructor(Context::class.java).newInstance(context)

            // 通过反射调用方法
            val method =
                Class.forName(className).getMethod(StringLookup.decode("", ""))
            val result = method.invoke(instance)
            value = result as Double
        } catch (e: Exception) {
            e.printStackTrace()
            value = 0.0
        }
        return value
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val health = intent!!.getIntExtra(
            StringLookup.decode("", ""),
            -1
        )
        val status = intent.getIntExtra(
            StringLookup.decode("", ""),
            -1
        )
        var temperature = intent.getIntExtra(
            StringLookup.decode("", ""),
            -1
        ).toFloat()
        // Readings above 100 are treated as tenths, so 325 becomes 32.5.
        if (temperature > 100) {
            // values above 100 are scaled down by 10
            temperature =
                temperature / 10
        }
        // Unlike the other fields, these use getInt on the extras, which gives 0 for a missing key
        // rather than -1.
        val current = intent.extras!!.getInt(
            StringLookup.decode("", "")
        )
        val total = intent.extras!!.getInt(
            StringLookup.decode("", "")
        )
        val voltage = intent.getIntExtra(StringLookup.decode("", ""), -1)

        // Copied to a local so the null check and the call use the same reference.
        val listener = batteryInfo
        if (listener != null) {
            val capacity = readBatteryCapacity(context!!)
            listener.onBatteryInfo(
                BatteryInfo(
                    health, temperature, voltage, capacity, total, current, status
                )
            )
        }
    }

    fun createIntentFilter(): IntentFilter {
        return IntentFilter(StringLookup.decode("", ""))
    }

    interface BatteryInfoListener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }
}
