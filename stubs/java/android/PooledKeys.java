// Stand-in for the image loader's key pool that the copied pool internals name
// android.PooledKeys.Pool: an ObjectPool (the tree's) that makes StyleableKeys owned by itself.
package android;

import com.taobao.statistic.ObjectPool;
import com.xiaomi.clientreport.StyleableKey;

public final class PooledKeys {

    private PooledKeys() {
    }

    public static class Pool extends ObjectPool<StyleableKey> {
        @Override
        public StyleableKey create() {
            return new StyleableKey(this);
        }
    }
}
