// Stand-in for the image loader's entry point (Glide's Glide singleton), called
// android.support.v4.app.UTF8DecoderSurrogateJSON by the copied internals: a(context) gives the one
// instance, a its bitmap pool (the tree's BitmapPoolImpl), f its request manager retriever.
package android.support.v4.app;

import android.content.Context;

import com.google.gson.BitmapPoolImpl;
import com.google.gson.q$6;
import com.tencent.connect.CLongCodec;

public class UTF8DecoderSurrogateJSON {
    private static volatile UTF8DecoderSurrogateJSON instance;

    public final q$6 a;
    public final CLongCodec f;

    private UTF8DecoderSurrogateJSON(CLongCodec retriever) {
        this.a = new BitmapPoolImpl();
        this.f = retriever;
    }

    public static UTF8DecoderSurrogateJSON a(Context context) {
        if (instance == null) {
            synchronized (UTF8DecoderSurrogateJSON.class) {
                if (instance == null) {
                    instance = new UTF8DecoderSurrogateJSON(new CLongCodec());
                }
            }
        }
        return instance;
    }
}
