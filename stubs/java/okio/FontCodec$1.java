// Stand-in for okhttp's OkHttpClient, which the copied call, codec and interceptor internals name
// okio.FontCodec$1: they read its dispatcher (a_5) and its cookie jar (i). The served
// okhttp3.OkHttpClient it holds does the network work.
package okio;

public class FontCodec$1 {
    public final okhttp3.OkHttpClient client;
    public Object a_5;
    public Object i;

    public FontCodec$1(okhttp3.OkHttpClient client, Object dispatcher, Object cookieJar) {
        this.client = client;
        this.a_5 = dispatcher;
        this.i = cookieJar;
    }
}
