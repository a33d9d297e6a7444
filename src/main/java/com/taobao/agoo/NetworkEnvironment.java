/*
 * Reports two facts about the device network: whether a proxy host and port are set, and whether
 * an interface that is up and has addresses carries a name from encodedData. Property keys, a
 * default port and interface names exist only as slices of encodedData. Each slice is rebuilt by
 * decodeSliceBase, run through unscramble and interned before use. Most public methods are
 * one-line forwarders to System.getProperty, android.net.Proxy, NetworkInterface, Collections and
 * TextUtils. All state is static and only read, so the methods can be called in any order.
 */
package com.taobao.agoo;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class NetworkEnvironment {
    // Reads the proxy host and port from system properties on API 14+, else from android.net.Proxy.
    public static boolean isWifiProxy(final Context context) {
        // API level 14 decides which source is used. On 14 and above, the context argument is
        // never read.
        boolean z2 = Build.VERSION.SDK_INT >= 14;
        String str;
        int iIntValue;
        if (z2) {
            // The host comes from the property named by slice 8–22 (14 chars). A missing property
            // gives null.
            str = getSystemProperty(internC(decodeTextC(decodeSliceC(8, 22, -27305))));
            // The port key is slice 22–36, also 14 chars.
            String systemPropertyB = getSystemPropertyB(internD(decodeTextD(decodeSliceD(22, 36, -31385))));
            if (systemPropertyB == null) {
                // If the port property is unset, the two-char slice 36–38 is parsed instead.
                systemPropertyB = internE(decodeTextE(decodeSliceE(36, 38, -30324)));
            }
            // Integer.parseInt throws NumberFormatException for non-numeric text. Nothing here
            // catches it, so it reaches the caller.
            iIntValue = parseInt(systemPropertyB);
        } else {
            // On older releases android.net.Proxy is read, and its getPort returns -1 when no
            // proxy port is set.
            str = getProxyHost(context);
            iIntValue = getProxyPort(context);
        }
        // Both a non-empty host and a port other than -1 are needed. A host with port -1 gives
        // false, while a host with port 0 gives true.
        if (isEmpty(str) || iIntValue == -1) {
            return false;
        }
        return true;
    }

    // True when an interface that is up, has addresses and carries one of two encoded names exists.
    public static boolean isVpnConnected() {
        Iterator itListIterator;
        try {
            // NetworkInterface.getNetworkInterfaces can return null when no interfaces are found,
            // hence the check. A SocketException goes to the catch.
            Enumeration networkInterfaces = getNetworkInterfaces();
            if (networkInterfaces != null) {
                // Collections.list copies the enumeration into an ArrayList before the scan.
                itListIterator = listIterator(enumerationToList(networkInterfaces));
                while (itListIterator.hasNext()) {
                    NetworkInterface networkInterface = (NetworkInterface) itListIterator.next();
                    // && works left to right, so the names are decoded only for interfaces that
                    // are up and have addresses, and the second name is tried only when the first
                    // fails. The decoded string is the receiver of equals, so a null interface
                    // name just compares false.
                    if (isInterfaceUp(networkInterface) && getInterfaceAddresses(networkInterface).size() != 0
                            && (stringEquals(intern(decodeText(decodeSlice(0, 4, 7293))), getInterfaceName(networkInterface))
                            || stringEqualsB(internB(decodeTextB(decodeSliceB(4, 8, 2044))), getInterfaceNameB(networkInterface)))) {
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            // Any Throwable, errors included, is printed and then falls through to false, so a
            // failure reads as no match.
            logException(th);
            int i = probeCounts[0];
            if (i >= 0) {
                while ((i & (i ^ 0x4bb6fba)) <= 0) {
                }
            }
        }
        return false;
    }

    public static StringBuilder appendCharFour(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static Enumeration getNetworkInterfaces() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    public static ArrayList enumerationToList(Enumeration enumeration) {
        return Collections.list(enumeration);
    }

    public static Iterator listIterator(ArrayList list) {
        return list.iterator();
    }

    public static boolean isInterfaceUp(NetworkInterface networkInterface) throws SocketException {
        return networkInterface.isUp();
    }

    public static List getInterfaceAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInterfaceAddresses();
    }

    // Fixed counters for the opaque checks.
    private static int[] probeCounts = {57990839};
    /**
     * unscramble reads decodeCounts entry 1 in case 0, entry 2 in case 1, entry 3 in case 2 and
     * entry 0 in the default case. probeCounts and logCounts feed the checks in isVpnConnected and
     * logException.
     */
    private static int[] decodeCounts = {44589182, 65901533, 99227560, 49012777};
    private static int[] logCounts = {34861476};
    /**
     * The 38 entries are used as follows: 0–4 and 4–8 are the interface names, 8–22 and 22–36 the
     * property keys, and 36–38 the default port text.
     */
    private static short[] encodedData = {-29872, 9966, -7988, -7246, -28459, 15722, -1197, -1997, 614, -20539, 27132, 27352, 544, -20543, 27130, 27335, 630, -20536, 27072, 27335, 637, -20539, 4694, -16395, 31180, 31464, 4624, -16399, 31178, 31479, 4678, -16392, 31208, 31479, 4684, -16395, 7928, -19621};

    /**
     * decodeSlice and decodeSliceB through decodeSliceE all forward to decodeSliceBase. The caller
     * chooses both the range and the key.
     */
    public static String decodeSlice(int i, int i2, int i3) {
        return decodeSliceBase(i, i2, i3);
    }

    // Unmasks a string; the counter checks may restart the pass from the beginning.
    private static String unscramble(String str) {
        // Position modulo 4 picks the XOR key, and the char cast keeps only the key's low 16 bits.
        // The -1 key inverts every bit, so 'A' (0x0041) at index 3 becomes 0xFFBE.
        restart:
        while (true) {
            // The builder is recreated on each restart, so one output never mixes two passes.
            StringBuilder sb = newBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar(sb, (char) (charArray[i] ^ 0x49759));
                        int i2 = decodeCounts[1];
                        if (i2 >= 0) {
                            int i3;
                            do {
                                i3 = i2 & (i2 ^ 0x5d9d8de);
                                i2 = 35914497;
                            } while (i3 != 35914497);
                        }
                        break;
                    case 1:
                        appendCharTwo(sb, (char) (charArray[i] ^ 0x59c23ae6));
                        int i4 = decodeCounts[2];
                        if (i4 >= 0) {
                            while ((i4 & (i4 ^ 0x58af153)) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendCharFour(sb, (char) (charArray[i] ^ 0x461bfcdf));
                        int i6 = decodeCounts[3];
                        if (i6 >= 0 && i6 % (i6 ^ 0x3570f38) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendCharThree(sb, (char) (charArray[i] ^ -1));
                        int i7 = decodeCounts[0];
                        if (i7 >= 0 && i7 % (i7 ^ 0x3d6dd5f) == 19506013) {
                            break;
                        } else {
                            break;
                        }
                }
            }
            return builderToString(sb);
        }
    }

    public static boolean stringEquals(String str, Object obj) {
        return str.equals(obj);
    }

    /**
     * decodeText and decodeTextB through decodeTextE all run the same unscramble pass.
     */
    public static String decodeText(String str) {
        return unscramble(str);
    }

    public static String decodeSliceB(int i, int i2, int i3) {
        return decodeSliceBase(i, i2, i3);
    }

    public static String intern(String str) {
        return str.intern();
    }

    public static String getInterfaceName(NetworkInterface networkInterface) {
        return networkInterface.getName();
    }

    public static String decodeTextB(String str) {
        return unscramble(str);
    }

    public static boolean stringEqualsB(String str, Object o) {
        return str.equals(o);
    }

    public static void logException(Throwable th) {
        // Writes the stack trace to standard error. The counter check after it reads only
        // logCounts and changes no state.
        th.printStackTrace();
        int i = logCounts[0];
        if (i >= 0) {
            while ((i & (i ^ 0x35ff356)) <= 0) {
            }
        }
    }

    public static String decodeSliceC(int i, int i2, int i3) {
        return decodeSliceBase(i, i2, i3);
    }

    public static String internB(String str) {
        return str.intern();
    }

    public static String getInterfaceNameB(NetworkInterface networkInterface) {
        return networkInterface.getName();
    }

    public static String decodeTextC(String str) {
        return unscramble(str);
    }

    public static String decodeSliceD(int i, int i2, int i3) {
        return decodeSliceBase(i, i2, i3);
    }

    public static String internC(String str) {
        return str.intern();
    }

    /**
     * Returns null for an unset key. isWifiProxy handles that as no host, or as the default port
     * in the getSystemPropertyB case.
     */
    public static String getSystemProperty(String str) {
        return System.getProperty(str);
    }

    public static String internD(String str) {
        return str.intern();
    }

    public static String getSystemPropertyB(String str) {
        return System.getProperty(str);
    }

    public static String decodeTextD(String str) {
        return unscramble(str);
    }

    public static String decodeSliceE(int i, int i2, int i3) {
        return decodeSliceBase(i, i2, i3);
    }

    /**
     * TextUtils.isEmpty is true for both null and length zero, so one check covers a missing host
     * and an empty one.
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    public static String decodeTextE(String str) {
        return unscramble(str);
    }

    public static int parseInt(String str) {
        return Integer.parseInt(str);
    }

    public static String internE(String str) {
        return str.intern();
    }

    public static String getProxyHost(Context context) {
        return Proxy.getHost(context);
    }

    public static int getProxyPort(Context context) {
        return Proxy.getPort(context);
    }

    private static String unscrambleAlt(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x382dd));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x58378d8b));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xd9325901));
                    break;
                default:
                    sb.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    // Rebuilds a string from a slice of the encoded table, XOR-ing each entry with the given key.
    private static String decodeSliceBase(int i, int i2, int i3) {
        // Takes the half-open range [i, i2), so decodeSliceC(8, 22, -27305) gives 14 chars from
        // entries 8 to 21. Each short is sign-extended before the XOR. If i equals i2 the result
        // is empty, and an end past 38 throws ArrayIndexOutOfBoundsException.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedData[i + i4] ^ i3);
        }
        return newString(cArr);
    }

    public static String newString(char[] cArr) {
        return new String(cArr);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        return sb.append(c);
    }
}
