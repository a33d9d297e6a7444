// Stand-in for the type that the copied library internals name okio.dimen; they only
// declare, store and hand on values of it.
package okio;

public class dimen {
}
