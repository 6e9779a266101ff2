/*
 * Collects coin counts from a flow and shows them in the wallet's counter text. The first value is
 * written directly, and later values animate from the number on screen to the new amount over 400
 * ms.
 */
package app.reward2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.animation.NumberAnimator.NumberUpdateListener
import app.dialog.CoinCalculator
import app.ralvito.RalviToManager
import app.text2.StringLookup
import kotlinx.coroutines.flow.FlowCollector

internal class CounterTextCollector(private val walletActivity: WalletActivity) :
  FlowCollector<Int> {
  suspend fun animateCount(count: Int) {
    // An empty field means nothing has been shown yet, so the count divided by the coin store's
    // rate is written without animation.
    if (walletActivity.binding.counterText.text.isEmpty()) {
      walletActivity.binding.counterText.text = (count / RalviToManager.instance.coinStore.rate).toString()
      return
    }
    val counterText = walletActivity.binding.counterText
    var counterTextStr = counterText.text.toString()
    // The shown text is cleaned of a looked-up substring before it is parsed as the animation's
    // start value.
    if (counterTextStr.contains(StringLookup.decode("", ""))) {
      counterTextStr = counterTextStr.replace(StringLookup.decode("", ""), StringLookup.decode("", ""))
    }
    ValueAnimator.ofFloat(counterTextStr.toFloat(),
      CoinCalculator.coinsToAmount(RalviToManager.instance, count)
    ).setDuration(400).apply {
      interpolator = AccelerateInterpolator()
      // The listener gets the counter view and a text built from two looked-up strings.
      addUpdateListener(NumberUpdateListener(counterText, StringLookup.decode("", "") + StringLookup.decode("", "") + ""))
      start()
    }
  }

  override suspend fun emit(value: Int) {
    animateCount(value)
  }
}
