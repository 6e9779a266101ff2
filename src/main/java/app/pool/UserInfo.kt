package app.pool

/** User entry with name, avatar, cash and time. */
data class UserInfo(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0L,
    var time: String = ""
)
