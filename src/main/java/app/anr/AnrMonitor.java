/*
 * Detects ANRs in the current process and sends a report built from a main-thread stack plus
 * looper diagnostics. The constructor restores lastTraceTime from SharedPreferences and starts
 * LooperMonitor sampling. startWatching2 then installs a TraceFileObserver below API 21 and an
 * AnrPollTask otherwise, and the poller drives reportAnr. reportAnr captures looper data and a
 * live main-thread stack and gives up if no error state exists for this process. When the trace
 * file is readable, it prefers the stack that parseTrace extracts, and parseTrace skips traces
 * whose time is within 20 seconds of lastTraceTime.
 */
package app.anr;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import sdk.monitor.crash.core.AnrCallback;
import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.core.internal.base.util.DebugLog;
import sdk.core.internal.base.util.FileUtils;
import sdk.core.internal.base.util.IoUtils;
import sdk.core.internal.base.util.StackTraces;
import sdk.monitor.crash.core.report.payload.PayloadManager;
import device.info.CrashLogBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控 ANR，解析 trace 文件中的主线程堆栈并上报。
 */

public class AnrMonitor {

    /**
     * Static flag that reportAnr hands to AnrInfoHelper.buildMainThreadInfo; volatile so a write
     * from any thread is visible to the reporting thread.
     */
    public volatile static boolean enabled = true;

    public final Context context;

    public final SharedPreferences prefs;

    /**
     * Millisecond time parsed from the last accepted trace header, with 0 meaning none yet;
     * volatile so a value written by one thread is seen by others.
     */
    public volatile long lastTraceTime;

    /**
     * Set only by startWatching2 below API 21; it stays null when polling is used instead.
     */
    public TraceFileObserver traceObserver;

    public AnrMonitor(Context context) {
        // Only an Application instance is accepted, so null or any other Context such as an
        // Activity is rejected before any field is set.
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException(decodeString(38, 81, 7543));
        }
        this.context = context;
        prefs = context.getSharedPreferences(decodeString(0, 17, 9780), Context.MODE_PRIVATE);
        // A nonzero stored value means parseTrace's 20-second check applies from its very first
        // call.
        lastTraceTime = prefs.getLong(decodeString(17, 38, 1740), 0);
        // Sampling starts here so that samples, state and pending messages already exist when
        // reportAnr reads them.
        LooperMonitor.startMonitor(100, 100);
    }

    /**
     * Reads lines until end of stream or the first blank or whitespace-only line, appending each
     * with a separator. The blank line is consumed, and the result is an empty string if the first
     * line read is blank or null.
     */
    private String readBlock(BufferedReader reader) throws IOException {
        if (reader == null)
            return null;
        StringBuilder stackTraces = new StringBuilder();
        String stackBeginLine = reader.readLine();
        while (stackBeginLine != null && stackBeginLine.trim().length() > 0) {
            stackTraces.append(stackBeginLine).append(decodeString(81, 82, 7985));
            stackBeginLine = reader.readLine();
        }
        return stackTraces.toString();
    }

    /**
     * Every registered listener gets the ANR type and message; an exception from one skips the
     * rest and propagates to the caller.
     */
    public static void notifyCallbacks(String log) {
        for (AnrCallback callback : SdkConfig.getInstance().getListeners()) {
            callback.onCrash(CrashConfig.ANR, log, null);
        }
    }

    /**
     * Scans forward from the reader's position and returns {pattern, line} for the first line that
     * fully matches any pattern, trying patterns in argument order. The Pattern object itself is
     * returned so callers can tell by identity which one matched. Lines before the match are
     * consumed, and null means end of stream or invalid arguments.
     */
    private Object[] readMatchingLine(BufferedReader reader, Pattern... patterns) throws IOException {
        if (reader == null || patterns == null || patterns.length <= 0)
            return null;
        try {
            String blockInfoLine = reader.readLine();

            while (blockInfoLine != null) {
                for (Pattern pattern : patterns) {
                    if (pattern.matcher(blockInfoLine).matches()) {
                        return new Object[]{pattern, blockInfoLine};
                    }
                }
                blockInfoLine = reader.readLine();
            }
        } catch (Throwable throwable) {
            // 读取失败时按未匹配处理
        }
        return null;
    }

    /**
     * Reads the trace in file order: a header line gives a pid and timestamp, and the next line
     * matching the thread-name pattern gives a process name. Thread lines are then scanned until
     * one with the wanted name is found, and its stack block is stored. It returns null for a
     * missing or unreadable file, a pid or name that differs from the arguments, a time inside the
     * 20-second window, no matching thread, or any parse exception.
     */
    public JSONObject parseTrace(String traceFile, int pid, String processName) {
        String split = decodeString(82, 84, 2938);
        if (TextUtils.isEmpty(traceFile))
            return null;
        File trace = new File(traceFile);
        if (trace.exists() && trace.canRead()) {
            BufferedReader traceReader = null;
            try {
                traceReader = new BufferedReader(new FileReader(trace));
                // The reader only moves forward, so the patterns must be applied in the order
                // their sections appear in the file.
                final Pattern ANR_PROCESS_HEADER_PATTERN = Pattern.compile(decodeString(84, 140, 8045));
                final Pattern ANR_PROCESS_NAME_PATTERN = Pattern.compile(decodeString(140, 160, 5341));
                final Pattern ANR_MAIN_THREAD_NAME_PATTERN = Pattern.compile(decodeString(160, 177, 1293));
                final Pattern ANR_MAIN_THREAD_STACK_PATTERN = Pattern.compile(decodeString(177, 219, 3350));
                SimpleDateFormat formatter = new SimpleDateFormat(decodeString(219, 238, 7497), Locale.US);
                Object[] anrIdentRecord = readMatchingLine(traceReader, ANR_PROCESS_HEADER_PATTERN);
                if (anrIdentRecord != null) {
                    // Fields are taken by position after splitting on the separator: index 2 is
                    // parsed as the pid, and indices 4 and 5 are joined for the date formatter.
                    // Too few fields or bad values throw into the catch, which ends in null.
                    long anrPid = Long.parseLong(anrIdentRecord[1].toString().split(split)[2]);
                    long traceTime = formatter.parse(anrIdentRecord[1].toString().split(split)[4] +
                            decodeString(238, 239, 583) + anrIdentRecord[1].toString().split(split)[5]).getTime();
                    anrIdentRecord = readMatchingLine(traceReader, ANR_MAIN_THREAD_NAME_PATTERN);
                    if (anrIdentRecord != null) {
                        String procName = anrIdentRecord[1].toString().split(split)[2];
                        // The name check ignores case, and a foreign trace is rejected before
                        // lastTraceTime changes.
                        if (anrPid != pid || !procName.equalsIgnoreCase(processName)) {
                            return null;
                        }
                        // 距上次记录的 trace 时间不足 20 秒则忽略
                        if (lastTraceTime != 0 && Math.abs((lastTraceTime - traceTime)) < 20000) {
                            return null;
                        }
                        // The time is stored before the thread search, so a trace whose thread is
                        // never found still blocks repeats inside the window.
                        lastTraceTime = traceTime;
                        if ((prefs != null)) {
                            prefs.edit().putLong(decodeString(239, 260, 4190), lastTraceTime).apply();
                        }
                        JSONObject resultInfo = new JSONObject();
                        resultInfo.put(decodeString(260, 267, 2448), traceTime);
                        boolean hasThread = false;
                        // Both thread lines and process-name lines are sought; a process-name
                        // match ends the search through the else branch.
                        anrIdentRecord = readMatchingLine(traceReader, ANR_PROCESS_NAME_PATTERN, ANR_MAIN_THREAD_STACK_PATTERN);
                        while (anrIdentRecord != null) {
                            if (anrIdentRecord[0] == ANR_MAIN_THREAD_STACK_PATTERN) {
                                Pattern threadPattern = Pattern.compile(decodeString(267, 271, 3120));
                                Matcher matcher = threadPattern.matcher(anrIdentRecord[1].toString());
                                // The name is the first thread-pattern match with its first and
                                // last characters removed; with no match the name is empty and the
                                // thread is skipped.
                                String threadName = matcher.find() ? matcher.group().substring(1, matcher.group().length() - 1) : "";
                                Pattern tidPattern = Pattern.compile(decodeString(271, 278, 4582));
                                Matcher tidMatcher = tidPattern.matcher(anrIdentRecord[1].toString());
                                // tid is parsed from the text after the separator character in the
                                // first tid match. No match gives -1 and skips the thread, while a
                                // non-numeric tail throws into the outer catch.
                                int tid = tidMatcher.find() ? Integer.parseInt(tidMatcher.group().substring(tidMatcher.group().indexOf(decodeString(278, 279, 9653)) + 1)) : -1;
                                // The block is read even for a skipped thread, which moves the
                                // reader past it before the next search.
                                String stackSummary = readBlock(traceReader);

                                if (tid != -1 && !TextUtils.isEmpty(threadName) && !TextUtils.isEmpty(stackSummary) &&
                                        threadName.equalsIgnoreCase(decodeString(279, 283, 2112)))
                                {
                                    resultInfo.put(decodeString(283, 301, 5083), stackSummary);
                                    hasThread = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                            anrIdentRecord = readMatchingLine(traceReader, ANR_PROCESS_NAME_PATTERN, ANR_MAIN_THREAD_STACK_PATTERN);
                        }
                        if (hasThread) {
                            resultInfo.put(decodeString(301, 314, 9819), 1);
                            return resultInfo;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on every exit path, including the early null returns.
                IoUtils.closeQuietly(traceReader);
            }
        }
        return null;
    }

    /**
     * Only the first call starts a watcher; later calls return at once while watching is true.
     */
    public void startWatching2() {
        if (watching)
            return;
        if (Build.VERSION.SDK_INT < 21) {
            traceObserver = new TraceFileObserver(this, decodeString(314, 324, 958), 8);
            traceObserver.startWatching();
        } else {
            // AnrPollTask schedules itself in its constructor, so the instance does not need to be
            // kept.
            new AnrPollTask(this);
        }
        watching = true;
    }

    /**
     * Returns false only when getAnrMessage finds no error state for this process, which lets
     * AnrPollTask try again on its next run. A sent report, a missing stack and a failed build all
     * return true.
     */
    public boolean reportAnr(int watchType, String traceFile, int waitTime) {
        // Looper data and the live stack are captured before getAnrMessage, which is given
        // waitTime, so they reflect the moment of the call.
        JSONArray samples = LooperMonitor.samplesToJson();
        long now = SystemClock.uptimeMillis();
        JSONObject pending = LooperMonitor.getStateJson(now);
        JSONArray messages = LooperMonitor.getPendingMessages(100, now);
        JSONObject mainThreadInfo = null;
        try {
            mainThreadInfo = AnrInfoHelper.buildMainThreadInfo(enabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String anrMessage = AnrInfoHelper.getAnrMessage(context, waitTime);
        if (TextUtils.isEmpty(anrMessage)) {
            return false;
        }
        // 200 表示 trace 文件可读，优先使用从中解析出的主线程信息
        if (watchType == 200) {
            // The package name is compared with the process name from the trace, so only a process
            // whose name equals the package matches.
            JSONObject logInfo = parseTrace(traceFile, Process.myPid(), context.getPackageName());
            if (logInfo != null && logInfo.length() > 0) {
                mainThreadInfo = logInfo;
            }
        }
        // Having no stack data still counts as handled.
        if (mainThreadInfo == null || mainThreadInfo.length() <= 0)
            return true;
        try {
            // These fields go into whichever object won: the helper snapshot or the parsed trace
            // result.
            mainThreadInfo.put(decodeString(324, 327, 7440), Process.myPid());
            mainThreadInfo.put(decodeString(327, 334, 3172), context.getPackageName());
            mainThreadInfo.put(decodeString(334, 351, 9691), 0);
            CrashLogBuilder errLog = new CrashLogBuilder(new JSONObject());
            errLog.putValue(decodeString(351, 355, 243), mainThreadInfo.toString());
            errLog.putValue(decodeString(355, 361, 751), 1);
            errLog.putValue(decodeString(361, 370, 9405), (long) System.currentTimeMillis());
            errLog.putValue(decodeString(370, 380, 1512), decodeString(380, 383, 6281));
            errLog.putValue(decodeString(383, 398, 7511), samples);
            errLog.putValue(decodeString(398, 413, 8936), pending);
            errLog.putValue(decodeString(413, 429, 5821), messages);
            errLog.putValue(decodeString(429, 437, 2247), System.currentTimeMillis());
            errLog.putValue(decodeString(437, 447, 2045), System.currentTimeMillis());
            errLog.putValue(decodeString(447, 455, 4730), anrMessage);
            errLog.putValue(decodeString(455, 472, 9228), StackTraces.dumpThreadsJson(null));
            // The file is written and the report sent before listeners run, so a failure in
            // sending skips notification.
            CrashLogBuilder buildedPolicy = PayloadManager.getInstance().buildPayload(CrashConfig.ANR, errLog);
            FileUtils.writeTimestampedFile(context, CrashConfig.ANR.getName(), null);
            ReportSender.getInstance().sendReport(buildedPolicy.getJson());
            notifyCallbacks(anrMessage);
            return true;
        } catch (Throwable e) {
            DebugLog.logWarning(e);
            return true;
        }
    }

    /**
     * Set by startWatching2 once a watcher exists; nothing here clears it.
     */
    public volatile boolean watching = false;

    private static short[] encodedStrings = new short[]{9813, 9818, 9798, 9835, 9817, 9819, 9818, 9821, 9792, 9819, 9798, 9835, 9792, 9813, 9814, 9816, 9809, 1720, 1726, 1709, 1711, 1705, 1683, 1709, 1698, 1726, 1683, 1700, 1709, 1724, 1724, 1705, 1698, 1683, 1720, 1701, 1697, 1705, 7444, 7448, 7449, 7427, 7442, 7439, 7427, 7511, 7450, 7426, 7428, 7427, 7511, 7449, 7448, 7427, 7511, 7445, 7442, 7511, 7449, 7426, 7451, 7451, 7511, 7448, 7429, 7511, 7449, 7448, 7427, 7511, 7446, 7431, 7431, 7451, 7454, 7444, 7446, 7427, 7454, 7448, 7449, 7995, 2854, 2825, 8000, 7958, 8024, 7952, 7985, 7966, 7965, 7940, 7945, 7985, 7966, 7985, 7945, 8006, 7985, 7966, 7948, 7961, 7985, 7966, 7985, 7945, 8006, 8000, 7985, 7945, 8006, 8000, 7985, 7945, 8006, 7985, 7966, 7985, 7945, 7958, 8031, 7952, 8023, 7985, 7945, 7958, 8031, 7952, 8023, 7985, 7945, 7958, 8031, 7952, 7985, 7966, 8000, 7958, 8024, 7952, 5360, 5286, 5352, 5280, 5249, 5294, 5304, 5299, 5305, 5249, 5294, 5249, 5305, 5366, 5249, 5294, 5360, 5286, 5352, 5280, 1358, 1376, 1385, 1361, 1406, 1377, 1380, 1379, 1384, 1335, 1361, 1406, 1317, 1361, 1374, 1318, 1316, 3380, 3384, 3389, 3380, 3402, 3429, 3390, 3442, 3447, 3443, 3451, 3449, 3448, 3402, 3429, 3391, 3437, 3366, 3386, 3367, 3435, 3430, 3428, 3455, 3449, 3371, 3402, 3442, 3389, 3402, 3429, 3426, 3455, 3442, 3371, 3402, 3442, 3389, 3402, 3429, 3384, 3388, 7472, 7472, 7472, 7472, 7524, 7428, 7428, 7524, 7469, 7469, 7529, 7425, 7425, 7539, 7460, 7460, 7539, 7482, 7482, 615, 4138, 4140, 4159, 4157, 4155, 4097, 4159, 4144, 4140, 4097, 4150, 4159, 4142, 4142, 4155, 4144, 4097, 4138, 4151, 4147, 4155, 2545, 2558, 2530, 2500, 2553, 2557, 2549, 3090, 3102, 3099, 3090, 4498, 4495, 4482, 4571, 4538, 4482, 4557, 9608, 2093, 2081, 2089, 2094, 5046, 5050, 5042, 5045, 5000, 5039, 5050, 5048, 5040, 5021, 5033, 5044, 5046, 5007, 5033, 5050, 5048, 5054, 9775, 9779, 9769, 9790, 9786, 9791, 9732, 9781, 9774, 9782, 9785, 9790, 9769, 913, 986, 991, 970, 991, 913, 991, 976, 972, 913, 7520, 7545, 7540, 3092, 3077, 3079, 3087, 3077, 3075, 3073, 9650, 9640, 9604, 9641, 9662, 9654, 9652, 9647, 9662, 9604, 9643, 9641, 9652, 9656, 9662, 9640, 9640, 151, 146, 135, 146, 646, 668, 688, 654, 641, 669, 9417, 9428, 9424, 9432, 9422, 9417, 9436, 9424, 9421, 1421, 1438, 1421, 1414, 1436, 1463, 1436, 1425, 1432, 1421, 6376, 6375, 6395, 7487, 7486, 7460, 7459, 7480, 7461, 7470, 7432, 7482, 7474, 7460, 7460, 7478, 7472, 7474, 8843, 8861, 8858, 8858, 8845, 8838, 8860, 8887, 8837, 8845, 8859, 8859, 8841, 8847, 8845, 5837, 5848, 5843, 5849, 5844, 5843, 5850, 5858, 5840, 5848, 5838, 5838, 5852, 5850, 5848, 5838, 2214, 2217, 2229, 2200, 2227, 2222, 2218, 2210, 1950, 1935, 1948, 1934, 1941, 1954, 1929, 1940, 1936, 1944, 4635, 4628, 4616, 4645, 4627, 4628, 4636, 4629, 9325, 9312, 9312, 9299, 9336, 9316, 9342, 9321, 9325, 9320, 9299, 9343, 9336, 9325, 9327, 9319, 9343};

    /**
     * Same XOR scheme as AnrInfoHelper, applied to this class's own table.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decrypt = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decrypt[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decrypt);
    }
}
