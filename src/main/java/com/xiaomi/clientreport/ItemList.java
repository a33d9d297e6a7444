package com.xiaomi.clientreport;

import android.Item;

import com.taobao.accs.AttributeBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Equality, hashing and iteration all come from the items list, so two ItemLists with the same
 * items in the same order are equal.
 */
public final class ItemList extends AttributeBase implements Iterable {
    private static int[] itemFlags = {75764615, 84920272, 54216907, 95617515};
    /**
     * Starts empty and is never replaced. Only its contents change.
     */
    public final List<Item> items = newList();

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static List getItems(ItemList list) {
        return list.items;
    }

    public static List getItems2(ItemList list) {
        return list.items;
    }

    public static List getItems3(ItemList list) {
        return list.items;
    }

    public static List getItems4(ItemList list) {
        return list.items;
    }

    public static ArrayList newList() {
        return new ArrayList<>();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decodeInternal(String s) {
        // A continue retry rebuilds the output from position 0. The keys apply through their low
        // 16 bits only.
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorFirst(builder, (char) (cs[i] ^ 0x34d2f));
                            int flag = itemFlags[1];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag % (0x246481c ^ flag);
                                    flag = 84920272;
                                } while (probe != 84920272);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x581e20fd));
                            int flag = itemFlags[2];
                            if (flag >= 0 && flag % (0x3118d6e ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0x1dcda0a3));
                            int flag = itemFlags[3];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x2e7c982 ^ flag);
                                    flag = 84934761;
                                } while (probe != 84934761);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = itemFlags[0];
                            if (flag >= 0) {
                                while (flag % (0x9ab63d ^ flag) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and gives false. The comparison is order-sensitive, as
        // for List.equals.
        return o == this || o instanceof ItemList && getItems((ItemList) o).equals(getItems2(this));
    }

    @Override
    public int hashCode() {
        // Uses the list hash, so equal ItemLists always hash alike.
        return getItems3(this).hashCode();
    }

    @Override
    public Iterator<Item> iterator() {
        // This is the list's own iterator, so remove through it changes items. Changing items
        // outside it while iterating fails fast, as ArrayList does.
        return getItems4(this).iterator();
    }
}
