/*
 * Finds child views by id and casts them to an expected type. Lookup or cast failures are turned
 * into IllegalStateException, with a message built from the id's resource name, the numeric id and
 * a caller-supplied description. getView chains findView and then castView, and both build the
 * name through resourceName. resourceName skips resource lookup in edit mode. asList and
 * withoutNulls compact varargs arrays by dropping nulls.
 */
package app.view;

import android.util.TypedValue;
import android.view.View;

import androidx.annotation.IdRes;

import java.util.Arrays;
import java.util.List;

public final class ViewUtils {
    private static short[] encodedChars = {4879, 4912, 4924, 4910, 4985, 4990, 137, 142, 217, 199, 218, 198, 142, 231, 234, 142,
            3998, 4056, 4049, 4044, 3998, 8389, 8338, 8324, 8342, 8389, 8330, 8323, 8389, 8337, 8333, 8320, 8389, 8338,
            8343, 8330, 8331, 8322, 8389, 8337, 8348, 8341, 8320, 8395, 8389, 8374, 8320, 8320, 8389, 8326, 8324, 8336,
            8342, 8320, 8389, 8323, 8330, 8343, 8389, 8328, 8330, 8343, 8320, 8389, 8332, 8331, 8323, 8330, 8395, 9065,
            9054, 9034, 9038, 9042, 9033, 9054, 9055, 8987, 9037, 9042, 9054, 9036, 8987, 8988, 9972, 9971, 9892, 9914,
            9895, 9915, 9971, 9882, 9879, 9971, 4270, 4328, 4321, 4348, 4270, 5718, 5633, 5655, 5637, 5718, 5656, 5657,
            5634, 5718, 5648, 5657, 5635, 5656, 5650, 5720, 5718, 5695, 5648, 5718, 5634, 5662, 5663, 5637, 5718, 5632,
            5663, 5651, 5633, 5718, 5663, 5637, 5718, 5657, 5638, 5634, 5663, 5657, 5656, 5655, 5658, 5718, 5655, 5650,
            5650, 5718, 5713, 5686, 5688, 5635, 5658, 5658, 5655, 5652, 5658, 5651, 5713, 5718, 5726, 5648, 5663, 5651,
            5658, 5650, 5637, 5727, 5718, 5657, 5636, 5718, 5713, 5686, 5689, 5638, 5634, 5663, 5657, 5656, 5655, 5658,
            5713, 5718, 5726, 5659, 5651, 5634, 5662, 5657, 5650, 5637, 5727, 5718, 5655, 5656, 5656, 5657, 5634, 5655,
            5634, 5663, 5657, 5656, 5720, 3402, 3331, 3352, 3351, 3328, 3351, 3359, 3354, 3351, 3348, 3354, 3347, 3414,
            3329, 3358, 3359, 3354, 3347, 3414, 3347, 3346, 3359, 3330, 3359, 3352, 3345, 3400};

    static {
        new TypedValue();
    }

    /**
     * XORs table entries [start, end) with key, giving end - start chars; decode(0, 6, k) yields
     * 6.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    /**
     * Class.cast returns null for a null view and throws only for a non-null view of the wrong
     * type. That ClassCastException becomes the cause of the IllegalStateException.
     */
    public static <T> T castView(View view, @IdRes int id, String description, Class<T> type) {
        try {
            return type.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException(decode(0, 6, 4953) + resourceName(view, id) + decode(6, 16, 174) + id
                    + decode(16, 21, 4030) + description + decode(21, 69, 8421), e);
        }
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // Nulls are removed first, and the array handed on may be the caller's own array.
        return new FixedList<>(withoutNulls(items));
    }

    public static <T> T getView(View view, @IdRes int id, String description, Class<T> type) {
        return castView(findView(view, id, description), id, description, type);
    }

    /**
     * Compacts in place: non-null items are shifted to the front of the caller's array, which is
     * therefore modified. For [a, null, b], the array becomes [a, b, b] and a copy of the first 2
     * entries, [a, b], is returned.
     */
    @SafeVarargs
    public static <T> T[] withoutNulls(T... items) {
        T[] result;
        int length = items.length;
        int i = 0;
        for (T item : items) {
            if (item != null) {
                items[i] = item;
                i++;
            }
        }
        if (i == length) {
            // With no nulls found, the input array itself is returned rather than a copy.
            result = items;
        } else {
            result = Arrays.copyOf(items, i);
        }
        return result;
    }

    /**
     * View.findViewById searches this view and its descendants. A null result is turned into an
     * IllegalStateException instead of being returned.
     */
    public static View findView(View view, @IdRes int id, String description) {
        View found = view.findViewById(id);
        if (found != null) {
            return found;
        }
        throw new IllegalStateException(decode(69, 84, 9019) + resourceName(view, id) + decode(84, 94, 9939) + id
                + decode(94, 99, 4238) + description + decode(99, 201, 5750));
    }

    public static String resourceName(View view, @IdRes int id) {
        // In edit mode a fixed 27-char table string stands in for the name; otherwise the entry
        // name comes from the app resources, which throw for an id they do not know.
        return view.isInEditMode() ? decode(201, 228, 3446) : view.getContext().getResources().getResourceEntryName(id);
    }
}
