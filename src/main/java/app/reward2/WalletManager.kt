/*
 * Turns incoming responses into persisted values through coroutine flows. String responses are
 * parsed into a count that goes into `_amountFlow`, and protobuf responses have their Base64
 * content decoded, stored and given to `ItemListParser`. The observer objects collect
 * `_amountFlow` and `_countFlow` and write every emitted value into `CacheManager.getProgress()`.
 * The lambda objects and `RetryTrigger` start wallet or ad-count refreshes.
 */
package app.reward2

import androidx.core.app.proto.Response.CommonResponse
import app.cache.CacheManager
import app.proto.ContentProto.ContentMessage
import app.ralvito.SessionTracker
import app.text2.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okio.ByteString.Companion.decodeBase64
import okio.internal.commonToUtf8String
import org.json.JSONObject

object WalletManager {
    /**
     * Written only by `UnreadCountUpdater` and collected by `CountStateObserver`; it starts at 0,
     * and a `StateFlow` gives collectors its current value first, so 0 is saved before any
     * response arrives.
     */
    private val _amountFlow = MutableStateFlow(0)

    private val _countFlow = MutableStateFlow(0)
    /**
     * Read-only view that `CountFlowObserver` collects; `StateFlow` conflates, so a slow saver may
     * skip intermediate values.
     */
    private val sharedCountFlow : StateFlow<Int> = _countFlow

    suspend fun refreshAdCount() {
    }

    suspend fun refreshWallet(scope: CoroutineScope? = null) {
    }


    object CountFlowObserver {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Collecting a `StateFlow` never completes, so this suspends until the calling
            // coroutine is cancelled; `scope` is not used.
            sharedCountFlow.collect(CountFlowSaver)
        }

        object CountFlowSaver : FlowCollector<Int> {
            suspend fun saveCount(value: Int) {
                CacheManager.getProgress().putInt(StringLookup.lookup("", ""), value)
            }
            override suspend fun emit(value: Int) {
                saveCount(value)
            }
        }
    }

    object CountStateObserver {
        suspend operator fun invoke(scope: CoroutineScope) {
            _amountFlow.collect(CountStateSaver)
        }

        object CountStateSaver : FlowCollector<Int> {
            suspend fun saveCount(value: Int) {
                CacheManager.getProgress().putInt(StringLookup.lookup("", ""), value)
            }
            override suspend fun emit(value: Int) {
                saveCount(value)
            }
        }
    }

    object StartTasksLambda {
        suspend operator fun invoke(scope: CoroutineScope) {
            // The wallet refresh runs only while `SessionTracker` reports the task as unfinished.
            if (!SessionTracker.isTaskFinished) {
                WalletManager.refreshWallet()
            }
        }
    }

    object StartRefreshLambda {
        suspend operator fun invoke(scope: CoroutineScope) {
            WalletManager.refreshAdCount()
        }
    }

    /**
     * Lets any `Int` flow drive wallet refreshes, one per emitted value.
     */
    object RetryTrigger : FlowCollector<Int> {

        suspend fun triggerRetry(value: Int) {
            // The emitted value is ignored; only the emission itself matters.
            WalletManager.refreshWallet()
        }

        override suspend fun emit(value: Int) {
            triggerRetry(value)
        }
    }

    object UnreadCountUpdater: FlowCollector<String> {

        suspend fun updateUnreadCount(value: String) {
            val response = value.parseResponse()
            val data = response?.data

            val content = data?.content
            // `JSONObject` throws `JSONException` on malformed text, and `getInt` throws when the
            // key is missing or not numeric; either error leaves `emit` and reaches the flow being
            // collected.
            val jsonObject = content?.let { JSONObject(it) }

            val count = jsonObject?.getInt(StringLookup.lookup("", ""))
            // A null anywhere in the chain gives 0, so a response without data resets the amount
            // and `CountStateSaver` then stores 0.
            _amountFlow.value = count?:0
        }


        override suspend fun emit(value: String) {
            updateUnreadCount(value)
        }
    }

    object ResponseContentSaver : FlowCollector<CommonResponse> {
        suspend fun saveContent(response: CommonResponse) {
            val value = response.data
            // The protobuf parse throws on bytes that are not a valid `ContentMessage`.
            val contentMessage = ContentMessage.parseFrom(value.value.toByteArray())

            val content = contentMessage.content

            if (!content.isNullOrEmpty()) {
                // The content arrives as Base64-encoded UTF-8 text
                val stringDecoded = content.decodeBase64()?.toByteArray()?.commonToUtf8String()
                val sharedPref = CacheManager.getProgress()
                sharedPref.putString(StringLookup.lookup("", ""), stringDecoded)
                // Parsing happens after the decoded text has been stored.
                ItemListParser.parseList(stringDecoded)
            }
        }

        override suspend fun emit(value: CommonResponse) {
            saveContent(value)
        }
    }

    object ResponseErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<CommonResponse>, error: Throwable) {
        }
    }
}
