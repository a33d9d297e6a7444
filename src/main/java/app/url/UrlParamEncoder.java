/*
 * Rewrites a URL so that five named query parameters travel encrypted. encryptUrl parses the query
 * into an insertion-ordered multimap and moves the five named parameters into a separate list. It
 * joins them unencoded, encrypts the bytes with TTEncryptUtils.a and Base64-encodes the result.
 * The shared static config decides three things: whether the packed value becomes a new leading
 * query parameter, whether it is also added to the caller's extra list, and whether the moved
 * parameters stay in the plain query. The URL is then rebuilt through buildUri. With a null
 * config, the disabled flag, nothing to encrypt or any failure, the URL is returned as it came in.
 */
package app.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.mapplog.util.TTEncryptUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlParamEncoder {
    /**
     * Three switches: encryptQuery is read by encryptUrl, reportEncrypted by encryptUrl, and
     * keepOriginal by moveParam.
     */
    public interface EncryptConfig {
        boolean encryptQuery();

        boolean keepOriginal();

        boolean reportEncrypted();
    }

    /**
     * Global state: while null, encryptUrl is a pass-through. moveParam dereferences it, so it
     * must be set before moveParam is called.
     */
    public static EncryptConfig config = null;
    /**
     * When true, encryptUrl returns every URL unchanged, whatever config says.
     */
    public static boolean disabled = false;

    /**
     * Scheme and port are written only when host is non-null. The scheme is followed by a 3-char
     * separator decoded from the table, and the port is written only when it is above 0, so a port
     * of -1 is omitted. A '/' is prepended unless the path starts with the 1-char string from the
     * table. Query and fragment get '?' and '#' whenever they are non-null, even if empty.
     */
    public static Uri buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        StringBuilder builder = new StringBuilder();
        if (host != null) {
            if (scheme != null) {
                builder.append(scheme);
                builder.append(decode(0, 3, 3644));
            }
            builder.append(host);
            if (port > 0) {
                builder.append(":");
                builder.append(port);
            }
        }
        if (path == null || !path.startsWith(decode(3, 4, 6066))) {
            builder.append('/');
        }
        if (path != null) {
            builder.append(path);
        }
        if (query != null) {
            builder.append('?');
            builder.append(query);
        }
        if (fragment != null) {
            builder.append('#');
            builder.append(fragment);
        }
        return Uri.parse(builder.toString());
    }

    public static String encode(String input, String encoding) {
        if (encoding == null) {
            // A null encoding falls back to a default charset name decoded from the table.
            encoding = decode(4, 14, 6857);
        }

        final String result;
        try {
            result = URLEncoder.encode(input, encoding);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an unchecked IllegalArgumentException, not as a
            // checked exception.
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    public static String encryptUrl(String url, List<Pair<String, String>> extra) {
        // The same charset drives both the percent-encoding of the final query and the extra
        // value.
        String encoding = decode(14, 19, 120);

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (config == null) {
            return url;
        }

        if (disabled) {
            return url;
        }

        Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        Uri uri = null;
        try {
            uri = Uri.parse(url);
            // parseQuery reports problems as IOException; the catch below then returns the
            // original URL.
            parseQuery(uri, params);

            // extract target params
            LinkedList<Pair<String, List<String>>> targets = new LinkedList<Pair<String, List<String>>>();
            // The five keys are moved in this fixed order, which is also their order inside the
            // encrypted string.
            moveParam(params, targets, decode(19, 28, 3913));
            moveParam(params, targets, decode(28, 39, 6752));
            moveParam(params, targets, decode(39, 51, 4717));
            moveParam(params, targets, decode(51, 55, 2240));
            moveParam(params, targets, decode(55, 63, 3539));

            // 是否有需要加密的字段
            String encryptParams = joinParams(targets, false, encoding);
            // The joined string is empty when none of the five keys is present or all of their
            // value lists are empty.
            if (TextUtils.isEmpty(encryptParams)) {
                return url;
            }

            // getBytes() uses the platform default charset, not the encoding variable.
            byte[] input = encryptParams.getBytes();
            byte[] output = TTEncryptUtils.a(input, input.length);
            // A null result from the encryptor means the URL is sent unchanged.
            if (output == null) {
                return url;
            }
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            String packParam = Base64.encodeToString(output, Base64.NO_WRAP);

            List<Pair<String, List<String>>> finalParams = new LinkedList<Pair<String, List<String>>>();

            // 把加密字段放进 url 上去发送
            if (config.encryptQuery()) {
                List<String> packValue = new LinkedList<String>();
                packValue.add(packParam);

                finalParams.add(new Pair<String, List<String>>(decode(63, 73, 8715), packValue));
            }

            // 把加密的字段也通过 extra 列表直接发过去
            if (config.reportEncrypted() && extra != null) {
                // The caller's list is modified at this point, even if a later step throws and the
                // original URL is returned.
                extra.add(new Pair<String, String>(decode(73, 85, 8398), encode(packParam, encoding)));
            }

            // 重新添加其它字段
            if (!params.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String key = entry.getKey();
                    List<String> value = entry.getValue();
                    finalParams.add(new Pair<String, List<String>>(key, value));
                }
            }

            // join params
            String finalQuery = joinParams(finalParams, true, encoding);

            // Uri.getPort() is -1 when absent, which buildUri skips. A non-null but empty
            // finalQuery still produces a trailing '?'.
            uri = buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), finalQuery, uri.getFragment());
            url = uri.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return url;
    }

    /**
     * Joins key/value items, with a 1-char table string before every item except the first and
     * another between key and value. A key whose list holds two values yields two items with the
     * same key, and a key with a null or empty list yields none. Only when needsEncode is true are
     * keys and values percent-encoded and null values turned into "".
     */
    public static String joinParams(List<Pair<String, List<String>>> params, boolean needsEncode, String encoding) {
        StringBuilder builder = new StringBuilder();

        for (Pair<String, List<String>> item : params) {
            String key = item.first;
            if (needsEncode) {
                key = encode(key, encoding);
            }

            List<String> values = item.second;
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    if (needsEncode) {
                        if (value != null) {
                            value = encode(value, encoding);
                        } else {
                            value = "";
                        }
                    }

                    if (builder.length() > 0) {
                        builder.append(decode(85, 86, 8147));
                    }
                    builder.append(key);
                    builder.append(decode(86, 87, 943));
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Fills params from the still-encoded query. Items are split on a 1-char separator, and each
     * item is split at the first occurrence of another 1-char separator, with both sides
     * URL-decoded. An item without that separator gets the value "". Repeated names append to one
     * list, so names x, x, y give x with two values and y with one. A null uri throws, a null map
     * returns silently, and any decoding failure is rethrown as IOException with a fixed message.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> params) throws IOException {
        String err = decode(87, 111, 1252);

        if (uri == null) {
            throw new IOException(err);
        }

        if (params == null) {
            return;
        }

        // Charset name used for URLDecoder; the ranges 111 to 118 of the table cover the two
        // separators and this name.
        String charset = decode(113, 118, 3880);

        try {
            String query = uri.getEncodedQuery();
            if (query == null) {
                return;
            }

            String[] items = query.split(decode(111, 112, 6026));
            for (String item : items) {
                int separator = item.indexOf(decode(112, 113, 4726));
                if (separator >= 0) {
                    String name = URLDecoder.decode(item.substring(0, separator), charset);

                    List<String> values = params.get(name);
                    if (values == null) {
                        values = new LinkedList<String>();
                    }
                    values.add(URLDecoder.decode(item.substring(separator + 1), charset));
                    // put is needed when the list was just created; for an existing list it stores
                    // the same object again.
                    params.put(name, values);
                } else {
                    String name = URLDecoder.decode(item, charset);

                    List<String> values = params.get(name);
                    if (values == null) {
                        values = new LinkedList<String>();
                    }
                    values.add("");
                    params.put(name, values);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            throw new IOException(err);
        }
    }

    /**
     * Moves the key's list object itself, not a copy, into to. It returns false for an empty key,
     * a null to or an absent key, and true once the pair is added.
     */
    public static boolean moveParam(Map<String, List<String>> from, List<Pair<String, List<String>>> to, String key) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (to == null) {
            return false;
        }

        if (from.containsKey(key)) {
            to.add(new Pair<String, List<String>>(key, from.get(key)));

            // Removal from from happens only when keepOriginal is false; otherwise the parameter
            // is both encrypted and sent in plain form.
            if (!config.keepOriginal()) {
                from.remove(key);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every string constant in this class is a slice of this table XORed with the key passed to
     * decode.
     */
    private static short[] encodedChars = {3590, 3603, 3603, 6045, 6784, 6810, 6790, 6884, 6897, 6897, 6908, 6896, 6884, 6904, 45, 44, 62, 85, 64, 3885, 3884, 3903, 3872, 3882, 3884, 3862, 3872, 3885, 6660, 6661, 6678, 6665, 6659, 6661, 6719, 6676, 6681, 6672, 6661, 4617, 4616, 4635, 4612, 4622, 4616, 4658, 4623, 4639, 4620, 4611, 4617, 2229, 2229, 2217, 2212, 3516, 3491, 3510, 3517, 3494, 3511, 3514, 3511, 8824, 8824, 8788, 8826, 8830, 8814, 8825, 8802, 8814, 8824, 8342, 8419, 8349, 8349, 8419, 8351, 8347, 8331, 8348, 8327, 8331, 8349, 8181, 914, 1172, 1157, 1174, 1175, 1153, 1201, 1174, 1160, 1220, 1169, 1174, 1160, 1220, 1165, 1175, 1220, 1162, 1169, 1160, 1160, 1220, 1221, 1221, 1221, 6060, 4683, 3965, 3964, 3950, 3845, 3856};

    /**
     * XORs entries [start, end) with key into a string of end - start chars; decode(3, 4, k)
     * yields one char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
