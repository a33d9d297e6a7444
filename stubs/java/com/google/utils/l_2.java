// Stand-in for the buffered source type that the copied stream internals hold as
// com.google.utils.l_2; they store it, hand it on and close it.
package com.google.utils;

public interface l_2 extends java.io.Closeable {
}
