package ui

import ads.interstitial.NotificationSettings

/** Which of the come-back notification's three styles to show: the style the notification settings keep. */
object LayoutPicker {
    fun pick(): Int = NotificationSettings.style
}
