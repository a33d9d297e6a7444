/*
 * Models one byte range of a download, either a root range or a child made when a root is split. A
 * root is recognised by status -1, and setParent stores the parent's chunkIndex in a child's
 * status, so status doubles as a link to the parent. Progress lives in the atomic currentOffset.
 * For a root with children, getEffectiveOffset derives progress from the children, and
 * toContentValues and bindStatement persist that derived value. snapshotOffset is captured by
 * updateSnapshot when a listener is attached and later serves as the baseline for remaining-byte
 * and completion checks.
 */
package com.ss.android.socialbase.downloader.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.scheduler.DownloadProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadChunk implements Parcelable {
    public static final Creator<DownloadChunk> CREATOR = new Creator<DownloadChunk>() {
        @Override
        public DownloadChunk createFromParcel(Parcel parcel) {
            return new DownloadChunk(parcel);
        }

        @Override
        public DownloadChunk[] newArray(int size) {
            return new DownloadChunk[size];
        }
    };
    public static final String TAG = DownloadChunk.class.getSimpleName();
    private static short[] encodedStrings = {1900, 1882, 1879, 2919, 2924, 2929, 2922, 2927, 2893, 2922, 2912, 2913, 2940, 3863, 3856, 3845, 3862, 3856, 3883, 3842, 3842, 3863, 3841, 3856, 7360, 7382, 7377, 7404, 7365, 7365, 7376, 7366, 7383, 439, 444, 438, 413, 436, 436, 417, 439, 422, 7363, 7364, 7384, 7391, 7400, 7363, 7390, 7365, 7360, 7394, 7365, 7375, 7374, 7379, 9944, 9939, 9934, 9941, 9936, 9976, 9940, 9941, 9935, 9950, 9941, 9935, 9975, 9950, 9941, 4889, 4911, 4898, 1086, 1077, 1064, 1075, 1078, 1044, 1075, 1081, 1080, 1061, 9238, 9233, 9220, 9239, 9233, 9258, 9219, 9219, 9238, 9216, 9233, 588, 602, 605, 608, 585, 585, 604, 586, 603, 1079, 1084, 1078, 1053, 1076, 1076, 1057, 1079, 1062, 7893, 7902, 7875, 7896, 7901, 7925, 7897, 7896, 7874, 7891, 7896, 7874, 7930, 7891, 7896, 8238, 8233, 8245, 8242, 8197, 8238, 8243, 8232, 8237, 8207, 8232, 8226, 8227, 8254, 8900, 8915, 8898, 8919, 8927, 8920, 8954, 8915, 8920, 8844, 5693, 5753, 5748, 5739, 5748, 5753, 5752, 5726, 5749, 5736, 5747, 5750, 5723, 5746, 5743, 5711, 5752, 5736, 5742, 5752, 5693, 5758, 5749, 5736, 5747, 5750, 5710, 5748, 5735, 5752, 5671, 5059, 4992, 5014, 5009, 5009, 4998, 5005, 5015, 5059, 5003, 5004, 5008, 5015, 5059, 4999, 5004, 5012, 5005, 5007, 5004, 4994, 4999, 5024, 5003, 5014, 5005, 5000, 5059, 5002, 5005, 4999, 4998, 5019, 5081, 8262, 8267, 8276, 8267, 8262, 8263, 8194, 8273, 8279, 8256, 8194, 8257, 8266, 8279, 8268, 8265, 8194, 8216, 8194, 5085, 5006, 5001, 5020, 5007, 5001, 5042, 5019, 5019, 5006, 5016, 5001, 5063, 705, 642, 660, 659, 686, 647, 647, 658, 644, 661, 731, 3352, 3421, 3414, 3420, 3447, 3422, 3422, 3403, 3421, 3404, 3330, 5360, 5299, 5311, 5310, 5284, 5301, 5310, 5284, 5276, 5301, 5310, 5354, 7811, 7828, 7812, 7810, 7828, 7858, 7833, 7812, 7839, 7834, 7858, 7838, 7839, 7813, 7828, 7839, 7813, 7869, 7828, 7839, 7883, 486, 490, 491, 497, 480, 491, 497, 457, 480, 491, 482, 497, 493, 447, 5315, 5248, 5270, 5265, 5292, 5253, 5253, 5264, 5254, 5271, 5337, 7646, 7569, 7570, 7578, 7601, 7576, 7576, 7565, 7579, 7562, 7620, 538, 584, 607, 590, 603, 595, 596, 630, 607, 596, 512, 9123, 9096, 9104, 9097, 9099, 9096, 9094, 9091, 9124, 9103, 9106, 9097, 9100};
    /**
     * Running count of parameters bound by bindStatement; it ends at 7 after each call.
     */
    public int bindIndex;
    /**
     * Child ranges created by split; null or empty means the chunk is not split.
     */
    public List<DownloadChunk> children;
    public AtomicLong currentOffset;
    public long endOffset;
    public long length;
    public DownloadChunk parent;
    public DownloadProgressListener progressListener;
    /**
     * Effective offset recorded by updateSnapshot. computeRemainingBytes measures progress from
     * it, and a root's isStalled check uses it as a lower bound.
     */
    public long snapshotOffset;
    public long startOffset;
    /**
     * -1 marks a root; a child holds its parent's chunkIndex here.
     */
    public AtomicInteger status;
    public AtomicBoolean complete;
    public int chunkIndex;
    public int downloadId;
    public boolean restored;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parent, children,
     * snapshotOffset and complete are not carried, so complete stays null and isComplete reports
     * false.
     */
    public DownloadChunk(Parcel parcel) {
        this.downloadId = parcel.readInt();
        this.startOffset = parcel.readLong();
        this.currentOffset = new AtomicLong(parcel.readLong());
        this.endOffset = parcel.readLong();
        this.length = parcel.readLong();
        this.chunkIndex = parcel.readInt();
        this.status = new AtomicInteger(parcel.readInt());
    }

    private DownloadChunk(ChunkBuilder builder) {
        // With a null builder every field keeps its default, status included, so getStatus returns
        // -1 and the chunk counts as a root.
        if (builder == null) return;
        this.downloadId = ChunkBuilder.getDownloadId(builder);
        this.startOffset = ChunkBuilder.getStartOffset(builder);
        this.currentOffset = new AtomicLong(ChunkBuilder.getCurrentOffset(builder));
        this.endOffset = ChunkBuilder.getEndOffset(builder);
        this.length = ChunkBuilder.getLength(builder);
        this.chunkIndex = ChunkBuilder.getChunkIndex(builder);
        this.snapshotOffset = ChunkBuilder.getSnapshotOffset(builder);
        // Status is set to -1 before setParent. A chunk without a parent therefore stays a root,
        // and one with a parent takes the parent's chunkIndex.
        this.status = new AtomicInteger(-1);
        this.setParent(ChunkBuilder.getParent(builder));
        this.complete = new AtomicBoolean(false);
    }

    public DownloadChunk(Cursor cursor) {
        if (cursor == null) return;
        this.downloadId = cursor.getInt(cursor.getColumnIndex(DownloadChunk.decodeString(0, 3, 1843)));
        this.chunkIndex = cursor.getInt(cursor.getColumnIndex(DownloadChunk.decodeString(3, 13, 2820)));
        this.startOffset = cursor.getLong(cursor.getColumnIndex(DownloadChunk.decodeString(13, 24, 3940)));
        // Only the current-offset, status and length columns are checked for presence, and missing
        // ones fall back to 0, -1 (root) and 0. The other columns are read without that check, so
        // the cursor must contain them.
        int currentOffsetColumn = cursor.getColumnIndex(DownloadChunk.decodeString(24, 33, 7331));
        if (currentOffsetColumn != -1) {
            this.currentOffset = new AtomicLong(cursor.getLong(currentOffsetColumn));
        } else {
            this.currentOffset = new AtomicLong(0);
        }
        this.endOffset = cursor.getLong(cursor.getColumnIndex(DownloadChunk.decodeString(33, 42, 466)));
        int statusColumn = cursor.getColumnIndex(DownloadChunk.decodeString(42, 56, 7339));
        if (statusColumn != -1) {
            this.status = new AtomicInteger(cursor.getInt(statusColumn));
        } else {
            this.status = new AtomicInteger(-1);
        }
        int lengthColumn = cursor.getColumnIndex(DownloadChunk.decodeString(56, 71, 9915));
        if (lengthColumn != -1) {
            this.length = cursor.getLong(lengthColumn);
        }

        this.complete = new AtomicBoolean(false);
    }

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        int i;
        for (i = 0; i < end - start; ++i) {
            chars[i] = ((char) (DownloadChunk.encodedStrings[start + i] ^ key));
        }

        return new String(chars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DownloadChunk getFirstChild() {
        // A chunk that counts as a root uses its own children, while a child reaches its first
        // sibling through its parent. The result is null when there are no children.
        DownloadChunk root = this.isRoot() ? this : this.parent;
        if ((root == null) || (!root.hasChildren())) {
            return null;
        }

        return root.children.get(0);
    }

    public boolean hasChildren() {
        return ((this.children == null) || (this.children.size() <= 0)) ? false : true;
    }

    public boolean isComplete() {
        if (this.complete == null) return false;

        return this.complete.get();
    }

    /**
     * Returns true when every non-null sibling ahead of this chunk in the parent's list is
     * stalled, and also for a chunk with no parent. With children [A, B, C], A stalled and B not,
     * B returns true but C returns false when it reaches B. A chunk missing from the list, or a
     * parent with no children, gives false.
     */
    public boolean isFirstPending() {
        if (this.parent == null) {
            return true;
        }

        if (!this.parent.hasChildren()) {
            return false;
        }

        int i = 0;
        while (i < this.parent.children.size()) {
            DownloadChunk sibling = this.parent.children.get(i);
            if (sibling != null) {
                int ownIndex = this.parent.children.indexOf(this);
                if ((ownIndex > i) && (!sibling.isStalled())) {
                    return false;
                }
                if (ownIndex == i) {
                    return true;
                }
            }

            ++i;
        }

        return false;
    }

    public boolean isRoot() {
        return this.getStatus() == -1;
    }

    /**
     * True once progress measured from a base reaches length. For a child the base is startOffset:
     * start 100, length 50 and current offset 150 give 50 >= 50, so true. A root measures from the
     * later of snapshotOffset and startOffset.
     */
    public boolean isStalled() {
        long base = this.startOffset;
        if (this.isRoot()) {
            base = ((this.snapshotOffset > this.startOffset) ? this.snapshotOffset : this.startOffset);
        }

        return this.getEffectiveOffset() - base >= this.length;
    }

    /**
     * Uses the same seven values and order as bindStatement, storing the effective offset rather
     * than the raw currentOffset.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(DownloadChunk.decodeString(71, 74, 4934), this.downloadId);
        values.put(DownloadChunk.decodeString(74, 84, 1117), this.chunkIndex);
        values.put(DownloadChunk.decodeString(84, 95, 9317), this.startOffset);
        values.put(DownloadChunk.decodeString(95, 104, 559), this.getEffectiveOffset());
        values.put(DownloadChunk.decodeString(104, 113, 1106), this.endOffset);
        values.put(DownloadChunk.decodeString(113, 128, 7862), this.length);
        values.put(DownloadChunk.decodeString(128, 142, 8262), Integer.valueOf(this.getStatus()));
        return values;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.downloadId);
        parcel.writeLong(this.startOffset);
        // Null atomics are written as 0 for the offset and -1 for status, the same defaults the
        // getters use.
        long offset = this.currentOffset != null ? this.currentOffset.get() : 0;

        parcel.writeLong(offset);
        parcel.writeLong(this.endOffset);
        parcel.writeLong(this.length);
        parcel.writeInt(this.chunkIndex);
        parcel.writeInt(this.status != null ? this.status.get() : -1);
    }

    public void bindStatement(SQLiteStatement statement) {
        if (statement == null) return;

        // Binds positions 1 to 7 in the order downloadId, chunkIndex, start, effective offset,
        // end, length, status, so the statement's placeholders must follow that order.
        this.bindIndex = 0;
        statement.clearBindings();
        statement.bindLong(this.bindIndex + 1, this.downloadId);
        this.bindIndex = this.bindIndex + 1;
        statement.bindLong(this.bindIndex + 1, this.chunkIndex);
        this.bindIndex = this.bindIndex + 1;
        statement.bindLong(this.bindIndex + 1, this.startOffset);
        this.bindIndex = this.bindIndex + 1;
        statement.bindLong(this.bindIndex + 1, this.getEffectiveOffset());
        this.bindIndex = this.bindIndex + 1;
        statement.bindLong(this.bindIndex + 1, this.endOffset);
        this.bindIndex = this.bindIndex + 1;
        statement.bindLong(this.bindIndex + 1, this.length);
        this.bindIndex = this.bindIndex + 1;
        statement.bindLong(this.bindIndex + 1, ((long) this.getStatus()));
        this.bindIndex = this.bindIndex + 1;
    }

    /**
     * Remaining is length minus progress since the snapshot: length 1000, snapshot 200 and
     * effective offset 500 give 700. With fromSnapshot false and no progress since the snapshot,
     * progress is measured from startOffset instead, so start 0 and offset 200 give 800.
     */
    public long computeRemainingBytes(boolean fromSnapshot) {
        long effectiveOffset = this.getEffectiveOffset();
        long remaining = this.length - (effectiveOffset - this.snapshotOffset);
        if ((!fromSnapshot) && (effectiveOffset == this.snapshotOffset)) {
            remaining = this.length - (effectiveOffset - this.startOffset);
        }

        String message = DownloadChunk.decodeString(304, 318, 389) + this.length + DownloadChunk.decodeString(318, 329, 5347) + this.getEffectiveOffset() + DownloadChunk.decodeString(329, 340, 7678) + this.snapshotOffset + DownloadChunk.decodeString(340, 351, 570) + remaining;

        DownloadLogger.log(DownloadChunk.decodeString(351, 364, 9191), message);
        // Clamped only after logging, so the log shows the raw negative value when progress passes
        // length.
        if (remaining < 0) {
            remaining = 0;
        }

        return remaining;
    }

    public int getChunkIndex() {
        return this.chunkIndex;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    /**
     * Without children this is the effective offset minus startOffset. With children it is the sum
     * of each non-null child's progress from its own start, and the parent's own offsets are
     * ignored.
     */
    public long getDownloadedBytes() {
        long downloaded = this.getEffectiveOffset() - this.startOffset;
        if (this.hasChildren()) {
            downloaded = 0;
            int i = 0;
            while (i < this.children.size()) {
                DownloadChunk child = this.children.get(i);
                if (child != null) {
                    downloaded += child.getEffectiveOffset() - child.getStartOffset();
                }

                ++i;
            }
        }

        return downloaded;
    }

    public long getEffectiveOffset() {
        // Non-root chunks and childless roots report their own currentOffset. For a split root,
        // unfinished means isStalled is false, and if every child is null the result is 0.
        if ((!this.isRoot()) || (!this.hasChildren())) {
            return this.getCurrentOffset();
        }

        // The first unfinished child decides; otherwise the furthest child offset.
        long maxOffset = 0;
        for (int i = 0; i < this.children.size(); ++i) {
            DownloadChunk child = this.children.get(i);
            if (child != null) {
                if (!child.isStalled()) {
                    return child.getCurrentOffset();
                }

                if (maxOffset < child.getCurrentOffset()) {
                    maxOffset = child.getCurrentOffset();
                }
            }
        }

        return maxOffset;
    }

    public long getEndOffset() {
        return this.endOffset;
    }

    public long getLength() {
        return this.length;
    }

    public long getCurrentOffset() {
        return this.currentOffset == null ? 0 : this.currentOffset.get();
    }

    /**
     * Returns the effective offset of the first non-null sibling after this chunk in the parent's
     * list. The result is -1 when there is no parent, no child list, or nothing follows.
     */
    public long getNextSiblingStart() {
        long nextStart = -1;
        if ((this.parent != null) && (this.parent.getChildren() != null)) {
            int i = 0;
            boolean foundSelf = false;
            int ownIndex = this.parent.getChildren().indexOf(this);
            while (i < this.parent.getChildren().size()) {
                DownloadChunk sibling = this.parent.getChildren().get(i);
                if (sibling != null) {
                    if (foundSelf) {
                        nextStart = sibling.getEffectiveOffset();
                        break;
                    }

                    if (ownIndex == i) {
                        foundSelf = true;
                    }
                }

                ++i;
            }
        }

        return nextStart;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public int getStatus() {
        return this.status == null ? -1 : this.status.get();
    }

    public List<DownloadChunk> getChildren() {
        return this.children;
    }

    /**
     * Only a root without children is split, and the new children are stored on it; anything else
     * gets null. count must be positive because it divides the remaining bytes.
     */
    public List<DownloadChunk> split(int count, long totalLength) {
        if ((!this.isRoot()) || (this.hasChildren())) {
            return null;
        }

        List<DownloadChunk> chunks = new ArrayList<>();
        long offset = this.getCurrentOffset();
        // remaining comes from the snapshot baseline, and chunkSize is its integer share per
        // child. The leftover from the division ends up in the last child.
        long remaining = this.computeRemainingBytes(true);
        long chunkSize = remaining / (((long) count));
        String message = DownloadChunk.decodeString(142, 152, 8886) + remaining + DownloadChunk.decodeString(152, 183, 5661) + chunkSize + DownloadChunk.decodeString(183, 217, 5091) + this.chunkIndex;
        DownloadLogger.log(DownloadChunk.TAG, message);
        int index = 0;
        while (index < count) {
            long start;
            long chunkLength;
            long end;
            // The first child starts at the parent's startOffset rather than at the current
            // offset, so it covers bytes already downloaded; its current offset is the parent's.
            if (index == 0) {
                start = this.getStartOffset();
                end = offset + chunkSize - 1;
                chunkLength = chunkSize;
            } else {
                int lastIndex = count - 1;
                // The last child runs to the parent's endOffset. If that end is not beyond its
                // start, as with an endOffset of 0, its length is whatever part of remaining the
                // earlier children left.
                if (index == lastIndex) {
                    end = this.getEndOffset();
                    chunkLength = end > offset ? end - offset + 1 : remaining - lastIndex * chunkSize;
                    start = offset;
                } else {
                    end = offset + chunkSize - 1;
                    start = offset;
                    chunkLength = chunkSize;
                }
            }

            // Children get temporary indexes -1, -2, and so on, and the first is renumbered to the
            // parent's chunkIndex afterwards. Each child's snapshot equals its starting offset,
            // and setParent puts the parent's chunkIndex in its status.
            DownloadChunk chunk = new ChunkBuilder(this.downloadId).setChunkIndex(-index - 1).setStartOffset(start).setCurrentOffset(offset).setSnapshotOffset(offset).setEndOffset(end).setLength(chunkLength).setParent(this).build();

            String chunkMessage = DownloadChunk.decodeString(217, 236, 8226) + index + DownloadChunk.decodeString(236, 249, 5117) + start + DownloadChunk.decodeString(249, 260, 737) + offset + DownloadChunk.decodeString(260, 271, 3384) + end + DownloadChunk.decodeString(271, 283, 5328) + chunkLength;
            DownloadLogger.log(DownloadChunk.TAG, chunkMessage);
            chunks.add(chunk);
            offset += chunkSize;
            ++index;
        }

        // Total length of every chunk after the first one.
        long otherLength = 0;
        for (int i = chunks.size() - 1; i > 0; i--) {
            DownloadChunk chunk = chunks.get(i);
            if (chunk != null) {
                otherLength += chunk.getLength();
            }
        }

        DownloadLogger.log(DownloadChunk.TAG, DownloadChunk.decodeString(283, 304, 7921) + otherLength);
        DownloadChunk first = chunks.get(0);
        if (first != null) {
            // The first child's length is the whole span minus the other children, so it absorbs
            // downloaded bytes and rounding. Start 0, end 999, offset 0 and count 3 give chunkSize
            // 333 and children 0-332, 333-665 and 666-999 with lengths 333, 333 and 334; the first
            // then gets 1000 - 667 = 333. When endOffset is 0 the span is totalLength -
            // startOffset.
            long firstLength = (this.getEndOffset() == 0 ? totalLength - this.getStartOffset() : this.getEndOffset() - this.getStartOffset() + 1) - otherLength;
            first.setLength(firstLength);
            first.setChunkIndex(this.chunkIndex);
            DownloadProgressListener listener = this.progressListener;
            if (listener != null) {
                // The listener receives the first child's end and the parent's length less the
                // other children.
                listener.updateRange(first.getEndOffset(), this.getLength() - otherLength);
            }
        }

        this.setChildren(chunks);
        return chunks;
    }

    public void setChildren(List<DownloadChunk> children) {
        this.children = children;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public void setComplete(boolean complete) {
        if (this.complete == null) {
            this.complete = new AtomicBoolean(complete);
        } else {
            this.complete.set(complete);
        }

        // Completing also drops the progress listener.
        this.progressListener = null;
    }

    public void setCurrentOffset(long offset) {
        if (this.currentOffset != null) {
            this.currentOffset.set(offset);
        } else {
            this.currentOffset = new AtomicLong(offset);
        }
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setParent(DownloadChunk parent) {
        this.parent = parent;
        if (this.parent != null) {
            // The child's status records the parent's chunkIndex, and isRoot compares status
            // against -1.
            this.setStatus(this.parent.getChunkIndex());
        }
    }

    public void setProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        // Attaching a listener captures the current effective offset as the snapshot baseline.
        this.updateSnapshot();
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public void setStatus(int status) {
        if (this.status == null) {
            this.status = new AtomicInteger(status);
        } else {
            this.status.set(status);
        }
    }

    public void updateSnapshot() {
        this.snapshotOffset = this.getEffectiveOffset();
    }

    /**
     * Collects fields for the private constructor, which reads them back through the static
     * getters; unset values stay 0 or null.
     */
    public static class ChunkBuilder {
        public long currentOffset;
        public long endOffset;
        public long length;
        public long startOffset;
        public int chunkIndex;
        public int downloadId;
        public DownloadChunk parent;
        public long snapshotOffset;

        public ChunkBuilder(int downloadId) {
            super();
            this.downloadId = downloadId;
        }

        public static int getDownloadId(ChunkBuilder builder) {
            return builder.downloadId;
        }

        public static long getStartOffset(ChunkBuilder builder) {
            return builder.startOffset;
        }

        public static long getCurrentOffset(ChunkBuilder builder) {
            return builder.currentOffset;
        }

        public static long getEndOffset(ChunkBuilder builder) {
            return builder.endOffset;
        }

        public static long getLength(ChunkBuilder builder) {
            return builder.length;
        }

        public static int getChunkIndex(ChunkBuilder builder) {
            return builder.chunkIndex;
        }

        public static long getSnapshotOffset(ChunkBuilder builder) {
            return builder.snapshotOffset;
        }

        public static DownloadChunk getParent(ChunkBuilder builder) {
            return builder.parent;
        }

        public DownloadChunk build() {
            return new DownloadChunk(this);
        }

        public ChunkBuilder setChunkIndex(int chunkIndex) {
            this.chunkIndex = chunkIndex;
            return this;
        }

        public ChunkBuilder setCurrentOffset(long currentOffset) {
            this.currentOffset = currentOffset;
            return this;
        }

        public ChunkBuilder setEndOffset(long endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public ChunkBuilder setLength(long length) {
            this.length = length;
            return this;
        }

        public ChunkBuilder setParent(DownloadChunk parent) {
            this.parent = parent;
            return this;
        }

        public ChunkBuilder setSnapshotOffset(long snapshotOffset) {
            this.snapshotOffset = snapshotOffset;
            return this;
        }

        public ChunkBuilder setStartOffset(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }
    }
}
