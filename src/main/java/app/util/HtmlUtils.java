package app.util;

import app.registry.b0;
import app.registry.r;

public class HtmlUtils {
    private static short[] encodedChars = {6475, 6489, 6492, 6472, 6473};

    /**
     * Each char is the stored code XOR key over [start, end).
     */
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < (end - start); i++) cs[i] = (char) (encodedChars[start + i] ^ key);
        return new String(cs);
    }

    //解析html
    public static String selectText(String html, String regEx, String expices) {
        String camenr = "";
        b0 doc = new r().i(html);
        Object bb = null;
        try {
            Object[] cameras = doc.j(regEx);
            // Only the first match is used; one that is not a b0 yields "".
            if (cameras != null && cameras.length > 0) {
                bb = cameras[0];
                if (bb != null && bb instanceof b0) {
                    return ((b0) bb).v().toString();
                } else return camenr;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached with no matches or after an exception.
        return html.replaceAll(decodeString(0, 5, 6519), "");
    }

}
