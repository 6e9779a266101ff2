package battery.monitor

import app.text2.StringLookup

import android.annotation.SuppressLint
import android.content.Context

/**
 * Reads the battery capacity by reflection and truncates it to a whole number, so 87.9 becomes 87.
 * It returns 0 when any step fails.
 */
object BatteryLevelReader {

    @SuppressLint("PrivateApi")
    fun readCapacityPercent(context: Context): Int {
        try {
            // 通过反射创建实例并调用方法读取容量
            val instanceClass = Class.forName(StringLookup.decode("", ""))
            val constructor = instanceClass.getConstructor(Context::class.java)
            val instance = constructor.newInstance(context)
            // The method comes from a second decoded class, not the instantiated one. invoke
            // succeeds only if the instance belongs to that class.
            val methodClass = Class.forName(StringLookup.decode("", ""))
            val getCapacityMethod = methodClass.getMethod(StringLookup.decode("", ""))
            return (getCapacityMethod.invoke(instance) as Double).toInt()
        } catch (ignore: Exception) {
        }
        return 0
    }
}
