/*
 * Forwards log calls on the one shared instance to AppLogger.info unchanged.
 */
package base.util

import app.common.log.AppLogger

/** Another name of [AppLogger]. */
class Logger private constructor() {
    fun log(tag: Any, msg: String) = AppLogger.info(tag, msg)

    companion object {
        @JvmField
        val instance = Logger()
    }
}
