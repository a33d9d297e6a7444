// Stand-in for the comment SDK's (com.tr.pridatec) per-chapter comment count: chapter index and
// its count.
package com.tr.pridatec.sdk.bean;

public class TrChapterCount {
    private final int index;
    private final int count;

    public TrChapterCount(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }
}
