package com.tools.core.util

import app.common.log.AppLogger

/** Another name of [AppLogger]. */
class Logger {
    companion object {
        fun log(tag: Any, msg: String) = AppLogger.info(tag, msg)
    }
}
