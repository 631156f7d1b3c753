/*
 * Checks what each factory method of GenericTransitionOptions stores: an animation resource id
 * yields a ViewAnimationFactory, a view animator a ViewPropertyAnimationFactory, a given factory
 * is kept as the very same instance, and no transition uses NoTransition's shared factory.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;

import c.b.a.GenericTransitionOptions;

import org.junit.Test;

/** In Glide's package to read the factory each of c.b.a.GenericTransitionOptions' options carries. */
public class GlideTransitionOptionsTest {

    private static Object factoryOf(TransitionOptions<?, ?> options) {
        return options.getTransitionFactory();
    }

    @Test
    public void eachFactorySetsItsTransition() {
        assertTrue(factoryOf(GenericTransitionOptions.with(android.R.anim.fade_in)) instanceof ViewAnimationFactory);
        assertTrue(factoryOf(GenericTransitionOptions.with(view -> view.setAlpha(1f))) instanceof ViewPropertyAnimationFactory);
        TransitionFactory<Object> factory = (dataSource, isFirstResource) -> NoTransition.get();
        // assertSame, not instanceof: the options must hold the passed factory itself, not a
        // wrapper.
        assertSame(factory, factoryOf(GenericTransitionOptions.with(factory)));
        assertSame(NoTransition.getFactory(), factoryOf(GenericTransitionOptions.withNoTransition()));
    }
}
