package app.analytics

import app.log.Logger

/** Where every analytics event ends: it is written to the log (there is no analytics backend). */
object EventLogger {

    private val logger = Logger.withTag("EventLogger")

    fun record(actionName: String, category: String, takeTime: Long, customParams: Map<String, Any?>?, needReportPrevious: Boolean) {
        logger.info("$actionName category=$category takeTime=$takeTime params=$customParams needReportPrevious=$needReportPrevious")
    }
}
