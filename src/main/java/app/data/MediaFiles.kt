package app.data

import android.content.ContentValues
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import com.app.main.storage.StorageConfig
import com.evvezo.alk.app.MyApplication
import com.evvezo.alk.entities.FileInfo
import java.io.File

/** The app's pictures and videos as the MediaStore lists them. */
object MediaFiles {

    private val resolver get() = MyApplication.instance.contentResolver

    /** Pictures under the app's picture folder. */
    fun getPictures(): MutableList<FileInfo> =
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StorageConfig.Paths.getPictureDir())

    /** Rows of [uri] whose file lies under [dir]. */
    fun query(uri: Uri, dir: File): MutableList<FileInfo> {
        val files = ArrayList<FileInfo>()
        resolver.query(uri, arrayOf(BaseColumns._ID, MediaStore.MediaColumns.DATA),
            MediaStore.MediaColumns.DATA + " LIKE ?", arrayOf(dir.absolutePath + "/%"), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                FileInfo.fromCursor(cursor)?.let { files.add(it) }
            }
        }
        return files
    }

    /** Adds a file the app wrote: a video when it lies in the video folder, else a picture. */
    fun register(path: String): Uri? {
        val uri = if (File(path).parentFile == StorageConfig.Paths.getVideoDir())
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return resolver.insert(uri, ContentValues().apply { put(MediaStore.MediaColumns.DATA, path) })
    }

    /** Removes the rows of [path]. */
    fun unregister(path: String): Int =
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + " = ?", arrayOf(path))
}
