/*
 * Creates an instance by invoking a stored static reflective method, passing the requested class
 * and a stored integer, after first rejecting interfaces and abstract classes.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public class s extends v_2 {
    public final int c;
    public final Method b;

    public s(Method method, int i) {
        this.b = method;
        this.c = i;
    }

    @Override // com.google.gson.internal.v_2
    public <T> T b(Class<T> cls) throws Exception {
        a(cls);
        return (T) this.b.invoke((Object) null, new Object[]{cls, Integer.valueOf(this.c)});
    }
}
