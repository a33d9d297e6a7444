package mediation.sdk.core.util;

import java.util.List;

public class ListUtils3 {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
