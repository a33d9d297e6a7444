// Stand-in for the buffered source type that the copied library internals name
// com.google.utils.SessionSource; the session only keeps a field of it.
package com.google.utils;

public interface SessionSource {
}
