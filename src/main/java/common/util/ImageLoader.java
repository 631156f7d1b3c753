package common.util;

/** The video list's name for {@link common.ui.ImageLoader}. */
public final class ImageLoader {
    public static final Companion companion = new Companion();

    public static final class Companion extends common.ui.ImageLoader.Companion {
        private Companion() {
        }
    }
}
