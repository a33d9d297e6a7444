// Stand-in for the GIF decoding options (Glide's GifOptions) that the copied library internals
// name android.support.v4.os.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$e:
// b turns animation off, so a GIF is decoded as a still image.
package android.support.v4.os;

public final class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$e {

    public static final R$idayout<Boolean> b =
            R$idayout.a("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    private PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$e() {
    }
}
