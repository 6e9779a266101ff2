package app.pool

import java.util.ArrayList

/** List of users together with their total data. */
data class UserPage(
    var users: ArrayList<UserInfo>? = ArrayList(),
    var totalData: TotalData? = TotalData(8, 128)
)
