/*
 * Forwards info and debug calls to the matching AppLogger methods unchanged.
 */
package lib.common.base.tool

import app.common.log.AppLogger

/** Another name of [AppLogger]. */
object Logger {
    fun info(tag: Any, msg: String) = AppLogger.info(tag, msg)

    fun debug(tag: Any, msg: String) = AppLogger.debug(tag, msg)
}
