// Stand-in for the holder of the image loader's data callback, called android.t7 by the copied
// internals: a.a(data) when the data is ready, a.a(e) when loading failed.
package android;

public final class t7 {

    private t7() {
    }

    public interface a {
        void a(Object data);

        void a(Exception e);
    }
}
