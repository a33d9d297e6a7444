// Stand-in for the HTTP client's internal utility class, called
// com.google.protobuf.RemoteActionCompatParcelizer by the copied internals; it hands on to
// okhttp's Util.
package com.google.protobuf;

import okhttp3.internal.Util;

import java.io.Closeable;
import java.net.Socket;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ThreadFactory;

public final class RemoteActionCompatParcelizer {

    public static final TimeZone e = Util.UTC;

    public static final Comparator<String> naturalOrder = Util.NATURAL_ORDER;

    private RemoteActionCompatParcelizer() {
    }

    public static void a(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    public static void a(Socket socket) {
        Util.closeQuietly(socket);
    }

    public static ThreadFactory a(String name, boolean daemon) {
        return Util.threadFactory(name, daemon);
    }

    public static void a(long arrayLength, long offset, long count) {
        Util.checkOffsetAndCount(arrayLength, offset, count);
    }

    public static <T> List<T> a(List<T> list) {
        return Util.immutableList(list);
    }

    @SafeVarargs
    public static <T> List<T> a(T... elements) {
        return Util.immutableList(elements);
    }

    public static String[] intersect(Comparator<? super String> comparator, String[] first, String[] second) {
        return Util.intersect(comparator, first, second);
    }

    public static int indexOf(Comparator<String> comparator, String[] array, String value) {
        return Util.indexOf(comparator, array, value);
    }

    // s5-request
    // The empty response body (okhttp's Util.EMPTY_RESPONSE): no bytes, from a source with nothing to close.
    public static final android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c c =
            new com.google.common.R$dimen(0L, () -> { });
}
