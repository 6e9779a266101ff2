/*
 * Mutable record of an avatar drawable resource, receive time and amount text.
 */
package ads.interstitial

import com.app.mobile.ui.core.R

data class ReceiveInfo(
    var avater: Int = R.drawable.default_avatar,
    var receiveTime: String = "",
    var receiveAmount: String = ""
)
