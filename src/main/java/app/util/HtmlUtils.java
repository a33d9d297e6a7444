/*
 * Extracts text from HTML by cleaning it with HtmlCleaner and then evaluating an XPath expression
 * on the resulting tree.
 */
package app.util;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

public class HtmlUtils {
    private static short[] encodedChars = {6475, 6489, 6492, 6472, 6473};

    /**
     * XORs each table entry from start up to end with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < (end - start); i++) cs[i] = (char) (encodedChars[start + i] ^ key);
        return new String(cs);
    }

    //解析html
    public static String selectText(String html, String regEx, String expices) {
        String camenr = "";
        TagNode doc = new HtmlCleaner().clean(html);
        Object bb = null;
        try {
            Object[] cameras = doc.evaluateXPath(regEx);
            // Only the first match is used; one that is not a TagNode yields "".
            if (cameras != null && cameras.length > 0) {
                bb = cameras[0];
                if (bb != null && bb instanceof TagNode) {
                    return ((TagNode) bb).getText().toString();
                } else return camenr;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // When the XPath finds nothing or throws, the input is returned with every match of a
        // pattern from the table removed.
        return html.replaceAll(decodeString(0, 5, 6519), "");
    }

}
