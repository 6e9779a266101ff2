package adid.api

/** The answer of an [AdIdProvider]: the id, a refusal ([onFailure]) or an error while asking ([onError]). */
interface AdIdCallback {
    fun onSuccess(id: String)
    fun onFailure(error: AdIdError)
    fun onError(e: Exception)
}
