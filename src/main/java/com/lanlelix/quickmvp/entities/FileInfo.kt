package com.lanlelix.quickmvp.entities

import android.database.Cursor
import java.io.Serializable

class FileInfo(
    val id: Int,
    val filePath: String
) : Serializable {
    val uri: String = filePath
    /**
     * Text after the last '/', so "/a/b.txt" gives "b.txt". With no slash or a trailing one, the
     * whole path is kept.
     */
    val fileName: String = if(filePath.lastIndexOf('/') in 0..(filePath.length - 2)) {
        filePath.substring(filePath.lastIndexOf('/') + 1,filePath.length)
    } else { filePath }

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
