/*
 * Groups nullable application settings into one data class; no field has a default, so each value
 * must be passed, even if null.
 */
package app.config2

/**
 * The var fields can be reassigned after construction, which changes this object's equals and
 * hashCode results.
 */
data class AppConfig(
    var stayHoldTime: Long?,
    var pureAdditionalAd:Boolean?,
    var pureShowAd:Boolean?,
    val wechatAppId:String?,
    val mapAppKey:String?,
    val stdEcpm:Int?,
    var appRewardSystem:NoviceRewardConfig?,

    val recallNotificationConfig: RecallNotificationConfig?,
    val recallShortcutConfig:ShortcutPage?,
    val taskData: String?
)
