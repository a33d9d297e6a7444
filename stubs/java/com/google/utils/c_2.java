// Stand-in for the adapter factory (gson's TypeAdapterFactory) that the copied library internals
// name com.google.utils.c_2: a(mapper, type) gives an adapter for the type, or null.
package com.google.utils;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.kotlin.basiclib.base.TypeToken;

public interface c_2 {
    R$attr a(R$string mapper, TypeToken type);
}
