package app.common.log

import android.util.Log

/**
 * The app's log: each line is tagged with the simple class name of the object that writes it.
 */
object AppLogger {
    private fun tagOf(tag: Any): String = if (tag is String) tag else tag.javaClass.simpleName

    fun debug(tag: Any, msg: String) {
        Log.d(tagOf(tag), msg)
    }

    fun info(tag: Any, msg: String) {
        Log.i(tagOf(tag), msg)
    }

    fun warn(tag: Any, msg: String) {
        Log.w(tagOf(tag), msg)
    }

    fun error(tag: Any, msg: String) {
        Log.e(tagOf(tag), msg)
    }
}
