package app.text2

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.GdtS2SCustomerInterstitial
import com.b.w.ad.gromore.tencent.s2sbidding.adapter.GdtS2SCustomerNative
import com.b.w.ad.gromore.tencent.s2sbidding.adapter.GdtS2SCustomerReward
import com.b.w.ad.gromore.tencent.s2sbidding.adapter.GdtS2SCustomerSplash
import org.json.JSONObject

/**
 * GroMore's local routing of the app's custom adapters (AppInitializer): each code id names the loader class,
 * its slot on the network and how it bids (2: server-to-server, as the GDT S2S adapters do).
 */
class CustomLocalConfig : JSONObject() {
    init {
        route(StringLookup.decode("", ""), GdtS2SCustomerSplash::class.java, StringLookup.decode("", ""))
        route(StringLookup.decode("", ""), GdtS2SCustomerNative::class.java, StringLookup.decode("", ""))
        route(StringLookup.decode("", ""), GdtS2SCustomerInterstitial::class.java, StringLookup.decode("", ""))
        route(StringLookup.decode("", ""), GdtS2SCustomerReward::class.java, StringLookup.decode("", ""))
    }

    private fun route(codeId: String, loader: Class<*>, adnSlotId: String) {
        put(codeId, JSONObject().put("class_name", loader.name).put("adn_slot_id", adnSlotId).put("bidding_type", 2))
    }
}
