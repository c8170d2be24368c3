/*
 * Stateless three-argument lambda, shared through INSTANCE, that returns a spring spec built with
 * default arguments inside a Composer group. Only the composer argument is read; the other two are
 * ignored.
 */
package app.ui.animation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import runtime.Composer;

import animation.SpringSpec;

public final class DefaultPaddingProvider extends Lambda implements Function3 {
    public static final DefaultPaddingProvider INSTANCE = new DefaultPaddingProvider();

    public DefaultPaddingProvider() {
        super(3);
    }

    @Override
    public Object invoke(Object seg, Object composer, Object idx) {
        Composer comp = (Composer) composer;
        // startGroup and endGroup must stay paired around the spec creation to keep the composer's
        // group structure balanced.
        comp.startGroup(-439090190);
        SpringSpec spec = specs.AnimationSpecs.spring(0.0F, 0.0F, null, 7);
        comp.endGroup();
        return spec;
    }
}
