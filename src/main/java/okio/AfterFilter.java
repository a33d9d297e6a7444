/*
 * Provides a concrete AppInfo that finds pooled connections, moves a call's reference onto another
 * pooled connection, and appends header entries, using small static helpers that read fields on
 * the pool, call, connection and header objects. findConnection walks the pool's connection deque
 * in iteration order and attaches the first connection whose a(address, route) check passes to the
 * call through acquire. acquireSocket walks the same deque for an eligible, healthy connection
 * that is not the call's current one, then requires the call to have no owner and exactly one
 * reference on its current connection before it moves that reference. addHeader appends to the
 * single list held in the builder's field a.
 */
package okio;

import android.support.v4.os.R$styleable;

import androidx.activity.b;

import com.bilibili.lib.R$drawable;
import com.google.utils.h_2;
import com.taobao.agoo.f_2;
import com.tencent.connect.Array;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

public final class AfterFilter extends AppInfo {
    // Constants for the opaque loop guards below.
    private static int[] socketCheck = new int[]{59692516};
    private static int[] decodeChecks = new int[]{71285529, 88465135, 5047398, 67678021};
    private static int[] findCheck = new int[]{72436205};
    private static int[] acquireCheck = new int[]{20907778};

    /**
     * Reads the same field connections as getConnectionList, so findConnection and acquireSocket walk the
     * same deque in the same order.
     */
    public static Deque getAllocationList(R$styleable pool) {
        return (Deque) pool.connections;
    }

    // XORs each character with a key chosen by its position modulo 4.
    private static String decode(String str) {
        // The builder is created inside the outer loop, so a restart discards the partial output
        // and begins again at index 0. The cast to char keeps only the low 16 bits of each XOR, so
        // only those bits of each key matter. Index 3 of each group of four is complemented
        // instead of XORed.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendFirst(sb, (char) (chars[i] ^ 0x365cb));
                        int i2 = decodeChecks[1];
                        if (i2 >= 0) {
                            int r;
                            do {
                                r = i2 % (0x3b7bfb2 ^ i2);
                                i2 = 88465135;
                            } while (r != 88465135);
                        }
                        break;
                    case 1:
                        appendSecond(sb, (char) (chars[i] ^ 0x582a7245));
                        int i3 = decodeChecks[2];
                        if (i3 >= 0) {
                            while (i3 % (0x1c30a6f ^ i3) <= 0) {}
                        }
                        break;
                    case 2:
                        appendThird(sb, (char) (chars[i] ^ 0x4f56ed08));
                        int i4 = decodeChecks[3];
                        break;
                    default:
                        appendInverted(sb, (char) ~chars[i]);
                        int i5 = decodeChecks[0];
                        if (i5 >= 0 && (i5 & (0x553f957 ^ i5)) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return asString(sb);
        }
    }

    /**
     * Applies the same index-mod-4 scheme as decode, with other keys and no restart path. For
     * example, index 5 gives 5 % 4 = 1, so that character is XORed with 0x6160, the low 16 bits of
     * 0x59d46160.
     */
    private static String decodePlain(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4e080));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59d46160));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xa10b47b7));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Passes the connection to call.a, which is how findConnection attaches a match to the call
     * before returning it. The loop that follows only works on a constant, so the call to call.a
     * is the only effect.
     */
    public static void acquire(Array call, h_2 connection) {
        call.a(connection);
        int i = acquireCheck[0];
        if (i >= 0) {
            int r;
            do {
                r = i % (0x1eb0e69 ^ i);
                i = 7011735;
            } while (r != 7011735);
            return;
        }
    }

    /**
     * Performs the same cast of pool.connections as getAllocationList, and findConnection iterates
     * the deque it returns.
     */
    public static Deque getConnectionList(R$styleable connectionPool) {
        Deque deque = (Deque) connectionPool.connections;
        return deque;
    }

    /**
     * matchesFilter and isEligible both forward to connection.a(address, route); findConnection
     * passes the selected route, while acquireSocket passes null.
     */
    public static boolean matchesFilter(h_2 connection, R$drawable address, f_2 route) {
        boolean a = connection.a(address, route);
        return a;
    }

    public static boolean isEligible(h_2 connection, R$drawable address, f_2 route) {
        return connection.a(address, route);
    }

    /**
     * acquireSocket skips any connection for which this no-argument a() returns false.
     */
    public static boolean isHealthy(h_2 connection) {
        boolean c = connection.a();
        return c;
    }

    /**
     * acquireSocket compares this value by reference so that it never picks the connection the
     * call already reports.
     */
    public static h_2 currentConnection(Array call) {
        h_2 b = call.b();
        return b;
    }

    /**
     * acquireSocket goes ahead only when field i of the call is null.
     */
    public static b getConnectionOwner(Array call) {
        b d = (b) call.i;
        return d;
    }

    /**
     * getRef and get both read call.g, and set writes it, so these three helpers share one slot on
     * the call.
     */
    public static h_2 getRef(Array call) {
        h_2 connection = (h_2) call.g;
        return connection;
    }

    /**
     * getAllocateList, allocationList and getConnectionRefs all read connection.n as a List;
     * acquireSocket treats its entries as Reference objects.
     */
    public static List getAllocateList(h_2 connection) {
        List list = (List) connection.n;
        return list;
    }

    public static h_2 get(Array call) {
        return (h_2) call.g;
    }

    public static List allocationList(h_2 connection) {
        return (List) connection.n;
    }

    /**
     * Forwards the three flags unchanged to call.a and returns whatever Socket it gives, which may
     * be null.
     */
    public static Socket getSocket(Array call, boolean z, boolean z2, boolean z3) {
        return call.a(z, z2, z3);
    }

    /**
     * Replaces call.g, so later get and getRef calls return the new connection instead of the old
     * one.
     */
    public static void set(h_2 connection, Array call) {
        call.g = connection;
    }

    public static List getConnectionRefs(h_2 connection) {
        List list = (List) connection.n;
        return list;
    }

    /**
     * acquireSocket throws this when the call is not in the single-reference, ownerless state it
     * requires.
     */
    public static IllegalStateException illegalState() {
        return new IllegalStateException();
    }

    /**
     * getNames and getValues both read headers.a, so they return the same list.
     */
    public static List getNames(com.tencent.collection.f_2 headers) {
        List list = (List) headers.a;
        return list;
    }

    public static List getValues(com.tencent.collection.f_2 headers) {
        List list = (List) headers.a;
        return list;
    }

    /**
     * Strips leading and trailing characters at or below U+0020 and returns the same string when
     * there are none.
     */
    public static String trim(String input) {
        return input.trim();
    }

    /**
     * These one-line StringBuilder and String wrappers are what decode calls for each step.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String asString(StringBuilder sb) {
        return sb.toString();
    }

    @Override
    public h_2 findConnection(R$styleable pool, R$drawable address, Array sCall, f_2 selectedRoute) {
        Iterator it = getConnectionList(pool).iterator();
        h_2 connection;
        while (it.hasNext()) {
            connection = (h_2) it.next();
            if (!matchesFilter(connection, address, selectedRoute)) {
                continue;
            }
            acquire(sCall, connection);
            int i = findCheck[0];
            if (i >= 0) {
                int r;
                do {
                    r = i & (0x166cd5 ^ i);
                    i = 71369000;
                } while (r != 71369000);
                return connection;
            }
            return connection;
        }
        connection = null;
        return connection;
    }

    @Override
    public Socket acquireSocket(R$styleable pool, R$drawable address, Array sCall) {
        Iterator it = getAllocationList(pool).iterator();
        Socket socket;
        h_2 connection;
        // The loop skips a connection that fails isEligible with a null route, that fails
        // isHealthy, or that is the same object the call already reports. If the iterator runs out
        // first, the method returns null and leaves the call unchanged.
        do {
            boolean hasNext = it.hasNext();
            socket = null;
            if (!hasNext) {
                return socket;
            }
            connection = (h_2) it.next();
        } while (!isEligible(connection, address, null) || !isHealthy(connection)
                || connection == currentConnection(sCall));
        // For example, an owner in call.i, or a current connection holding two references, makes
        // the method throw IllegalStateException instead of moving anything.
        if (getConnectionOwner(sCall) == null && getAllocateList(getRef(sCall)).size() == 1) {
            // The reference is read from the connection in call.g before set replaces that field,
            // so it comes from the old connection.
            Reference reference = (Reference) allocationList(get(sCall)).get(0);
            socket = getSocket(sCall, true, false, false);
            set(connection, sCall);
            int i = socketCheck[0];
            if (i >= 0) {
                int r;
                do {
                    r = i % (0x396ab43 ^ i);
                    i = 296897;
                } while (r != 296897);
            }
            // The same reference object is added to the new connection's list, which is now also
            // the connection stored in call.g.
            getConnectionRefs(connection).add(reference);
        } else {
            throw illegalState();
        }
        return socket;
    }

    @Override
    public void addHeader(com.tencent.collection.f_2 builder, String str, String str2) {
        // Because both helpers return one list, each call adds two adjacent entries: for
        // ("Accept", " x ") the list gains "Accept" and then "x".
        getNames(builder).add(str);
        getValues(builder).add(trim(str2));
    }
}
