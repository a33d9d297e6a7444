/*
 * Keeps views that have left the screen so they can be reused, in one SparseArray per view type
 * keyed by position. setViewTypeCount must run first, since it builds those arrays and points
 * currentScrapViews at the first one, which is used directly when there is a single type.
 * scrapActiveViews moves the non-null active views into scrap and then trims each type to the
 * length of the active array. getScrapView prefers the view saved for the same position.
 */
package view.recycle;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    private static short[] encoded = {5918, 5948, 5939, 6010, 5929, 6013, 5941, 5948, 5931, 5944, 6013, 5948, 6013, 5931, 5940, 5944, 5930, 5897, 5924, 5933, 5944, 5918, 5938, 5928, 5939, 5929, 6013, 5985, 6013, 5996};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char)(RecycleBin.encoded[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }
    /**
     * Runs parallel to activeViews, giving the view type of each slot, or -1 once the slot is
     * scrapped.
     */
    public int[] activeViewTypes;
    public View[] activeViews;
    public SparseArray<View> currentScrapViews;
    public SparseArray<View>[] scrapViews;
    public int viewTypeCount;

    public RecycleBin() {
        this.activeViews = new View[0];
        this.activeViewTypes = new int[0];
    }

    // Takes the view stored for the position, or else the last one in the scrap
    public static View retrieveFromScrap(SparseArray<View> scrap, int position) {
        // With an empty scrap nothing is reused and null is returned.
        int size = scrap.size();
        if (size > 0) {
            int index = 0;
            do {
                if (index >= size) break;
                int key = scrap.keyAt(index);
                View view = scrap.get(key);
                if (key == position) {
                    scrap.remove(key);
                    return view;
                }
                ++index;
            } while (true);
            // For example, with keys 2, 5 and 9, asking for 5 removes and returns that view, while
            // asking for 4 removes and returns the view at key 9, the last in key order.
            index = size - 1;
            View view = scrap.valueAt(index);
            scrap.remove(scrap.keyAt(index));
            return view;
        }
        return null;
    }

    @SuppressLint(value={"NewApi"})
    public void addScrapView(View view, int position, int viewType) {
        // With a single type all scrap goes to currentScrapViews. Otherwise viewType must index
        // scrapViews, or the array access throws.
        if (this.viewTypeCount == 1) {
            // A view already stored for this position is replaced.
            this.currentScrapViews.put(position, view);
        } else {
            this.scrapViews[viewType].put(position, view);
        }
        if (Build.VERSION.SDK_INT >= 14) {
            // Clears the accessibility delegate so a scrapped view carries none over from its last
            // use.
            view.setAccessibilityDelegate(null);
        }
    }

    public View getScrapView(int position, int viewType) {
        if (this.viewTypeCount == 1) {
            return RecycleBin.retrieveFromScrap(this.currentScrapViews, position);
        }
        // Out-of-range types return null rather than throwing, unlike addScrapView.
        if (viewType >= 0 && viewType < this.scrapViews.length) {
            return RecycleBin.retrieveFromScrap(this.scrapViews[viewType], position);
        }
        return null;
    }

    public final void trimScrapViews() {
        // Each type keeps at most as many views as there are active slots. For example, 6 scrapped
        // views with 4 active slots lose the 2 at the highest positions.
        int maxViews = this.activeViews.length;
        int typeCount = this.viewTypeCount;
        SparseArray<View>[] allScrapViews = this.scrapViews;
        int type = 0;
        while (type < typeCount) {
            SparseArray<View> scrap = allScrapViews[type];
            int size = scrap.size();
            int extras = size - maxViews;
            int last = size - 1;
            int removed = 0;
            while (removed < extras) {
                scrap.remove(scrap.keyAt(last));
                ++removed;
                --last;
            }
            ++type;
        }
    }

    @SuppressLint(value={"NewApi"})
    public void scrapActiveViews() {
        int index;
        View[] views = this.activeViews;
        int[] viewTypes = this.activeViewTypes;
        int multipleTypes = this.viewTypeCount > 1 ? 1 : 0;
        SparseArray<View> scrap = this.currentScrapViews;
        int count = views.length;
        // Walks the active slots from last to first, recomputing index from count on each pass.
        while ((index = count - 1) >= 0) {
            View view = views[index];
            if (view != null) {
                int viewType = viewTypes[index];
                views[index] = null;
                viewTypes[index] = -1;
                // Views with a negative type are cleared from the active arrays but not kept as
                // scrap.
                if (this.isValidViewType(viewType)) {
                    if (multipleTypes != 0) {
                        scrap = this.scrapViews[viewType];
                    }
                    scrap.put(index, view);
                    if (Build.VERSION.SDK_INT >= 14) {
                        view.setAccessibilityDelegate(null);
                    }
                }
            }
            count = index;
        }
        // Trimming runs only after every slot has been moved.
        this.trimScrapViews();
    }

    public void setViewTypeCount(int count) {
        if (count < 1) {
            // Throws for a count below 1, since at least one scrap array is needed.
            throw new IllegalArgumentException(RecycleBin.decode(0, 30, 5981));
        }
        SparseArray[] typeScrapViews = new SparseArray[count];
        for (int i = 0; i < count; ++i) {
            typeScrapViews[i] = new SparseArray();
        }
        // Replacing the arrays discards every view scrapped before.
        this.viewTypeCount = count;
        this.currentScrapViews = typeScrapViews[0];
        this.scrapViews = typeScrapViews;
    }

    public boolean isValidViewType(int viewType) {
        // Only negative types count as invalid; no upper bound is checked here.
        return viewType >= 0;
    }
}
