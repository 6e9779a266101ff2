package app.tracking

/** A step of an ad's life as the ad reports send it; typeCode is the step's number in the report (actType). */
enum class AdAction(val typeCode: Int) {
    LOAD(1),
    LOADED(2),
    SHOW(3),
    CLICK(4),
    CLOSE(5),
}
