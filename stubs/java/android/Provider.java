// Stand-in for the resource transformation type (Glide's Transformation) that the copied library
// internals name android.Provider; the load key only keeps them by class.
package android;

public interface Provider<T> {
}
