package app.config2

import androidx.fragment.app.FragmentActivity

/**
 * Activity 回调：接收 FragmentActivity 的回调接口。
 */
fun interface ActivityCallback {
    /**
     * 传入 Activity 时触发。
     *
     * @param activity 传入的 Activity
     */
    fun onAttached(activity: FragmentActivity)
}
