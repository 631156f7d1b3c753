package common.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

/** Loads pictures and video frames into image views with Glide. */
public class ImageLoader {
    public static final Companion Companion = new Companion();

    public static class Companion {
        protected Companion() {
        }

        /**
         * Loads uri into view, tied to activity's lifecycle when given, else to the view's.
         * placeholder 0 shows none; a non-null signature keys Glide's cache besides uri.
         */
        public final void load(@Nullable Activity activity, @NonNull ImageView view, @NonNull String uri,
                               int placeholder, @Nullable String signature) {
            RequestBuilder<Drawable> request = (activity != null ? Glide.with(activity) : Glide.with(view)).load(uri);
            if (placeholder != 0)
                request = request.placeholder(placeholder);
            if (signature != null)
                request = request.signature(new ObjectKey(signature));
            request.into(view);
        }

        /** Bit 8 of mask defaults placeholder to 0, bit 16 defaults signature to null. */
        public static void load$default(Companion self, Activity activity, ImageView view, String uri,
                                        int placeholder, String signature, int mask, Object unused) {
            if ((mask & 8) != 0)
                placeholder = 0;
            if ((mask & 16) != 0)
                signature = null;
            self.load(activity, view, uri, placeholder, signature);
        }
    }
}
