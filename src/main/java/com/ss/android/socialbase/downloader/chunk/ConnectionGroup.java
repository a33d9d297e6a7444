package com.ss.android.socialbase.downloader.chunk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ConnectionGroup {

    private static short[] encoded = {3127, 5614, 20787, 20756, 20746, 20788, 20739, 20741, 20745, 20756, 20738, 20765, 20755, 20756, 20746, 20827, 20801, 21303, 21307, 21362, 21355, 21286, 21308, 19978, 19974, 20047, 20054, 20064, 20039, 20043, 20047, 20042, 20063, 19995, 19969, 28704, 28716, 28773, 28799, 28737, 28781, 28773, 28770, 28761, 28798, 28768, 28721, 17568, 17580, 17642, 17645, 17637, 17632, 17641, 17640, 17624, 17637, 17633, 17641, 17663, 17585, 16982, 16986, 16915, 16905, 16953, 16911, 16904, 16904, 16927, 16916, 16910, 16956, 16923, 16915, 16918, 16927, 16926, 16967};
    /**
     * Always false for groups built with a tag.
     */
    public final boolean flagged;
    public final String url;
    public final String tag;
    public final String parentPath;

    // 对混淆字符串做异或解码
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encoded[from + i] ^ key);
        }
        return new String(chars);
    }

    public ConnectionGroup(String url, String tag) {
        this.url = url;
        this.flagged = false;
        this.tag = tag;
        // The parent path is the tag up to its last separator, or null.
        parentPath = parentDirectory(tag);
    }

    public ConnectionGroup(String url, boolean flagged) {
        this.url = url;
        this.flagged = flagged;
        // Tag-less groups have no parent path, and their key uses an empty string in place of the
        // tag.
        this.tag = null;
        parentPath = null;
    }

    public final List<ChunkDownloader> connections = new ArrayList<>();
    public final AtomicLong totalBytes = new AtomicLong();
    /**
     * 申请下载通路的次数
     */
    public int acquireCount;
    /**
     * 是否正在连接
     */
    public boolean active;

    private String parentDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                int index = path.lastIndexOf(decode(0, 1, 3097));
                // An index of 0 or -1 yields null, so a tag with no separator, or one whose only
                // separator comes first, has no parent. Example: a separator at index 5 of a
                // 12-character tag returns its first 5 characters.
                if (index > 0 && index < path.length()) {
                    return path.substring(0, index);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String keyCache;

    private String buildKey() {
        if (keyCache == null) {
            // Built once; the fields it reads are final, so the cached key cannot go stale. A null
            // tag and an empty tag give the same key, so new ConnectionGroup(u, "") equals new
            // ConnectionGroup(u, false).
            keyCache = url + decode(1, 2, 5553) + (tag == null ? "" : tag) + decode(1, 2, 5553) + flagged;
        }
        return keyCache;
    }

    public int getConnectionCount() {
        synchronized (this) {
            return connections.size();
        }
    }

    public void addBytes(long bytes) {
        totalBytes.addAndGet(bytes);
    }

    public void addConnection(ChunkDownloader connection) {
        synchronized (this) {
            connections.add(connection);
        }
    }

    public void acquire() {
        synchronized (this) {
            acquireCount++;
            // The count only grows; release() clears active but leaves acquireCount unchanged.
            active = true;
        }
    }

    public void removeConnection(ChunkDownloader connection) {
        synchronized (this) {
            try {
                connections.remove(connection);
            } catch (Throwable ignore) {
            }
        }
    }

    public void release() {
        synchronized (this) {
            active = false;
        }
    }

    /** A group is never disabled by the code in the tree; the switch logic in SegmentManager asks. */
    public volatile boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isActive() {
        synchronized (this) {
            return active;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConnectionGroup)) return false;
        return buildKey().equals(((ConnectionGroup) obj).buildKey());
    }

    public int hashCache;

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a key whose hash is 0 is hashed again on every call.
        if (hashCache == 0) {
            hashCache = buildKey().hashCode();
        }
        return hashCache;
    }

    @Override
    public String toString() {
        return decode(2, 17, 20838) + url + '\'' + decode(17, 23, 21275) + tag + '\'' + decode(23, 35, 20006) + parentPath + '\'' + decode(35, 47, 28684) + flagged + decode(47, 61, 17548) + acquireCount + decode(61, 79, 17018) + active + '}';
    }

}
