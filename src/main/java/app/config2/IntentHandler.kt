package app.config2

import android.content.Context
import android.content.Intent

/**
 * 服务：Intent 处理器。
 */
interface IntentHandler {
    /**
     * 处理传入的 Intent。
     *
     * @param context 上下文
     * @param intent  待处理的意图
     */
    fun handleIntent(context: Context, intent: Intent)
}
