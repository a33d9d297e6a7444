// Stand-in for the type that the copied library internals name androidx.core.d_2; they only
// declare, store and hand on values of it.
package androidx.core;

public class d_2 {
}
