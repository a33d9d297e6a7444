// Stand-in for the type that the copied library internals name android.r0; they only
// declare, store and hand on values of it.
package android;

public class r0 {
}
