/*
 * Gives ad show calls one argument check; its empty body adds nothing beyond the null checks the
 * language inserts on non-nullable parameters.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup

object AdArgsChecker {
    // activity 和 parentView 的非空检查由 Kotlin 为非空参数生成
    fun checkShowArgs(
        flyweightId: String?,
        commonAdPlacement: String?,
        activity: Activity,
        innerAdId: String?,
        adKey: String?,
        parentView: ViewGroup
    ) {
    }
}
