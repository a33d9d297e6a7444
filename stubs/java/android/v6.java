// Stand-in for the image loader's per-type transition options, called android.v6 by the copied
// internals (the builder XorStringHolder and the context agent.R$string keep a map of them by
// resource class); the copies only store and hand on its values.
package android;

public abstract class v6<CHILD extends v6<CHILD, TranscodeType>, TranscodeType> {
}
