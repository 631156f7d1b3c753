package com.bumptech.glide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;

import c.b.a.a_2;

import org.junit.Test;

/** In Glide's package to read the factory each of c.b.a.a_2's options carries. */
public class GlideTransitionOptionsTest {

    private static Object factoryOf(TransitionOptions<?, ?> options) {
        return options.getTransitionFactory();
    }

    @Test
    public void eachFactorySetsItsTransition() {
        assertTrue(factoryOf(a_2.h(android.R.anim.fade_in)) instanceof ViewAnimationFactory);
        assertTrue(factoryOf(a_2.j(view -> view.setAlpha(1f))) instanceof ViewPropertyAnimationFactory);
        TransitionFactory<Object> factory = (dataSource, isFirstResource) -> NoTransition.get();
        assertSame(factory, factoryOf(a_2.i(factory)));
        assertSame(NoTransition.getFactory(), factoryOf(a_2.k()));
    }
}
