/*
 * Lets a Kotlin no-argument function serve as the navigate-up callback of an AppBarConfiguration,
 * with equality and hashing based only on the wrapped function.
 */
package app.diag;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.ui.AppBarConfiguration;

// Wraps a Kotlin function so it can be used where the callback interface is expected
public final class FunctionCallbackAdapter implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final int tag;
    public final Function0 function;

    public FunctionCallbackAdapter(Function0 function, int tag) {
        this.tag = tag;
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        // Both tag values behave identically in every method here.
        switch (tag) {
            case 0:
                return function;
            default:
                return function;
        }
    }

    @Override
    public final boolean onNavigateUp() {
        switch (tag) {
            case 0:
                // The function's result is unboxed as Boolean. A null result throws
                // NullPointerException, and any other type throws ClassCastException.
                return (Boolean) function.invoke();
            default:
                return (Boolean) function.invoke();
        }
    }

    @Override
    public final boolean equals(Object other) {
        int tag = this.tag;
        boolean result = false;
        switch (tag) {
            case 0:
                // Equal to any object that is both an up listener and a FunctionAdapter wrapping
                // an equal function. The tag is not compared.
                return other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : result;
            default:
                return other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : result;
        }
    }

    @Override
    public final int hashCode() {
        switch (tag) {
            case 0:
                // Hashes the wrapped function alone, which matches equals. A null function throws
                // NullPointerException here.
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
