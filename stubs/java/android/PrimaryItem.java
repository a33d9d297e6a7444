// Stand-in for the type that the copied library internals name android.PrimaryItem; they only
// declare, store and hand on values of it.
package android;

public class PrimaryItem {
}
