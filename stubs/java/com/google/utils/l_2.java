// Stand-in for the I/O timeout type that the copied stream internals hold as com.google.utils.l_2;
// they only store and hand it on.
package com.google.utils;

public interface l_2 {
}
