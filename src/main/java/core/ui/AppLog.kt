/*
 * Forwards calls on the shared printer to AppLogger.info unchanged.
 */
package core.ui

import app.common.log.AppLogger

/** Another name of [AppLogger]. */
object AppLog {
    @JvmField
    val printer = Printer()

    class Printer {
        fun print(tag: Any, msg: String) = AppLogger.info(tag, msg)
    }
}
