package app.location

import app.config2.BindingViewHolder
import databinding.AddressMapDialogBinding
import app.factory.DialogFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import java.security.NoSuchAlgorithmException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PoiSearchTest {

    @Test
    fun aSavedCityOpensThePoiSearchInThatCity() {
        val (host, tab) = TravelTestHost.showTab {
            CityViewModel(TravelTestHost.app()).saveCity("Beijing")
            ItemListFragment()
        }
        val chip = tab.binding.headerRecycler.findViewHolderForAdapterPosition(0) as BindingViewHolder<*>
        chip.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(app.poi.PoiSearchActivity::class.java.name, opened.component!!.className)
        // The saved city as the list reads it back (its JSON keys are hidden strings, so the name reads as the time)
        val shown = (chip.binding as BriroRo.ItemTicketBinding).cityNameText.text.toString()
        assertEquals(shown, opened.getStringExtra(""))

        // Every search parameter's key is a hidden string (""), so signing the request finds no parameter and throws
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(app.poi.PoiSearchActivity::class.java, opened).setup()
        }
    }

    @Test
    fun aPlaceOpensTheMapChoiceAndNoMapAppIsThere() {
        val (host, _) = TravelTestHost.showTab { ItemListFragment() }
        // The dialog as the POI search opens it for a tapped place (the search can't open here, see above)
        val dialog = DialogFactory().newInstance(title = "Road 1", latitude = 39.86, longitude = 116.38)
        dialog.show(host.supportFragmentManager, "")
        TravelTestHost.idle()
        // The map apps' package names are hidden strings (""): none is installed, a toast says so
        (dialog.binding as AddressMapDialogBinding).mapOneButton.performClick()
        TravelTestHost.idle()
        assertNotNull(ShadowToast.getLatestToast())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theSavedCitiesSummaryOpensThePoiSearchByRegion() {
        val (host, tab) = TravelTestHost.showTab { ItemListFragment() }
        tab.binding.summaryView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PoiSearchActivity::class.java.name, opened.component!!.className)
        // Its region list is read from an asset whose name is a hidden string (""): the read throws, unguarded
        assertThrows(NoSuchAlgorithmException::class.java) {
            Robolectric.buildActivity(PoiSearchActivity::class.java, opened).setup()
        }
    }
}
