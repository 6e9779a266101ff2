package fog

// The gatherer's debug switch.
object SDKFogB {
    var isDebug: Boolean = false
}
