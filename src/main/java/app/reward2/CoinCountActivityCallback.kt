/*
 * When attached, posts the wallet item's coin amount as a CoinCount event, keyed by that class's
 * name, through the shared event bus.
 */
package app.reward2

import androidx.fragment.app.FragmentActivity
import app.config2.ActivityCallback
import app.service.EventBus
import app.service.ServiceLocator

class CoinCountActivityCallback(private val item: WalletItem) : ActivityCallback {
    override fun onAttached(activity: FragmentActivity) {
        ServiceLocator.get(EventBus::class.java).post(CoinCount::class.java.name, CoinCount(item.coin), 0L)
    }
}
