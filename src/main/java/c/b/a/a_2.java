package c.b.a;

import androidx.annotation.NonNull;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * Static factories that create a new options instance and apply one setting to it.
 *
 * @param <TranscodeType> The resource type the options apply to.
 */
public final class a_2<TranscodeType extends Object> extends TransitionOptions<a_2<TranscodeType>, TranscodeType> {
    /**
     * Every factory here starts from a new instance, so two calls never share settings; the
     * returned object is whatever the chained call gives back.
     */
    @NonNull
    public static <TranscodeType> a_2<TranscodeType> h(int resourceId) {
        return new a_2<TranscodeType>().transition(resourceId);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> i(@NonNull TransitionFactory<? super TranscodeType> target) {
        return new a_2<TranscodeType>().transition(target);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> j(@NonNull ViewPropertyTransition.Animator factory) {
        return new a_2<TranscodeType>().transition(factory);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> k() {
        return new a_2<TranscodeType>().dontTransition();
    }
}
