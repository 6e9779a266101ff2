// Stand-in for the app's backend (the real one can't be had): a small HTTP server on this machine that answers the app's RPC and JSON calls from in-memory state.
package backend

import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Common
import androidx.core.app.proto.El
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Load
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import androidx.core.app.proto.UserLogin
import androidx.core.app.proto.UserVipInfo
import androidx.core.app.proto.WithdrawalRecordOuterClass
import app.walletevent.WalletEvent
import com.google.gson.Gson
import com.google.okhtp3ex.Entry
import com.google.protobuf.Any
import com.google.protobuf.Message
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * RPC calls post a protobuf message named by the X-Protobuf-Message header (its descriptor's full name: the
 * request paths are hidden strings in the app) and get a Response.CommonResponse back. JSON calls are told apart
 * by path: GET /time, POST /location, POST /poi, GET /train/stations, POST /train/tickets (form parameters).
 * Payouts are never made and VIP is never granted; sign-in accepts any code but an empty one.
 */
class BackendStandIn(port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val accounts = HashMap<String, Account>()
    private val gson = Gson()

    class Account(val openid: String) {
        var coins = 0L
        var tasksDone = 0
        var signedIn = false
        val withdrawals = mutableListOf<WithdrawalRecordOuterClass.WithdrawalRecord>()
    }

    class Answer(val code: Int, val msg: String, val data: Message? = null)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start() = apply { server.start() }

    override fun close() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val messageName = exchange.requestHeaders.getFirst(MESSAGE_HEADER)
        val body = exchange.requestBody.readBytes()
        if (messageName != null) {
            val answer = answerRpc(messageName, body)
            val response = Response.CommonResponse.newBuilder().setCode(answer.code).setMsg(answer.msg)
            answer.data?.let { response.setData(Any.pack(it)) }
            reply(exchange, 200, "application/x-protobuf", response.build().toByteArray())
        } else {
            val params = formParams(exchange.requestURI.rawQuery) + formParams(String(body))
            val answer = answerJson(exchange.requestMethod, exchange.requestURI.path, params)
            reply(exchange, answer.first, "application/json", gson.toJson(answer.second).toByteArray())
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The account a call is for: its openid, or one derived from the device where it has none yet. */
    private fun account(openid: String, common: Common.CommonParams): Account {
        val id = openid.ifEmpty { "dev-" + sha256Hex(common.pkgname + "/" + common.anid + "/" + common.ldid).take(16) }
        return accounts.getOrPut(id) { Account(id) }
    }

    private fun answerRpc(messageName: String, body: ByteArray): Answer = when (messageName) {
        RewardAmount.TaskReportRequest.getDescriptor().fullName -> {
            val req = RewardAmount.TaskReportRequest.parseFrom(body)
            val account = account(req.openId, req.common)
            // A task earns 10 coins plus one for every 100 of its ad's price.
            val amount = 10 + req.pr / 100
            account.coins += amount
            account.tasksDone++
            Answer(200, "ok", RewardAmount.RewardAmountResponse.newBuilder()
                .addRd(RewardAmount.RewardDetail.newBuilder().setAmount(amount)).build())
        }
        RewardAmountPre.TaskReportPreRequest.getDescriptor().fullName -> {
            RewardAmountPre.TaskReportPreRequest.parseFrom(body)
            Answer(200, "ok")
        }
        RewardAdReportDot.TaskReportDotRequest.getDescriptor().fullName -> {
            RewardAdReportDot.TaskReportDotRequest.parseFrom(body)
            Answer(200, "ok")
        }
        GetUinfo.GetUserInfoReq.getDescriptor().fullName -> {
            val req = GetUinfo.GetUserInfoReq.parseFrom(body)
            val account = account(req.openid, req.common)
            Answer(200, "ok", GetUinfo.GetUserInfoResp.newBuilder().setOpenid(account.openid)
                .setNickname("user " + account.openid.takeLast(6)).setCoins(account.coins).build())
        }
        UserLogin.UserLoginReq.getDescriptor().fullName -> {
            val req = UserLogin.UserLoginReq.parseFrom(body)
            if (req.code.isEmpty()) Answer(401, "no code") else {
                account("", req.common).signedIn = true
                Answer(200, "ok")
            }
        }
        Load.LoadReq.getDescriptor().fullName -> {
            val req = Load.LoadReq.parseFrom(body)
            Answer(200, "ok", Load.LoadResp.newBuilder().setLogined(if (account("", req.common).signedIn) 1 else 0).build())
        }
        FirstTask.GetFirstTaskStatusReq.getDescriptor().fullName -> {
            val req = FirstTask.GetFirstTaskStatusReq.parseFrom(body)
            Answer(200, "ok", FirstTask.GetFirstTaskStatusResp.newBuilder()
                .setStatus(if (account("", req.common).tasksDone > 0) 1 else 0).build())
        }
        El.GetEcpmLevelReq.getDescriptor().fullName -> {
            val req = El.GetEcpmLevelReq.parseFrom(body)
            Answer(200, "ok", El.GetEcpmLevelResp.newBuilder().setLevel(ecpmLevel(req.pr)).build())
        }
        GetMarketingRisk.GetMarketingReq.getDescriptor().fullName -> {
            GetMarketingRisk.GetMarketingReq.parseFrom(body)
            Answer(200, "ok", GetMarketingRisk.GetMarketingResp.getDefaultInstance())
        }
        UserVipInfo.UserVipInfoReq.getDescriptor().fullName -> {
            UserVipInfo.UserVipInfoReq.parseFrom(body)
            Answer(200, "ok", UserVipInfo.UserVipInfoResp.newBuilder().setUserType(VIP_TYPE_NONE).setExpireTime(0).build())
        }
        AccountDel.AccountDelReq.getDescriptor().fullName -> {
            val req = AccountDel.AccountDelReq.parseFrom(body)
            accounts.remove(account(req.openid, req.common).openid)
            Answer(200, "ok", AccountDel.AccountDelResp.getDefaultInstance())
        }
        WithdrawalRecordOuterClass.WithdrawalRecordReq.getDescriptor().fullName -> {
            val req = WithdrawalRecordOuterClass.WithdrawalRecordReq.parseFrom(body)
            val records = account(req.openid, req.common).withdrawals
            val page = records.drop((req.pageNum - 1).coerceAtLeast(0) * req.pageSize).take(req.pageSize)
            Answer(200, "ok", WithdrawalRecordOuterClass.WithdrawalRecordResp.newBuilder().addAllList(page).build())
        }
        PrePay.PrePayReq.getDescriptor().fullName -> {
            val req = PrePay.PrePayReq.parseFrom(body)
            refusePayout(account(req.openid, req.common), req.amount)
        }
        PrePayAll.PrePayAllReq.getDescriptor().fullName -> {
            val req = PrePayAll.PrePayAllReq.parseFrom(body)
            refusePayout(account(req.openid, req.common), req.amount)
        }
        GetPaymentPolicy.GetPaymentPolicyReq.getDescriptor().fullName -> {
            GetPaymentPolicy.GetPaymentPolicyReq.parseFrom(body)
            Answer(200, "ok")
        }
        WalletEvent.WalletEventReq.getDescriptor().fullName -> {
            WalletEvent.WalletEventReq.parseFrom(body)
            Answer(200, "ok")
        }
        GetAppCfg.GetAppCfgRequest.getDescriptor().fullName -> {
            GetAppCfg.GetAppCfgRequest.parseFrom(body)
            Answer(200, "ok", GetAppCfg.GetAppCfgResponse.newBuilder().setContent(encrypt(gson.toJson(APP_CONFIG))).build())
        }
        AdSetting.GetAdStrategyRequest.getDescriptor().fullName -> {
            AdSetting.GetAdStrategyRequest.parseFrom(body)
            Answer(200, "ok", AdSetting.GetAdStrategyResponse.newBuilder().setStrategy(encrypt(gson.toJson(AD_STRATEGY))).build())
        }
        else -> Answer(404, "unknown message $messageName")
    }

    /** A payout is never made: the request is kept as a failed withdrawal record and refused. */
    private fun refusePayout(account: Account, amount: Int): Answer {
        account.withdrawals += WithdrawalRecordOuterClass.WithdrawalRecord.newBuilder()
            .setAmount(amount).setStatus(WITHDRAWAL_FAILED).setTime(System.currentTimeMillis() / 1000).build()
        return Answer(403, "payouts are not made by the stand-in backend")
    }

    private fun answerJson(method: String, path: String, params: Map<String, String>): Pair<Int, Map<String, kotlin.Any?>> {
        val data: kotlin.Any? = when ("$method $path") {
            "GET /time" -> mapOf("timestamp" to System.currentTimeMillis() / 1000)
            "POST /location" -> {
                val lat = params["lat"]?.toDoubleOrNull()
                val lon = params["lon"]?.toDoubleOrNull()
                if (lat == null || lon == null) return 400 to envelope(400, "lat and lon are needed", null)
                CITIES.minBy { (it.lat - lat) * (it.lat - lat) + (it.lon - lon) * (it.lon - lon) }.let {
                    mapOf("province" to it.province, "city" to it.city, "county" to it.county, "lat" to it.lat, "lon" to it.lon)
                }
            }
            "POST /poi" -> {
                val keyword = params["keyword"].orEmpty()
                val page = params["page"]?.toIntOrNull() ?: 1
                val size = params["size"]?.toIntOrNull() ?: 20
                val found = POIS.filter { it.city == params["city"] && keyword in it.name }
                mapOf("total" to found.size, "items" to found.drop((page - 1) * size).take(size))
            }
            "GET /train/stations" -> STATIONS
            "POST /train/tickets" -> {
                val found = TRAINS.filter { it.from == params["from"] && it.to == params["to"] }
                    .map { mapOf("trainNo" to it.trainNo, "date" to params["date"], "from" to it.from, "to" to it.to,
                        "depart" to it.depart, "arrive" to it.arrive, "price" to it.price) }
                Base64.getEncoder().encodeToString(gson.toJson(mapOf("results" to found)).toByteArray())
            }
            else -> return 404 to envelope(404, "no endpoint $method $path", null)
        }
        return 200 to envelope(200, "ok", data)
    }

    private fun envelope(code: Int, msg: String, data: kotlin.Any?) = mapOf("code" to code, "msg" to msg, "data" to data)

    data class City(val province: String, val city: String, val county: String, val lat: Double, val lon: Double)
    data class Poi(val city: String, val name: String, val address: String, val lat: Double, val lon: Double)
    data class Train(val trainNo: String, val from: String, val to: String, val depart: String, val arrive: String, val price: Double)

    companion object {
        const val MESSAGE_HEADER = "X-Protobuf-Message"
        const val VIP_TYPE_NONE = 4
        const val WITHDRAWAL_FAILED = 2

        val APP_CONFIG = mapOf(
            "stayHoldTime" to 3000, "pureAdditionalAd" to false, "pureShowAd" to false, "stdEcpm" to 100,
            "appRewardSystem" to mapOf(
                "noviceRewardShow" to 666, "noviceRewardGet" to 666, "noviceDoubleRewardShow" to 1332,
                "noviceDoubleRewardGet" to 1332, "rewardCeilingValue" to 5000, "hugeCashItems" to listOf(5000, 10000),
                "tokenRate" to 100
            )
        )
        val AD_STRATEGY = mapOf("waterfalls" to emptyList<kotlin.Any>())

        val CITIES = listOf(
            City("Beijing", "Beijing", "Dongcheng", 39.928, 116.416),
            City("Shanghai", "Shanghai", "Huangpu", 31.231, 121.484),
            City("Guangdong", "Guangzhou", "Yuexiu", 23.129, 113.264),
            City("Sichuan", "Chengdu", "Jinjiang", 30.657, 104.081)
        )
        val POIS = listOf(
            Poi("Beijing", "Beijing Railway Station", "Maojiawan Hutong 13", 39.903, 116.427),
            Poi("Beijing", "Beijing West Railway Station", "Lianhuachi East Road 118", 39.894, 116.321),
            Poi("Beijing", "Beijing Zoo", "Xizhimenwai Street 137", 39.942, 116.338),
            Poi("Shanghai", "Shanghai Railway Station", "Moling Road 303", 31.249, 121.455),
            Poi("Shanghai", "Shanghai Museum", "People's Avenue 201", 31.228, 121.475),
            Poi("Guangzhou", "Guangzhou Railway Station", "Huanshi West Road 159", 23.149, 113.257)
        )
        val STATIONS = mapOf(
            "Beijing" to listOf("Beijing", "Beijing West", "Beijing South"),
            "Shanghai" to listOf("Shanghai", "Shanghai Hongqiao"),
            "Guangzhou" to listOf("Guangzhou", "Guangzhou South")
        )
        val TRAINS = listOf(
            Train("G1", "Beijing South", "Shanghai Hongqiao", "07:00", "11:29", 662.0),
            Train("G3", "Beijing South", "Shanghai Hongqiao", "08:00", "12:32", 662.0),
            Train("G79", "Beijing West", "Guangzhou South", "10:00", "17:59", 1011.0),
            Train("G2", "Shanghai Hongqiao", "Beijing South", "07:00", "11:36", 662.0)
        )

        /** The eCPM level of a price: price / 10000 in buckets below 300, 800 and 1500 (the app's local rule too). */
        fun ecpmLevel(price: Int): Int = (price / 10000).let { if (it < 300) 1 else if (it < 800) 2 else if (it < 1500) 3 else 4 }

        /** AES-256/CBC with the payload key (its first 16 bytes as the IV), Base64: what the client decrypts. */
        fun encrypt(text: String): String {
            val key = Entry.decode().toByteArray()
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key, 0, 16))
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
        }

        private fun sha256Hex(text: String) =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        private fun formParams(encoded: String?): Map<String, String> =
            encoded.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
                val parts = pair.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }

        /** Serves on the port of the app.backend.url setting (default http://127.0.0.1:18080/) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = URI(System.getProperty("app.backend.url", "http://127.0.0.1:18080/")).port
            val backend = BackendStandIn(port).start()
            println("backend stand-in listening on ${backend.url}")
        }
    }
}
