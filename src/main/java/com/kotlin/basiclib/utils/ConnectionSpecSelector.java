/*
 * Picks the next TLS connection configuration from a list that is compatible with a given
 * SSLSocket and narrows it to what the socket has enabled. selectConnectionSpec drives everything
 * and the static helpers are thin wrappers it calls. Selection starts at nextIndex and moves it
 * past the chosen entry, so repeated calls on the same instance try later configurations. It then
 * records in fallbackMatched whether any later entry would also fit. It intersects cipher suites
 * and TLS versions and writes the result back onto the socket. If nothing fits, it throws
 * UnknownServiceException with a message built from decoded text pieces.
 */
package com.kotlin.basiclib.utils;

import android.SpecItem;

import com.bilibili.api.R$idayout;
import com.google.android.adapter.EncodedString;
import com.google.android.video.ConfigBuilder;
import com.google.android.video.ConnectionConfig;
import com.google.protobuf.RemoteActionCompatParcelizer;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okio.AfterFilter;
import okio.AppInfo;

public final class ConnectionSpecSelector {

    /**
     * Read only by the loop condition in applyProtocols.
     */
    private static int[] guardValues = {
            95295451
    };
    /**
     * Indexed 0 to 3 by the four position branches of decodeLooping; only the guard tests use
     * these values, never the output characters.
     */
    private static int[] decodeKeys = {
            62954957,
            95202872,
            41912068,
            48213634
    };
    /**
     * Read once after each copy in arrayCopy; the value is not used further.
     */
    private static int[] altGuardValues = {
            41400877
    };
    /**
     * Each of the ten entries is read at one fixed step of selectConnectionSpec, indexes 0 to 4 on
     * the success path and 5 to 9 while the failure message is built.
     */
    private static int[] selectorKeys = {
            15602191,
            89810220,
            71093757,
            75651904,
            16735221,
            32094701,
            26796463,
            23720351,
            91081710,
            31729174
    };
    /**
     * Read after applyCipherSuites; the value does not affect the socket.
     */
    private static int[] finalGuardValues = {
            8990630
    };
    /**
     * A single table that holds four text pieces back to back: 0–17 is the suite name looked up in
     * the socket, and 17–65, 65–73 and 73–95 form the failure message. The table has 95 entries,
     * so the last range ends exactly at its end; changing the table means updating every range and
     * its key.
     */
    private static short[] encodedChars = {
            -11353, 12264, -13369, -4631, -11339, 12261, -13352, -4614,
            -11343, 12261, -13353, -4611, -11348, 12279, -13353, -4635,
            -11355, -13607, 14005, -11638, -2901, -13600, 14014, -11573,
            -2883, -13597, 14075, -11635, -2912, -13598, 14015, -11573,
            -2904, -13585, 14008, -11634, -2887, -13576, 14010, -11639,
            -2907, -13591, 14075, -11621, -2885, -13597, 13999, -11644,
            -2902, -13597, 14007, -11624, -2841, -13652, 14002, -11624,
            -2929, -13587, 14007, -11641, -2901, -13587, 14008, -11648,
            -2828,
            -11401, 12076, -13487, -4751, -11457, 12137, -13489, -4829,
            -13690, 14045, -11586, -2918, -13606, 13965, -11614, -2915,
            -13602, 13976, -11607, -2865, -13606, 13967, -11614, -2917,
            -13627, 13982, -11614, -2941, -13607, 14016
    };

    /**
     * 가장 최근 선택 이후에 남은 구성 중 소켓과 호환되는 것이 있는지 여부입니다.
     */
    public boolean fallbackMatched;

    /**
     * 폴백 연결 여부입니다.
     */
    public boolean fallbackEnabled;

    /**
     * 다음에 검사할 구성의 인덱스입니다.
     */
    public int nextIndex = 0;

    /**
     * Held by reference, so later changes to the caller's list are seen by the next selection;
     * selectConnectionSpec casts every element to ConnectionConfig, so a SpecItem of any other
     * type throws ClassCastException.
     */
    public final List<SpecItem> connectionSpecs;

    /**
     * XORs each short with key and keeps the low 16 bits as a char; start equal to end gives an
     * empty string, and end below start throws NegativeArraySizeException from the array
     * allocation.
     */
    private static String decodeSlice(int start, int end, int key) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++)
            out[i] = (char) (encodedChars[start + i] ^ key);
        return charsToString(out);
    }

    /**
     * No copy and no null check; an empty list makes every selection fail with
     * UnknownServiceException.
     */
    public ConnectionSpecSelector(List<SpecItem> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * The spec's suite and version fields are cast to String[] on every read, so a field of any
     * other type throws ClassCastException here.
     */
    public static String[] getSpecCipherSuitesToIntersect(ConnectionConfig spec) {
        return (String[]) spec.cipherSuites;
    }

    /**
     * Both intersections go through RemoteActionCompatParcelizer.intersect; the caller picks the
     * comparator, EncodedString.KEY_ORDER for suites and naturalOrder for versions.
     */
    public static String[] intersectCipherSuites(Comparator comparator, String[] array1, String[] array2) {
        return RemoteActionCompatParcelizer.intersect(comparator, array1, array2);
    }

    public static String[] getEnabledCipherSuites(SSLSocket socket) {
        return socket.getEnabledCipherSuites();
    }

    public static String[] getSpecTlsVersions(ConnectionConfig spec) {
        return (String[]) spec.tlsVersions;
    }

    public static String[] getEnabledProtocolsToIntersect(SSLSocket socket) {
        return socket.getEnabledProtocols();
    }

    public static String[] getSpecTlsVersionsToIntersect(ConnectionConfig spec) {
        return (String[]) spec.tlsVersions;
    }

    public static String[] intersectTlsVersions(Comparator comparator, String[] array1, String[] array2) {
        return RemoteActionCompatParcelizer.intersect(comparator, array1, array2);
    }

    public static String[] getEnabledProtocols(SSLSocket socket) {
        return socket.getEnabledProtocols();
    }

    public static String[] getSupportedCipherSuites(SSLSocket socket) {
        return socket.getSupportedCipherSuites();
    }

    /**
     * Each text piece goes through three steps: slice and XOR the table, run the result through
     * decodeLooping, then intern it so equal pieces share one String instance.
     */
    public static String sliceLookupKey(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeLookupKey(String text) {
        return decodeLooping(text);
    }

    public static String internLookupKey(String value) {
        return value.intern();
    }

    public static int indexOfCipherSuite(Comparator comparator, String[] array, String value) {
        return RemoteActionCompatParcelizer.indexOf(comparator, array, value);
    }

    /**
     * System.arraycopy throws IndexOutOfBoundsException or ArrayStoreException on a bad range or
     * type; the guard read that follows changes nothing.
     */
    public static void arrayCopy(Object source, int sourceIndex, Object destination,
            int destinationIndex, int length) {
        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
        int guard = altGuardValues[0];
    }

    public static ConfigBuilder newConfigBuilder(ConnectionConfig spec) {
        return new ConfigBuilder(spec);
    }

    public static ConfigBuilder setCipherSuites(ConfigBuilder builder, String[] cipherSuites) {
        return builder.cipherSuites(cipherSuites);
    }

    public static ConfigBuilder setTlsVersions(ConfigBuilder builder, String[] tlsVersions) {
        return builder.tlsVersions(tlsVersions);
    }

    public static ConnectionConfig buildSpec(ConfigBuilder builder) {
        return new ConnectionConfig(builder);
    }

    public static String[] getBuiltTlsVersions(ConnectionConfig spec) {
        return (String[]) spec.tlsVersions;
    }

    /**
     * The do-while always sets the protocols at least once, and each extra pass applies the same
     * array again.
     */
    public static void applyProtocols(SSLSocket socket, String[] protocols) {
        int guard;
        do {
            socket.setEnabledProtocols(protocols);
            guard = guardValues[0];
        } while (guard >= 0 && (guard & (0x3036fe4 ^ guard)) == 0);
    }

    public static String[] getBuiltCipherSuites(ConnectionConfig spec) {
        return (String[]) spec.cipherSuites;
    }

    public static void applyCipherSuites(SSLSocket socket, String[] cipherSuites) {
        socket.setEnabledCipherSuites(cipherSuites);
        int guard = finalGuardValues[0];
    }

    public static String sliceMessageStart(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeMessageStart(String text) {
        return decodeLooping(text);
    }

    public static String internMessageStart(String value) {
        return value.intern();
    }

    public static StringBuilder toBuilder(String base) {
        return R$idayout.startBuilder(base);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * All four getSpecsFor… helpers return the same list; the size and lookup variants are kept
     * separate only for the two scans in selectConnectionSpec.
     */
    public static List getSpecsForSize(ConnectionSpecSelector selector) {
        return selector.connectionSpecs;
    }

    public static List getSpecsForLookup(ConnectionSpecSelector selector) {
        return selector.connectionSpecs;
    }

    /**
     * A configuration's own isCompatible decides the match; both scans rely on it and on nothing
     * else.
     */
    public static boolean matchesSocket(ConnectionConfig spec, SSLSocket sslSocket) {
        return spec.isCompatible(sslSocket);
    }

    public static List getSpecsForFallbackSize(ConnectionSpecSelector selector) {
        return selector.connectionSpecs;
    }

    public static List getSpecsForFallbackLookup(ConnectionSpecSelector selector) {
        return selector.connectionSpecs;
    }

    public static boolean matchesFallbackSocket(ConnectionConfig spec, SSLSocket socket) {
        return spec.isCompatible(socket);
    }

    public static String[] getSpecCipherSuites(ConnectionConfig spec) {
        return (String[]) spec.cipherSuites;
    }

    public static String[] getEnabledCipherSuitesToIntersect(SSLSocket socket) {
        return socket.getEnabledCipherSuites();
    }

    public static StringBuilder appendBoolean(StringBuilder sb, boolean b) {
        return sb.append(b);
    }

    public static String sliceMessageMiddle(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeMessageMiddle(String text) {
        return decodeLooping(text);
    }

    public static String internMessageMiddle(String value) {
        return value.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static List getSpecsForMessage(ConnectionSpecSelector selector) {
        return selector.connectionSpecs;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object obj) {
        return builder.append(obj);
    }

    public static String sliceMessageEnd(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeMessageEnd(String text) {
        return decodeLooping(text);
    }

    public static String internMessageEnd(String value) {
        return value.intern();
    }

    public static StringBuilder appendMessageEnd(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String[] getEnabledProtocolsForMessage(SSLSocket socket) {
        return socket.getEnabledProtocols();
    }

    public static String arrayToString(Object[] arr) {
        return Arrays.toString(arr);
    }

    public static StringBuilder appendProtocolList(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Applies a four-way per-position mask: indexes 0, 1 and 2 (mod 4) XOR with a key, and index 3
     * is bitwise NOT. Each step is its own inverse. The guard in a branch can restart from the
     * first character with a fresh builder, so a restart never leaves repeated characters in the
     * result.
     */
    private static String decodeLooping(String input) {
        restart: while (true) {
            StringBuilder output = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int k = 0; k < chars.length; k++) {
                switch (k % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so the key that takes effect
                        // here is 0xc1ba, not the full int.
                        appendDecoded0(output, (char) (chars[k] ^ 0x2c1ba));
                        int guard = decodeKeys[1];
                        if (guard >= 0 && (guard & (0x47a74db ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendDecoded1(output, (char) (chars[k] ^ 0x56c93ded));
                        int guard = decodeKeys[2];
                        if (guard >= 0) {
                            while (guard % (0x3d26a03 ^ guard) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendDecoded2(output, (char) (chars[k] ^ 0xdee7d9dd));
                        int guard = decodeKeys[3];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard & (0x30261d ^ guard);
                                guard = 47155330;
                            } while (result != 47155330);
                        }
                        break;
                    }
                    default: {
                        // Index 3 of each group of four is flipped instead of XORed; for example
                        // 0x0041 becomes 0xFFBE.
                        appendInverted(output, (char) ~chars[k]);
                        int guard = decodeKeys[0];
                        if (guard >= 0 && guard % (0x13abde0 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(output);
        }
    }

    /**
     * Uses the same position scheme as decodeLooping but with different keys and no guard tests,
     * so the two do not give the same output for the same input.
     */
    private static String decodeSimple(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    output.append((char) (chars[i] ^ 0x318f0));
                    break;
                case 1:
                    output.append((char) (chars[i] ^ 0x580e4ede));
                    break;
                case 2:
                    output.append((char) (chars[i] ^ 0xe8b9f76a));
                    break;
                default:
                    output.append((char) ~chars[i]);
                    break;
            }
        }
        return output.toString();
    }

    // 소켓과 호환되는 다음 구성을 골라 소켓에 적용하고, 없으면 예외를 던집니다.
    public ConnectionConfig selectConnectionSpec(SSLSocket sslSocket) {
        // Every exception, including the NullPointerException from the AppInfo check, is caught
        // and passed on unchanged through rethrow.
        try {
            while (true) {
                // Scans forward from nextIndex. For example, with specs [A, B, C], nextIndex 0, A
                // not compatible and B compatible, B is chosen and nextIndex becomes 2.
                int index = this.nextIndex;
                int size = getSpecsForSize(this).size();
                ConnectionConfig tlsConfiguration;
                while (true) {
                    // Running off the end leaves nextIndex unchanged and breaks out to the failure
                    // message below.
                    if (index >= size) {
                        tlsConfiguration = null;
                        break;
                    }
                    tlsConfiguration = (ConnectionConfig) getSpecsForLookup(this).get(index);
                    if (matchesSocket(tlsConfiguration, sslSocket)) {
                        index++;
                        this.nextIndex = index;
                        break;
                    }
                    index++;
                }
                if (tlsConfiguration == null) {
                    break;
                }
                // The second scan starts just past the chosen entry; in the example it checks only
                // C, and fallbackMatched is true only if C also fits this socket.
                int fallbackIndex = this.nextIndex;
                boolean possible;
                while (true) {
                    if (fallbackIndex >= getSpecsForFallbackSize(this).size()) {
                        possible = false;
                        break;
                    }
                    if (matchesFallbackSocket((ConnectionConfig) getSpecsForFallbackLookup(this).get(fallbackIndex), sslSocket)) {
                        possible = true;
                        break;
                    }
                    fallbackIndex++;
                }
                fallbackMatched = possible;
                AppInfo appInfo = AppInfo.instance;
                boolean isFallback = this.fallbackEnabled;
                // A null AppInfo.instance makes the method throw NullPointerException before the
                // socket is changed.
                if ((AfterFilter) appInfo == null) {
                    throw null;
                }
                String[] cipherSuites;
                // A null suite list on the spec means the socket's enabled suites are used as they
                // are.
                if (getSpecCipherSuites(tlsConfiguration) != null) {
                    cipherSuites = intersectCipherSuites(EncodedString.KEY_ORDER, getEnabledCipherSuitesToIntersect(sslSocket), getSpecCipherSuitesToIntersect(tlsConfiguration));
                } else {
                    cipherSuites = getEnabledCipherSuites(sslSocket);
                }
                // The same rule applies to TLS versions: a null spec list takes the socket's
                // enabled protocols unchanged.
                String[] tlsVersions = getSpecTlsVersions(tlsConfiguration) != null
                        ? intersectTlsVersions(RemoteActionCompatParcelizer.naturalOrder, getEnabledProtocolsToIntersect(sslSocket), getSpecTlsVersionsToIntersect(tlsConfiguration))
                        : getEnabledProtocols(sslSocket);
                String[] supportedCipherSuites = getSupportedCipherSuites(sslSocket);
                // Looks up the name decoded from slice 0–17 in the socket's supported suites;
                // indexOf gives -1 when the socket does not support it.
                int lookupIndex = indexOfCipherSuite(EncodedString.KEY_ORDER, supportedCipherSuites, internLookupKey(decodeLookupKey(sliceLookupKey(0, 17, 4681))));
                // Only when fallbackEnabled is set and the suite is present. Nothing checks for a
                // duplicate, so a suite already in the intersection would appear twice. With three
                // suites the array grows to four and the new entry sits at index 3.
                if (isFallback && lookupIndex != -1) {
                    // 지원되는 스위트를 목록 끝에 덧붙입니다.
                    String newSuite = supportedCipherSuites[lookupIndex];
                    int length = cipherSuites.length + 1;
                    String[] extended = new String[length];
                    arrayCopy(cipherSuites, 0, extended, 0, cipherSuites.length);
                    int copyGuard = selectorKeys[0];
                    if (copyGuard >= 0) {
                        int result = copyGuard % (0x50e56ee ^ copyGuard);
                    }
                    extended[length - 1] = newSuite;
                    cipherSuites = extended;
                }
                // The builder is seeded from the chosen spec and then both lists are replaced.
                // Only this built spec is applied to the socket, but the method returns the
                // original entry from the list.
                ConfigBuilder builder = newConfigBuilder(tlsConfiguration);
                setCipherSuites(builder, cipherSuites);
                int suitesGuard = selectorKeys[1];
                if (suitesGuard >= 0) {
                    while (suitesGuard % (0x4cb6d4b ^ suitesGuard) <= 0) {}
                }
                setTlsVersions(builder, tlsVersions);
                int versionsGuard = selectorKeys[2];
                if (versionsGuard >= 0) {
                    int result = versionsGuard & (0x5d204a8 ^ versionsGuard);
                }
                ConnectionConfig spec = buildSpec(builder);
                String[] specVersions = getBuiltTlsVersions(spec);
                // A null version list leaves the socket's protocols as they were.
                if (specVersions != null) {
                    applyProtocols(sslSocket, specVersions);
                    int protocolsGuard = selectorKeys[3];
                    if (protocolsGuard >= 0) {
                        int result = protocolsGuard % (0x4eec451 ^ protocolsGuard);
                    }
                }
                String[] specSuites = getBuiltCipherSuites(spec);
                // A null suite list leaves the socket's suites as they were and ends the
                // selection.
                if (specSuites == null) {
                    return tlsConfiguration;
                }
                applyCipherSuites(sslSocket, specSuites);
                int applyGuard = selectorKeys[4];
                // Whether this pass returns depends on the selectorKeys[4] test. Otherwise the
                // outer loop runs again from the updated nextIndex and applies the next compatible
                // spec over this one.
                if (applyGuard < 0 || (applyGuard & (0x297b4e3 ^ applyGuard)) != 0) {
                    return tlsConfiguration;
                }
            }
            // The message is built from the decoded piece at 17–65, the fallbackEnabled flag, the
            // piece at 65–73, the whole spec list, the piece at 73–95 and the socket's enabled
            // protocols as formatted by Arrays.toString.
            StringBuilder message = toBuilder(internMessageStart(decodeMessageStart(sliceMessageStart(17, 65, 2870))));
            appendBoolean(message, this.fallbackEnabled);
            int flagGuard = selectorKeys[5];
            if (flagGuard >= 0) {
                int result = flagGuard % (0x29854fb ^ flagGuard);
            }
            appendString(message, internMessageMiddle(decodeMessageMiddle(sliceMessageMiddle(65, 73, 4833))));
            int middleGuard = selectorKeys[6];
            if (middleGuard >= 0) {
                while (middleGuard % (0x36905eb ^ middleGuard) <= 0) {}
            }
            appendObject(message, getSpecsForMessage(this));
            int specsGuard = selectorKeys[7];
            if (specsGuard >= 0) {
                int result = specsGuard & (0x59bc3bf ^ specsGuard);
            }
            appendMessageEnd(message, internMessageEnd(decodeMessageEnd(sliceMessageEnd(73, 95, 2832))));
            int endGuard = selectorKeys[8];
            if (endGuard >= 0) {
                int result;
                do {
                    result = endGuard & (0x5865c9c ^ endGuard);
                    endGuard = 6914914;
                } while (result <= 0);
            }
            appendProtocolList(message, arrayToString(getEnabledProtocolsForMessage(sslSocket)));
            int protocolListGuard = selectorKeys[9];
            if (protocolListGuard >= 0) {
                int result = protocolListGuard & (0x1ac6ab4 ^ protocolListGuard);
            }
            String s = builderToString(message);
            // UnknownServiceException is checked; it leaves the method without a throws clause
            // because the catch below passes it through rethrow.
            throw new UnknownServiceException(s);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets the compiler take T as RuntimeException, so checked exceptions pass
     * through undeclared. It always throws, so the throw at the call site exists only for flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
