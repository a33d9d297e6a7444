// Stand-in for the image loader's typed target that the copied internals name android.jf<T>:
// a target (com.bilibili.api.R) of a resource of type T.
package android;

public interface jf<T> extends com.bilibili.api.R {
}
