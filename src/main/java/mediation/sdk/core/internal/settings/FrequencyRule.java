/*
 * Holds one frequency rule: how many milliseconds a capped slot stays blocked after a show, and
 * which placement ids trigger the cap. FrequencyController reads both in markShown.
 */
package mediation.sdk.core.internal.settings;

import java.util.List;

public class FrequencyRule {
    private static short[] ENCODED_STRINGS = {19974, 20003, 20009, 19979, 20008, 20006, 20003, 19969, 20006, 20014, 20011, 19988,
            20015, 20008, 20016, 19972, 20008, 20009, 20001, 20014, 20000, 19973, 20002, 20006, 20009, 20028, 20005,
            20021, 20002, 20006, 20003, 19989, 20002, 20022, 20018, 20002, 20020, 20019, 19970, 20021, 20021, 20008,
            20021, 19972, 20008, 20003, 20002, 20090};

    public long intervalMillis;
    /**
     * Stored and returned without copying, so later changes the caller makes to the list are seen
     * by the rule.
     */
    public List<String> placementIds;

    // XOR-decodes characters [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setPlacementIds(List<String> placementIds) {
        this.placementIds = placementIds;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Only the placement list follows the decoded prefix; intervalMillis does not appear in
        // the output.
        sb.append(decode(0, 48, 20039))
                .append(placementIds)
                .append("}");
        return  sb.toString();
    }

    public List<String> getPlacementIds(){
        return placementIds;
    }
}
