/*
 * Null-tolerant list helpers: two sorts that fall back to sorting a copy when the list cannot be
 * sorted in place, and an emptiness test that treats null as empty.
 */
package mediation.sdk.core.util;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListUtils {
    public static <T extends Comparable<? super T>> void sortList(List<T> list) {
        if (list != null && list.size() > 1) {
            try {
                Collections.sort(list);
            } catch (Throwable unused) {
                // If in-place sorting throws, the elements are sorted in an array-backed copy and
                // written back with clear and addAll; a list that also rejects those calls makes
                // this step throw.
                List asList = Arrays.asList(list.toArray());
                Collections.sort(asList);
                list.clear();
                list.addAll(asList);
            }
        }
    }

    public static <T> void sortListWith(List<T> list, @NonNull Comparator<T> comparator) {
        if (list != null && list.size() > 1) {
            try {
                Collections.sort(list, comparator);
            } catch (Throwable unused) {
                List asList = Arrays.asList(list.toArray());
                Collections.sort(asList, comparator);
                list.clear();
                list.addAll(asList);
            }
        }
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
