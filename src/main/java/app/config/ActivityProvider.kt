package app.config

import android.app.Activity

/**
 * Activity提供者接口
 * 用于获取当前Activity实例
 */
interface ActivityProvider {
    /**
     * 获取当前Activity
     * @return 当前Activity实例，如果获取不到则返回null
     */
    val currentActivity: Activity?
}
