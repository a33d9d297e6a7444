/*
 * Narrows an ad config and parses messages. selectItemById builds a one-entry config for a single
 * adn name and sets its flags from that entry's status, while stripPrefix returns what follows a
 * fixed decoded prefix in a message. Both methods are static and return null instead of throwing
 * when the input does not fit.
 */
package app.mediation.core.ad.config;

import android.text.TextUtils;

import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class AdConfigFilter {

    private static short[] encodedChars = { 3332, 3342, 3388, 3351, 3334, 3344, 3351, 3388, 3344, 3343, 3340, 3351, 3388, };

    // XOR-decodes the entries offset..length-1 of encodedChars with the key
    private static String decodeChars(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Returns a copy of the config that holds only a copy of the first bid info with the given adn name
    public static AdConfig selectItemById(AdConfig config, String bidId) {
        // A null config, an empty id or no bid infos give null, and so does an id that matches no
        // entry.
        if (config == null || TextUtils.isEmpty(bidId) || config.getBidInfos() == null || config.getBidInfos().size() == 0) {
            return null;
        }

        List<Access> bidInfos = new ArrayList<>();

        for (Access item : config.getBidInfos()) {
            // Only the first entry with that name is taken; later entries with the same name are
            // ignored.
            if (bidId.equals(item.getAdnName())) {
                bidInfos.add(item.copy());
                break;
            }
        }

        if (bidInfos.size() == 0) {
            return null;
        }

        // The filtered config swaps in the one-entry list; its other settings come from
        // config.copy().
        AdConfig filtered = config.copy();
        filtered.setBidInfos(bidInfos);

        // Status picks the flags: 0 caps max load at the entry's revenue, 2 marks the config as
        // backup, 1 or 3 mark it primary, and any other status sets none. Limit and mode are set
        // to zero in every case.
        Access data = bidInfos.get(0);
        data.setLimit(0);

        if (data.getStatus() == 0) {
            filtered.setMaxLoad(data.getRevenue());
        }
        if (data.getStatus() == 2) {
            filtered.setBackup(true);
        }
        if (data.getStatus() == 1 || data.getStatus() == 3) {
            filtered.setPrimary(true);
        }

        filtered.setMode(0);

        return filtered;
    }

    /**
     * Returns the text after the prefix, or null for empty input, a missing prefix or any
     * exception; a message equal to the prefix gives an empty string.
     */
    public static String stripPrefix(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return null;
            }

            String msgPrefix = decodeChars(0, 13, 3427);
            if (!message.startsWith(msgPrefix)) {
                return null;
            }

            return message.substring(msgPrefix.length());
        } catch (Exception e) {
            return null;
        }
    }
}
