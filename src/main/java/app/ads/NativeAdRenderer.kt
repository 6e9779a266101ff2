/*
 * Base for native ad layouts: render inflates the subclass layout, then lets bindView fill it with
 * the ad data.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.AppContextUtil

abstract class NativeAdRenderer {

    val clickViews = mutableListOf<View>()

    val exposureViews = mutableListOf<View>()

    abstract fun createAdView(): View

    abstract fun getLayoutId(): Int

    abstract fun bindView(container: View?, topOnNativeData: NativeAdInfo?)

    fun render(rootView: ViewGroup, nativeData: NativeAdInfo) {
        // With a non-null root, inflate attaches the layout and returns rootView itself, not the
        // inflated child.
        val view =
            LayoutInflater.from(AppContextUtil.context).inflate(getLayoutId(), rootView)
        bindView(view, nativeData)
    }
}
