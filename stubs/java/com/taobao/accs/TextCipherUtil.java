// Stand-in for the helper type that com.taobao.accs.JsonStore creates once and keeps as its
// shared instance (a kind of android.support.v4.app.DoubleArraySerializerDoubleSrilizer); the
// copies only create and store it.
package com.taobao.accs;

import android.support.v4.app.DoubleArraySerializerDoubleSrilizer;

public class TextCipherUtil extends DoubleArraySerializerDoubleSrilizer {
}
