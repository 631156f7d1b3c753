/*
 * Lists the videos the MediaStore holds under the app's video folder, through MediaFiles.query.
 * The private constructor leaves the one shared instance.
 */
package app.data

import android.provider.MediaStore
import com.app.main.storage.StorageConfig
import com.evvezo.alk.entities.FileInfo

/** The app's videos as the MediaStore lists them. */
class MediaRepository private constructor() {

    /**
     * Each call queries the resolver anew. The list is empty when nothing matches or no cursor
     * comes back.
     */
    fun loadVideos(): MutableList<FileInfo> =
        MediaFiles.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, StorageConfig.Paths.getVideoDir())

    companion object {
        @JvmField
        val instance = MediaRepository()
    }
}
