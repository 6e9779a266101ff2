package app.welvevan

import app.text2.StringLookup

sealed class MonitorAction(val name: String) {

    object  ScreenOnAction : MonitorAction(StringLookup.lookup("", ""))

    object ScreenOffAction : MonitorAction(StringLookup.lookup("", ""))

    object  UserPresentAction : MonitorAction(StringLookup.lookup("", ""))

    object UserAbsentAction : MonitorAction(StringLookup.lookup("", ""))

    object PowerConnectedAction : MonitorAction(StringLookup.lookup("", ""))

    object PowerDisconnectedAction : MonitorAction(StringLookup.lookup("", ""))

    object BootAction : MonitorAction(StringLookup.lookup("", ""))

    object ShutdownAction : MonitorAction(StringLookup.lookup("", ""))

    object TimeChangedAction : MonitorAction(StringLookup.lookup("", ""))

    object ClockTickAction : MonitorAction(StringLookup.lookup("", ""))

    object BatteryAction : MonitorAction(StringLookup.lookup("", ""))

    object ReceiverAction : MonitorAction(StringLookup.lookup("", ""))
}
