package app.loading

data class Step(
    // 1 = waiting, 2 = running, 3 = done
    var status: Int = 1,
    val title: String? = null
)
