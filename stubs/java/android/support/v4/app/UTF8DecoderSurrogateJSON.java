// Stand-in for the image loader's entry point (Glide's Glide singleton), called
// android.support.v4.app.UTF8DecoderSurrogateJSON by the copied internals: a(context) gives the one
// instance, f its request manager retriever, a its bitmap pool.
package android.support.v4.app;

import android.content.Context;

import com.google.gson.BitmapPoolImpl;
import com.tencent.connect.CLongCodec;

public class UTF8DecoderSurrogateJSON {
    private static volatile UTF8DecoderSurrogateJSON instance;

    public final BitmapPoolImpl a = new BitmapPoolImpl();

    public final CLongCodec f;

    private UTF8DecoderSurrogateJSON(CLongCodec retriever) {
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
