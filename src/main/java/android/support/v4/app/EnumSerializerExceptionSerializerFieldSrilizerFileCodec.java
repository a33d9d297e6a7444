/*
 * Pairs a Uri model with a fetcher. The one-argument a(Object) accepts a model only on API level
 * 29 or higher, and only when DeviceUtils.isLocalContentUri returns true for it. The four-argument
 * a(...) returns an xa.a that holds a R$layout wrapper of the Uri and a new WebSocket. That
 * WebSocket gets this object's application context, both h_2 loaders, the Uri, the requested size,
 * the options and the data class. Both a methods cast the model to Uri, so a model of any other
 * type throws ClassCastException.
 */
package android.support.v4.app;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.xa;

import com.bilibili.live.DeviceUtils;
import com.google.android.h_2;

public final class EnumSerializerExceptionSerializerFieldSrilizerFileCodec<DataT> implements h_2 {
    /**
     * Only rebuildString's branch conditions read these values, and nothing in this class changes
     * them.
     */
    private static int[] seedValues = {32645812, 40391203, 79324313, 7079446};
    public final Context appContext;
    public final h_2 fileLoader;
    public final h_2 resourceLoader;
    public final Class<DataT> dataClass;

    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec(Context context, h_2 fileLoader,
                                                                   h_2 resourceLoader, Class dataClass) {
        // Stores getApplicationContext() of the argument rather than the argument itself, and a
        // null context throws NullPointerException here.
        this.appContext = applicationContextOf(context);
        this.fileLoader = fileLoader;
        this.resourceLoader = resourceLoader;
        this.dataClass = dataClass;
    }

    /**
     * XORs positions 0, 1 and 2 (mod 4) with fixed masks, of which the char cast keeps only the
     * low 16 bits, and complements position 3, in a single pass.
     */
    private static String decodeXorString(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x27980));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56ade503));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x7891eca4));
                    break;
                default:
                    builder.append((char) ~chars[i]);
            }
        }
        return builder.toString();
    }
    /**
     * Uses the same scheme as decodeXorString with different masks. The seedValues checks at
     * positions 2 and 3 can restart the pass from an empty builder, so the result always comes
     * from one full pass.
     */
    private static String rebuildString(String text) {
        outer:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharB(builder, (char) (chars[i] ^ 0x453e2));
                        int seed = seedValues[1];
                        if (seed >= 0) {
                            int remainder;
                            do {
                                remainder = seed % (0x41f3ce2 ^ seed);
                                seed = 40391203;
                            } while (remainder != 40391203);
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(builder, (char) (chars[i] ^ 0x587f7310));
                        int seed = seedValues[2];
                        if (seed >= 0) {
                            // Spins while the AND is zero or negative, and falls through at once
                            // when it is positive.
                            while ((seed & (0x113e111 ^ seed)) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(builder, (char) (chars[i] ^ 0xb8cc2b3d));
                        int seed = seedValues[3];
                        // Restarts decoding from the first character when the seed check holds
                        if (seed >= 0 && (seed & (0x573f4a5 ^ seed)) == 0) {
                            continue outer;
                        }
                        break;
                    }
                    default: {
                        appendCharA(builder, (char) ~chars[i]);
                        int seed = seedValues[0];
                        if (seed >= 0 && (seed & (0x38229a9 ^ seed)) == 0) {
                            continue outer;
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }
    public static Context applicationContextOf(Context context){return context.getApplicationContext();}
    public static StringBuilder newStringBuilder(){return new StringBuilder();}
    public static char[] toCharArray(String s){return s.toCharArray();}
    public static StringBuilder appendCharA(StringBuilder sb, char c){return sb.append(c);}
    public static StringBuilder appendCharB(StringBuilder sb, char c){return sb.append(c);}
    public static StringBuilder appendCharC(StringBuilder sb, char c){return sb.append(c);}
    public static StringBuilder appendCharD(StringBuilder sb, char c){return sb.append(c);}
    public static String builderToString(StringBuilder sb){return sb.toString();}
    public static com.google.android.R$layout wrapModel(Object obj){return new com.google.android.R$layout(obj);}
    public static Context getAppContext(EnumSerializerExceptionSerializerFieldSrilizerFileCodec codec){return codec.appContext;}
    public static h_2 getFileLoader(EnumSerializerExceptionSerializerFieldSrilizerFileCodec codec){return codec.fileLoader;}
    public static h_2 getResourceLoader(EnumSerializerExceptionSerializerFieldSrilizerFileCodec codec){return codec.resourceLoader;}
    public static Class getDataClass(EnumSerializerExceptionSerializerFieldSrilizerFileCodec codec){return codec.dataClass;}
    public static boolean isMediaUri(Uri uri){return DeviceUtils.isLocalContentUri(uri);}
    /**
     * The width, height and options go unchanged into the WebSocket fetcher, and this method does
     * not check them.
     */
    @Override
    public xa.a a(Object model, int width, int height, com.xiaomi.push.R$drawable options){
        Uri uri = (Uri) model;
        return new xa.a<>(
                wrapModel(uri),
                new WebSocket<>(
                        getAppContext(this),
                        getFileLoader(this),
                        getResourceLoader(this),
                        uri,
                        width,
                        height,
                        options,
                        getDataClass(this)
                )
        );
    }
    @Override
    public boolean a(Object model){
        Uri uri = (Uri) model;
        // Both conditions must hold. On API levels below 29, && short-circuits, so isMediaUri is
        // not called and the method returns false for every Uri.
        return Build.VERSION.SDK_INT >= 29 && isMediaUri(uri);
    }


}
