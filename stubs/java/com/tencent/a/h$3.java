// Stand-in for the JSON library's reflection accessor, called com.tencent.a.h$3 by the copied
// reflective adapter factory: a is the shared instance, a(object) makes a field or constructor
// accessible. Hands on to Gson's ReflectionHelper.
package com.tencent.a;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;

public class h$3 {
    public static final h$3 a = new h$3();

    public void a(AccessibleObject object) {
        ReflectionHelper.makeAccessible(object);
    }
}
