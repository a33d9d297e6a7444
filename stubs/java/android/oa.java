// Stand-in for the holder of the image loader's data-URL decoder interface (Glide's
// DataUrlLoader.DataDecoder), called android.oa by the copied internals: oa.a turns a data URL into
// data, closes that data and names its class.
package android;

import java.io.IOException;

public final class oa {

    private oa() {
    }

    public interface a<Data> {
        Data decode(String url);

        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }
}
