/*
 * Tests the web page screen in Robolectric. Launching WebPageActivity through its launcher intent
 * throws during setup. The second test therefore hosts WebPageFragment in a plain FragmentActivity
 * and works with its WebView directly. It checks which clients the WebView uses, then drives the
 * file chooser through the host's shadow: a picked image comes back to the page's callback, and a
 * cancelled pick comes back as an empty array. Setup sets up the app context, MMKV and
 * CacheManager before any screen is built.
 */
package web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import app.time.AppContextHolder
import app.web.FileChooserChromeClient
import app.web.UrlLoadingClient
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import androidx.fragment.app.FragmentActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // MMKV must be initialized before mmkvWithID is called on the next line.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("web", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun theScreenStopsAtItsLoadingDialogWhoseInflaterHasAHiddenServiceName() {
        val intent = WebPageActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/help")
        // hidden-string failure: the loading dialog asks getSystemService("") for its LayoutInflater
        assertThrows(NullPointerException::class.java) { Robolectric.buildActivity(WebPageActivity::class.java, intent).setup() }
    }

    @Test
    fun thePagePostsItsPayloadInAWebViewWithTheAppsClientsAndItsFileChooserPicksAnImage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = WebPageFragment.newInstance("https://example.org/help", 0, "device=1".toByteArray())
        // commitNow attaches the fragment synchronously, so its view and webController exist
        // before the next line reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The shadow exposes the WebViewClient and WebChromeClient that the page installed.
        val webView = shadowOf(page.webController.webView)
        assertTrue(webView.webViewClient is UrlLoadingClient)
        assertTrue(webView.webChromeClient is FileChooserChromeClient)

        // the page asks for a file: the system picker opens, and its pick goes back to the page
        var picked: Array<Uri>? = null
        // The chooser params are null, so the intent's action and type come from the page's chrome
        // client; the asserts below check them.
        webView.webChromeClient.onShowFileChooser(page.webController.webView, ValueCallback { picked = it }, null)
        // This returns the start request recorded on the host and removes it from the queue, so
        // the second chooser call below finds only its own request.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        val image = Uri.parse("content://media/external/images/1")
        // The result is delivered to the host as if the picker had returned the image.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        // Runs the main-looper work posted for the result, so picked is set before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(image), picked?.toList())

        // a picker left without a pick answers the page with no files, and the page stays open
        webView.webChromeClient.onShowFileChooser(page.webController.webView, ValueCallback { picked = it }, null)
        // A cancel carries no data Intent.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()

        // An empty list here, rather than null, shows that the callback was called with no files
        // and was not simply skipped.
        assertEquals(emptyList<Uri>(), picked?.toList())
        assertFalse(activity.isFinishing)
    }
}
