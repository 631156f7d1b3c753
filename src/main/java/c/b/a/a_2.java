package c.b.a;

import androidx.annotation.NonNull;

/**
 * Static factories that create a new options instance and apply one setting to it.
 *
 * @param <TranscodeType> The resource type the options apply to.
 */
public final class a_2<TranscodeType extends Object> extends j_2<a_2<TranscodeType>, TranscodeType> {
    /**
     * Every factory here starts from a new instance, so two calls never share settings; the
     * returned object is whatever the chained call gives back.
     */
    @NonNull
    public static <TranscodeType> a_2<TranscodeType> h(int resourceId) {
        return new a_2<TranscodeType>().e(resourceId);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> i(@NonNull c.b.a.r.k.g_2<? super TranscodeType> target) {
        return new a_2<TranscodeType>().f(target);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> j(@NonNull c.b.a.r.k.j_2.a_2 factory) {
        return new a_2<TranscodeType>().g(factory);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> k() {
        return new a_2<TranscodeType>().b();
    }
}
