/*
 * Static factories for Glide transition options. Each one builds a fresh GenericTransitionOptions,
 * applies one setting through the inherited TransitionOptions methods and returns that instance,
 * so requests built from different calls never share options.
 */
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
public final class GenericTransitionOptions<TranscodeType extends Object> extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(int resourceId) {
        // The resource id names a view animation that Glide plays when the resource is shown.
        return new GenericTransitionOptions<TranscodeType>().transition(resourceId);
    }

    @NonNull
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(@NonNull TransitionFactory<? super TranscodeType> transitionFactory) {
        return new GenericTransitionOptions<TranscodeType>().transition(transitionFactory);
    }

    @NonNull
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(@NonNull ViewPropertyTransition.Animator animator) {
        return new GenericTransitionOptions<TranscodeType>().transition(animator);
    }

    @NonNull
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> withNoTransition() {
        // dontTransition makes Glide show the resource at once, with no animation.
        return new GenericTransitionOptions<TranscodeType>().dontTransition();
    }
}
