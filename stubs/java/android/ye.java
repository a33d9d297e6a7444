// Stand-in for the image loader's request listener, called android.ye by the copied internals
// (the builder XorStringHolder and the context agent.R$string keep a list of them); the copies
// only store and hand on its values.
package android;

public interface ye<R> {
}
