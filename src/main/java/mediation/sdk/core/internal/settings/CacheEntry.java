/*
 * Records an expiry time for one capped slot so FrequencyController can decide whether it may be
 * shown again. toString builds a readable dump with a decoded label before each field.
 */
package mediation.sdk.core.internal.settings;

public class CacheEntry {
    private static short[] ENCODED_STRINGS = {22545, 22580, 22590, 22556, 22591, 22577, 22580, 22550, 22577, 22585, 22588, 22531,
            22584, 22591, 22567, 22546, 22581, 22577, 22590, 22571, 22563, 22588, 22591, 22564, 22553, 22580, 22637,
            22647, 19326, 19314, 19251, 19254, 19260, 19228, 19251, 19263, 19255, 19311, 19317, 22681, 22677, 22736,
            22739, 22739, 22736, 22742, 22721, 22748, 22723, 22736, 22753, 22748, 22744, 22736, 22664};

    /**
     * placementId holds the constructor's second argument and slotId its first.
     */
    public String slotId,placementId;
    /**
     * Epoch milliseconds; FrequencyController treats zero as no limit.
     */
    public long expireTime;

    // XOR-decodes characters [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Arguments are stored crosswise: autoId goes into slotId and slotId into placementId, so
     * FrequencyController's new CacheEntry(autoId, slotId, expTime) leaves the slotId field
     * holding the autoId.
     */
    public CacheEntry(String autoId,String slotId,long expireTime){
        this.placementId = slotId;
        this.slotId = autoId;
        this.expireTime = expireTime;
    }

    public long getExpireTime(){
        return expireTime;
    }

    @Override
    public String toString() {
        // Fields are appended in the order placementId, slotId, expireTime, each after its own
        // decoded label.
        StringBuffer sb = new StringBuffer();
        sb.append(decode(0, 28, 22608)).append(placementId)
                .append("'").append(decode(28, 39, 19282)).append(this.slotId)
                .append("'").append(decode(39, 55, 22709)).append(expireTime)
                .append("}");
        return sb.toString();
    }
}
