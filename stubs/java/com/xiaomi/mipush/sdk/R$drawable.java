// Stand-in for the image loader's default (generic) transition options that the copied internals
// name com.xiaomi.mipush.sdk.R$drawable; the context copy keeps one as its default. It is a
// transition options (the tree's com.xiaomi.clientreport.RequestBuilder) of its own type.
package com.xiaomi.mipush.sdk;

public class R$drawable extends com.xiaomi.clientreport.RequestBuilder<R$drawable, Object> {
}
