package ads.interstitial

import app.text2.StringLookup

// Builds an event name: the builder's text, then the (hidden) text that follows it
object AdTrackData {
    fun build(builder: StringBuilder, text: String, key: String): String =
        builder.append(StringLookup.lookup(text, key)).toString()
}
