// Stand-in for the type that the copied library internals name okio.FontCodec$3; they only
// declare, store and hand on values of it.
package okio;

public class FontCodec$3 {
}
