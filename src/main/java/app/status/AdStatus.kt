package app.status

// Result codes of failed ad steps in the tracking reports (a loaded or shown ad reports 1).
enum class AdStatus(val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3),
}
