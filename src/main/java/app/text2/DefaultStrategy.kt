package app.text2

/** Whether the ad layer keeps to its built-in strategy only (AppInitializer): no, the server's strategy is used once fetched. */
fun DefaultStrategy(): Boolean = false
