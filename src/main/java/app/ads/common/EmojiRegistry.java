/*
 * Builds a static registry of face and sticker entries from an XML asset when the class is first
 * initialized. The static initializer runs EmojiXmlParser over the asset. Its SAX callbacks put
 * each item into either the face list and map or the sticker list and map, depending on the group
 * attribute seen last, and resolve the item's resource name to an id. The same block compiles the
 * face and highlight patterns and creates a bitmap cache. Every lookup below reads these shared
 * collections, so nothing is found until that one-time load has run; a parse failure is printed
 * and leaves them filled only as far as parsing got.
 */
package app.ads.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Xml;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.TrCommentSdk;

import app.util.DimenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class EmojiRegistry {
    private static short[] encoded = { 3208, 3214, 3235, 3215, 3224, 3223, 3235, 3231, 3219, 3217, 3217, 3225, 3218, 3208, 3235, 3231, 3219, 3218, 3226, 3221, 3227, 3282, 3204, 3217, 3216, 11657, 11662, 11662, 11659, 11657, 11662, 11656, 11694, 11748, 11769, 11748, 11749, 11688, 11657, 11656, 11651, 11757, 11753, 11772, -11559, 1341, 1338, 1336, 1342, 1284, 1335, 1338, 1343, 1314, 1284, 1385, 5333, 5330, 5328, 5334, 5356, 5342, 5330, 5341, 5356, 5250 };

    /**
     * Rebuilds a string from encoded[start..end), with end exclusive, by XOR-ing each value with
     * key and keeping the low 16 bits as a char; the result has end - start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    /**
     * Entries stay in document order; a duplicate key keeps both entries in the list, while the
     * map keeps only the last one.
     */
    public static final List<EmojiEntry> emojiFaces = new ArrayList<>();
    public static final Map<String, EmojiEntry> emojiFaceMap = new HashMap<>();
    public static final List<EmojiEntry> stickerList = new ArrayList<>();
    public static final Map<String, EmojiEntry> stickerMap = new HashMap<>();
    public static final Pattern emojiPattern;
    public static final Pattern highlightPattern;
    /**
     * Keyed by resource name; since sizeOf is not overridden, each entry counts as one, so the
     * cache holds up to 1024 bitmaps.
     */
    public static final LruCache<String, Bitmap> bitmapCache;

    /**
     * SAX handler that fills the shared lists and maps; currentTag carries state between
     * callbacks, so one instance parses one document.
     */
    public static class EmojiXmlParser extends DefaultHandler {
        /**
         * Starts empty, so item elements that come before any group element match neither group
         * and are built but not stored.
         */
        public String currentTag = "";
        public Context context;

        private static short[] encoded = { 7360, 8419, 8437, 8422, 8432, 8422, 8421, 8427, 8418, -19279, -19309, -19322, -19309, -19298, -19299, -19307, -17924, -17983, -17956, -17980, -17971, -16615, -16591, -16589, -16600, -16587, -16577, -16589, -16590, -17964, -17951, -17945, -22814, -22835, -22840, -22847, -23107, -23115, -23113, -23118, -23119, -24516, -24517, -24519, -24513 };

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                chars[i] = (char)(key ^ encoded[start + i]);
            }
            return new String(chars);
        }

        /**
         * Opens the asset, parses it as UTF-8 with this handler receiving the callbacks, and
         * closes the stream in finally; any exception, including one thrown from a callback, is
         * printed and ends the parse early.
         */
        public void parseAssetXml(Context context, String xmlPath) {
            this.context = context;
            InputStream inputStream = null;

            try {
                inputStream = context.getAssets().open(xmlPath);
                Xml.parse(inputStream, Xml.Encoding.UTF_8, this);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        /**
         * Resolves a resource name to an id in the app's own package, using only the text before
         * the first separator, so a name A + separator + B looks up A; returns 0 when the
         * identifier is unknown or on any exception, including a null name.
         */
        public static int getResourceId(Context context, String name) {
            String resType = decode(1, 9, 8327);

            try {
                String separator = decode(0, 1, 7406);
                String resName = name;
                if(name.contains(separator)) {
                    int separatorIndex = name.indexOf(separator);
                    resName = name.substring(0, separatorIndex);
                }

                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                return resources.getIdentifier(resName, resType, packageName);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            // A group element sets currentTag from one of its attributes; an item element builds
            // an entry from its key and resource-name attributes and files it under the current
            // group.
            if(localName.equals(decode(9, 16, -19214))) {
                this.currentTag = attributes.getValue(uri, decode(16, 21, -18008));
            } else if(localName.equals(decode(21, 29, -16548))) {
                String key = attributes.getValue(uri, decode(29, 32, -18048));
                String resourceName = attributes.getValue(uri, decode(32, 36, -22876));
                int resId = getResourceId(this.context, resourceName);
                EmojiEntry entry = new EmojiEntry(key, resourceName, resId);
                if(this.currentTag.equals(decode(36, 41, -23080))) {
                    getFaces().add(entry);
                    getFaceMap().put(entry.key, entry);
                } else if(this.currentTag.equals(decode(41, 45, -24486))) {
                    getStickers().add(entry);
                    getStickerMap().put(entry.key, entry);
                }
            }
        }
    }

    public static List getFaces() {
        return emojiFaces;
    }

    public static Map getFaceMap() {
        return emojiFaceMap;
    }

    public static final void loadFaces(Context context, String filePath) {
        (new EmojiRegistry.EmojiXmlParser()).parseAssetXml(context, filePath);
    }

    public static List getStickers() {
        return stickerList;
    }

    public static Map getStickerMap() {
        return stickerMap;
    }

    public static String getFaceFileName() {
        return decode(45, 56, 1371);
    }

    public static String getStickerFileName() {
        return decode(56, 66, 5299);
    }

    /**
     * The fallback keeps the result non-empty even when the asset yielded no stickers.
     */
    public static String getDefaultSticker() {
        String defaultSticker;
        if(stickerList.size() > 0) {
            EmojiEntry sticker = stickerList.get(0);
            defaultSticker = sticker.getResourceName();
        } else {
            defaultSticker = getStickerFileName();
        }

        return defaultSticker;
    }

    public static List<EmojiEntry> getFaceEntries() {
        return emojiFaces;
    }

    public static List<EmojiEntry> getStickerEntries() {
        return stickerList;
    }

    public static final Pattern getFacePattern() {
        return emojiPattern;
    }

    public static final Pattern getHighlightPattern() {
        return highlightPattern;
    }

    static {
        // Parsing runs first inside the initializer, so the first use of any member of this class
        // needs TrCommentSdk's app context and does asset I/O on the calling thread.
        loadFaces(TrCommentSdk.getAppContext(), decode(0, 25, 3324));
        emojiPattern = Pattern.compile(decode(25, 40, 11733));
        highlightPattern = Pattern.compile(decode(40, 45, 11715));
        // Recycles a bitmap when it is evicted, removed, or replaced by a different instance, so a
        // caller still holding it afterwards has a recycled bitmap; putting the same instance
        // again skips recycling.
        bitmapCache = new LruCache<String, Bitmap>(1024) {
            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                if(oldValue != newValue) {
                    oldValue.recycle();
                }
            }
        };
    }

    /**
     * The lookup is in stickerMap: a known key returns its entry's id, while an unknown key, an
     * empty map or any exception gives the tr_sdk_face_ac drawable.
     */
    public static int getFaceResId(String key) {
        try {
            Map<String, EmojiEntry> stickers = stickerMap;
            if(stickers.size() > 0 && stickers.containsKey(key)) {
                EmojiEntry entry = stickers.get(key);
                // A null value exists only if a null was put for that key; the first sticker then
                // stands in.
                if(entry == null) {
                    entry = stickerList.get(0);
                }

                if(entry != null) {
                    return entry.getResId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return R.drawable.tr_sdk_face_ac;
    }

    /**
     * Returns null for an unknown key or an entry with an empty key. Otherwise it wraps the cached
     * bitmap for the entry's resource name or, on a miss, the decoded resource scaled to a square
     * 35 dp on each side in pixels, so non-square sources are stretched.
     */
    public static final Drawable getFaceDrawable(Context context, String key) {
        Drawable drawable = null;
        EmojiEntry entry = EmojiRegistry.emojiFaceMap.get(key);
        if( entry != null) {
            if(TextUtils.isEmpty(entry.key)) {
                return drawable;
            }

            Bitmap cacheBitmap = EmojiRegistry.bitmapCache.get(entry.resourceName);
            if(cacheBitmap == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), entry.resId);
                int size = DimenUtils.dpToPxRounded(35.0F);
                cacheBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            }

            drawable = new BitmapDrawable(context.getResources(), cacheBitmap);
        }

        return drawable;
    }
}
