// Stand-in for the JSON library's constructor lookup, called com.meizu.flyme.openidsdk.R$integer
// by the copied internals: a(type) picks the constructor for a type, using the tree's suppliers
// for the standard collections and maps.
package com.meizu.flyme.openidsdk;

import com.bilibili.live.ListProvider;
import com.google.android.adapter.KeySetSupplier;
import com.google.gson.internal.LinkedTreeMap;
import com.google.utils.EnumSetSupplier;
import com.kotlin.basiclib.base.TypeToken;
import com.kotlin.basiclib.user.PrefsHelper;
import com.tencent.a.h$2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public class R$integer {

    public h$2 a(TypeToken typeToken) {
        final Type type = typeToken.type;
        Class<?> rawType = typeToken.rawType;
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            try {
                Constructor<?> constructor = rawType.getDeclaredConstructor();
                return new PrefsHelper(this, constructor);
            } catch (NoSuchMethodException ignored) {
                // no default constructor: fall through
            }
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new KeySetSupplier(this)::getValue;
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                return new EnumSetSupplier(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                return () -> new LinkedHashSet<Object>();
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return new com.huawei.updatesdk.R$styleabletyle(this);
            }
            return new ListProvider(this);
        }
        if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new com.taobao.accs.R$styleabletyleable(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new com.taobao.agoo.R$drawable(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                return new com.huawei.updatesdk.R$dimen(this);
            } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(
                    TypeToken.toRawClass2(((ParameterizedType) type).getActualTypeArguments()[0]))) {
                return () -> new LinkedHashMap<Object, Object>();
            }
            return () -> new LinkedTreeMap<Object, Object>();
        }
        return () -> {
            throw new RuntimeException("Unable to create an instance of " + type);
        };
    }
}
