// Stand-in for the type that the copied library internals name androidx.core.z; they only
// declare, store and hand on values of it.
package androidx.core;

public class z {
}
