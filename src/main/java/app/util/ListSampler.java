/*
 * Picks random elements at distinct indexes of a list by drawing indexes until enough different
 * ones are seen.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表随机采样工具
 */
public class ListSampler {

    /**
     * 取 list 里随机抽取的、不重复下标的 num 个元素.
     * num 大于列表长度时按列表长度返回; list 为 null 或 num 为 0 返回 null.
     */
    public static List randomSample(List list, int num) {
        if (list == null || num == 0) {
            return null;
        }
        if (num > list.size()) {
            num = list.size();
        }
        Map map = new HashMap();
        List list2 = new ArrayList();
        // Repeated indexes are drawn again; a negative num ends the loop at once with an empty
        // list. For 3 items and num 5, num becomes 3 and all items come back in random order.
        while (map.size() < num) {
            int random = (int) (Math.random() * ((double) list.size()));
            Integer key = Integer.valueOf(random);
            if (!map.containsKey(key)) {
                map.put(key, "");
                list2.add(list.get(random));
            }
        }
        return list2;
    }
}
