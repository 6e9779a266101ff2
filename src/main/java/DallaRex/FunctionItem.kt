package DallaRex

/** One entry of the account menu: its title and icon resources and the code it reports when tapped. */
data class FunctionItem(val title: Int, val iconRes: Int, val functionCode: Int)

typealias MenuItem = FunctionItem
