// Stand-in for the parts of the image loader's byte-array loader (Glide's ByteArrayLoader) that the
// copied loader (com.google.gason.ByteArrayLoader) names android.ByteArraySource: Converter turns
// the bytes into the data type, Fetcher (Glide's own is not public) hands the converted bytes to
// the load callback.
package android;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public final class ByteArraySource {

    private ByteArraySource() {
    }

    public interface Converter<Data> {
        Data convert(byte[] model);

        Class<Data> getDataClass();
    }

    public static class Fetcher<Data> implements DataFetcher<Data> {
        private final byte[] model;
        private final Converter<Data> converter;

        public Fetcher(byte[] model, Converter<Data> converter) {
            this.model = model;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            callback.onDataReady(converter.convert(model));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
