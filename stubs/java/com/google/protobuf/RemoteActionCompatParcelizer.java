// Stand-in for the HTTP client's internal utility class, called
// com.google.protobuf.RemoteActionCompatParcelizer by the copied internals; it hands on to
// okhttp's Util, but for discard (a(source, timeout, unit)) and the empty body (c), written here
// for the copies' own source and body types.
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

    // okhttp's Util.discard(source, timeout, unit): reads the source to its end within the time
    // given (at most its own deadline); true once it ended, false when time ran out or a read failed.
    public static boolean a(com.google.utils.k_2 source, int timeout, java.util.concurrent.TimeUnit unit) {
        com.tencent.collection.l_2 sourceTimeout = source.b();
        long now = System.nanoTime();
        boolean hadDeadline = sourceTimeout.d();
        long originalDuration = hadDeadline ? sourceTimeout.c() - now : Long.MAX_VALUE;
        sourceTimeout.a(now + Math.min(originalDuration, unit.toNanos(timeout)));
        try {
            com.kotlin.basiclib.utils.Buffer2 skipped = new com.kotlin.basiclib.utils.Buffer2();
            while (source.read(skipped, 8192) != -1) {
                skipped.skip(skipped.size);
            }
            return true;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // The reads declare nothing; an IOException (a timeout among them) comes undeclared.
            return false;
        } finally {
            if (hadDeadline) {
                sourceTimeout.a(now + originalDuration);
            } else {
                sourceTimeout.a();
            }
        }
    }

    // The empty response body (okhttp's Util.EMPTY_RESPONSE): no bytes, from a source with nothing to close.
    public static final android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c c =
            new com.google.common.R$dimen(0L, () -> { });
}
