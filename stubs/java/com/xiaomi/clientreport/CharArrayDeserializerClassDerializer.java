// Stand-in for the name under which ObjectPool and LinkedMultiMap cast their pooled keys
// (com.xiaomi.clientreport.CharArrayDeserializerClassDerializer): the same poolable key as android.w9.
package com.xiaomi.clientreport;

import android.w9;

public interface CharArrayDeserializerClassDerializer extends w9 {
}
