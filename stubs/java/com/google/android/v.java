// Stand-in for the image loader's data-rewinder factory interface, called com.google.android.v by
// the copied internals: a(data) wraps data in a rewinder, a() names the data class it takes.
package com.google.android;

public interface v {

    x a(Object data);

    Class a();
}
