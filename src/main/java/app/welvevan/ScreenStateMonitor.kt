package app.welvevan

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import app.text2.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenStateMonitor {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenStateMonitor() }

        val instance: ScreenStateMonitor by instanceLazy

        const val DELAY_MS = 350L
    }

    private var interactive: Boolean? = null
    private var keyguardLocked: Boolean? = null

    fun startMonitoring(context: Context) {
        val pWorker = context.getSystemService(StringLookup.lookup("", "")) as PowerManager
        val kgMgr = context.getSystemService(StringLookup.lookup("", "")) as KeyguardManager
        if(interactive == null) interactive = pWorker.isInteractive
        if(keyguardLocked == null) keyguardLocked = kgMgr.isKeyguardLocked
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Poll screen and keyguard state and broadcast changes
        lifecycle.coroutineScope.launch(Dispatchers.Default){
            while (true){
                val nowInteractive = pWorker.isInteractive
                if(interactive != nowInteractive)
                    context.sendBroadcast(Intent((if(nowInteractive) DeviceAction.ACTION_SCREEN_ON else DeviceAction.ACTION_SCREEN_OFF).getRealAction(context)))
                interactive = nowInteractive
                val nowKeyguardLocked = kgMgr.isKeyguardLocked
                if(keyguardLocked != nowKeyguardLocked)
                    context.sendBroadcast(
                        Intent(
                            (if(nowKeyguardLocked) DeviceAction.ACTION_USER_ABSENT else DeviceAction.ACTION_USER_PRESENT).getRealAction(
                                context
                            )
                        )
                    )
                keyguardLocked = nowKeyguardLocked
                delay(DELAY_MS)
            }
        }
    }
}
