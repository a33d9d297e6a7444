// Stand-in for the type that the copied library internals name android.support.v4.app.TlsVersion; they only
// declare, store and hand on values of it.
package android.support.v4.app;

public class TlsVersion {
}
