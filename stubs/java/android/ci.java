// Stand-in for the holder of the insertion-ordered map's entry view (gson's LinkedTreeMap.EntrySet),
// called android.ci by the copied entry iterator (com.google.gson.R): ci.b is the live entry view
// of the map a, iterated through that iterator.
package android;

import com.google.gson.R;
import com.tencent.collection.LinkedNodeMap;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ci {

    private ci() {
    }

    public static class b extends AbstractSet {
        public final LinkedNodeMap a;

        public b(LinkedNodeMap map) {
            this.a = map;
        }

        @Override
        public Iterator iterator() {
            return new R(this);
        }

        @Override
        public int size() {
            return a.size();
        }
    }
}
