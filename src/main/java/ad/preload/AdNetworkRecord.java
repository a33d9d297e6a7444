/*
 * Holds one ad network's outcome for a single load round and turns it into a JSON object string
 * for the slot report. The manager fills a record through the setters, one per network, then calls
 * toJson; every JSON key is rebuilt at run time from a shared table of XOR-masked characters.
 */
package ad.preload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录单个广告网络的加载结果，用于生成上报的 JSON
 */
public class AdNetworkRecord {
    /**
     * Result code set by the manager: 3 when the network has a recorded error, 4 when it has
     * neither an ad nor an error, otherwise the value checkCache returned.
     */
    public int status;
    public int errorCode;
    public String errorMessage;
    /**
     * The manager stores the network's adn name here, not the slot id.
     */
    public String slotId;
    public int loadSort;
    public int showSort;
    /**
     * 1 if the cached ad was already shown, 0 otherwise; left at 0 when no ad was cached.
     */
    public int hasShown;


    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLoadSort(int loadSort) {
        this.loadSort = loadSort;
    }


    public void setShowSort(int showSort) {
        this.showSort = showSort;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHasShown(int hasShown) {
        this.hasShown = hasShown;
    }
    /**
     * Masked characters for every JSON key and for the fallback string, read in slices by decrypt.
     */
    private static short[] encryptedStrings = {9880, 9871, 9867, 9881, 9861, 9860, 9532, 9523, 9526, 9526, 9477, 9535, 9512, 9512, 9525, 9512, 9477, 9529, 9525, 9534, 9535, 5112, 5111, 5106, 5106, 5057, 5115, 5100, 5100, 5105, 5100, 5057, 5107, 5101, 5113, 1411, 1419, 1418, 1415, 1423, 1434, 1415, 1409, 1408, 1457, 1436, 1415, 1434, 2753, 2754, 2764, 2761, 2802, 2782, 2754, 2783, 2777, 4772, 4799, 4792, 4768, 4744, 4772, 4792, 4773, 4771, 1943, 1950, 1932, 1952, 1932, 1943, 1936, 1928, 1937, 97, 56, 116, 123, 119, 127, 56, 32, 58, 56, 112, 105, 117, 116, 58, 127, 104, 104, 56, 103};
    /**
     * Rebuilds the text in encryptedStrings[start, end) by XOR-ing each element with key and
     * narrowing it to char; end must not be below start, and an index past the array throws.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    /**
     * Puts the seven fields into one JSON object, each key decoded from its own slice; a null
     * errorMessage makes put drop that key. If put throws, the stack trace is printed and a fixed
     * decoded string is returned instead.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            String statusKey = decrypt(0, 6, 9962);
            json.put(statusKey, this.status);
            String errorCodeKey = decrypt(6, 21, 9562);
            json.put(errorCodeKey, this.errorCode);
            String errorMessageKey = decrypt(21, 35, 5022);
            json.put(errorMessageKey, this.errorMessage);
            String slotIdKey = decrypt(35, 48, 1518);
            json.put(slotIdKey, this.slotId);
            String loadSortKey = decrypt(48, 57, 2733);
            json.put(loadSortKey, this.loadSort);
            String showSortKey = decrypt(57, 66, 4823);
            json.put(showSortKey, this.showSort);
            String hasShownKey = decrypt(66, 75, 2047);
            json.put(hasShownKey, this.hasShown);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return decrypt(75, 95, 26);
        }
    }
}
