// Stand-in for okio's SegmentPool, called com.google.protobuf.R$dimen by the copies: a(segment)
// takes back a segment its buffer no longer holds. This stand-in keeps no pool (Buffer2 allocates
// fresh segments), so a checks that the segment was unlinked, as okio does, and leaves it to the
// garbage collector.
package com.google.protobuf;

import android.support.v4.app.BufferSegment;

public final class R$dimen {

    private R$dimen() {
    }

    public static void a(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
    }
}
