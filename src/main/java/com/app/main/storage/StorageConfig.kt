package com.app.main.storage

import com.evvezo.alk.app.MyApplication
import java.io.File

class StorageConfig private constructor() {

    /** The app's media folders: under its external files folder, or its files folder without one. */
    object Paths {
        fun getRootDir(): File = MyApplication.instance.let { it.getExternalFilesDir(null) ?: it.filesDir }

        fun getPictureDir(): File = File(getRootDir(), "pictures")

        fun getVideoDir(): File = File(getRootDir(), "videos")

        fun getPicturePath(name: String): String = File(getPictureDir(), name).absolutePath

        fun getVideoPath(name: String): String = File(getVideoDir(), name).absolutePath
    }
}
