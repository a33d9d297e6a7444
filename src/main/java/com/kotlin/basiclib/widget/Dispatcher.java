/*
 * Caps how many asynchronous calls execute at once, at 64 overall and 5 per host. Admitted calls
 * go to a lazily created thread pool and the rest are parked until a finished call triggers
 * promotion. enqueue(hk.a) either adds the call to readyAsyncCalls and executes it, or parks it in
 * runningAsyncCalls. finished removes a call from whichever deque the caller passes and, when
 * asked, promoteCalls moves parked calls into readyAsyncCalls and onto the executor. Per-host
 * counts compare a host string reached through a chain of casts on each call. Synchronous calls
 * are only recorded in runningSyncCalls and counted.
 */
package com.kotlin.basiclib.widget;

import android.hk;

import com.google.protobuf.RemoteActionCompatParcelizer;
import com.huawei.android.hms.pps.R$id;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher {
    private static int[] guardA = {51335562};
    private static int[] guardB = {54717924};
    private static int[] guardC = {15043317};
    private static int[] guardD = {87085026, 97086075, 31216730, 55492279};
    /**
     * decodeChars turns two slices of this table into text: entries 0 to 16 with mask 8871 and
     * entries 17 to 38 with mask 7554. Each slice then passes through decodeB. The end index is
     * exclusive, so the two slices cover all 39 entries without overlap.
     */
    private static short[] scrambledChars = {-30737, 27053, 25502, -8916, -30764, 27062, 25590, -8932, -30775, 27061, 25510, -8903, -30764, 27045, 25534, -8899, -30766, -18234, 22146, 23711, -7663, -18267, 22164, 23698, -7666, -18197, 22212, 23687, -7587, -18196, 22157, 23774, -7653, -18199, 22154, 23700, -7659, -18191, 22210};
    /**
     * Stays null until the first executorService() call creates the pool; every later call returns
     * that same instance.
     */
    public ExecutorService executorService;
    /**
     * Holds the calls already handed to the executor by enqueue or promoteCalls. Its size is what
     * maxRequests limits, and runningCallsForHostOf scans it.
     */
    public final Deque<hk.a_2> readyAsyncCalls;
    /**
     * Filled by enqueue(androidx.activity.a_2) and counted by runningCallsCount; nothing here
     * executes these calls.
     */
    public final Deque<androidx.activity.a_2> runningSyncCalls;
    /**
     * Holds the calls parked because a limit was reached; promoteCalls drains it into
     * readyAsyncCalls as room appears.
     */
    public final Deque<hk.a_2> runningAsyncCalls;
    /**
     * A call is admitted only while the size of readyAsyncCalls is below this: 63 admitted calls
     * let one more in, 64 do not.
     */
    public int maxRequests;
    public int maxRequestsPerHost;

    // Rebuilds a string from a slice of the scrambled table, xor-ing each entry with the mask.
    private static String decodeChars(int start, int end, int mask) {
        // end - start is the output length, so start == end gives an empty string. Each short is
        // xor-ed with the int mask and cast back to char, which keeps only the low 16 bits.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ mask);
        }
        return fromChars(chars);
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static ArrayDeque newAsyncRunningDeque() { return new ArrayDeque(); }

    public static ArrayDeque newAsyncReadyDeque() { return new ArrayDeque(); }

    public static ArrayDeque newSyncDeque() { return new ArrayDeque(); }

    public static StringBuilder newStringBuilder() { return new StringBuilder(); }

    public static char[] toCharArray(String s) { return s.toCharArray(); }

    public static StringBuilder appendInverted(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }

    /**
     * Together with getHostRecord and getHostName, forms the cast chain call.c, then field a, then
     * field d. That chain yields the host string compared in runningCallsForHostOf.
     */
    public static R$id getCallId(androidx.activity.a_2 call) { return (R$id) call.c; }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getHostRecord(R$id id) { return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) id.a; }

    public static String getHostName(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 host) { return (String) host.d; }

    public static boolean equalsValue(String s, Object o) { return s.equals(o); }

    /**
     * Several accessors below return the same deque under different names. Each returns the live
     * field, not a copy, so even getReadyAsyncCallsCopy shares state with the dispatcher.
     */
    public static Deque getReadyAsyncCalls(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static Deque getRunningAsyncCalls(Dispatcher dispatcher) { return dispatcher.runningAsyncCalls; }

    public static Deque asyncCallsForPromotion(Dispatcher dispatcher) { return dispatcher.runningAsyncCalls; }

    public static int runningCallsForHost(Dispatcher dispatcher, hk.a call) { return dispatcher.runningCallsForHostOf(call); }

    public static Deque getReadyAsyncCallsCopy(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static ExecutorService getExecutorServiceOf(Dispatcher dispatcher) { return dispatcher.executorService(); }

    public static Deque getReadyAsyncCallsForSize(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static Deque getReadyAsyncCallsForCount(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static Deque getRunningSyncCalls(Dispatcher dispatcher) { return dispatcher.runningSyncCalls; }

    public static String builderToString(StringBuilder sb) { return sb.toString(); }

    public static ExecutorService getExecutorField(Dispatcher dispatcher) { return dispatcher.executorService; }

    public static SynchronousQueue newSynchronousQueue() { return new SynchronousQueue(); }

    public static String decodeStringRange(int start, int end, int mask) { return decodeChars(start, end, mask); }

    public static String decodeStringA(String encoded) { return decodeB(encoded); }

    public static String internString(String s) { return s.intern(); }

    public static ThreadFactory newThreadFactory(String name, boolean daemon) { return RemoteActionCompatParcelizer.a(name, daemon); }

    public static void setExecutorField(ExecutorService executorService, Dispatcher dispatcher) { dispatcher.executorService = executorService; }

    public static ExecutorService getExecutorFieldValue(Dispatcher dispatcher) { return dispatcher.executorService; }

    public static Deque getRunningSyncCallsForAdd(Dispatcher dispatcher) { return dispatcher.runningSyncCalls; }

    public static Deque getReadyAsyncCallsForEnqueue(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static int runningCallsForHostCount(Dispatcher dispatcher, hk.a call) { return dispatcher.runningCallsForHostOf(call); }

    public static Deque getReadyAsyncCallsForAdd(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static ExecutorService getExecutorForRun(Dispatcher dispatcher) { return dispatcher.executorService(); }

    public static Deque getRunningAsyncCallsForAdd(Dispatcher dispatcher) { return dispatcher.runningAsyncCalls; }

    public static void promoteFromDispatcher(Dispatcher dispatcher) {
        dispatcher.promoteCalls();
        int i = guardA[0];
    }

    public static int runningCallsTotal(Dispatcher dispatcher) { return dispatcher.runningCallsCount(); }

    public static String decodeStringSpan(int start, int end, int mask) { return decodeChars(start, end, mask); }

    public static String decodeStringB(String encoded) { return decodeB(encoded); }

    public static String internStringB(String s) { return s.intern(); }

    public static Deque getReadyAsyncCallsForIterate(Dispatcher dispatcher) { return dispatcher.readyAsyncCalls; }

    public static androidx.activity.a_2 getCallTag(hk.a call) { return (androidx.activity.a_2) call.c; }

    public static R$id getCallIdValue(androidx.activity.a_2 tag) { return (R$id) tag.c; }

    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 getHostRecordValue(R$id id) { return (CCurrencyCodecDateFormatSerilzerDateSerilizer$8) id.a; }

    public static String getHostNameValue(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 host) { return (String) host.d; }

    public static androidx.activity.a_2 getCallTagValue(hk.a call) { return (androidx.activity.a_2) call.c; }

    private static String decodeA(String encoded) {
        int key;
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x3dfb4;
                    break;
                case 1:
                    key = 0x585534c7;
                    break;
                case 2:
                    key = 0x1dae47b3;
                    break;
                default:
                    result.append((char) ((~chars[i]) ^ 0));
                    continue;
            }
            result.append((char) (chars[i] ^ key));
        }
        return result.toString();
    }

    /**
     * decodeStringA and decodeStringB both route here. The char cast reduces the keys to their low
     * 16 bits: 0x3a507 acts as 0xa507, 0x583b4b61 as 0x4b61 and 0xdce04171 as 0x4171.
     */
    private static String decodeB(String encoded) {
        StringBuilder result = newStringBuilder();
        char[] chars = toCharArray(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirst(result, (char) (chars[i] ^ 0x3a507));
                    if (guardD[1] >= 0 && guardD[1] % (0x57bc095 ^ guardD[1]) == 3412747) {
                        ;
                    }
                    break;
                case 1:
                    appendSecond(result, (char) (chars[i] ^ 0x583b4b61));
                    if (guardD[2] >= 0) {
                        ;
                    }
                    break;
                case 2:
                    appendThird(result, (char) (chars[i] ^ 0xdce04171));
                    if (guardD[3] >= 0 && (guardD[3] & (0x30502eb ^ guardD[3])) == 4897812) {
                        ;
                    }
                    break;
                default:
                    appendInverted(result, (char) ((~chars[i]) ^ 0));
                    if (guardD[0] >= 0 && guardD[0] % (0x3e80cc7 ^ guardD[0]) == 87085026) {
                        ;
                    }
                    break;
            }
        }
        return builderToString(result);
    }

    /**
     * Sets the limits to 64 requests overall and 5 per host, and creates the three empty deques.
     * The executor is left for executorService() to build on demand.
     */
    public Dispatcher() {
        this.maxRequests = 64;
        this.maxRequestsPerHost = 5;
        this.readyAsyncCalls = newAsyncReadyDeque();
        this.runningSyncCalls = newSyncDeque();
        this.runningAsyncCalls = newAsyncRunningDeque();
    }

    /**
     * Creation and read both happen under the dispatcher's lock, so concurrent callers get one
     * shared pool. It starts with 0 core threads, an unbounded maximum and a SynchronousQueue:
     * each task either takes an idle thread or starts a new one. Threads idle for 60 seconds exit.
     * The thread factory is named from decoded slice 0 to 16 and gets false for its daemon flag.
     */
    public ExecutorService executorService() {
        ExecutorService service;
        synchronized (this) {
            if (getExecutorField(this) == null) {
                setExecutorField(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, newSynchronousQueue(), newThreadFactory(internString(decodeStringA(decodeStringRange(0, 17, 8871))), false)), this);
                if (guardC[0] >= 0) {
                    ;
                }
            }
            service = getExecutorFieldValue(this);
        }
        return service;
    }

    /**
     * Only records the call under the lock; running it is up to the caller, which must pass it to
     * finished afterwards.
     */
    public void enqueue(androidx.activity.a_2 call) {
        synchronized (this) {
            getRunningSyncCallsForAdd(this).add(call);
        }
    }

    /**
     * Both limits must hold. With 64 calls in readyAsyncCalls the call is parked. With 10 calls
     * there, 5 of them for the same host, it is parked too. Otherwise it is recorded and executed
     * while the lock is still held.
     */
    public void enqueue(hk.a call) {
        synchronized (this) {
            if (getReadyAsyncCallsForEnqueue(this).size() < this.maxRequests && runningCallsForHostCount(this, call) < this.maxRequestsPerHost) {
                getReadyAsyncCallsForAdd(this).add(call);
                getExecutorForRun(this).execute(call);
            } else {
                getRunningAsyncCallsForAdd(this).add(call);
            }
        }
    }

    /**
     * The call must be in the given deque: a failed remove throws an AssertionError whose message
     * comes from decoded slice 17 to 38. When promoteCalls is true, parked calls get a chance to
     * run. The count from runningCallsTotal is computed but not used.
     */
    public final <T> void finished(Deque<T> calls, T call, boolean promoteCalls) {
        synchronized (this) {
            if (!calls.remove(call)) {
                throw new AssertionError(internStringB(decodeStringB(decodeStringSpan(17, 39, 7554))));
            }
            if (promoteCalls) {
                promoteFromDispatcher(this);
                if (guardB[0] >= 0 && guardB[0] % (0xfe4876 ^ guardB[0]) == 54717924) {
                    ;
                }
            }
            runningCallsTotal(this);
        }
    }

    /**
     * Counts entries of readyAsyncCalls whose host equals the given call's host. equals is invoked
     * on each scanned entry's host, so that value must not be null. The given call is not yet in
     * readyAsyncCalls when enqueue or promoteCalls asks, so it is not counted against itself.
     */
    public final int runningCallsForHostOf(hk.a call) {
        int result = 0;
        Iterator it = getReadyAsyncCallsForIterate(this).iterator();
        while (it.hasNext()) {
            if (equalsValue(getHostNameValue(getHostRecordValue(getCallIdValue(getCallTag((hk.a) it.next())))), getHostName(getHostRecord(getCallId(getCallTagValue(call)))))) {
                result++;
            }
        }
        return result;
    }

    /**
     * Takes no lock itself and is reached here only from finished, which holds it. Parked calls
     * are visited in deque order, and a call whose host is at its limit stays parked while later
     * calls are still tried. Example: with 62 admitted calls and three eligible parked ones, two
     * are moved, the size reaches 64 and the method returns, leaving the third parked.
     */
    public final void promoteCalls() {
        if (getReadyAsyncCalls(this).size() >= this.maxRequests) {
            return;
        }
        if (getRunningAsyncCalls(this).isEmpty()) {
            return;
        }
        Iterator i = asyncCallsForPromotion(this).iterator();
        while (i.hasNext()) {
            hk.a call = (hk.a) i.next();
            if (runningCallsForHost(this, call) < this.maxRequestsPerHost) {
                // Removing through the iterator keeps the loop valid while the deque shrinks.
                i.remove();
                getReadyAsyncCallsCopy(this).add(call);
                getExecutorServiceOf(this).execute(call);
            }
            if (getReadyAsyncCallsForSize(this).size() >= this.maxRequests) {
                return;
            }
        }
    }

    /**
     * Adds admitted asynchronous calls and recorded synchronous calls; parked calls in
     * runningAsyncCalls are not included.
     */
    public int runningCallsCount() {
        int size;
        synchronized (this) {
            size = getReadyAsyncCallsForCount(this).size() + getRunningSyncCalls(this).size();
        }
        return size;
    }
}
