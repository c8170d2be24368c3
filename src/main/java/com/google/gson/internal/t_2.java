/*
 * Creates an instance by invoking a stored static reflective method with the requested class and
 * Object.class, after rejecting interfaces and abstract classes.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public class t_2 extends v_2 {
    public final Method b;

    public t_2(Method method) {
        this.b = method;
    }

    @Override // com.google.gson.internal.v_2
    public <T> T b(Class<T> cls) throws Exception {
        a(cls);
        return (T) this.b.invoke((Object) null, new Object[]{cls, Object.class});
    }
}
