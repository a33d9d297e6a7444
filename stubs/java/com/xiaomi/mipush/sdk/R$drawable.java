// Stand-in for the image loader's default (generic) transition options that the copied internals
// name com.xiaomi.mipush.sdk.R$drawable; the context copy keeps one as its default.
package com.xiaomi.mipush.sdk;

public class R$drawable extends com.xiaomi.clientreport.R$drawable {
}
