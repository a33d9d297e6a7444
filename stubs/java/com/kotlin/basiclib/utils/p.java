// Stand-in for the fragment manager that the copied fragment internals name
// com.kotlin.basiclib.utils.p: m() runs its pending transactions and says whether any ran,
// o() marks its state as not saved.
package com.kotlin.basiclib.utils;

public interface p {
    boolean m();

    void o();
}
