// Stand-in for the model cache key (Glide's ModelCache.ModelKey) that the copied library
// internals name com.bilibili.live.n: a model and a size, taken from a small pool by a(...) and
// given back by a().
package com.bilibili.live;

import java.util.ArrayDeque;
import java.util.Objects;

public final class n {
    private static final ArrayDeque<n> POOL = new ArrayDeque<>();

    private Object model;
    private int width;
    private int height;

    private n() {
    }

    public static n a(Object model, int width, int height) {
        n key;
        synchronized (POOL) {
            key = POOL.poll();
        }
        if (key == null) {
            key = new n();
        }
        key.model = model;
        key.width = width;
        key.height = height;
        return key;
    }

    /** Gives the key back to the pool. */
    public void a() {
        synchronized (POOL) {
            if (POOL.size() < 10) {
                POOL.offer(this);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof n)) {
            return false;
        }
        n other = (n) o;
        return width == other.width && height == other.height && Objects.equals(model, other.model);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * height + width) + Objects.hashCode(model);
    }
}
