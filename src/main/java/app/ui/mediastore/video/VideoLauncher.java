/*
 * Opens a stored video file in another app through the single companion instance.
 */
package app.ui.mediastore.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvezo.alk.entities.FileInfo;
import com.evvezo.alk.provider.MyFileProvider;

public final class VideoLauncher {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Opens the video in a player app through its content URI, with read permission. */
        public final void launch(Context context, FileInfo info) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(MyFileProvider.Companion.getUriForFile(info.getFilePath()), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A context that is not an activity has no task to start in, so the new-task flag is
            // needed there.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
