// Stand-in for the type that the copied library internals name android.e1; they only
// declare, store and hand on values of it.
package android;

public class e1 {
}
