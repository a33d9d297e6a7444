// Stand-in for the image loader's decode format, called okio.FontCodec by the copied internals.
package okio;

public enum FontCodec {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final FontCodec DEFAULT = PREFER_ARGB_8888;
}
