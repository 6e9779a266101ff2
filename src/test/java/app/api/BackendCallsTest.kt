package app.api

import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import app.config2.FetchFlows
import app.config2.typeTokenOf
import app.http.HttpClient
import app.time.AppContextHolder
import backend.BackendStandIn
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    private val backend = BackendStandIn().start()

    @Before
    fun pointClientAtBackend() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        System.setProperty(HttpClient.BACKEND_URL_SETTING, backend.url)
    }

    @After
    fun stopBackend() {
        // Cleared before closing, so no later code picks up the URL of a backend that is already
        // shut.
        System.clearProperty(HttpClient.BACKEND_URL_SETTING)
        backend.close()
    }

    @Test
    fun taskReportEarnsCoinsByTheAdPrice() = runBlocking {
        val report = RewardAmount.TaskReportRequest.newBuilder().setOpenId("u1").setTaskNo("t1").setPr(500).build()
        val type = typeTokenOf(Response.CommonResponse::class.java)

        // first() takes the single emission and then cancels the flow; any error in the call is
        // thrown from here.
        val response = FetchFlows.createFetchFlow("", "", type, ApiRequestSigner.createRequest("", report), type).first()

        assertEquals(200, response.code)
        // The reward bytes in data.value are parsed as a RewardAmountResponse: a price of 500
        // gives 10 + 500/100 = 15, the rule stated in the dialog test.
        assertEquals(15L, RewardAmount.RewardAmountResponse.parseFrom(response.data.value).rdList[0].amount)
    }

    @Test
    fun locationIsTheNearestCityOfTheDataSet() = runBlocking {
        val call = PureApi.createRequest("location", mapOf("lat" to 31.2, "lon" to 121.5))

        val json = call.createFetchFlow(typeTokenOf(String::class.java)).first()

        assertEquals("Shanghai", JSONObject(json).getJSONObject("data").getString("city"))
    }

    /**
     * runBlocking<Unit> makes the expression-bodied test return Unit, as JUnit needs; without it
     * the function would take first()'s String type.
     */
    @Test(expected = IOException::class)
    fun anAnswerOtherThan2xxFailsTheFlow() = runBlocking<Unit> {
        HttpClient.request("no-such-endpoint").createFetchFlow(typeTokenOf(String::class.java)).first()
    }
}
