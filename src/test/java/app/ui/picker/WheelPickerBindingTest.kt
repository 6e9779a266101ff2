/*
 * Inflates WheelPickerBinding with an AppCompat-themed context and checks that each bound view
 * sits inside the inflated root.
 */
package app.ui.picker

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WheelPickerBindingTest {

    @Test
    fun inflatesAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val binding = WheelPickerBinding.inflate(LayoutInflater.from(context))

        // A view that is not attached to a window reports its topmost ancestor as rootView, so
        // sameness shows that each field was found in this inflation.
        assertSame(binding.root, binding.checkBox.rootView)
        assertSame(binding.root, binding.recyclerView.rootView)
        assertSame(binding.root, binding.animationView.rootView)
        assertSame(binding.root, binding.titleText.rootView)
    }
}
