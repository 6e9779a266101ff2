/*
 * Shows coin counts from a flow in the wallet's coin text view. The first value is written at
 * once, divided by the coin settings' progress. Each later value animates from the number
 * currently shown to the CoinFormat result for the new value.
 */
package app.reward2

import app.dialog.CoinFormat
import app.ralvito.AppServices
import app.text2.StringLookup
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import kotlinx.coroutines.flow.FlowCollector
import ui.widget.TextAnimations.NumberUpdateListener

class AnimatedCountCollector(private val coinWallet: CoinWalletActivity) : FlowCollector<Int> {
    override suspend fun emit(targetValue: Int) {
        val textView = coinWallet.binding.tvCoin
        if (textView.text.isEmpty()) {
            textView.setText((targetValue / AppServices.coinSettings().getProgress()).toString())
        } else {
            val currentText = textView.text.toString()
            // A looked-up token in the shown text is swapped for another looked-up string before
            // toFloat parses it, because toFloat throws on text that is not a number.
            val currentTab = if (currentText.contains(StringLookup.lookup("", ""))) {
                currentText.replace(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
            } else {
                currentText
            }

            val duration = 400L
            ValueAnimator.ofFloat(
                currentTab.toFloat(),
                CoinFormat.calculate(AppServices, targetValue.toFloat())
            ).apply {
                this.duration = duration
                interpolator = AccelerateInterpolator()
                val suffix = StringLookup.lookup("", "") + StringLookup.lookup(
                    "",
                    ""
                ) +
                        ""
                // On each frame, the animator writes the current value followed by this suffix
                // into the text view.
                addUpdateListener(NumberUpdateListener(textView, suffix))
                start()
            }
        }
    }
}
