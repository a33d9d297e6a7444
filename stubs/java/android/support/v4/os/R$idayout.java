// Stand-in for the image loader's option key that the copied internals call
// android.support.v4.os.R$idayout; it hands on to Glide's Option.
package android.support.v4.os;

import com.bumptech.glide.load.Option;

public final class R$idayout<T> {

    public final Option<T> option;

    private R$idayout(Option<T> option) {
        this.option = option;
    }

    public static <T> R$idayout<T> a(String key) {
        return new R$idayout<>(Option.<T>memory(key));
    }

    public static <T> R$idayout<T> a(String key, T defaultValue) {
        return new R$idayout<>(Option.memory(key, defaultValue));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof R$idayout && option.equals(((R$idayout<?>) o).option);
    }

    @Override
    public int hashCode() {
        return option.hashCode();
    }
}
