package com.evvezo.alk.provider

import android.net.Uri
import androidx.core.content.FileProvider
import com.evvezo.alk.app.MyApplication
import java.io.File

/** Gives content URIs for the app's files (authority: package name + ".fileprovider", paths in xml/provider_paths). */
class MyFileProvider : FileProvider() {
    companion object {
        fun getUriForFile(path: String): Uri {
            val context = MyApplication.instance
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        }
    }
}
