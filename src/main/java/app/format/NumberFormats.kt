package app.format

import app.time.hundredthsFormat

/** An amount of coins as shown: in hundredths. */
fun Long.formatNumber(): String = hundredthsFormat
