package app.view;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list over an array that cannot change its size or entries.
 */
final class FixedList<T> extends AbstractList<T> implements RandomAccess {
    private final T[] items;

    FixedList(T[] items) {
        this.items = items;
    }

    @Override
    public T get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
