// Stand-in for the type that the copied library internals name android.ok; they only
// declare, store and hand on values of it.
package android;

public class ok {
}
