/*
 * Presents the keys of a LinkedNodeMap as a Set that writes through. contains, remove, clear, size
 * and iterator all act on the shared map field, so changes made through either side show in the
 * other. remove reports success from whether removeInternalByKey returned an entry, and size reads
 * the map's size field directly. The nested RootPathStrategy turns files into URIs and back using
 * named root directories: a file's canonical path is matched to the root with the longest prefix,
 * and its relative part is encoded under that root's name. The reverse direction looks up the root
 * by name, rebuilds the file and checks that it stays inside that root.
 */
package com.tencent.collection;

import java.util.AbstractSet;
import java.util.Iterator;
import android.FileProvider;
import android.net.Uri;
import com.bilibili.api.R$idayout;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * AbstractSet supplies equals, hashCode, toString and the bulk operations on top of the overridden
 * methods. add is not overridden, so AbstractCollection's add throws
 * UnsupportedOperationException, and keys can only enter through the map.
 */
public final class KeySet extends AbstractSet {
    private static int[] maskTableA = {9561257};
    private static int[] maskTableB = {89183079, 49293699, 69428491, 99706954};
    private static int[] maskTableC = {11420297};
    /**
     * Shared with the map's owner and never reassigned, so the view always reflects the current
     * map.
     */
    public final LinkedNodeMap map;

    public KeySet(LinkedNodeMap map) {
        super();
        this.map = map;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static LinkedNodeMap getMap(KeySet instance) {
        return instance.map;
    }

    /**
     * Empties the backing map, so the map and this view become empty together.
     */
    public static void clearMap(LinkedNodeMap map) {
        map.clear();
        int v2 = maskTableA[0];
        if (v2 >= 0) {
            while ((v2 & (0x55752e5 ^ v2)) <= 0) {
            }
        }
    }

    public static LinkedNodeMap getMapForContains(KeySet instance) {
        return instance.map;
    }

    /**
     * Uses the map's own key lookup rather than scanning the iterator.
     */
    public static boolean mapContainsKey(LinkedNodeMap map, Object key) {
        return map.containsKey(key);
    }

    public static EntryIterator newEntryIterator(KeySet instance) {
        return new EntryIterator(instance);
    }

    public static LinkedNodeMap getMapForRemove(KeySet instance) {
        return instance.map;
    }

    /**
     * Returns the removed entry, or null when nothing was removed; remove turns that into a
     * boolean.
     */
    public static LinkedEntry removeByKey(LinkedNodeMap map, Object key) {
        return map.removeInternalByKey(key);
    }

    public static LinkedNodeMap getMapForSize(KeySet instance) {
        return instance.map;
    }

    /**
     * Applies XOR at positions 0 to 2 modulo 4 and NOT at position 3, through the append wrappers.
     * A continue restart throws away the partial builder and reprocesses the whole input. An empty
     * input returns an empty string.
     */
    private static String unmaskText(String masked) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(masked);

            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendB(builder, (char) (chars[index] ^ 0x2f7e0));
                        int v2 = maskTableB[1];
                        if (v2 >= 0) {
                            while ((v2 & (0x1903b35 ^ v2)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendC(builder, (char) (chars[index] ^ 0x56d922af));
                        int v3 = maskTableB[2];
                        if (v3 >= 0 && (v3 & (0x56c0157 ^ v3)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendD(builder, (char) (chars[index] ^ 0x141089d4));
                        int v5 = maskTableB[3];
                        if (v5 >= 0) {
                            while ((v5 & (0x5b7435c ^ v5)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendA(builder, (char) (~chars[index]));
                        int v1 = maskTableB[0];
                        if (v1 >= 0 && (v1 & (0x5c7911e ^ v1)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return buildString(builder);
        }
    }

    /**
     * Uses the same four-slot transform with its own masks, built directly on StringBuilder.
     * Example: at index 1 only 0x7dc8 of 0x58397dc8 reaches the char.
     */
    private static String xorDecodeText(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] source = encoded.toCharArray();

        for (int index = 0; index < source.length; ++index) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 0x395d8));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 0x58397dc8));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 0xdb101b7f));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }

        return builder.toString();
    }

    @Override
    public void clear() {
        // Delegates the work to the map, so no per-key removal runs through this view.
        clearMap(getMap(this));
        int v2 = maskTableC[0];
        if (v2 >= 0) {
            while (v2 % (0x49e01af ^ v2) <= 0) {
            }
        }
    }

    @Override
    public boolean contains(Object key) {
        // Matching follows LinkedNodeMap.containsKey rather than AbstractCollection's linear scan
        // over the iterator.
        return mapContainsKey(getMapForContains(this), key);
    }

    @Override
    public Iterator iterator() {
        // Creates a new EntryIterator on every call, each bound to the same backing map.
        return newEntryIterator(this);
    }

    @Override
    public boolean remove(Object key) {
        // Returns true only when removeInternalByKey hands back an entry, which is the boolean
        // contract Set.remove requires.
        return removeByKey(getMapForRemove(this), key) != null;
    }

    @Override
    public int size() {
        // Reads the map's size field at call time instead of counting through an iterator.
        return getMapForSize(this).size;
    }

    /**
     * Maps File to Uri and Uri back to File for one authority, with ExtraData holding named root
     * directories. Both a methods canonicalize paths, so links and dot segments are resolved
     * before any prefix check.
     */
    public static class RootPathStrategy implements FileProvider.a {
        /**
         * Despite its name, holds the authority string that a(File) puts into every URI it builds.
         */
        public final String map;
        /**
         * Maps each root name to its root directory. The name becomes the first URI path segment,
         * and a(Uri) looks the directory up by it. Prefix checks compare against the stored File's
         * path as given, so a root stored in non-canonical form never matches a canonical file
         * path.
         */
        public final HashMap<String, File> ExtraData = newHashMap();
        /**
         * Seven consecutive slices feed the messages, the separator test and the scheme: [0,1),
         * [1,8), [8,53), [53,90), [90,133), [133,170) and [170,205). Each is decoded with its own
         * key at the call site.
         */
        private static short[] encodedChars = {-1539, -14056, -4320, 26248, -4339, -14050, -4319, 26258, -14056, -4341, 26282, -4304, -14021, -4338, 26339, -4312, -14031, -4278, 26277, -4299, -14032, -4338, 26339, -4289, -14031, -4348, 26277, -4299, -14023, -4321, 26289, -4295, -14022, -4278, 26289, -4301, -14031, -4322, 26339, -4312, -14026, -4341, 26295, -4228, -14019, -4347, 26285, -4312, -14017, -4349, 26285, -4305, -13954, -11215, -3550, 31619, -3559, -11246, -3545, 31690, -3583, -11240, -3485, 31640, -3568, -11260, -3540, 31622, -3581, -11246, -3485, 31625, -3564, -11239, -3540, 31620, -3556, -11244, -3550, 31622, -3499, -11257, -3550, 31646, -3555, -11177, -3547, 31621, -3577, -11177, -10279, -3622, 30821, -3610, -10265, -3639, 30835, -3603, -10325, -3633, 30839, -3587, -10269, -3681, 30844, -3588, -10266, -3633, 30835, -3603, -10325, -3619, 30835, -3600, -10268, -3631, 30834, -3671, -10264, -3632, 30840, -3601, -10270, -3624, 30819, -3589, -10258, -3621, 30774, -3589, -10268, -3632, 30818, -9204, -1505, 29630, -1500, -9169, -1510, 29687, -1476, -9179, -1442, 29605, -1491, -9159, -1519, 29627, -1474, -9169, -1442, 29620, -1495, -9180, -1519, 29625, -1503, -9175, -1505, 29627, -1432, -9158, -1505, 29603, -1504, -9110, -1512, 29624, -1478, -9110, -9499, -790, 30028, -816, -9508, -799, 29965, -826, -9505, -860, 30027, -805, -9506, -800, 29965, -815, -9505, -790, 30027, -805, -9513, -783, 30047, -809, -9516, -860, 30047, -803, -9505, -784, 29965, -812, -9505, -778, 29965};
        private static int[] keyTableA = {57970920, 23520817, 13203870, 21448122};
        private static int[] keyTableB = {18726248, 6913347, 9199363, 79834008, 9037793};
        private static int[] keyTableC = {45423397, 18592683, 13102025, 43612728};

        // Rebuilds the characters in [start, end) of encodedChars, each xor'ed with the key.
        private static String decodeRange(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return newString(chars);
        }

        /**
         * Takes the authority used for URIs built by a(File).
         */
        public RootPathStrategy(String paramString) {
            this.map = paramString;
        }

        public static String substringFrom(String input, int start) {
            return input.substring(start);
        }

        public static StringBuilder newBuilder() {
            return new StringBuilder();
        }

        /**
         * Percent-escapes all chars except letters, digits and a few unreserved marks, so a root
         * name that contains a path separator still forms a single segment.
         */
        public static String encodeValue(String value) {
            return Uri.encode(value);
        }

        public static StringBuilder appendText2(StringBuilder builder, String text) {
            return builder.append(text);
        }

        public static StringBuilder appendChar(StringBuilder builder, char value) {
            return builder.append(value);
        }

        /**
         * Leaves chars listed in allowed unescaped. a(File) passes the one-char slice str4, so
         * that char stays literal throughout the relative path.
         */
        public static String encodeWithSet(String value, String allowed) {
            return Uri.encode(value, allowed);
        }

        public static StringBuilder appendPart(StringBuilder builder, String text) {
            return builder.append(text);
        }

        public static String buildString(StringBuilder builder) {
            return builder.toString();
        }

        public static Uri.Builder newUriBuilder() {
            return new Uri.Builder();
        }

        public static String decodeRange4(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys4(String input) {
            return decodeWithKeys(input);
        }

        public static String internText4(String text) {
            return text.intern();
        }

        public static Uri.Builder setScheme(Uri.Builder builder, String scheme) {
            return builder.scheme(scheme);
        }

        public static String readAuthority(RootPathStrategy keySet) {
            return keySet.map;
        }

        public static Uri.Builder setAuthority(Uri.Builder builder, String authority) {
            return builder.authority(authority);
        }

        public static Uri.Builder setEncodedPath(Uri.Builder builder, String path) {
            return builder.encodedPath(path);
        }

        /**
         * Uri.Builder assembles the scheme, authority and the already-encoded path into one
         * immutable Uri.
         */
        public static Uri buildUri(Uri.Builder builder) {
            return builder.build();
        }

        public static String decodeRange2(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys2(String input) {
            return decodeWithKeys(input);
        }

        public static String internText2(String text) {
            return text.intern();
        }

        public static String joinText(String first, String second) {
            return R$idayout.a(first, second);
        }

        public static StringBuilder newBuilder4() {
            return new StringBuilder();
        }

        public static String decodeRange1(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys1(String input) {
            return decodeWithKeys(input);
        }

        public static String internText1(String text) {
            return text.intern();
        }

        public static StringBuilder appendText(StringBuilder builder, String text) {
            return builder.append(text);
        }

        public static String newString(char[] chars) {
            return new String(chars);
        }

        public static HashMap newHashMap() {
            return new HashMap<>();
        }

        public static StringBuilder newBuilder3() {
            return new StringBuilder();
        }

        public static char[] toCharArray(String input) {
            return input.toCharArray();
        }

        public static StringBuilder appendCharA(StringBuilder builder, char value) {
            return builder.append(value);
        }

        public static StringBuilder appendCharB(StringBuilder builder, char value) {
            return builder.append(value);
        }

        public static StringBuilder appendCharC(StringBuilder builder, char value) {
            return builder.append(value);
        }

        public static StringBuilder appendCharD(StringBuilder builder, char value) {
            return builder.append(value);
        }

        public static String buildText(StringBuilder builder) {
            return builder.toString();
        }

        /**
         * Throws IOException when the file system cannot resolve the path; a(File) turns that into
         * IllegalArgumentException.
         */
        public static String canonicalPathOf(File file) throws IOException {
            return file.getCanonicalPath();
        }

        public static HashMap readRoots(RootPathStrategy keySet) {
            return keySet.ExtraData;
        }

        public static Set entriesOf(HashMap map) {
            return map.entrySet();
        }

        public static String pathOf(File file) {
            return file.getPath();
        }

        public static boolean startsWithText(String text, String prefix) {
            return text.startsWith(prefix);
        }

        public static int lengthOf(String text) {
            return text.length();
        }

        public static String pathOf2(File file) {
            return file.getPath();
        }

        public static int lengthOfPath(String path) {
            return path.length();
        }

        public static String pathOfValue(File file) {
            return file.getPath();
        }

        public static String decodeRange3(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys3(String input) {
            return decodeWithKeys(input);
        }

        public static String internText3(String text) {
            return text.intern();
        }

        public static boolean endsWithText(String text, String suffix) {
            return text.endsWith(suffix);
        }

        public static int lengthOf2(String text) {
            return text.length();
        }

        public static String decodeRange5(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys5(String input) {
            return decodeWithKeys(input);
        }

        public static String internText5(String text) {
            return text.intern();
        }

        public static StringBuilder appendText3(StringBuilder builder, String text) {
            return builder.append(text);
        }

        public static StringBuilder appendObject2(StringBuilder builder, Object value) {
            return builder.append(value);
        }

        public static String buildString3(StringBuilder builder) {
            return builder.toString();
        }

        public static StringBuilder appendObject(StringBuilder builder, Object value) {
            return builder.append(value);
        }

        public static String buildString2(StringBuilder builder) {
            return builder.toString();
        }

        public static String encodedPathOf(Uri uri) {
            return uri.getEncodedPath();
        }

        /**
         * Returns -1 when the char does not occur at or after fromIndex.
         */
        public static int indexOfChar(String text, int ch, int fromIndex) {
            return text.indexOf(ch, fromIndex);
        }

        public static String substringRange(String text, int start, int end) {
            return text.substring(start, end);
        }

        /**
         * Uri.decode turns %XX escapes back into chars, reversing both encodings that a(File)
         * applies.
         */
        public static String decodeValue(String value) {
            return Uri.decode(value);
        }

        public static String substringFrom2(String text, int start) {
            return text.substring(start);
        }

        public static String decodeValue2(String value) {
            return Uri.decode(value);
        }

        public static HashMap readRoots2(RootPathStrategy keySet) {
            return keySet.ExtraData;
        }

        /**
         * Returns null for an unknown root name, which a(Uri) treats as having no matching root.
         */
        public static Object lookup(HashMap map, Object key) {
            return map.get(key);
        }

        public static File newFile(File parent, String child) {
            return new File(parent, child);
        }

        /**
         * Resolves dot segments and links; it can throw IOException like canonicalPathOf.
         */
        public static File canonicalFileOf(File file) throws IOException {
            return file.getCanonicalFile();
        }

        public static String pathOf3(File file) {
            return file.getPath();
        }

        public static String pathOf4(File file) {
            return file.getPath();
        }

        public static boolean startsWithText2(String text, String prefix) {
            return text.startsWith(prefix);
        }

        /**
         * True when path equals the root, or starts with the root followed by File.separator,
         * which is appended only if the root lacks it. Example with '/' as the separator: root
         * "/data/files" accepts "/data/files" and "/data/files/a" but rejects "/data/filesX/a",
         * which a bare startsWith would accept. Root "/" is used unchanged, so every absolute path
         * matches it.
         */
        private static boolean isWithinRoot(String path, String rootPath) {
            return path.equals(rootPath)
                    || path.startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator);
        }

        public static String decodeRange6(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys6(String input) {
            return decodeWithKeys(input);
        }

        public static String internText6(String text) {
            return text.intern();
        }

        public static StringBuilder newBuilder5() {
            return new StringBuilder();
        }

        public static String decodeRange7(int start, int end, int key) {
            return decodeRange(start, end, key);
        }

        public static String decodeWithKeys7(String input) {
            return decodeWithKeys(input);
        }

        public static String internText7(String text) {
            return text.intern();
        }

        public static StringBuilder appendText4(StringBuilder builder, String text) {
            return builder.append(text);
        }

        public static StringBuilder appendObject3(StringBuilder builder, Object value) {
            return builder.append(value);
        }

        public static String buildString4(StringBuilder builder) {
            return builder.toString();
        }

        public static StringBuilder newBuilder2() {
            return new StringBuilder();
        }

        /**
         * Transforms each char by its index modulo 4: XOR with the low 16 bits of three masks at
         * slots 0 to 2, and NOT at slot 3. Because each step inverts itself, running the output
         * through again restores the input.
         */
        private static String decodeText(String input) {
            StringBuilder result = new StringBuilder();
            char[] chars = input.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        result.append((char) (chars[i] ^ 0x453a5));
                        break;
                    case 1:
                        result.append((char) (chars[i] ^ 0x587f6fca));
                        break;
                    case 2:
                        result.append((char) (chars[i] ^ 0xb8cbbb5b));
                        break;
                    default:
                        result.append((char) ~chars[i]);
                        break;
                }
            }
            return result.toString();
        }

        /**
         * Second stage for every slice: decodeRangeN output passes through here and then through
         * intern, so each message is the same shared String on every call.
         */
        private static String decodeWithKeys(String input) {
            retry:
            while (true) {
                StringBuilder result = newBuilder3();
                char[] chars = toCharArray(input);
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0: {
                            appendCharB(result, (char) (chars[i] ^ 0x2d9fd));
                            int value = keyTableA[1];
                            if (value >= 0) {
                                while ((value & (0x5d62689 ^ value)) <= 0) {
                                }
                            }
                            break;
                        }
                        case 1: {
                            appendCharC(result, (char) (chars[i] ^ 0x56cbffc9));
                            int value = keyTableA[2];
                            if (value >= 0 && value % (0x3e71c72 ^ value) == 13203870) {
                            }
                            break;
                        }
                        case 2: {
                            appendCharD(result, (char) (chars[i] ^ 0xe2357660));
                            int value = keyTableA[3];
                            if (value >= 0 && (value & (0x54082a0 ^ value)) == 0) {
                                continue retry;
                            }
                            break;
                        }
                        default: {
                            appendCharA(result, (char) ~chars[i]);
                            int value = keyTableA[0];
                            if (value >= 0) {
                                int masked;
                                do {
                                    masked = value & (0x56fd900 ^ value);
                                    value = 34603240;
                                } while (masked != 34603240);
                            }
                            break;
                        }
                    }
                }
                return buildText(result);
            }
        }

        @Override
        public Uri a(File paramFile) {
            while (true) {
                String str1;
                try {
                    // The canonical form resolves dot segments and links, so a file reached
                    // through an alias is matched against the roots by its real location.
                    str1 = canonicalPathOf(paramFile);
                } catch (IOException ex) {
                    // Canonicalization failed: the exception text is the [53,90) slice followed by
                    // the file, and the IOException is not attached as the cause.
                    StringBuilder builder2 = newBuilder4();
                    appendText(builder2, internText1(decodeWithKeys1(decodeRange1(53, 90, 3466))));
                    int value = keyTableB[3];
                    if (value >= 0 && (value & (0x2992e8b ^ value)) == 0) {
                        continue;
                    }
                    appendObject(builder2, paramFile);
                    int value3 = keyTableB[4];
                    if (value3 >= 0 && value3 % (0x1f18f42 ^ value3) == 9037793) {
                    }
                    String message = buildString2(builder2);
                    throw new IllegalArgumentException(message);
                }
                // Pick the root whose path is the longest prefix of the file's path.
                Map.Entry result = null;
                for (Map.Entry entry : (Set<Map.Entry>) entriesOf(readRoots(this))) {
                    String rootPath = pathOf((File) entry.getValue());
                    // Picks the root with the longest path that is a prefix of the canonical path
                    // ending at a separator. For example, with roots "/data/files" and "/data/files/img", the
                    // file "/data/files/img/a.png" maps to the second. Roots of equal length keep
                    // whichever came first, and HashMap iteration order is not defined.
                    if (isWithinRoot(str1, rootPath) && (result == null || lengthOf(rootPath) > lengthOfPath(pathOf2((File) result.getValue())))) {
                        result = entry;
                    }
                }
                // No root contains the file: the message joins the [8,53) slice with the canonical
                // path through R$idayout.a.
                if (result == null) {
                    String buildText2 = joinText(internText2(decodeWithKeys2(decodeRange2(8, 53, 4259))), str1);
                    throw new IllegalArgumentException(buildText2);
                }
                // str4 is the one-char slice [0,1). When the root path does not end with it, one
                // extra char after the root is skipped. Example: a root of length 11 without that
                // suffix makes the relative part start at index 12 of the canonical path.
                String str3 = pathOfValue((File) result.getValue());
                String str4 = internText3(decodeWithKeys3(decodeRange3(0, 1, 8239)));
                boolean endsWithSeparator = endsWithText(str3, str4);
                int rootLength = lengthOf2(str3);
                String str6 = substringFrom(str1, !endsWithSeparator ? rootLength + 1 : rootLength);
                StringBuilder builder2 = newBuilder();
                // The path text is the fully escaped root name, then '/', then the relative part
                // escaped everywhere except at str4. a(Uri) later splits on the first '/' after
                // index 0.
                appendText2(builder2, encodeValue((String) result.getKey()));
                int value2 = keyTableB[0];
                if (value2 >= 0) {
                    int remainder;
                    do {
                        remainder = value2 % (0xfe2004 ^ value2);
                        value2 = 18726248;
                    } while (remainder != 18726248);
                }
                appendChar(builder2, '/');
                int value5 = keyTableB[1];
                appendPart(builder2, encodeWithSet(str6, str4));
                int value7 = keyTableB[2];
                if (value7 >= 0) {
                    int remainder;
                    do {
                        remainder = value7 % (0x1fcdeec ^ value7);
                        value7 = 9199363;
                    } while (remainder != 9199363);
                }
                String uri = buildString(builder2);
                // The path goes in through encodedPath because it is already escaped; setting it
                // as a plain path would escape its percent signs a second time.
                Uri.Builder uriBuilder = newUriBuilder();
                // The scheme comes from slice [1,8) and the authority from the field map.
                setScheme(uriBuilder, internText4(decodeWithKeys4(decodeRange4(1, 8, 4230))));
                setAuthority(uriBuilder, readAuthority(this));
                setEncodedPath(uriBuilder, uri);
                return buildUri(uriBuilder);
            }
        }

        @Override
        public File a(Uri uri) {
            while (true) {
                String path = encodedPathOf(uri);
                // The search starts at index 1 so the leading separator is skipped. Example: the
                // encoded path "/images/a%20b.png" gives slash 7, root name "images" and relative
                // path "a b.png". With no further '/', slash is -1 and substring(1, -1) throws
                // StringIndexOutOfBoundsException.
                int slash = indexOfChar(path, 47, 1);
                String rootName = decodeValue(substringRange(path, 1, slash));
                String relativePath = decodeValue2(substringFrom2(path, slash + 1));
                File root = (File) lookup(readRoots2(this), rootName);
                // An unknown root name leaves the loop, and the code after it throws
                // IllegalArgumentException naming the URI.
                if (root == null) {
                    break;
                }
                File parentFile = newFile(root, relativePath);
                try {
                    // Canonicalizing after the join means dot segments in the decoded relative
                    // part are applied to the real path before the containment check.
                    parentFile = canonicalFileOf(parentFile);
                } catch (IOException ex) {
                    // Follows the same failure shape as a(File): the [133,170) slice text followed
                    // by the file that could not be canonicalized.
                    StringBuilder stringBuilder = newBuilder5();
                    appendText4(stringBuilder, internText7(decodeWithKeys7(decodeRange7(133, 170, 1463))));
                    int value11 = keyTableC[0];
                    if (value11 >= 0 && value11 % (0x3d5d796 ^ value11) == 22302322) {
                    }
                    appendObject3(stringBuilder, parentFile);
                    int value12 = keyTableC[1];
                    if (value12 < 0 || (value12 & (0x2bb371e ^ value12)) != 0) {
                        String message = buildString4(stringBuilder);
                        throw new IllegalArgumentException(message);
                    }
                    continue;
                }
                // A relative part with enough parent segments can resolve above the root, and such
                // a file is refused with SecurityException instead of being returned. Example:
                // root "/data/files" and relative path "../x" canonicalize to "/data/x", which
                // fails isWithinRoot.
                if (!isWithinRoot(pathOf3(parentFile), pathOf4(root))) {
                    String message = internText6(decodeWithKeys6(decodeRange6(90, 133, 3702)));
                    throw new SecurityException(message);
                }
                return parentFile;
            }
            // The message is the [170,205) slice text followed by the URI's string form.
            StringBuilder builder2 = newBuilder2();
            appendText3(builder2, internText5(decodeWithKeys5(decodeRange5(170, 205, 845))));
            int value9 = keyTableC[2];
            appendObject2(builder2, uri);
            int value10 = keyTableC[3];
            if (value10 >= 0) {
                int remainder;
                do {
                    remainder = value10 % (0x433f091 ^ value10);
                    value10 = 43612728;
                } while (remainder != 43612728);
            }
            String message = buildString3(builder2);
            throw new IllegalArgumentException(message);
        }
    }
}
