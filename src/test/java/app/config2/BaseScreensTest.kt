/*
 * Exercises the base screen classes through three small subclasses: an activity host, a dialog
 * fragment sized by overridden properties, and a fragment named by a property. host() sets the app
 * context and the MMKV-backed cache before it builds the activity, so it must run before any
 * screen is shown. The dialog test shows the dialog, then idles the main looper so the show
 * transaction and onViewReady have run before it reads the window's attributes. The fragment test
 * commits synchronously and checks that the view it gets is the binding's root.
 */
package app.config2

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.loading.binding.SpinnerBinding
import app.loading.binding.TextDialogBinding
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    // Test-only host: binding as a property, name by the getter
    class HostActivity : BaseDialogActivity(), BindingProperty {
        /**
         * lazy delays inflation until first use, once the activity is attached; layoutInflater
         * goes through the window, which does not exist while the constructor runs.
         */
        override val binding by lazy { SpinnerBinding.inflate(layoutInflater) }
        override fun getScreenName() = "host"
        override fun initContent() {}
    }

    // The code's own dialogs can't open here (they ask getSystemService for a hidden name): size as properties
    class TextDialog : BaseDialogFragment<TextDialogBinding>() {
        /**
         * MATCH_PARENT (-1) is the value the test reads back from the window's layout params.
         */
        override val width get() = ViewGroup.LayoutParams.MATCH_PARENT
        /**
         * A dim amount of 0 leaves the screen behind the dialog undimmed; the test checks this
         * with a zero delta.
         */
        override val dimAmount get() = 0f
        override fun getScreenName() = "dialog"
        /**
         * attachToParent is false because the fragment framework adds the returned view itself.
         */
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            TextDialogBinding.inflate(inflater, container, false)
        /**
         * This text is what the test reads back to prove that the hook ran after the binding was
         * created.
         */
        override fun onViewReady() {
            binding.textView.text = "ready"
        }
    }

    // Name as a property, as several of the code's fragments give it
    class TextFragment : BaseBindingFragment<TextDialogBinding>() {
        /**
         * Here the name is overridden as a val, whereas the other two subclasses use
         * getScreenName().
         */
        override val screenName = "text"
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
            TextDialogBinding.inflate(inflater, container, false)
        override fun initViews() {
            binding.textView.text = "ready"
        }
    }

    // Wired as AppInitializer does it: the app context, then the MMKV-backed cache the screens read flags from
    private fun host(): HostActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // initialize must come before mmkvWithID; each call uses the same directory, so every
        // host() reopens the same store.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
        // setup() drives create, start and resume, so the host is resumed and can show a dialog.
        return Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @Test
    fun dialogSizedByPropertiesOpensInAFullUndimmedWindow() {
        val host = host()
        val dialog = TextDialog()
        dialog.show(host.supportFragmentManager, "text")
        // show() commits asynchronously; idling runs the transaction so that isAdded, the binding
        // and the window all exist.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isAdded)
        assertEquals("ready", dialog.binding.textView.text.toString())
        val attributes = dialog.dialog!!.window!!.attributes
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, attributes.width)
        assertEquals(0f, attributes.dimAmount, 0f)
    }

    @Test
    fun fragmentShowsItsBindingAfterInitViews() {
        val host = host()
        val fragment = TextFragment()
        // commitNow runs the add at once, so the fragment's view exists without idling the looper.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Same instance: the view the fragment created is the binding's root.
        assertSame(fragment.binding.root, fragment.view)
        assertEquals("ready", fragment.binding.textView.text.toString())
    }
}
