/*
 * Holds the identifiers of one ad slot for a network: network name, slot id, an optional sub key,
 * extra data and a numeric type. Its composite key joins the network name and sub key so callers
 * can tell slots apart per network and sub key.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;

public abstract class AdSlotInfo {
    private static short[] ENCODED_STRINGS = {884};

    public int type;
    public String subKey;
    public String adnName;
    public String slotId;
    public String extra;
    public boolean hasSubKey;

    // XOR-decodes characters [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }


    public AdSlotInfo(String adnName, String segmentId, String adSlotId, String extra, int type) {
        this.adnName = adnName;
        this.slotId = adSlotId;
        this.type = type;
        this.subKey = segmentId;
        // Computed once here; later assignments to the public subKey field do not update it, while
        // getCompositeKey reads subKey directly.
        this.hasSubKey = !TextUtils.isEmpty(segmentId);
        this.extra = extra;
    }


    public boolean isPrimaryType() {
        // Only type 1 counts as primary; every other value returns false.
        return this.type == 1;
    }

    public String getExtra() {
        return extra;
    }

    public String getSubKey() {
        return subKey;
    }

    public String getAdnName() {
        return adnName;
    }


    public String getSlotId() {
        return slotId;
    }

    public int getType() {
        return type;
    }

    /**
     * With an empty or null sub key the key is just the network name; otherwise it is the network
     * name, one decoded separator character, then the sub key.
     */
    public String getCompositeKey() {
        String combinedKey;
        if (TextUtils.isEmpty(subKey)) {

            combinedKey = adnName;
        } else {

            combinedKey = adnName + decode(0, 1, 811) + subKey;
        }
        return combinedKey;
    }

    public boolean hasSubKey() {
        return hasSubKey;
    }


}
