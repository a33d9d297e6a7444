/*
 * Opens an InputStream for a content Uri and treats contact Uris specially. A static UriMatcher
 * built at class load classifies the Uri. Lookup-style matches are resolved with
 * ContactsContract.Contacts.lookupContact before the contact photo is opened, a code-3 match opens
 * the contact photo directly, and everything else goes through ContentResolver.openInputStream.
 * Every authority, path and error text is rebuilt by XORing a slice of sliceKeys with a key and
 * passing the result through decodeGuarded. The three overrides of a give the superclass w the
 * data class, the open step and the close step, and the close step expects the stream the open
 * step returned.
 */
package com.tencent.connect;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.utils.w;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$4 extends w {
    /**
     * Consulted by decodeGuarded after each char: element 1 for position class 0, 2 for 1, 3 for 2
     * and 0 for 3.
     */
    private static int[] decodeGuards = new int[]{90978812, 44260132, 11127010, 53273996};
    private static int[] lookupVariantGuard = new int[]{8880030};
    private static int[] lookupGuard = new int[]{89854489};
    private static int[] closeGuard = new int[]{450668};
    private static int[] streamAliasGuard = new int[]{57186728};
    private static int[] contactGuard = new int[]{1470478};
    private static int[] streamGuard = new int[]{83299226};
    private static int[] missingStreamGuards = new int[]{17069922, 77630557};
    private static int[] lookupAliasGuard = new int[]{47161789};
    private static int[] releaseGuard = new int[]{54248001};
    /**
     * Encoded table for every string this class builds. Callers take contiguous ranges [start,
     * stop): 0 to 20 for the authority, 20 to 120 for the six paths, 120 to 144 for the
     * missing-stream prefix and 144 to 167 for the lookup failure text.
     */
    private static short[] sliceKeys = new short[]{9664, 26518, -662, -1747, 9666, 26519, -669, -1679, 9676, 26512, -669, -1747, 9664, 26518, -663, -1673, 9666, 26522, -653, -1680, 14340, 31314, -8019, -6989, 14342, 31326, -8009, -6988, 14408, 31313, -8020, -7000, 14348, 31304, -8013, -6936, 14413, 31250, -7968, 12148, 27938, -2083, -3133, 12150, 27950, -2105, -3132, 12088, 27937, -2084, -3112, 12156, 27960, -2109, -3176, 12093, 11949, 27899, -2556, -3558, 11951, 27895, -2530, -3555, 12001, 27831, -2491, -3554, 11942, 27899, -2530, -3583, 9082, 24876, -1069, -51, 9080, 24864, -1079, -54, 9014, 24928, 15245, 31195, -7388, -6342, 15247, 31191, -7362, -6339, 15297, 31127, -7323, -6358, 15239, 31175, -7366, -6366, 15247, 31181, -7403, -6338, 15238, 31195, -7362, -6367, 3739, 19673, -10720, -11739, 3726, 19694, -10717, -11740, 3716, 19674, -10694, -11717, 3780, 19611, 9701, 26520, -648, -1671, 9688, 26533, -644, -1666, 9673, 26519, -667, -1748, 9669, 26501, -728, -1694, 9689, 26522, -668, -1748, 9674, 26521, -646, -1748, 10407, 27345, -4050, -3024, 10373, 27357, -4044, -2972, 10375, 27359, -4050, -3030, 10379, 27338, -4000, -3034, 10369, 27294, -4058, -3029, 10385, 27344, -4060};

    /**
     * Constructed with -1, which match returns when no pattern fits. It is declared before the
     * static block so that it is already non-null when the block registers paths.
     */
    public static final UriMatcher matcher = new UriMatcher(-1);

    static {
        // Static initializers run in textual order, so sliceKeys and matcher are set before this
        // block reads them. The one authority string built here is shared by all six
        // registrations.
        String authority = internAuthority(decodeAuthority(sliceAuthority(0, 20, 1788)));
        // The paths from ranges 20 to 39 and 39 to 56 both map to code 1, so the open step treats
        // them identically; codes registered here must agree with the cases in that switch.
        registerLookupPath(matcher, authority, internLookupPath(decodeLookupPath(sliceLookupPath(20, 39, 6968))), 1);
        registerLookupAliasPath(matcher, authority, internLookupAliasPath(decodeLookupAliasPath(sliceLookupAliasPath(39, 56, 3144))), 1);
        // Code 2, like code 4 below, has no case of its own in the open step, so such a Uri is
        // opened with ContentResolver.openInputStream just like an unmatched one.
        registerStreamPath(matcher, authority, internStreamPath(decodeStreamPath(sliceStreamPath(56, 72, 3473))), 2);
        // Code 3 is the only code whose Uri is opened directly as a contact photo, without a
        // lookup first.
        registerContactPath(matcher, authority, internContactPath(decodeContactPath(sliceContactPath(72, 82, 70))), 3);
        registerStreamAliasPath(matcher, authority, internStreamAliasPath(decodeStreamAliasPath(sliceStreamAliasPath(82, 106, 6321))), 4);
        // Code 5 shares the lookupContact branch with code 1.
        registerLookupVariantPath(matcher, authority, internLookupVariantPath(decodeLookupVariantPath(sliceLookupVariantPath(106, 120, 11700))), 5);
    }

    // XORs a slice of the encoded table with the given key.
    private static String decodeSlice(int start, int stop, int key) {
        // Output length is stop - start, for example 20 chars for (0, 20, 1788). A stop below
        // start makes the array size negative and throws NegativeArraySizeException, and a range
        // past the table end throws ArrayIndexOutOfBoundsException.
        char[] data = new char[stop - start];
        for (int i = 0; i < stop - start; i++) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so negative table entries decode into ordinary chars.
            data[i] = (char) (key ^ sliceKeys[start + i]);
        }
        return newString(data);
    }

    /**
     * Passes the resolver and Uri unchanged to w; the open step later receives a Uri and resolver
     * as its own arguments.
     */
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$4(ContentResolver cr, Uri uri) {
        super(cr, uri);
    }

    public static String decodeContactPath(String value) {
        return decodeGuarded(value);
    }

    public static String internContactPath(String value) {
        return value.intern();
    }

    /**
     * Calls addURI once and then consults contactGuard; the six register methods differ only in
     * which guard value they consult afterwards.
     */
    public static void registerContactPath(UriMatcher matcher, String authority, String path, int code) {
        matcher.addURI(authority, path, code);
        int dataKey = contactGuard[0];
        if (dataKey >= 0 && (dataKey % (0x12a7bba ^ dataKey)) == 1470478) {
        }
    }

    public static String sliceStreamAliasPath(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeStreamAliasPath(String value) {
        return decodeGuarded(value);
    }

    public static String internStreamAliasPath(String value) {
        return value.intern();
    }

    public static void registerStreamAliasPath(UriMatcher matcher, String authority, String path, int code) {
        matcher.addURI(authority, path, code);
        int dataKey = streamAliasGuard[0];
        if (dataKey >= 0) {
            int masked;
            do {
                masked = dataKey % (0x5505c6d ^ dataKey);
                dataKey = 57186728;
            } while (masked != 57186728);
            return;
        }
    }

    public static String sliceLookupVariantPath(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeLookupVariantPath(String value) {
        return decodeGuarded(value);
    }

    public static String internLookupVariantPath(String value) {
        return value.intern();
    }

    public static void registerLookupVariantPath(UriMatcher matcher, String authority, String path, int code) {
        matcher.addURI(authority, path, code);
        int dataKey = lookupVariantGuard[0];
        if (dataKey >= 0) {
            while ((dataKey & (0x2e7169e ^ dataKey)) <= 0) {

            }
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Returns the code registered for the first fitting pattern, or -1 when nothing matches.
     */
    public static int matchUri(UriMatcher matcher, Uri uri) {
        return matcher.match(uri);
    }

    public static InputStream openInput(ContentResolver cr, Uri uri) throws FileNotFoundException {
        return cr.openInputStream(uri);
    }

    /**
     * Passes the preferHighres flag straight to
     * ContactsContract.Contacts.openContactPhotoInputStream, which yields null when the contact
     * has no photo.
     */
    public static InputStream openContactPhoto(ContentResolver cr, Uri uri, boolean highRes) {
        return ContactsContract.Contacts.openContactPhotoInputStream(cr, uri, highRes);
    }

    /**
     * Resolves a lookup-style contact Uri to a contact Uri; the open step treats a null result as
     * a missing contact.
     */
    public static Uri lookupContact(ContentResolver cr, Uri uri) {
        return ContactsContract.Contacts.lookupContact(cr, uri);
    }

    /**
     * Makes the same call as openContactPhoto; the open step uses this one for Uris already
     * resolved through lookupContact.
     */
    public static InputStream openContactPhotoFallback(ContentResolver cr, Uri uri, boolean highRes) {
        return ContactsContract.Contacts.openContactPhotoInputStream(cr, uri, highRes);
    }

    public static StringBuilder newMessageBuilder() {
        return new StringBuilder();
    }

    public static String sliceMissingPrefix(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeMissingPrefix(String value) {
        return decodeGuarded(value);
    }

    public static String newString(char[] data) {
        return new String(data);
    }

    public static String sliceAuthority(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeAuthority(String value) {
        return decodeGuarded(value);
    }

    public static String internAuthority(String value) {
        return value.intern();
    }

    public static String sliceLookupPath(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeLookupPath(String value) {
        return decodeGuarded(value);
    }

    public static String internLookupPath(String value) {
        return value.intern();
    }

    public static void registerLookupPath(UriMatcher matcher, String authority, String path, int code) {
        matcher.addURI(authority, path, code);
        int dataKey = lookupGuard[0];
        if (dataKey >= 0) {
            int masked;
            do {
                masked = dataKey % (0x5bbf002 ^ dataKey);
                dataKey = 1426807;
            } while (masked != 1426807);
            return;
        }
    }

    public static String sliceLookupAliasPath(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeLookupAliasPath(String value) {
        return decodeGuarded(value);
    }

    public static String internLookupAliasPath(String value) {
        return value.intern();
    }

    public static void registerLookupAliasPath(UriMatcher matcher, String authority, String path, int code) {
        matcher.addURI(authority, path, code);
        int dataKey = lookupAliasGuard[0];
        if (dataKey >= 0) {
            int masked;
            do {
                masked = dataKey & (0x2559aa3 ^ dataKey);
                dataKey = 9052444;
            } while (masked != 9052444);
            return;
        }
    }

    public static String sliceStreamPath(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeStreamPath(String value) {
        return decodeGuarded(value);
    }

    public static String internStreamPath(String value) {
        return value.intern();
    }

    public static void registerStreamPath(UriMatcher matcher, String authority, String path, int code) {
        matcher.addURI(authority, path, code);
        int dataKey = streamGuard[0];
        if (dataKey >= 0) {
            while ((dataKey & (0x5df38c1 ^ dataKey)) <= 0) {

            }
        }
    }

    public static String sliceContactPath(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String internMissingPrefix(String value) {
        return value.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String messageToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String sliceLookupFailure(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeLookupFailure(String value) {
        return decodeGuarded(value);
    }

    public static String internLookupFailure(String value) {
        return value.intern();
    }

    /**
     * Closes the given stream; an IOException from close propagates to the caller of the close
     * step.
     */
    public static void closeStream(InputStream data) throws IOException {
        data.close();
        int dataKey = closeGuard[0];
        if (dataKey >= 0 && (dataKey % (0xc016d6 ^ dataKey)) == 450668) {
        }
    }

    // Reverses a per-position character mask.
    private static String decodeGuarded(String value) {
        // A single pass with no restart, so every char is transformed exactly once and output
        // length equals input length. index % 4 picks XOR for positions 0 to 2 and complement for
        // position 3.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(value);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    appendFirstLane(builder, (char) (chars[index] ^ 0x4235f));
                    int key = decodeGuards[1];
                    if (key >= 0) {
                        while ((key & (0x5cad5fa ^ key)) <= 0) {

                        }
                    }
                    break;
                }
                case 1: {
                    appendSecondLane(builder, (char) (chars[index] ^ 0x58706105));
                    int key = decodeGuards[2];
                    if (key >= 0 && (key % (0x34318ac ^ key)) == 11127010) {
                    }
                    break;
                }
                case 2: {
                    appendThirdLane(builder, (char) (chars[index] ^ 0x83f4fbfb));
                    int key = decodeGuards[3];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x3239349 ^ key);
                            key = 812164;
                        } while (masked != 812164);
                    }
                    break;
                }
                default: {
                    appendInverted(builder, (char) ~chars[index]);
                    int key = decodeGuards[0];
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    /**
     * Same position layout as decodeGuarded, but with different XOR constants and no guard checks.
     */
    private static String decodePlain(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3c6cb));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5848dfff));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x10038cca));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Reports InputStream as the type the open step produces and the close step consumes.
     */
    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    /**
     * Routes by matched code. Codes 1 and 5 resolve through lookupContact and then open the
     * high-resolution photo, and code 3 opens the photo of the given Uri. Every other code,
     * including -1 for no match, uses ContentResolver.openInputStream, whose FileNotFoundException
     * passes straight out.
     */
    @Override
    public Object a(Uri uri, ContentResolver cr) throws FileNotFoundException {
        InputStream is;
        switch (matchUri(matcher, uri)) {
            case 1:
            case 5:
                // When lookupContact yields null, no stream is opened; the method throws
                // FileNotFoundException carrying the text decoded from range 144 to 167.
                Uri lookupUri = lookupContact(cr, uri);
                if (lookupUri == null) {
                    throw new FileNotFoundException(internLookupFailure(decodeLookupFailure(sliceLookupFailure(144, 167, 3003))));
                }
                is = openContactPhotoFallback(cr, lookupUri, true);
                break;
            case 3:
                is = openContactPhoto(cr, uri, true);
                break;
            default:
                is = openInput(cr, uri);
                break;
        }
        // Any branch can produce null, for example the photo calls when the contact has no photo.
        // A null result is never returned; it becomes the FileNotFoundException below.
        if (is != null) {
            return is;
        }
        // The message is the decoded prefix from range 120 to 144 followed by the Uri's toString,
        // added through StringBuilder.append(Object).
        StringBuilder builder = newMessageBuilder();
        appendString(builder, internMissingPrefix(decodeMissingPrefix(sliceMissingPrefix(120, 144, 1779))));
        int dataKey = missingStreamGuards[0];
        if (dataKey >= 0) {
            int masked;
            do {
                masked = dataKey % (0x35f8dfd ^ dataKey);
                dataKey = 17069922;
            } while (masked != 17069922);
        }
        appendObject(builder, uri);
        int keyB = missingStreamGuards[1];
        if (keyB >= 0) {
            while ((keyB % (0x3339ace ^ keyB)) <= 0) {

            }
        }
        throw new FileNotFoundException(messageToString(builder));
    }

    /**
     * Closes whatever the open step returned; an argument that is not an InputStream fails with
     * ClassCastException before close is reached.
     */
    @Override
    public void a(Object data) throws IOException {
        closeStream((InputStream) data);
        int key6 = releaseGuard[0];
        if (key6 >= 0) {
            int masked;
            do {
                masked = key6 & (0x1e137bf ^ key6);
                key6 = 35307584;
            } while (masked != 35307584);
            return;
        }
    }
}
