/*
 * Adapts a Kotlin zero-argument function into a Conditions.BooleanCondition. Equality and hashing
 * follow the wrapped function, so two wrappers around the same function compare equal.
 */
package app.ap.general;

import kotlin.Function;
import conditions.Conditions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionWrapper implements FunctionAdapter, Conditions.BooleanCondition {
    public final Function0 function;

    public FunctionWrapper(Function0 function) {
        this.function = function;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FunctionAdapter && obj instanceof Conditions.BooleanCondition) {
            return Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }

    @Override
    public boolean invokeBoolean() {
        // The function must return a Boolean: another type fails the cast, and null fails on
        // unboxing.
        return (Boolean) this.function.invoke();
    }
}
