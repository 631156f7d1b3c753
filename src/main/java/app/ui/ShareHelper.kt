package app.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

object ShareHelper {
    /** Offers the picture at [uri] with [text] to the apps that can send it. */
    fun share(activity: FragmentActivity, uri: Uri, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
