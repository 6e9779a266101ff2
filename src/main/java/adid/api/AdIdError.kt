package adid.api

/** Why a provider gave no advertising id. */
class AdIdError(val message: String)
