// Stand-in for the type that the copied library internals name com.tencent.connect.Array, a kind of
// android.el (Bind keeps a weak reference to one); Bind only stores it and hands it on.
package com.tencent.connect;

import android.el;

public class Array extends el {
}
