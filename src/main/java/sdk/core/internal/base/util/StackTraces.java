/*
 * Turns throwables and thread dumps into text and JSON for crash reports. getStackTraceString
 * sends chains containing a StackOverflowError to printThrowable, which caps printed frames, and
 * all others to Throwable.printStackTrace. printThrowable prints the top trace, then recurses
 * through printCauseChain for suppressed exceptions and causes, all sharing one identity set so a
 * repeated throwable prints only as a marker. dumpThreadsJson snapshots every thread's frames into
 * JSON, dropping names matched by isIgnoredThread or by the caller's name.
 */
package sdk.core.internal.base.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StackTraces {

    /**
     * Wraps a PrintWriter; getWriter exposes it so printThrowable can lock on the same object the
     * lines go to.
     */
    public static class PrintSink {
        public final PrintWriter writer;

        public PrintSink(PrintWriter writer) {
            this.writer = writer;
        }

        public Object getWriter() {
            return writer;
        }

        public void println(Object x) {
            writer.println(x);
        }
    }

    /**
     * Returns the stack trace of {@code e} as text.
     */
    public static @NonNull
    String getStackTraceString(@NonNull Throwable e) {
        // An Exception while printing gives ""; the writer is closed in finally, after the text
        // has been captured.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            if (isStackOverflow(e)) printThrowable(e, pw); // 避免StackOverflow
            else e.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e2) {
            return "";
        } finally {
            pw.close();
        }
    }






    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder ret = new StringBuilder();
        for (StackTraceElement elem : stackTrace) {
            appendStackElement(elem, ret);
        }
        return ret.toString();
    }


    /**
     * Appends class, method, file name and line number, separated by fixed decoded texts, to the
     * given builder and returns that builder so calls chain; a missing file name is appended as
     * null.
     */
    public static StringBuilder appendStackElement(StackTraceElement elem, StringBuilder sb) {
        String className = elem.getClassName();
        sb.append(decode(0,5,1344)).append(className).append(decode(5,6,6361)).append(elem.getMethodName()).append(decode(6,7,8684))
                .append(elem.getFileName()).append(decode(7,8,949)).append(elem.getLineNumber()).append(decode(8,10,3000));
        return sb;
    }



    /**
     * get all Threads StackTraces, skipping ignored threads and those matching {@code selfName}
     */
    @Nullable
    public static JSONObject dumpThreadsJson(String selfName) {
        final String seperator = decode(10,11,3679);
        final String seperator2 = decode(11,12,1796);
        try {
            final Map<Thread, StackTraceElement[]> threadStackTraces = Thread.getAllStackTraces();
            JSONObject ret = new JSONObject();
            if (threadStackTraces == null) return null;
            // The count is the size of the whole snapshot, taken before filtering, so it can
            // exceed the number of entries in the list.
            ret.put(decode(12,28,5266), threadStackTraces.size());
            JSONArray list = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> entry : threadStackTraces.entrySet()) {
                JSONObject eachThread = new JSONObject();
                Thread thread = entry.getKey();
                String name = thread.getName();
                // Besides ignored names, a thread is dropped when its name equals, starts with or
                // ends with selfName; with selfName crash, both crash-1 and my-crash are skipped.
                if (isIgnoredThread(name) || (selfName != null && (selfName.equals(name) || name.startsWith(selfName) || name.endsWith(selfName)))) {
                    continue;
                }
                eachThread.put(decode(28,39,9258), thread.getName() + seperator2 + thread.getId() + seperator);
                StackTraceElement[] stackFrames = entry.getValue();
                if (stackFrames != null) {
                    JSONArray java = new JSONArray();
                    for (StackTraceElement stackFrame : stackFrames) {
                        java.put(stackFrame.getClassName() + decode(39,40,2068) + stackFrame.getMethodName() + seperator2
                                + stackFrame.getLineNumber() + seperator);
                    }
                    eachThread.put(decode(40,52,7130), java);
                    // A thread whose frame array is empty is skipped after its frames were set; a
                    // thread with a null array is still listed, without frames.
                    if (java.length() <= 0) continue;
                }
                list.put(eachThread);
            }
            ret.put(decode(52,65,8558), list);
            return ret;
        } catch (Throwable ignored) {

        }
        return null;
    }




    /**
     * Cap on frames printed per throwable before an omitted-count line.
     */
    private static final int MAX_STACK_FRAMES = 256;



    public static void printCauseChain(
            Throwable e,
            PrintSink writer,
            StackTraceElement[] parentTrace,
            final String caption,
            String prefix,
            Set<Throwable> visitedThrowable) {
        // The visited set stops cyclic cause or suppressed graphs: a throwable seen before prints
        // one marker line and is not expanded.
        if (visitedThrowable.contains(e)) {
            writer.println(decode(65,86,1092) + e + decode(86,87,982));
            return;
        }

        visitedThrowable.add(e);

        StackTraceElement[] trace = e.getStackTrace();
        // Frames shared with the parent are found by walking both capped traces from their ends.
        // With 10 frames here and 8 in the parent, the last 6 matching, trunkIndex ends at 3 and
        // sameFrames is 6, so frames 0 to 3 print, then a line reports 6.
        int trunk = Math.min(trace.length, MAX_STACK_FRAMES);
        int parentTrunk = Math.min(parentTrace.length, MAX_STACK_FRAMES);
        int trunkIndex = trunk - 1;
        int parentIndex = parentTrunk - 1;
        while (trunkIndex >= 0 && parentIndex >= 0 && trace[trunkIndex].equals(parentTrace[parentIndex])) {
            trunkIndex--;
            parentIndex--;
        }
        int sameFrames = trunk - trunkIndex - 1;

        writer.println(prefix + caption + e);
        for (int i = 0; i <= trunkIndex; ++i) {
            writer.println(prefix + decode(87,91,6160) + trace[i]);
        }
        // Reports how many frames beyond the cap of 256 were not printed.
        if (trunk < trace.length) {
            writer.println(decode(91,101,1081) + (trace.length - trunk) + decode(101,107,7032));
        }
        if (sameFrames != 0) {
            writer.println(prefix + decode(107,112,9082) + sameFrames + decode(112,117,2673));
        }

        // getSuppressed exists from API 19; suppressed entries print before the cause, with one
        // extra prefix char and this trace as their parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Throwable[] suppressed = e.getSuppressed();
            for (Throwable t : suppressed) {
                String suffix = prefix + decode(117,118,392);
                printCauseChain(t, writer, trace, decode(118,130,3402), suffix, visitedThrowable);
            }
        }
        Throwable cause = e.getCause();

        // The cause keeps the current prefix instead of adding to it.
        if (cause != null) {
            printCauseChain(cause, writer, trace, decode(130,141,1429), prefix, visitedThrowable);
        }
    }

    public static void printThrowable(Throwable e, PrintWriter pw) {
        // A null throwable or writer prints nothing.
        if (e == null || pw == null) return;
        PrintSink writer = new PrintSink(pw);
        // Identity-based, so throwables with an overridden equals are still told apart; seeding it
        // with e makes a cause that points back to e print as a marker.
        Set<Throwable> visitedThrowable = Collections.newSetFromMap(
                new IdentityHashMap<Throwable, Boolean>());
        visitedThrowable.add(e);
        // Synchronizes on the PrintWriter for the whole dump, so other code locking that same
        // object waits until it ends.
        synchronized (writer.getWriter()) {
            writer.println(e);
            StackTraceElement[] trace = e.getStackTrace();

            int i = 0;
            for (StackTraceElement traceElement : trace) {
                // The test is i > 256, so up to 257 frames print; a 300-frame trace prints 257,
                // then a line reporting 43 omitted.
                if (i > MAX_STACK_FRAMES) {
                    writer.println(decode(141,151,3419) + (trace.length - i) + decode(151,157,9338));
                    break;
                }
                writer.println(decode(157,161,9836) + traceElement);
                i++;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Throwable[] suppressed = e.getSuppressed();

                for (Throwable t : suppressed) {
                    // Suppressed exceptions get a one-char decoded prefix; the cause below gets an
                    // empty prefix.
                    printCauseChain(t, writer, trace, decode(161,173,7344), decode(173,174,4671), visitedThrowable);
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                printCauseChain(cause, writer, trace, decode(174,185,2220), "", visitedThrowable);
            }
        }
    }



    /**
     * 过滤线程
     */
    public static boolean isIgnoredThread(String threadName) {
        // A name is ignored on an exact keyword match or when it starts with any keyword; an empty
        // name skips the prefix loop.
        Set<String> keywords = WordSet.getKeywords();
        if (keywords.contains(threadName)) return true;
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(threadName) && threadName.startsWith(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * is OutOfMemoryError
     */
    public static boolean isOutOfMemory(Throwable e) {
        // Looks at e and up to 21 causes, returning true on the first OutOfMemoryError; any
        // Throwable during the walk yields false.
        try {
            if (e == null) return false;
            Throwable cause = e;
            int depth = 0;
            while (cause != null) {
                if (cause instanceof OutOfMemoryError) {
                    return true;
                }
                if (depth++ > 20) return false; // protect for cycle cause
                cause = cause.getCause();
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }


    /**
     * Same bounded walk as isOutOfMemory, at most 22 throwables, looking for StackOverflowError; a
     * null e gives false. It has no catch, so a throwing getCause propagates to the caller.
     */
    public static boolean isStackOverflow(Throwable e) {
        Throwable cause = e;
        int depth = 0;


        while (cause != null) {
            if (cause instanceof StackOverflowError) {
                return true;
            }
            if (depth++ > 20) return false; // protect for cycle cause
            cause = cause.getCause();
        }
        return false;
    }

    private static short[] encoded = new short[]{
        1376,1376,1313,1332,1376,6391,8644,911,2961,2994,3702,1836,5350,5370,5344,5367,5363,5366,5325,5363,5374,5374,5325,5361,5373,5351,5372,5350,9310,9282,9304,9295,9291,9294,9333,9284,9291,9287,9295,2106,7086,7090,7080,7103,7099,7102,7045,7081,7086,7099,7097,7089,8474,8454,8476,8459,8463,8458,8497,8477,8474,8463,8461,8453,8477,1101,1055,1031,1037,1046,1031,1041,1032,1029,1046,1124,1046,1025,1026,1025,1046,1025,1034,1031,1025,1150,907,6169,6257,6244,6192,1072,1047,1047,1047,1049,1098,1106,1104,1097,1049,7000,6932,6929,6934,6941,6923,9075,9044,9044,9044,9050,2641,2588,2590,2563,2580,385,3353,3391,3386,3386,3384,3375,3385,3385,3375,3374,3440,3434,1494,1524,1504,1510,1520,1521,1461,1527,1516,1455,1461,3410,3445,3445,3445,3451,3368,3376,3378,3371,3451,9306,9238,9235,9236,9247,9225,9829,9741,9752,9804,7395,7365,7360,7360,7362,7381,7363,7363,7381,7380,7306,7312,4662,2287,2253,2265,2271,2249,2248,2188,2254,2261,2198,2188    };

    private static String decode(int start, int end, int key) {
        char[] s = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            s[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(s);
    }

}
