/*
 * Keeps a deque of pooled connections and evicts idle ones; cleanup, tied to cleanupRunnable,
 * returns how long to wait before the next run. For each connection, pruneOne drops references
 * whose referent is gone and reports each through x.a with a message built from two table strings
 * and the connection's route. It returns how many references remain live. cleanup sorts
 * connections into in use and idle, then either removes the longest-idle one and closes its
 * socket, or returns the delay until an eviction is due. A shared executor with no thread limit is
 * also declared.
 */
package android.support.v4.os;

import android.al;

import androidx.core.x;

import com.google.gson.c_2;
import com.google.protobuf.RemoteActionCompatParcelizer;
import com.google.utils.h_2;
import com.taobao.agoo.f_2;
import com.tencent.connect.Bind;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class R$styleable {
    private static int[] cleanupKeys = {79089477};
    private static int[] decodeKeys = {75312872, 32570377, 59701961, 20408937};
    private static int[] pruneKeys = {89571134, 23501934, 31061027};
    private static int[] closeKeys = {38094624};
    private static int[] putKeys = {40450600};
    private static short[] encodedChars = {-21680, 31702, 30715, -4009, -21653, 31693, 30611, -4000, -21648, 31699, 30685, -4026, -21636, 31689, 30682, -4020, -21647, 31725, 30684, -4020, -21645, -32307, 20750, 23875, -9505, -32286, 20800, 23877, -9517, -32264, 20807, 23887, -9506, -32340, 20826, 23887, -9584, -31164, 22193, 23209, -8917, -31164, 22186, 23213, -8903, -31217, 22179, 23212, -8842, -31164, 22146, 23201, -8900, -31164, 22207, 23207, -8915, -31164, 22176, 23207, -8918, -31229, 22179, 23228, -8840, -31216, 22185, 23272, -8901, -31224, 22185, 23227, -8899, -31164, 22183, 23272, -8918, -31231, 22197, 23224, -8905, -31222, 22197, 23213, -8840, -31226, 22185, 23212, -8927, -31141};
    /**
     * Core size 0 with a SynchronousQueue means tasks are never queued. Each submit reuses an idle
     * thread or starts a new one, with no upper bound, and a thread ends after 60 idle seconds.
     * The thread name comes from table slice 0..21 with key 4060.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, newSynchronousQueue(), newThreadFactory(internString(decodeText(decodeSegment1(0, 21, 4060))), true));
    /**
     * Built with this pool in the constructor. cleanup clears cleanupRunning when it finds no
     * connections at all.
     */
    public final Runnable cleanupRunnable;
    /**
     * cleanup iterates and removes entries while holding the pool's lock.
     */
    public final Deque<al> connections;
    public boolean cleanupRunning;
    public final c_2 routeDatabase;
    /**
     * cleanup evicts when more than this many connections are idle.
     */
    public final int maxIdleConnections;
    /**
     * cleanup evicts any connection idle for at least this long.
     */
    public final long keepAliveNanos;

    // XORs a slice of the encoded table with the given key.
    private static String decodeChars(int from, int to, int key) {
        // to must be at least from, or the array size is negative and construction throws.
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encodedChars[from + i] ^ key);
        }
        return fromChars(chars);
    }

    public R$styleable() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // this is passed out before the remaining final fields are assigned.
        this.cleanupRunnable = newCleanupRunnable(this);
        this.connections = newRouteDeque();
        this.routeDatabase = newRouteDatabase();
        this.maxIdleConnections = 5;
        // 5 minutes is 300,000,000,000 ns.
        this.keepAliveNanos = timeUnit.toNanos(5);
    }

    public static String fromChars(char[] cArr) {
        return new String(cArr);
    }

    public static SynchronousQueue newSynchronousQueue() {
        return new SynchronousQueue();
    }

    public static String decodeSegment1(int i, int i2, int i3) {
        return decodeChars(i, i2, i3);
    }

    public static String decodeText(String str) {
        return decodeString(str);
    }

    public static String internString(String str) {
        return str.intern();
    }

    public static ThreadFactory newThreadFactory(String str, boolean z) {
        return RemoteActionCompatParcelizer.a(str, z);
    }

    public static R$styleable$1 newCleanupRunnable(R$styleable pool) {
        return new R$styleable$1(pool);
    }

    public static ArrayDeque newRouteDeque() {
        return new ArrayDeque();
    }

    public static c_2 newRouteDatabase() {
        return new c_2();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char d) {
        return sb.append(d);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char d) {
        return sb.append(d);
    }

    public static StringBuilder appendThird(StringBuilder sb, char d) {
        return sb.append(d);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Field n holds the connection's reference list; pruneOne removes cleared entries from it in
     * place.
     */
    public static List getConnectionList(h_2 connection) {
        return (List) connection.n;
    }

    /**
     * Returns null once the referent is cleared, which is how pruneOne tells a dropped reference
     * from a live one.
     */
    public static Object getReferent(Reference reference) {
        return reference.get();
    }

    public static String decodeSegment2(int i, int i2, int i3) {
        return decodeChars(i, i2, i3);
    }

    public static String decodeText2(String str) {
        return decodeString(str);
    }

    public static String internString2(String str) {
        return str.intern();
    }

    public static StringBuilder newCallStackBuilder(String str) {
        return com.bilibili.api.R$idayout.a(str);
    }

    public static f_2 getAllocations(h_2 connection) {
        return (f_2) connection.c;
    }

    public static com.bilibili.lib.R$drawable getAddress(f_2 route) {
        return (com.bilibili.lib.R$drawable) route.a;
    }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getRoute(com.bilibili.lib.R$drawable drawable) {
        return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) drawable.a;
    }

    public static StringBuilder appendObject(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String decodeSegment3(int i, int i2, int i3) {
        return decodeChars(i, i2, i3);
    }

    public static String decodeText3(String str) {
        return decodeString(str);
    }

    public static String internString3(String str) {
        return str.intern();
    }

    public static StringBuilder appendString(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static String buildString2(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The value attached to the cleared reference, passed with the message to x.a.
     */
    public static Object getCallbackObject(Bind bind) {
        return bind.value;
    }

    public static void putAttribute(x target, String str, Object obj) {
        target.a(str, obj);
        int check = putKeys[0];
        if (check >= 0) {
            int masked;
            do {
                masked = check & (0x56717a9 ^ check);
                check = 34088960;
            } while (masked != 34088960);
            return;
        }
    }

    /**
     * Both accessors return the same deque: cleanup iterates it through this one and removes from
     * it through the other.
     */
    public static Deque getConnections(R$styleable pool) {
        return pool.connections;
    }

    public static Deque getConnectionsForRemoval(R$styleable pool) {
        return pool.connections;
    }

    /**
     * Field e of the connection, cast to Socket; cleanup closes it after leaving the lock.
     */
    public static Socket getSocket(h_2 connection) {
        return (Socket) connection.e;
    }

    public static void closeQuietly(Socket socket) {
        RemoteActionCompatParcelizer.a(socket);
        int check = closeKeys[0];
        if (check >= 0) {
            while ((check & (0x4fb119f ^ check)) <= 0) {
            }
        }
    }

    // Undoes the per-position character masking.
    private static String decodeString(String str) {
        StringBuilder newStringBuilder = newStringBuilder();
        char[] charArray = toCharArray(str);
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    // No restart in this version. Effective masks after the char cast are 0xa4c3,
                    // 0x7461, 0x786f, and the full complement at position 3.
                    newStringBuilder = appendFirst(newStringBuilder, (char) (charArray[i] ^ 0x2a4c3));
                    int check = decodeKeys[1];
                    if (check >= 0) {
                        int masked;
                        do {
                            masked = check & (0x4089a7c ^ check);
                            check = 32531457;
                        } while (masked != 32531457);
                    }
                    break;
                }
                case 1: {
                    newStringBuilder = appendSecond(newStringBuilder, (char) (charArray[i] ^ 0x56bc7461));
                    int check = decodeKeys[2];
                    if (check >= 0 && check % (0x62864a ^ check) == 59701961) {
                    }
                    break;
                }
                case 2: {
                    newStringBuilder = appendThird(newStringBuilder, (char) (charArray[i] ^ 0xac15786f));
                    int check = decodeKeys[3];
                    break;
                }
                default: {
                    newStringBuilder = appendInverted(newStringBuilder, (char) (charArray[i] ^ -1));
                    int check = decodeKeys[0];
                    break;
                }
            }
        }
        return buildString(newStringBuilder);
    }

    /**
     * Effective masks after the char cast are 0x2b3c, 0x4c85, 0x5c58 and the complement.
     */
    private static String encodeString(String str) {
        StringBuilder newStringBuilder = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    newStringBuilder.append((char) (charArray[i] ^ 0x42b3c));
                    break;
                case 1:
                    newStringBuilder.append((char) (charArray[i] ^ 0x58714c85));
                    break;
                case 2:
                    newStringBuilder.append((char) (charArray[i] ^ 0x857b5c58));
                    break;
                default:
                    newStringBuilder.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return newStringBuilder.toString();
    }

    /**
     * Returns the count of live references left, or 0 as soon as the last one is removed.
     */
    public final int pruneOne(h_2 connection, long nowNs) {
        restart:
        while (true) {
            // The list is edited in place. A restart re-reads it from index 0, and references
            // already removed stay removed.
            List references = getConnectionList(connection);
            int i = 0;
            // i advances only past live references. After a remove, the next element shifts into
            // index i and is checked there. Example: for [live, cleared, live], index 0 is kept,
            // index 1 is removed, the shifted live entry at 1 is kept, and the method returns 2.
            while (i < references.size()) {
                Reference reference = (Reference) references.get(i);
                if (getReferent(reference) != null) {
                    i++;
                    continue;
                }
                Bind bind = (Bind) reference;
                // The message is the prefix from slice 21..37 (key 9551), then the route reached
                // through allocations and address, then the suffix from slice 37..90 (key 8871).
                StringBuilder callStackBuilder = newCallStackBuilder(internString2(decodeText2(decodeSegment2(21, 37, 9551))));
                appendObject(callStackBuilder, getRoute(getAddress(getAllocations(connection))));
                int firstCheck = pruneKeys[0];
                if (firstCheck >= 0 && (firstCheck & (0x2180f72 ^ firstCheck)) == 0) {
                    continue restart;
                }
                appendString(callStackBuilder, internString3(decodeText3(decodeSegment3(37, 90, 8871))));
                int secondCheck = pruneKeys[1];
                if (secondCheck >= 0 && secondCheck % (0x1801f08 ^ secondCheck) == 0) {
                    continue restart;
                }
                String message = buildString2(callStackBuilder);
                // Reports the message and the cleared reference's value before the reference is
                // removed.
                putAttribute(x.a, message, getCallbackObject(bind));
                int thirdCheck = pruneKeys[2];
                if (thirdCheck >= 0 && thirdCheck % (0x911a6b ^ thirdCheck) == 0) {
                    continue restart;
                }
                references.remove(i);
                // Field k is set as soon as any reference is dropped.
                connection.k = true;
                if (references.isEmpty()) {
                    // Back-dates field o by a full keepAliveNanos, so the next cleanup at the same
                    // time sees exactly keepAliveNanos idle and evicts it. Example: nowNs at 1,000
                    // s sets o to 700 s, and cleanup at 1,000 s sees 300 s idle.
                    connection.o = nowNs - keepAliveNanos;
                    return 0;
                }
            }
            return references.size();
        }
    }

    /**
     * j is the current time in nanoseconds, on the same clock as field o. Returns 0 to run again
     * at once, a positive wait in nanoseconds, or -1 when the pool holds no connections.
     */
    public long cleanup(long j) {
        h_2 oldest;
        synchronized (this) {
            oldest = null;
            // Starts at Long.MIN_VALUE so the first idle connection always becomes oldest; with no
            // idle connections it stays there.
            long longestIdle = Long.MIN_VALUE;
            int idleCount = 0;
            int inUseCount = 0;
            for (h_2 candidate : (Deque<h_2>) getConnections(this)) {
                // pruneOne may change each connection's reference list and fields; this happens
                // while the pool lock is held.
                if (pruneOne(candidate, j) > 0) {
                    inUseCount++;
                    continue;
                }
                idleCount++;
                // Idle time from field o, which pruneOne back-dates when a connection's list
                // empties.
                long idle = j - candidate.o;
                if (idle > longestIdle) {
                    oldest = candidate;
                    longestIdle = idle;
                }
            }
            // Both limits must hold for nothing to be evicted. Reaching the removal below needs at
            // least one idle connection, so oldest is set there.
            if (longestIdle < this.keepAliveNanos && idleCount <= this.maxIdleConnections) {
                if (idleCount > 0) {
                    // Waits until the longest-idle connection reaches the limit. Example: 120 s
                    // idle against a 300 s limit returns 180 s in nanoseconds.
                    return this.keepAliveNanos - longestIdle;
                }
                if (inUseCount > 0) {
                    // Only in-use connections: check again after one full keep-alive period.
                    return this.keepAliveNanos;
                }
                // Empty pool: the flag is cleared and -1 signals that no further run is needed.
                this.cleanupRunning = false;
                return -1;
            }
            // Removal happens under the lock; the socket is closed after the lock is released, so
            // socket I/O is not done while holding the pool lock.
            getConnectionsForRemoval(this).remove(oldest);
        }
        closeQuietly(getSocket(oldest));
        int check = cleanupKeys[0];
        if (check >= 0) {
            while ((check & (0x117b1ba ^ check)) <= 0) {
            }
        }
        // 0 asks for an immediate rerun, since more connections may still be over the limits.
        return 0;
    }
}
