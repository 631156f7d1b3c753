package com.tools.core.util

import java.io.File

object FileUtils {

    /** Makes [dir] and its parents; true when it exists afterwards. */
    fun ensureDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    /** Deletes [file]; true when it is gone afterwards. */
    fun deleteFile(file: File): Boolean = !file.exists() || file.delete()

    /** Makes an empty file at [path] with its folders; null when that fails. */
    fun createFile(path: String): File? {
        val file = File(path)
        return try {
            file.parentFile?.let { ensureDir(it) }
            if (file.exists() || file.createNewFile()) file else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
