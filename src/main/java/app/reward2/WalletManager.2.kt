/*
 * Sends signed prepay requests and reacts to their replies: each action builds a request from its
 * protobuf body, runs it through a fetch flow, sends failures to a catch handler and replies to a
 * collector. On success the all-items collector bumps and saves a balance, clears the day counter,
 * logs and zeroes the amount, then notifies its listener.
 */
package app.reward2

import app.api.ApiRequestSigner
import app.cache.store
import app.config2.createFetchFlow
import app.config2.typeTokenOf
import app.counter.DayCounter
import app.log.Logger
import app.text2.StringLookup
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response.CommonResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

object WalletManager {

    class PrePayAction(
        private val body: PrePay.PrePayReq,
        private val withdrawCallback: WithdrawCallback?,
        private val walletItemData: WithdrawItem?
    ) {

        /**
         * Suspends until the flow completes; the outcome reaches the callback through the handler
         * or collector, not a return value.
         */
        suspend operator fun invoke() {
            val call = ApiRequestSigner.createRequest(
                StringLookup.lookup("", ""),
                body
            )
            val responseType = typeTokenOf(CommonResponse::class.java)
            // Only upstream exceptions reach the catch handler; an exception thrown inside the
            // collector propagates out of invoke.
            createFetchFlow("", "", responseType, call, responseType).catch(
                PrePayErrorHandler(withdrawCallback, walletItemData)
            ).collect(
                PrePayResponseCollector(withdrawCallback, walletItemData)
            )
        }
    }

    class PrePayAllAction(
        private val body: PrePayAll.PrePayAllReq,
        private val withdrawCallback: WithdrawErrorListener?
    ) {

        suspend operator fun invoke() {
            val call = ApiRequestSigner.createRequest(
                StringLookup.lookup("", ""),
                body
            )
            val responseType = typeTokenOf(CommonResponse::class.java)
            createFetchFlow("", "", responseType, call, responseType).catch(
                PrePayAllErrorHandler(withdrawCallback)
            ).collect(
                PrePayAllResponseCollector(withdrawCallback)
            )
        }

        class PrePayAllErrorHandler(
            private val withdrawCallback: WithdrawErrorListener?
        ) : suspend (FlowCollector<CommonResponse>, Throwable) -> Unit {
            /**
             * Emits nothing, so after a request failure the flow just ends with the FAILED
             * callback; the throwable itself is not passed on.
             */
            override suspend fun invoke(collector: FlowCollector<CommonResponse>, throwable: Throwable) {
                withdrawCallback?.onWithdrawError(
                    WithdrawErrorCode.FAILED,
                    StringLookup.lookup("", "")
                )
            }
        }

        class PrePayAllResponseCollector(
            private val withdrawCallback: WithdrawErrorListener?
        ) : FlowCollector<CommonResponse> {

            override suspend fun emit(value: CommonResponse) {
                handleResponse(value)
            }

            private suspend fun handleResponse(prePayResponse: CommonResponse) {
                // Both 200 and 600076 are handled as success
                if (prePayResponse.code == 200 || prePayResponse.code == 600076) {
                    // Increments before saving, so the stored int is the new balance: 4 becomes 5
                    // and 5 is written.
                    balanceFlow.value += 1

                    store().apply {
                        putInt(
                            StringLookup.lookup("", ""),
                            balanceFlow.value
                        )
                    }

                    DayCounter.clearCount()

                    Logger.write(
                        StringLookup.lookup("", "") + amountFlow.value
                    )

                    amountFlow.value = 0

                    // Success is also reported through onWithdrawError, told apart only by the
                    // SUCCESS code.
                    withdrawCallback?.onWithdrawError(
                        WithdrawErrorCode.SUCCESS,
                        StringLookup.lookup("", "")
                    )
                } else {
                    // Any other code passes the server's msg through with FAILED and leaves
                    // balance, counter and amount unchanged.
                    withdrawCallback?.onWithdrawError(
                        WithdrawErrorCode.FAILED,
                        prePayResponse.msg
                    )
                }
            }
        }
    }

    object StringConsumer : FlowCollector<String> {
        override suspend fun emit(value: String) {
            consume(value)
        }

        /**
         * Empty body, so every emitted string is dropped.
         */
        private suspend fun consume(string: String) {}
    }

    class NoOpErrorHandler : suspend (FlowCollector<CommonResponse>, Throwable) -> Unit {
        /**
         * Swallows the throwable and emits nothing, so the flow ends silently.
         */
        override suspend fun invoke(collector: FlowCollector<CommonResponse>, throwable: Throwable) {}
    }

    // Orders items by the number after the last delimiter in their flag; nulls sort first
    class IndexComparator : Comparator<CoinState?> {
        override fun compare(o1: CoinState?, o2: CoinState?): Int {
            // A null item, additional or flag gives a null index; a last segment that isn't an
            // integer makes toInt throw NumberFormatException.
            val firstIndex = o1?.additional?.flag?.split(
                StringLookup.lookup(
                    "", ""
                )
            )?.last()?.toInt()
            val secondIndex = o2?.additional?.flag?.split(
                StringLookup.lookup(
                    "", ""
                )
            )?.last()?.toInt()
            // Suffixes compare as numbers, so 3 and 10 give a negative result, where string order
            // would put 10 first.
            return compareValues(firstIndex, secondIndex)
        }
    }
}
