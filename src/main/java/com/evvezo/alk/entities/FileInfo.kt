package com.evvezo.alk.entities

import android.database.Cursor
import app.data.MediaFiles
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tools.core.util.FileUtils
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileInfo(
    val id: Int,
    val filePath: String
) : Serializable, MultiItemEntity {
    val uri: String = filePath
    /**
     * Text after the last '/', so "/a/b.txt" gives "b.txt". With no slash or a trailing one, the
     * whole path is kept.
     */
    val fileName: String = if(filePath.lastIndexOf('/') in 0..(filePath.length - 2)) {
        filePath.substring(filePath.lastIndexOf('/') + 1,filePath.length)
    } else { filePath }

    /** Last-modified time of the file in ms (0 when it is missing). */
    val timeStamp: Long = File(filePath).lastModified()

    /** Day of [timeStamp], the key of the gallery's date headers. */
    val date: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeStamp))

    /** Selected in the gallery's delete mode. */
    var selected: Boolean = false

    override fun getItemType(): Int = 12

    /** Deletes the file and then its MediaStore row; false when the file stays. */
    fun delete(): Boolean {
        if (!FileUtils.deleteFile(File(filePath))) return false
        MediaFiles.unregister(filePath)
        return true
    }

    companion object {
        fun fromCursor(cursor: Cursor): FileInfo? {
            // Any failure, such as a missing column, gives null.
            return try {
                FileInfo(
                    filePath = cursor.getString(cursor.getColumnIndex("_data")),
                    id = cursor.getInt(cursor.getColumnIndex("_id"))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
