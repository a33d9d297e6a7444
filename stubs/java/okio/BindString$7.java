// Stand-in for the image loader's encode strategy, called okio.BindString$7 by the copied
// internals.
package okio;

public enum BindString$7 {
    SOURCE,
    TRANSFORMED,
    NONE
}
