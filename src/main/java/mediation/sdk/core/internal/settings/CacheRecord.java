/*
 * Describes one cached file for an ad slot: its path, its size and when it was last read. The
 * constructors take size and lastRead as strings and fall back to 0 when a string cannot be
 * parsed. A lastRead of 0 also means the time was never set, which is how hasLastRead reads it.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;

public class CacheRecord extends AdSlotInfo {
    public long lastRead;
    public String path;
    public long size;

    /**
     * Size "1024" gives 1024, while null or "abc" makes Long.parseLong throw and size stays 0.
     */
    public CacheRecord(String adnName, String adName, String className, String publishType, int adType, String size, String path) {
        super(adnName, adName, className, publishType, adType);
        this.lastRead = 0;
        this.size = 0;
        try {
            this.size = Long.parseLong(size);
        } catch (Exception e) {
            // ignore
        }
        this.path = path;
    }

    /**
     * Runs the other constructor first, then parses lastRead the same way: "250" gives 250 and an
     * unparsable string leaves 0.
     */
    public CacheRecord(String adnName, String adName, String className, String publishType, int adType, String size, String path, String lastRead) {
        this(adnName, adName, className, publishType, adType, size, path);
        this.lastRead = 0;
        try {
            this.lastRead = Long.parseLong(lastRead);
        } catch (Exception e) {
            // ignore
        }
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    /**
     * A record is primary only when it has a non-empty path and a nonzero size, so a record whose
     * size failed to parse never qualifies.
     */
    @Override
    public boolean isPrimaryType() {
        return !TextUtils.isEmpty(this.path) && this.size != 0;
    }

    public long getSize() {
        return this.size;
    }

    public String getPath() {
        return this.path;
    }

    public long getLastRead() {
        return this.lastRead;
    }

    /**
     * 0 marks an unset time, so a real read time of 0 is also reported as not read.
     */
    public boolean hasLastRead() {
        return this.lastRead != 0;
    }

    @Override
    public String toString() {
        return decodeString(0, 30, 21947) + this.adnName + '\'' +
                decodeString(30, 50, 28900) + this.slotId + '\'' +
                decodeString(50, 63, 29877) + this.type + '}' +
                decodeString(63, 89, 17988) + this.size +
                decodeString(89, 105, 21159) + this.path + '\'' +
                decodeString(105, 121, 17187) + this.lastRead +
                '}';
    }

    private static short[] encodedChars = new short[]{22009, 21978, 21960, 21982, 22002, 21973, 21967, 21982, 21961, 21965, 21978, 21975, 22009, 21982, 21978, 21973, 21952, 21964, 21978, 21967, 21982, 21961, 21981, 21978, 21975, 21975, 22002, 21983, 21894, 21916, 28872, 28868, 28823, 28812, 28811, 28819, 28854, 28817, 28808, 28801, 28823, 28850, 28801, 28822, 28823, 28813, 28811, 28810, 28889, 28867, 29849, 29845, 29889, 29916, 29912, 29916, 29915, 29906, 29944, 29914, 29905, 29904, 29832, 17933, 17962, 17968, 17953, 17974, 17970, 17957, 17960, 17940, 17957, 17959, 17965, 17962, 17955, 17926, 17953, 17957, 17962, 17983, 17972, 17957, 17959, 17965, 17962, 17955, 18041, 21131, 21127, 21207, 21190, 21188, 21198, 21193, 21184, 21237, 21202, 21195, 21186, 21230, 21187, 21146, 21120, 17167, 17155, 17222, 17221, 17221, 17222, 17216, 17239, 17226, 17237, 17222, 17271, 17226, 17230, 17222, 17182};

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(mediation.sdk.core.internal.settings.CacheRecord.encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
