/*
 * Picks, one call at a time, the proxy and socket address for each connection attempt to an
 * origin. The constructor fixes the proxy list from the address's explicit proxy or its
 * ProxySelector. Each call to next() walks that list; for each proxy it fills socketAddresses
 * (left unresolved for SOCKS, looked up with InetAddress.getAllByName otherwise) and then hands
 * those addresses out as routes one by one. Routes the route database reports are held back in
 * failedRoutes and come out only after every proxy and address is used up. proxyIndex,
 * addressIndex, proxy and socketAddresses are cursor state that each call advances, so calls must
 * go through next() in sequence.
 */
package com.tencent.connect;

import android.ok;

import com.google.gson.c_2;
import com.google.protobuf.RemoteActionCompatParcelizer;
import com.kotlin.basiclib.utils.DefaultStringDecryptor;
import com.kotlin.basiclib.utils.StringDecryptor;
import com.taobao.agoo.f_2;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Selects routes to connect to an origin server: a proxy and a socket address
 * for each attempt.
 */
public final class DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 {
    // Values tested by the control-flow guards in next()
    private static int[] guards = {94591394, 75461512, 62778830, 57992382, 57828936, 73815785, 90473065, 97988148,
            90125952, 32892663, 77888675, 22284779, 59288849, 76988296, 14686418};
    // Values tested by the control-flow guards in decryptText
    private static int[] decodeGuards = {13653018, 76836322, 9998330, 12876724};
    /**
     * Shared by every decryptChars call: each message is a slice [start, end) of this table XORed
     * with one key. For example, slice 0..12 with key 1136 yields the 12-char messagePrefix that
     * next() puts in front of its SocketException texts.
     */
    private static short[] encodedTable = {31166, 11261, 25650, -1027, 31135, 11239, 25702, -1046, 31184, 11238, 25725, -1105,
            29461, 8533, 28360, -3774, 29500, 8457, 28358, -3746, 29473, 8533, 28354, -3767, 29494, 8463, 28302, -3814,
            29484, 8532, 28295, -3756, 29482, 8531, 28295, -3749, 29483, 8455, 28398, -3756, 29472, 8531, 28404, -3755,
            29478, 8524, 28354, -3762, 29444, 8515, 28355, -3768, 29472, 8532, 28372, -3840, 29541, 23550, 2459, 17927,
            -9827, 23544, 2453, 17945, -9844, 23478, 2505, 17993, -9783, 23544, 2433, 17944, -9851, 31150, 32497, 11400,
            25432, -806, 32440, 11484, 25352, -804, 32441, 11400, 25415, -832, 32446, 11400, 25415, -813, 32490, 11482,
            25417, -805, 32429, 11469, 30362, 9443, 27430, -2906, 30409, 9378, 27446, -2899, 30421, 9382, 27431, -2818,
            30417, 9393, 27436, -2906, 30424, 9443, 27424, -2895, 30415, 9381, 27434, -2887, 30420, 9393, 27426, -2902,
            30408, 9388, 27437, -2899, 30363, 9443, 26704, 14889, 30188, -5524, 26627, 14952, 30204, -5529, 26655,
            14956, 30189, -5580, 26626, 14951, 30188, -5536, 26699, 14970, 30182, -5513, 26624, 14956, 30205, -5580,
            26634, 14957, 30189, -5530, 26638, 14970, 30202, -5519, 26648, 14899, 30121};
    /**
     * The proxy chosen by the latest proxy step of next(). It stays the same while that proxy's
     * socket addresses are handed out, and it is put into every route built from them.
     */
    public Proxy proxy;
    /**
     * The socket address taken by the most recent address step of next().
     */
    public InetSocketAddress socketAddress;
    /**
     * Cursor into socketAddresses. It is reset to 0 whenever a new proxy's addresses are filled
     * in, and hasNextAddress() is true exactly while it is below the list size.
     */
    public int addressIndex;
    /**
     * Proxies to try, in order. The empty default lasts only until the constructor assigns the
     * real list.
     */
    public List<Proxy> proxies = emptyProxyList();
    /**
     * Addresses for the current proxy. next() swaps in a fresh ArrayList before adding to it, so
     * one proxy's addresses never mix with another's.
     */
    public List<InetSocketAddress> socketAddresses = emptySocketAddressList();

    /**
     * Postponed routes that will be returned last.
     */
    public final List<ok> failedRoutes = newRouteList();
    /**
     * Source of the URL (field a), the explicit proxy (h), the ProxySelector (g) and field b,
     * which next() reads before looking up hosts.
     */
    public final com.bilibili.lib.R$drawable address;
    /**
     * Consulted for every built route; a route for which its c() returns true is postponed into
     * failedRoutes instead of being returned.
     */
    public final c_2 routeDatabase;
    /**
     * Cursor into proxies. It advances once per proxy step and is set only by the constructor, so
     * each proxy is tried at most once per selector.
     */
    public int proxyIndex;

    /**
     * Builds a string of end - start chars, where char i is the table entry at start + i XORed
     * with key and cut to 16 bits by the cast. An end below start fails with
     * NegativeArraySizeException, and an end past the table fails with
     * ArrayIndexOutOfBoundsException.
     */
    private static String decryptChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedTable[start + index] ^ key);
        }
        return fromChars(chars);
    }

    /**
     * Only fixes the proxy list; socket addresses stay empty until the first next(), so no lookup
     * happens at construction.
     */
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1(com.bilibili.lib.R$drawable address, c_2 routeDatabase) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        // The URL is needed only in the branch without an explicit proxy, to ask the
        // ProxySelector.
        CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url = getUrlOfAddress(address);
        Proxy proxy = getProxyOfAddress(address);
        List list;
        if (proxy != null) {
            // If the user specifies a proxy, try that and only that.
            list = singletonList(proxy);
        } else {
            // Otherwise ask the ProxySelector for the proxies of the URL.
            List proxiesOrNull = selectProxies(getProxySelector(address), toUri(url));
            // A null or empty answer from the selector falls back to a one-entry list holding
            // Proxy.NO_PROXY, so a direct connection is still attempted.
            list = proxiesOrNull != null && !proxiesOrNull.isEmpty()
                    ? unmodifiableList(proxiesOrNull)
                    : asList(new Proxy[]{Proxy.NO_PROXY});
        }
        this.proxies = list;
        this.proxyIndex = 0;
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static List emptyProxyList() {
        return Collections.emptyList();
    }

    public static List emptySocketAddressList() {
        return Collections.emptyList();
    }

    public static ArrayList newRouteList() {
        return new ArrayList<>();
    }

    /**
     * Casts field a of the address to the URL type; getUrlOf, getUrlOfB and getUrlOfC read the
     * same field.
     */
    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getUrlOfAddress(com.bilibili.lib.R$drawable address) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) address.a;
    }

    /**
     * Field h holds an explicit proxy; when it is null, the constructor asks the ProxySelector
     * instead.
     */
    public static Proxy getProxyOfAddress(com.bilibili.lib.R$drawable address) {
        return (Proxy) address.h;
    }

    public static List singletonList(Object value) {
        return Collections.singletonList(value);
    }

    public static ProxySelector getProxySelector(com.bilibili.lib.R$drawable address) {
        return (ProxySelector) address.g;
    }

    public static URI toUri(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url) {
        return url.f();
    }

    /**
     * ProxySelector.select returns the proxies to use for this URI, in the order the constructor
     * keeps.
     */
    public static List selectProxies(ProxySelector selector, URI uri) {
        return selector.select(uri);
    }

    public static List unmodifiableList(List list) {
        return RemoteActionCompatParcelizer.a(list);
    }

    public static List asList(Object[] values) {
        return RemoteActionCompatParcelizer.a(values);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String encodedValue) {
        return encodedValue.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String internString(String value) {
        return value.intern();
    }

    public static StringBuilder newBuilderFromString(String value) {
        return com.bilibili.api.R$idayout.a(value);
    }

    public static Class classOf(Object value) {
        return value.getClass();
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static com.bilibili.lib.R$drawable getAddressOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.address;
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getUrlOf(com.bilibili.lib.R$drawable address) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) address.a;
    }

    /**
     * Field d of the URL. next() uses it as the host for DIRECT and SOCKS connections and in its
     * error messages; getHostOfB and getHostOfC read the same field.
     */
    public static String getHostOf(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url) {
        return (String) url.d;
    }

    public static Proxy.Type getProxyType(Proxy proxy) {
        return proxy.type();
    }

    public static List getSocketAddressesOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.socketAddresses;
    }

    public static InetSocketAddress createUnresolvedAddress(String host, int port) {
        return InetSocketAddress.createUnresolved(host, port);
    }

    public static com.bilibili.lib.R$drawable getAddressOfSelf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.address;
    }

    /**
     * Casts field b of the address; next() reads it before resolving a host name.
     */
    public static StringDecryptor getRouteDatabase(com.bilibili.lib.R$drawable address) {
        return (StringDecryptor) address.b;
    }

    /**
     * Returns every address of the host. An unresolvable name raises UnknownHostException, which
     * next() lets propagate to its caller.
     */
    public static InetAddress[] resolveAllByName(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

    public static List listOfArray(Object[] values) {
        return Arrays.asList(values);
    }

    public static List getSocketAddressesList(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.socketAddresses;
    }

    public static InetSocketAddress newResolvedAddress(InetAddress inetAddress, int port) {
        return new InetSocketAddress(inetAddress, port);
    }

    public static void setProxyField(Proxy proxy, DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        selector.proxy = proxy;
    }

    /**
     * First decoding stage. Every message in next() is built as
     * internString(decryptPlain(decryptWithRange(...))): a table slice, then decryptText, then
     * interning. The numbered variants do the same.
     */
    public static String decryptWithRange(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain(String value) {
        return decryptText(value);
    }

    public static String internStringB(String value) {
        return value.intern();
    }

    public static StringBuilder newBuilderEmpty() {
        return new StringBuilder();
    }

    public static StringBuilder appendText(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendTextB(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decryptWithRange3(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain3(String value) {
        return decryptText(value);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToText(StringBuilder builder) {
        return builder.toString();
    }

    public static List getSocketAddressesA(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.socketAddresses;
    }

    public static List getProxiesOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.proxies;
    }

    public static boolean hasNextAddressOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.hasNextAddress();
    }

    public static String decryptWithRange2(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain2(String value) {
        return decryptText(value);
    }

    public static String internStringC(String value) {
        return value.intern();
    }

    public static boolean hasNextProxyOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.hasNextProxy();
    }

    public static List getFailedRoutesOfB(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.failedRoutes;
    }

    public static List getFailedRoutesOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.failedRoutes;
    }

    public static NoSuchElementException newNoSuchElement() {
        return new NoSuchElementException();
    }

    public static boolean hasNextProxyOfB(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.hasNextProxy();
    }

    public static List getProxiesOfB(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.proxies;
    }

    public static ArrayList newArrayListEmpty() {
        return new ArrayList<>();
    }

    public static void setSocketAddresses(List list, DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        selector.socketAddresses = list;
    }

    public static Proxy.Type getProxyTypeA(Proxy proxy) {
        return proxy.type();
    }

    public static Proxy.Type getProxyTypeB(Proxy proxy) {
        return proxy.type();
    }

    public static SocketAddress getProxyAddress(Proxy proxy) {
        return proxy.address();
    }

    public static InetAddress getInetAddressOf(InetSocketAddress addr) {
        return addr.getAddress();
    }

    public static String getHostNameOf(InetSocketAddress addr) {
        return addr.getHostName();
    }

    public static String getHostAddressOf(InetAddress addr) {
        return addr.getHostAddress();
    }

    public static int getPortOf(InetSocketAddress addr) {
        return addr.getPort();
    }

    public static String decryptWithRange4(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain4(String value) {
        return decryptText(value);
    }

    /**
     * True when the route database's c() reports this route; next() then postpones the route
     * instead of returning it.
     */
    public static boolean isRouteFailed(c_2 routeDatabase, f_2 route) {
        return routeDatabase.c(route);
    }

    public static List getFailedRoutesC(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.failedRoutes;
    }

    /**
     * Lets next() call itself after postponing a route, so the search continues from the advanced
     * cursors.
     */
    public static f_2 nextRouteOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.next();
    }

    public static StringBuilder newBuilderFromStringB(String value) {
        return com.bilibili.api.R$idayout.a(value);
    }

    public static com.bilibili.lib.R$drawable getAddressOfD(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.address;
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getUrlOfB(com.bilibili.lib.R$drawable address) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) address.a;
    }

    public static String getHostOfB(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url) {
        return (String) url.d;
    }

    public static StringBuilder appendTextC(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decryptWithRange5(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain5(String value) {
        return decryptText(value);
    }

    public static String internStringF(String value) {
        return value.intern();
    }

    public static StringBuilder appendTextD(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static List getSocketAddressesC(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.socketAddresses;
    }

    public static StringBuilder appendObjectB(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String builderToTextB(StringBuilder builder) {
        return builder.toString();
    }

    public static String internStringD(String value) {
        return value.intern();
    }

    public static StringBuilder appendTextE(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendInt(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static String decryptWithRange6(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain6(String value) {
        return decryptText(value);
    }

    public static String internStringE(String value) {
        return value.intern();
    }

    public static StringBuilder appendTextF(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String builderToTextC(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilderFromStringC(String value) {
        return com.bilibili.api.R$idayout.a(value);
    }

    public static com.bilibili.lib.R$drawable getAddressOfE(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.address;
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getUrlOfC(com.bilibili.lib.R$drawable address) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) address.a;
    }

    public static String getHostOfC(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url) {
        return (String) url.d;
    }

    public static StringBuilder appendTextG(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decryptWithRange7(int start, int end, int key) {
        return decryptChars(start, end, key);
    }

    public static String decryptPlain7(String value) {
        return decryptText(value);
    }

    public static String internStringG(String value) {
        return value.intern();
    }

    public static StringBuilder appendTextH(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static List getProxiesOfC(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.proxies;
    }

    public static StringBuilder appendObjectC(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String builderToTextD(StringBuilder builder) {
        return builder.toString();
    }

    public static boolean hasNextAddressOfB(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.hasNextAddress();
    }

    public static List getSocketAddressesD(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.socketAddresses;
    }

    public static void setSocketAddress(InetSocketAddress address, DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        selector.socketAddress = address;
    }

    public static com.bilibili.lib.R$drawable getAddressOfF(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.address;
    }

    public static Proxy getProxyOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.proxy;
    }

    public static c_2 getRouteDatabaseOf(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$1 selector) {
        return selector.routeDatabase;
    }

    // XORs each char with a key chosen by its position; every fourth char is complemented
    private static String decryptText(String encodedValue) {
        // Processes chars one at a time in input order; the output has the same length as the
        // input.
        StringBuilder result = newStringBuilder();
        char[] chars = toChars(encodedValue);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    // The int key is cut to 16 bits by the char cast, so only its low half affects
                    // the result. index % 4 picks one of four transforms; for example, indexes 0,
                    // 4 and 8 all use this case.
                    appendChar(result, (char) (chars[index] ^ 0x37d80));
                    int guard = decodeGuards[1];
                    if (guard >= 0) {
                        int rest;
                        do {
                            rest = guard % (0x4289848 ^ guard);
                            guard = 2534374;
                        } while (rest != 2534374);
                    }
                    break;
                }
                case 1: {
                    appendCharB(result, (char) (chars[index] ^ 0x582d2fe2));
                    int guard = decodeGuards[2];
                    break;
                }
                case 2: {
                    appendCharC(result, (char) (chars[index] ^ 0x52a46062));
                    int guard = decodeGuards[3];
                    if (guard >= 0) {
                        while (guard % (0x5dc852d ^ guard) <= 0) {}
                    }
                    break;
                }
                default: {
                    // Bitwise complement acts like XOR with 0xFFFF once cut back to a char.
                    appendComplement(result, (char) ~chars[index]);
                    int guard = decodeGuards[0];
                    if (guard >= 0) {
                        while ((guard & (0x2bad3c0 ^ guard)) <= 0) {}
                    }
                    break;
                }
            }
        }
        // An empty input gives an empty string, since the loop never runs.
        return builderToText(result);
    }

    private static String decodeXorMixed(String encodedValue) {
        StringBuilder result = new StringBuilder();
        char[] chars = encodedValue.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    result.append((char) (chars[index] ^ 0x6366b));
                    break;
                }
                case 1: {
                    result.append((char) (chars[index] ^ 0x5b7a2759));
                    break;
                }
                case 2: {
                    result.append((char) (chars[index] ^ 0x459a4d5f));
                    break;
                }
                default: {
                    result.append((char) ~chars[index]);
                    break;
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns true if there's another socket address to try.
     */
    public final boolean hasNextAddress() {
        return addressIndex < getSocketAddressesA(this).size();
    }

    /**
     * Returns true if there's another proxy to try.
     */
    public final boolean hasNextProxy() {
        return proxyIndex < getProxiesOf(this).size();
    }

    /**
     * Returns a route to attempt.
     */
    public f_2 next() {
        // Checked exceptions raised inside, such as SocketException and UnknownHostException,
        // leave through rethrow without being declared on next().
        try {
            StringBuilder builder;
            while (true) {
                boolean hasAddress = hasNextAddressOf(this);
                // The same decoded prefix starts the "no route" SocketException messages; it is
                // rebuilt on each pass of the loop.
                String messagePrefix = internStringC(decryptPlain2(decryptWithRange2(0, 12, 1136)));
                // The current proxy's addresses are used up, so the code either moves to the next
                // proxy or falls back to postponed routes.
                if (!hasAddress) {
                    if (!hasNextProxyOf(this)) {
                        // Once all proxies and addresses are spent, postponed routes come out
                        // oldest first. When none are left, NoSuchElementException ends the
                        // sequence.
                        if (getFailedRoutesOfB(this).isEmpty()) {
                            throw newNoSuchElement();
                        }
                        return (f_2) getFailedRoutesOf(this).remove(0);
                    }
                    if (!hasNextProxyOfB(this)) {
                        StringBuilder message = newBuilderFromStringC(messagePrefix);
                        appendTextG(message, getHostOfC(getUrlOfC(getAddressOfE(this))));
                        int guard8 = guards[8];
                        if (guard8 >= 0 && (guard8 & (0x4866c2f ^ guard8)) == 0) {
                            continue;
                        }
                        appendTextH(message, internStringG(decryptPlain7(decryptWithRange7(96, 130, 2849))));
                        int guard9 = guards[9];
                        if (guard9 >= 0) {
                            while ((guard9 & (0x2dcdccd ^ guard9)) <= 0) {}
                        }
                        appendObjectC(message, getProxiesOfC(this));
                        int guard10 = guards[10];
                        if (guard10 < 0 || (guard10 & (0x2ee955 ^ guard10)) != 0) {
                            String text = builderToTextD(message);
                            throw new SocketException(text);
                        }
                        continue;
                    }
                    // Take the next proxy. The fresh empty list drops the previous proxy's
                    // addresses before the new ones are added.
                    Proxy proxy = (Proxy) getProxiesOfB(this).get(proxyIndex++);
                    setSocketAddresses(newArrayListEmpty(), this);
                    int guard0 = guards[0];
                    if (guard0 >= 0 && guard0 % (0x371bd8e ^ guard0) == 0) {
                        continue;
                    }
                    String socketHost;
                    int socketPort;
                    // Only a proxy that is neither DIRECT nor SOCKS is itself the connection
                    // target, so its own host and port are used. For DIRECT and SOCKS, the URL's
                    // host and port are used.
                    if (getProxyTypeA(proxy) != Proxy.Type.DIRECT && getProxyTypeB(proxy) != Proxy.Type.SOCKS) {
                        SocketAddress proxyAddress = getProxyAddress(proxy);
                        // Any SocketAddress type other than InetSocketAddress gives no host and
                        // port, so next() stops with an IllegalArgumentException naming that
                        // class.
                        if (!(proxyAddress instanceof InetSocketAddress)) {
                            StringBuilder message = newBuilderFromString(internString(decryptPlain4(decryptWithRange4(12, 57, 3781))));
                            appendObject(message, classOf(proxyAddress));
                            int guard1 = guards[1];
                            if (guard1 >= 0) {
                                int masked = guard1 & (0x52cba03 ^ guard1);
                            }
                            String text = builderToString(message);
                            throw new IllegalArgumentException(text);
                        }
                        InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
                        InetAddress inetAddress = getInetAddressOf(proxySocketAddress);
                        // A proxy address created without a lookup has no InetAddress, so its host
                        // name is taken. Otherwise the resolved address's textual form is used.
                        if (inetAddress == null) {
                            socketHost = getHostNameOf(proxySocketAddress);
                        } else {
                            socketHost = getHostAddressOf(inetAddress);
                        }
                        socketPort = getPortOf(proxySocketAddress);
                    } else {
                        CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url = getUrlOf(getAddressOf(this));
                        socketHost = getHostOf(url);
                        // Field e of the URL is the port for DIRECT and SOCKS connections.
                        socketPort = url.e;
                    }
                    // Ports outside 1..65535 are rejected before any lookup. For example, a port
                    // of 0 or 70000 ends next() with a SocketException whose text holds the
                    // prefix, the host and the port.
                    if (socketPort < 1 || socketPort > 65535) {
                        StringBuilder message = newBuilderEmpty();
                        appendText(message, messagePrefix);
                        int guard3 = guards[3];
                        if (guard3 >= 0) {
                            while ((guard3 & (0x4a38381 ^ guard3)) <= 0) {}
                        }
                        appendTextB(message, socketHost);
                        int guard4 = guards[4];
                        if (guard4 >= 0) {
                            while ((guard4 & (0x467da5b ^ guard4)) <= 0) {}
                        }
                        appendTextE(message, internStringD(decryptPlain3(decryptWithRange3(73, 74, 1044))));
                        int guard5 = guards[5];
                        if (guard5 >= 0) {
                            while (guard5 % (0x5ce90b9 ^ guard5) <= 0) {}
                        }
                        appendInt(message, socketPort);
                        int guard6 = guards[6];
                        if (guard6 >= 0 && guard6 % (0x12eb5b1 ^ guard6) == 0) {
                            continue;
                        }
                        appendTextF(message, internStringE(decryptPlain6(decryptWithRange6(74, 96, 842))));
                        int guard7 = guards[7];
                        if (guard7 >= 0) {
                            int rest;
                            do {
                                rest = guard7 % (0x29b13d1 ^ guard7);
                                guard7 = 97988148;
                            } while (rest <= 0);
                        }
                        String text = builderToTextC(message);
                        throw new SocketException(text);
                    }
                    // For SOCKS the host stays unresolved, leaving the name lookup to the proxy;
                    // the list then holds exactly one entry.
                    if (getProxyType(proxy) == Proxy.Type.SOCKS) {
                        getSocketAddressesOf(this).add(createUnresolvedAddress(socketHost, socketPort));
                    } else {
                        if ((DefaultStringDecryptor) getRouteDatabase(getAddressOfSelf(this)) == null) {
                            throw null;
                        }
                        // A null host cannot be looked up, so an UnknownHostException with a fixed
                        // decoded message is thrown instead.
                        if (socketHost == null) {
                            String text = internStringB(decryptPlain(decryptWithRange(57, 73, 9750)));
                            throw new UnknownHostException(text);
                        }
                        // Resolve every address of the host
                        List addresses = listOfArray(resolveAllByName(socketHost));
                        int addrCount = addresses.size();
                        // Each resolved InetAddress becomes one socket address with the same port,
                        // in the order returned. For example, a host with two addresses yields two
                        // routes for this proxy.
                        for (int index = 0; index < addrCount; index++) {
                            InetAddress inetAddr = (InetAddress) addresses.get(index);
                            getSocketAddressesList(this).add(newResolvedAddress(inetAddr, socketPort));
                        }
                    }
                    // Start handing out the new list from its first entry, and record the proxy
                    // that every route built from it will carry.
                    addressIndex = 0;
                    setProxyField(proxy, this);
                    int guard2 = guards[2];
                    if (guard2 >= 0 && (guard2 & (0xc6ca04 ^ guard2)) == 0) {
                        continue;
                    }
                }
                if (hasNextAddressOfB(this)) {
                    // Post-increment: the entry at the old addressIndex is returned and the cursor
                    // moves past it. For example, with [A, B] the first call takes A and leaves
                    // addressIndex at 1.
                    InetSocketAddress nextAddress = (InetSocketAddress) getSocketAddressesD(this).get(addressIndex++);
                    setSocketAddress(nextAddress, this);
                    int guard11 = guards[11];
                    if (guard11 >= 0 && (guard11 & (0x19f2c3 ^ guard11)) == 0) {
                        continue;
                    }
                    com.bilibili.lib.R$drawable routeAddress = getAddressOfF(this);
                    Proxy routeProxy = getProxyOf(this);
                    f_2 route = new f_2(routeAddress, routeProxy, nextAddress);
                    // A reported route is kept for last: it is appended to failedRoutes and the
                    // search goes on recursively. For example, with addresses A and B where A is
                    // reported, this call returns B, and A comes out only after every other route.
                    if (isRouteFailed(getRouteDatabaseOf(this), route)) {
                        getFailedRoutesC(this).add(route);
                        return nextRouteOf(this);
                    }
                    return route;
                }
                // Reached when the list just filled for the new proxy has no entries; the
                // SocketException names the host and the empty address list.
                builder = newBuilderFromStringB(messagePrefix);
                appendTextC(builder, getHostOfB(getUrlOfB(getAddressOfD(this))));
                int guard12 = guards[12];
                if (guard12 >= 0) {
                    while ((guard12 & (0x120383a ^ guard12)) <= 0) {}
                }
                appendTextD(builder, internStringF(decryptPlain5(decryptWithRange5(130, 165, 5611))));
                int guard13 = guards[13];
                if (guard13 < 0 || guard13 % (0x324f043 ^ guard13) != 0) {
                    break;
                }
            }
            appendObjectB(builder, getSocketAddressesC(this));
            int guard14 = guards[14];
            if (guard14 >= 0) {
                while (guard14 % (0x5acc04 ^ guard14) <= 0) {}
            }
            String text = builderToTextB(builder);
            throw new SocketException(text);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, is rethrown unchanged; the wrapper only avoids a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown whatever its
        // type. The declared RuntimeException return lets callers write "throw rethrow(e)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
