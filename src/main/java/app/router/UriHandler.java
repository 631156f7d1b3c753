/*
 * Adds to UriBase a single method that handles a non-null Uri.
 */
package app.router;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UriHandler extends UriBase {
    void handleUri(@NotNull Uri uri);
}
