/*
 * Creates an instance of the requested class by invoking a stored reflective method on a stored
 * receiver, passing the class as the only argument, after the interface and abstract-class check.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public class r_2 extends v_2 {
    public final Object c;
    public final Method b;

    public r_2(Method method, Object o) {
        this.b = method;
        this.c = o;
    }

    @Override // com.google.gson.internal.v_2
    public <T> T b(Class<T> cls) throws Exception {
        a(cls);
        return (T) this.b.invoke(this.c, cls);
    }
}
