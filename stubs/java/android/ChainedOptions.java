// Stand-in for the image loader's transition options base that the copied request builder names
// android.ChainedOptions; the builder only uses it as the bound of its type parameter.
package android;

public abstract class ChainedOptions<CHILD extends ChainedOptions<CHILD, TranscodeType>, TranscodeType>
        implements Cloneable {
}
