/*
 * Measures how message dispatch, as reported through MessageMonitor printers, lines up with a
 * background tick counter. It keeps a fixed-size ring of samples and dumps them, the pending
 * main-queue messages and the current state as JSON. startMonitor sets the capacity and tick
 * interval, creates the sample list and registers two Printers; the first call of the first
 * Printer starts the ticker, which advances the shared AtomicLong counter once per interval on a
 * SharedHandlerThread looper. The Printers store the counter into dispatchStart and dispatchEnd,
 * classify the tick gap into a label from 0 to 9 and fill a recycled MessageSample. Readers use
 * snapshotSamples, samplesToJson, getPendingMessages and getStateJson, and the busy flag
 * suppresses recording while a snapshot is copied.
 */
package app.anr;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import sdk.core.internal.base.util.DebugLog;
import apm.sdk.monitor.core.collect.CounterReader;
import apm.sdk.monitor.core.collect.MessageMonitor;
import apm.sdk.monitor.core.collect.SharedHandlerThread;
import apm.sdk.monitor.core.collect.TaskTimer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LooperMonitor {

    /**
     * clockId selects what currentTime reads through CounterReader; the first Printer call
     * overwrites it with that thread's id. Like the other setters here, it returns the value it
     * stored.
     */
    public static int setClockId(int clockId) {
        LooperMonitor.clockId = clockId;
        return clockId;
    }

    /**
     * baseTime is the currentTime reading at the last sample boundary; each recorded dispatchTime
     * is measured from it, and both Printers move it forward after every sample.
     */
    public static long setBaseTime(long baseTime) {
        LooperMonitor.baseTime = baseTime;
        return baseTime;
    }

    /**
     * Follows the link from one queued Message to the next by reflection, resolving the Field once
     * from decoded class and field names and caching it in nextField. Any failure yields null,
     * which ends the walk in getPendingMessages; a failed lookup leaves nextField null, so the
     * next call tries again.
     */
    public static Message getNextMessage(Message message) {
        Message result;
        if (nextField == null) {
            try {
                Class<?> cls = Class.forName(decodeString(0, 18, 1177));
                nextField = cls.getDeclaredField(decodeString(18, 22, 3315));
                nextField.setAccessible(true);
                result = (Message) nextField.get(message);
                // Only the call that resolves the field logs, and only when debugLogging is set.
                if (debugLogging) {
                    Log.i(decodeString(22, 35, 4731), decodeString(35, 74, 4447) + result);
                }
                return result;
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                result = (Message) nextField.get(message);
                return result;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Reads the first Message of a MessageQueue through a reflected field cached in headField;
     * lookup or read errors give null. A null queue also gives null, because reading an instance
     * field of null throws and is caught, yet on that path the field is still resolved and cached.
     */
    public static Message getHeadMessage(MessageQueue messageQueue) {
        Message result;
        if (headField == null) {
            String str = decodeString(74, 97, 2341);
            try {
                Class<?> cls = Class.forName(str);
                headField = cls.getDeclaredField(decodeString(97, 106, 6705));
                headField.setAccessible(true);
                result = (Message) headField.get(messageQueue);
            } catch (Exception e) {
                result = null;
            }
        } else {
            try {
                result = (Message) headField.get(messageQueue);
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    public static String setLastLabel(String lastLabel) {
        LooperMonitor.lastLabel = lastLabel;
        return lastLabel;
    }

    /**
     * Lists up to maxCount messages waiting in the main queue, head first, each as messageToJson
     * output plus a 1-based position. For example, maxCount 3 with five queued messages gives
     * positions 1, 2 and 3. A missing queue, an empty queue or a maxCount of zero or less gives an
     * empty array.
     */
    public static JSONArray getPendingMessages(int maxCount, long baseTime) {
        MessageQueue queue = getMainQueue();
        JSONArray pendingMessages = new JSONArray();
        if (queue == null) {
            return pendingMessages;
        }
        int count = 0;
        int index = 0;
        // Holds the queue object's monitor while following the links, so other code synchronizing
        // on the same queue cannot run during the walk.
        synchronized (queue) {
            Message message = getHeadMessage(queue);
            if (message == null) {
                return pendingMessages;
            } else {
                // count and index rise together, so the position equals the number of entries
                // emitted so far.
                while (message != null && count < maxCount) {
                    count++;
                    index++;
                    JSONObject pending = messageToJson(message, baseTime);
                    try {
                        // A JSONException here is ignored, and the entry is still added without
                        // its position.
                        pending.put(decodeString(106, 108, 673), index);
                    } catch (JSONException e) {
                    }
                    pendingMessages.put(pending);
                    message = getNextMessage(message);
                }
            }
        }
        return pendingMessages;
    }

    /**
     * Turns a Message into a JSONObject: its when time relative to baseTime (when 5200 with
     * baseTime 5000 gives 200), then callback, what, target, arg1, arg2 and obj, leaving out
     * callback and obj when null. A null target is replaced by arg1 under a separate key. A
     * JSONException stops filling and returns the fields added so far.
     */
    public static JSONObject messageToJson(Message message, long baseTime) {
        JSONObject result = new JSONObject();
        if (message == null) {
            return result;
        } else {
            try {
                result.put(decodeString(108, 112, 3410), message.getWhen() - baseTime);
                if (message.getCallback() != null) {
                    result.put(decodeString(112, 120, 8973), message.getCallback());
                }
                result.put(decodeString(120, 124, 8223), message.what);
                if (message.getTarget() != null) {
                    result.put(decodeString(124, 130, 29), message.getTarget());
                } else {
                    result.put(decodeString(130, 137, 6960), message.arg1);
                }
                result.put(decodeString(137, 141, 6013), message.arg1);
                result.put(decodeString(141, 145, 945), message.arg2);
                if (message.obj != null) {
                    result.put(decodeString(145, 148, 6531), message.obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Starts only when enabled and when a positive capacity results. pending becomes the ring
     * capacity and interval the tick length in ms only when each exceeds 10; otherwise the
     * previous values stay (capacity starts at 0, the interval at 100). So startMonitor(5, 50) on
     * a fresh class installs nothing, while startMonitor(20, 50) keeps 20 samples with the 100 ms
     * tick.
     */
    public static void startMonitor(int pending, int interval) {
        if (!enabled) {
            return;
        }
        if (pending > 10) {
            capacity = pending;
        }
        if (interval > 10) {
            intervalMs = interval;
        }
        if (capacity <= 0) {
            return;
        }
        // The list must exist before installPrinters, because the Printers call obtainSample,
        // which indexes samples.
        samples = new ArrayList<>();
        installPrinters();
        // Called only to resolve and cache headField ahead of later getPendingMessages calls; the
        // returned Message is discarded.
        getHeadMessage(getMainQueue());
    }

    /**
     * Forwards unchanged; by position, the arguments land as dispatchTime, wallTime, timeGap,
     * messageLabel, messageIndex and label.
     */
    public static void recordSample(MessageSample sample, long dispatcTime, long wallTime, long timeGap, int messageLabel, int messageIndex, String label) {
        fillSample(sample, dispatcTime, wallTime, timeGap, messageLabel, messageIndex, label);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean setStarted(boolean started) {
        LooperMonitor.started = started;
        return started;
    }

    public static int setCount(int count) {
        LooperMonitor.count = count;
        return count;
    }

    public static long getBaseTime() {
        return baseTime;
    }

    public static long setLastFrameTime(long lastFrameTime) {
        LooperMonitor.lastFrameTime = lastFrameTime;
        return lastFrameTime;
    }

    /**
     * Overwrites a recycled sample in place, by argument position: the second becomes
     * dispatchTime, the third wallTime, the fourth timeGap, the fifth messageLabel and the sixth
     * messageIndex. marked is cleared each time, and a null label leaves the sample's current
     * label as it was.
     */
    public static void fillSample (MessageSample sample, long replyCount, long sentAt, long completedAt, int resultCode, int dispatchIndex, String label) {
        sample.dispatchTime = replyCount;
        sample.timeGap = completedAt;
        sample.wallTime = sentAt;
        sample.marked = false;
        sample.messageIndex = dispatchIndex;
        if (label != null) {
            sample.label = label;
        }
        sample.messageLabel = resultCode;
    }

    public static long getLastFrameTime() {
        return lastFrameTime;
    }

    /**
     * Reports the last Printer string, computeDelay, the currentTime advance since the static
     * baseTime set at the last sample boundary, and the current tick counter. Any Throwable is
     * logged, and the partly filled object is returned.
     */
    public static JSONObject getStateJson(long baseTime) {
        JSONObject root = new JSONObject();
        try {
            root.put(decodeString(148, 155, 8291), lastLabel);
            root.put(decodeString(155, 173, 391), computeDelay());
            root.put(decodeString(173, 190, 2683), currentTime() - LooperMonitor.baseTime);
            root.put(decodeString(190, 201, 9436), counter.get());
        } catch (Throwable e) {
            DebugLog.logError(e);
        }
        return root;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getInterval() {
        return intervalMs;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void startSampling() {
        startTicker();
    }

    /**
     * Stays -1 until the first Printer call stores its thread's id here.
     */
    public static int clockId = -1;

    public static AtomicLong getCounter() {
        return counter;
    }

    public static int getCount() {
        return count;
    }

    /**
     * Post-increment, so the count before adding one is returned.
     */
    public static int incrementCount() {
        return count++;
    }

    public static long getClockTime() {
        return currentTime();
    }

    public static boolean isBusy() {
        return busy;
    }

    public static MessageSample obtainSample() {
        return nextSample();
    }

    /**
     * Gives the milliseconds elapsed since the tick boundary of the open dispatchStart, or of
     * dispatchEnd when no start is open (dispatchStart below zero). For example, startTime 1000,
     * now 2350, interval 100 and dispatchStart 12 give 2350 - 1000 - 1200 = 150. With both at -1,
     * the result is the elapsed time plus one interval.
     */
    public static long computeDelay() {
        if(LooperMonitor.dispatchStart < 0) {
            return SystemClock.uptimeMillis() - startTime - LooperMonitor.dispatchEnd * LooperMonitor.intervalMs;
        }
        return SystemClock.uptimeMillis() - startTime - LooperMonitor.dispatchStart * LooperMonitor.intervalMs;
    }

    /**
     * Returns a new list holding the same MessageSample objects oldest first, or null before
     * startMonitor has created the ring; later recording can overwrite those objects.
     */
    public static List<MessageSample> snapshotSamples() {
        if(samples == null) {
            return null;
        }
        // Printers that see busy set skip obtainSample and recordSample, but they still advance
        // baseTime, lastFrameTime and count.
        busy = true;
        List<MessageSample> result = new ArrayList<>();
        // A full ring is copied starting after slot cursor and wrapping to slot 0. A partly filled
        // list is copied in insertion order.
        if (samples.size() == capacity) {
            // For example, capacity 3 after five samples holds samples 4, 5 and 3 in slots 0 to 2
            // with cursor 1, so the copy is slot 2, then slots 0 and 1: samples 3, 4, 5.
            for (int i = cursor + 1; i < samples.size(); i++) {
                result.add(samples.get(i));
            }
            for (int i = 0; i <= cursor; i++) {
                result.add(samples.get(i));
            }
        } else {
            result.addAll(samples);
        }
        busy = false;
        return result;
    }

    /**
     * Converts the snapshot into objects of label, dispatchTime, wallTime, timeGap, messageLabel,
     * messageIndex and a 1-based position counted over non-null entries only; no snapshot gives an
     * empty array.
     */
    public static JSONArray samplesToJson() {
        JSONArray result = new JSONArray();
        List<MessageSample> samples = snapshotSamples();
        if (samples == null) {
            return result;
        }
        int count = 0;
        for (MessageSample sample : samples) {
            if (sample == null) {
                continue;
            }
            count++;
            JSONObject json = new JSONObject();
            try {
                json.put(decodeString(201, 204, 3599), sample.label);
                json.put(decodeString(204, 215, 6306), sample.dispatchTime);
                json.put(decodeString(215, 223, 9550), sample.wallTime);
                json.put(decodeString(223, 227, 8771), sample.timeGap);
                json.put(decodeString(227, 231, 7381), sample.messageLabel);
                json.put(decodeString(231, 236, 376), sample.messageIndex);
                json.put(decodeString(236, 238, 1829), count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(json);
        }
        return result;
    }

    /**
     * Finds the main looper's MessageQueue once and caches it: Looper.myQueue when called on that
     * looper's thread, Looper.getQueue from API 23, and otherwise a reflected field of the Looper
     * class. A failed lookup prints the trace and leaves mainQueue null, so the next call tries
     * again.
     */
    public static MessageQueue getMainQueue() {
        if (mainQueue == null && Looper.getMainLooper() != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == Looper.myLooper()) {
                mainQueue = Looper.myQueue();
            } else if (Build.VERSION.SDK_INT >= 23) {
                mainQueue = mainLooper.getQueue();
            } else {
                try {
                    Field queueField = mainLooper.getClass().getDeclaredField(decodeString(238, 244, 8123));
                    queueField.setAccessible(true);
                    mainQueue = (MessageQueue) queueField.get(mainLooper);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        return mainQueue;
    }

    /**
     * Clock behind dispatchTime: a CounterReader.getTrafficBytes reading for clockId, of which
     * only differences between readings are stored.
     */
    public static long currentTime() {
        return CounterReader.getTrafficBytes(clockId);
    }

    /**
     * Hands out the slot for the next sample. Until the list holds capacity entries, it appends a
     * new MessageSample and moves cursor to it (cursor starts at -1, so the first lands at 0).
     * Once the list is full, it advances cursor modulo capacity and returns the oldest slot for
     * reuse, so capacity 3 goes 0, 1, 2, 0, 1.
     */
    public static MessageSample nextSample() {
        if (samples.size() == capacity) {
            cursor = (cursor + 1) % capacity;
            return samples.get(cursor);
        } else {
            MessageSample sample = new MessageSample();
            samples.add(sample);
            cursor++;
            return sample;
        }
    }

    /**
     * One ring entry as the Printers fill it: messageIndex is count at recording, messageLabel the
     * class from 0 to 9, timeGap the tick difference, wallTime the uptime ms since the previous
     * boundary, dispatchTime the currentTime difference, and label the string given to the second
     * Printer.
     */
    public static class MessageSample {
        public int messageIndex;
        public int messageLabel;
        public long timeGap;
        public long wallTime;
        public long dispatchTime;
        public boolean marked;
        public String label;

        /**
         * Text differs per messageLabel from 0 to 9, each around timeGap, wallTime and
         * dispatchTime. Labels 4, 5 and 6 print timeGap minus one, and label 4 also prints
         * messageIndex minus one. messageIndex appears only for 4, 5, 7 and 9, while 7 and 9 leave
         * out timeGap, and 2, 4 and 8 append label. Any other value falls through to a generic
         * line of messageLabel, timeGap and messageIndex.
         */
        @Override
        public String toString() {
            int messageLabel = this.messageLabel;
            String dispatchPart = decodeString(0, 9, 18085);
            String wallPart = decodeString(9, 27, 16688);
            if (messageLabel == 0) {
                return decodeString(27, 46, 16627)
                        + timeGap + wallPart + wallTime + dispatchPart + dispatchTime;
            }
            if (messageLabel == 1) {
                return decodeString(46, 70, 16907)
                        + timeGap + wallPart + wallTime + dispatchPart + dispatchTime;
            }
            if (messageLabel == 2) {
                return decodeString(70, 91, 16663)
                        + timeGap + wallPart + wallTime + dispatchPart + dispatchTime
                        + decodeString(91, 97, 21392) + label;
            }
            if (messageLabel == 3) {
                return decodeString(97, 124, 23871)
                        + timeGap + wallPart + wallTime + dispatchPart + dispatchTime;
            } else {
                String labelPart = decodeString(124, 129, 23817);
                String spanDispatchPart = decodeString(129, 137, 19631);
                String indexPart = decodeString(137, 141, 19011);
                if (messageLabel == 4) {
                    return indexPart
                            + (messageIndex - 1)
                            + decodeString(141, 208, 23918)
                            + (timeGap - 1)
                            + decodeString(208, 226, 29223)
                            + wallTime
                            + spanDispatchPart
                            + dispatchTime
                            + labelPart
                            + label;
                } else if (messageLabel == 5) {
                    return indexPart + messageIndex
                            + decodeString(226, 290, 18437)
                            + (timeGap - 1)
                            + decodeString(290, 310, 18547)
                            + wallTime
                            + spanDispatchPart
                            + dispatchTime;
                } else if (messageLabel == 6) {
                    return decodeString(310, 382, 29926)
                            + (timeGap - 1)
                            + decodeString(382, 396, 17750)
                            + wallTime
                            + spanDispatchPart
                            + dispatchTime;
                } else {
                    String countDispatchPart = decodeString(396, 410, 19860);
                    if (messageLabel == 7) {
                        return indexPart + messageIndex
                                + decodeString(410, 452, 24494)
                                + wallTime
                                + countDispatchPart
                                + dispatchTime;
                    } else if (messageLabel == 8) {
                        return decodeString(452, 472, 16820)
                                + timeGap
                                + decodeString(472, 491, 29793)
                                + wallTime
                                + countDispatchPart
                                + dispatchTime
                                + labelPart
                                + label;
                    } else if (messageLabel == 9) {
                        return indexPart + messageIndex
                                + decodeString(491, 525, 30278)
                                + wallTime
                                + countDispatchPart
                                + dispatchTime;
                    }
                }
            }
            return decodeString(
                    525, 560, 29380) + this.messageLabel + decodeString(
                    560, 572, 16585) + timeGap + decodeString(572, 578, 18669) + messageIndex;
        }

        /**
         * Character table read only through this class's decodeString; each string is a contiguous
         * slice paired with the key given at its call site.
         */
        private static short[] encodedTexts = {18057, 18118, 18133, 18128, 18161, 18124, 18120, 18112, 18079, 16656, 16708, 16729,
                16723, 16731, 16656, 16668, 16656, 16733, 16756, 16709, 16706, 16721, 16708, 16729, 16735, 16734,
                -16854, 16552, 16552, 16552, 16595, 16570, 16567, 16575, 16566, 16595, 16595, 16558, 16558, 16558,
                16595, 16528, 16540, 16512, 16519, 16595, 16976, 16976, 16976, 16939, 16967, 16996, 16997, 17004, 16939,
                16962, 16975, 16967, 16974, 16939, 16939, 16982, 16982, 16982, 16939, 17000, 16996, 17016, 17023, 16939,
                16716, 16716, 16716, 16695, 16695, 16678, 16695, 16762, 16740, 16752, 16695, 16695, 16714, 16714, 16714,
                16695, 16756, 16760, 16740, 16739, 16695, 21436, 21424, 21501, 21475, 21495, 21418, 23908, 23908, 23908,
                23839, 23822, 23839, 23890, 23884, 23896, 23839, 23828, 23839, 23926, 23931, 23923, 23930, 23839, 23839,
                23906, 23906, 23906, 23839, 23900, 23888, 23884, 23883, 23839, 23849, 23908, 23930, 23918, 23859, 19660,
                19679, 19674, 19707, 19654, 19650, 19658, 19605, 18968, 18968, 18968, 19043, 23886, 23811, 23837, 23817,
                23837, 23886, 23886, 23859, 23859, 23859, 23886, 23821, 23809, 23837, 23834, 23886, 23810, 23819, 23837,
                23837, 23886, 23834, 23814, 23823, 23808, 23886, 23903, 23886, 23834, 23815, 23821, 23813, 23874, 23886,
                23861, 23861, 23861, 23886, 23886, 23810, 23823, 23837, 23834, 23886, 23811, 23837, 23817, 23886, 23859,
                23859, 23859, 23886, 23821, 23809, 23837, 23834, 23886, 23811, 23809, 23836, 23819, 23886, 23834, 23814,
                23823, 23808, 23886, 29267, 29262, 29252, 29260, 29191, 29195, 29195, 29191, 29258, 29283, 29266, 29269,
                29254, 29267, 29262, 29256, 29257, -29379, 18469, 18536, 18550, 18530, 18550, 18469, 18520, 18520,
                18520, 18469, 18534, 18538, 18550, 18545, 18469, 18537, 18528, 18550, 18550, 18469, 18545, 18541, 18532,
                18539, 18469, 18484, 18469, 18545, 18540, 18534, 18542, 18469, 18535, 18544, 18545, 18469, 18526, 18526,
                18526, 18469, 18469, 18508, 18497, 18505, 18496, 18469, 18520, 18520, 18520, 18469, 18534, 18538, 18550,
                18545, 18469, 18536, 18538, 18551, 18528, 18469, 18545, 18541, 18532, 18539, 18515, 18439, 18458, 18448,
                18456, 18432, 18527, 18515, 18527, 18515, 18462, 18487, 18438, 18433, 18450, 18439, 18458, 18460, 18461,
                -18583, 29885, 29885, 29885, 29894, 29894, 29911, 29894, 29835, 29845, 29825, 29894, 29894, 29883,
                29883, 29883, 29894, 29829, 29833, 29845, 29842, 29894, 29834, 29827, 29845, 29845, 29894, 29842, 29838,
                29831, 29832, 29894, 29911, 29894, 29842, 29839, 29829, 29837, 29894, 29898, 29894, 29828, 29843, 29842,
                29894, 29885, 29885, 29885, 29894, 29894, 29871, 29858, 29866, 29859, 29894, 29883, 29883, 29883, 29894,
                29829, 29833, 29845, 29842, 29894, 29835, 29833, 29844, 29827, 29894, 29842, 29838, 29831, 29832, 17786,
                17782, 17786, 17782, 17723, 17682, 17699, 17700, 17719, 17698, 17727, 17721, 17720, -17844, 19892,
                19959, 19963, 19943, 19936, 19892, 19959, 19940, 19937, 19904, 19965, 19961, 19953, 19886, 24462, 24515,
                24541, 24521, 24541, 24462, 24453, 24462, 24551, 24554, 24546, 24555, 24462, 24462, 24563, 24563, 24563,
                24462, 24525, 24513, 24541, 24538, 24462, 24479, 24462, 24538, 24519, 24525, 24517, 24462, 24450, 24462,
                24515, 24554, 24539, 24540, 24527, 24538, 24519, 24513, 24512, -24396, 16879, 16879, 16879, 16788,
                16773, 16788, 16857, 16839, 16851, 16839, 16788, 16873, 16873, 16873, 16788, 16855, 16859, 16839, 16832,
                16788, 29761, 29717, 29704, 29698, 29706, 29714, 29761, 29773, 29761, 29708, 29733, 29716, 29715, 29696,
                29717, 29704, 29710, 29711, -29829, 30310, 30251, 30261, 30241, 30261, 30310, 30235, 30235, 30235,
                30310, 30245, 30249, 30261, 30258, 30310, 30327, 30310, 30258, 30255, 30245, 30253, 30310, 30314, 30310,
                30251, 30210, 30259, 30260, 30247, 30258, 30255, 30249, 30248, -30372, 29433, 29433, 29433, 29433,
                29433, 29433, 29433, 29433, 29433, 29412, 29412, 29412, 29329, 29322, 29327, 29322, 29323, 29331, 29412,
                29433, 29433, 29433, 29433, 29433, 29433, 29433, 29433, 29433, 29412, 29412, 29328, 29373, 29364, 29345,
                29438, 16617, 16554, 16550, 16570, 16573, 16617, 16573, 16544, 16554, 16546, 16570, 16617, 18637, 18560,
                18590, 18570, 18590, 18647};

        /**
         * Builds end - start chars, each the entry at start + i XORed with key and narrowed to
         * char; start below zero or end past the table length makes the array access throw.
         */
        private static String decodeString(int start, int end, int key) {
            char[] buffer = new char[end - start];

            for (int i = 0; i < end - start; i++) {
                buffer[i] = (char) (encodedTexts[start + i] ^ key);
            }

            return new String(buffer);
        }
    }

    /**
     * Checked by startMonitor and on every call of the first Printer; the second Printer does not
     * check it.
     */
    public static boolean enabled = true;
    /**
     * Only gates the log line in getNextMessage.
     */
    public static boolean debugLogging = false;

    /**
     * Registers two Printers with MessageMonitor and then sets the starting baseTime and
     * lastFrameTime. The one passed to addPrinter stores the counter in dispatchStart, and the one
     * passed to addDelayedPrinter stores it in dispatchEnd; each turns the tick gap from the
     * other's last value into a sample.
     */
    public static void installPrinters() {
        TaskTimer.markState(4L);
        MessageMonitor.getInstance().install();
        MessageMonitor.getInstance().addPrinter(new Printer() {
            @Override
            public void println(String str) {
                if (!isEnabled()) {
                    return;
                }

                // The first call fixes clockId to the current thread and starts the ticker; until
                // the ticker's first run, one interval later, the counter reads -1.
                lastLabel = str;
                if (!isStarted()) {
                    setStarted(true);
                    clockId = android.os.Process.myTid();
                    startSampling();
                }
                dispatchStart = getCounter().get();
                // No end has been stored yet, so there is no gap to measure.
                if (dispatchEnd == -1) {
                    return;
                }
                long value = dispatchStart - dispatchEnd;
                // A start in the same tick as the last end, or earlier, is folded into count
                // instead of being recorded.
                if (value <= 0 ) {
                    incrementCount();
                    return;
                }

                // The label comes from the ticks since the last end and from count. A gap of 1
                // gives 7, 3 or 0 for count above 1, equal to 1, or otherwise; a larger gap gives
                // 5, 6 or 1. For example, an end at tick 10 and a start at tick 13 with count 1
                // give value 3 and label 6.
                int label;
                if (value == 1) {
                    if (getCount() > 1) {
                        label = 7;
                    } else if (getCount() == 1) {
                        label = 3;
                    } else {
                        label = 0;
                    }
                } else {
                    if (getCount() > 1) {
                        label = 5;
                    } else if (getCount() == 1) {
                        label = 6;
                    } else {
                        label = 1;
                    }
                }

                long time = getClockTime();
                long frameTime = SystemClock.uptimeMillis();
                if (!isBusy()) {
                    recordSample(obtainSample(), time - getBaseTime(), frameTime - getLastFrameTime(), value, label, getCount(), null);
                }
                // Boundaries move and count resets to 1 even when busy skipped the sample, so the
                // next gap is measured from here.
                setBaseTime(time);
                setLastFrameTime(frameTime);
                setCount(1);
            }
        });

        MessageMonitor.getInstance().addDelayedPrinter(
                new Printer() {
                    @Override
                    public void println(String str) {
                        dispatchEnd = getCounter().get();
                        // A dispatchStart of zero or below, either the -1 left by the previous end
                        // or a start taken at tick 0 or before the first tick, skips this end.
                        if (dispatchStart <= 0) {
                            return;
                        }
                        long value = dispatchEnd - dispatchStart;
                        // An end in the same tick as its start records nothing and leaves count,
                        // the boundaries and dispatchStart unchanged.
                        if (value <= 0) {
                            return;
                        }

                        long time = getClockTime();
                        long frameTime = SystemClock.uptimeMillis();
                        // The label comes from the tick length of the dispatch and from count. A
                        // length of 1 gives 9 for count above 1 and 2 for count 1; a longer one
                        // gives 4 or 8; anything else gives 0. For example, a start at tick 20 and
                        // an end at tick 25 with count 1 give value 5 and label 8.
                        int label;
                        if (value == 1 && getCount() > 1) {
                            label = 9;
                        } else if (value == 1 && getCount() == 1) {
                            label = 2;
                        } else if (value > 1 && getCount() > 1) {
                            label = 4;
                        } else if (value > 1 && getCount() == 1) {
                            label = 8;
                        } else {
                            label = 0;
                        }

                        if (!isBusy()) {
                            recordSample(obtainSample(), time - getBaseTime(), frameTime - getLastFrameTime(), value, label, getCount(), str);
                        }
                        // Resetting count to 0 and dispatchStart to -1 marks that no start is
                        // open, so computeDelay then measures from dispatchEnd.
                        setBaseTime(time);
                        setLastFrameTime(frameTime);
                        setCount(0);
                        dispatchStart = -1L;
                    }
                });
        // Starting boundaries, so the first recorded sample's dispatchTime and wallTime cover the
        // time since installation.
        baseTime = currentTime();
        lastFrameTime = SystemClock.uptimeMillis();
    }

    /**
     * Runs the tick loop on the shared handler thread. startTime is fixed here, and each run sets
     * counter to the whole intervals elapsed since it, so late posts do not make the count drift.
     */
    public static void startTicker() {
        handlerThread = SharedHandlerThread.getOrCreateThread();
        startTime = SystemClock.uptimeMillis();
        handler = new Handler(handlerThread.getLooper());
        TaskTimer.markState(8L);
        // Advances the shared tick counter once per interval on the background thread
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long i = SystemClock.uptimeMillis();
                LooperMonitor.getCounter().set((i - LooperMonitor.getStartTime()) / LooperMonitor.getInterval());

                // tmp is how far past a boundary this run is, and 95 ms is fixed whatever the
                // interval. With interval 100, a run at 1234 ms elapsed sets counter to 12 and
                // posts the next run 66 ms later. A run at 1297 ms bumps counter to 13 at once and
                // posts the next run 200 - 97 = 103 ms later, for 1400.
                long tmp = (SystemClock.uptimeMillis() - LooperMonitor.getStartTime()) % LooperMonitor.getInterval();
                long time;
                if (tmp >= 95L) {
                    LooperMonitor.getCounter().incrementAndGet();
                    time = LooperMonitor.getInterval() << 1;
                } else {
                    time = LooperMonitor.getInterval();
                }
                LooperMonitor.getHandler().postDelayed(this, time - tmp);
            }
        }, intervalMs);
    }

    public static boolean started;
    /**
     * Tick number, set by the ticker thread and read by the Printers and getStateJson; -1 before
     * the first tick.
     */
    public static volatile AtomicLong counter = new AtomicLong(-1L);
    /**
     * Starts seen since the last recorded boundary: 0 after an end, 1 after a recorded start, and
     * higher when starts fall in the same tick as the last end.
     */
    public static int count;
    public static long intervalMs = 100L;
    /**
     * Tick of the open dispatch start; -1 means none is open.
     */
    public static long dispatchStart = -1L;
    /**
     * Tick of the last dispatch end; -1 until the first one.
     */
    public static long dispatchEnd = -1L;
    public static long startTime;
    public static long baseTime;
    public static long lastFrameTime;
    public static volatile String lastLabel = null;
    public static volatile boolean busy = false;
    /**
     * Ring size; 0 until startMonitor receives a pending count above 10.
     */
    public static int capacity;
    /**
     * Slot of the newest sample; -1 before the first.
     */
    public static int cursor = -1;
    public static MessageQueue mainQueue = null;
    public static Field headField = null;
    public static Field nextField = null;
    public static List<MessageSample> samples;
    public static HandlerThread handlerThread;
    public static Handler handler;
    /**
     * Character table read only through the outer decodeString, with each string a slice paired
     * with a key given at its call site.
     */
    private static short[] encodedStrings = {1272, 1271, 1277, 1259, 1270, 1264, 1277, 1207, 1270, 1258, 1207, 1236, 1276, 1258,
            1258, 1272, 1278, 1276, 3229, 3222, 3211, 3207, 4663, 4628, 4628, 4619, 4638, 4617, 4662, 4628, 4629, 4626,
            4623, 4628, 4617, 4356, 4408, 4410, 4395, 4369, 4410, 4391, 4395, 4370, 4410, 4396, 4396, 4414, 4408, 4410,
            4354, 4479, 4396, 4394, 4412, 4412, 4410, 4396, 4396, 4479, 4408, 4410, 4395, 4479, 4401, 4410, 4391, 4395,
            4479, 4402, 4396, 4408, 4479, 4453, 2372, 2379, 2369, 2391, 2378, 2380, 2369, 2315, 2378, 2390, 2315, 2408,
            2368, 2390, 2390, 2372, 2370, 2368, 2420, 2384, 2368, 2384, 2368, 6748, 6780, 6740, 6722, 6722, 6736, 6742,
            6740, 6722, 712, 709, 3365, 3386, 3383, 3388, 9070, 9068, 9057, 9057, 9071, 9068, 9070, 9062, 8296, 8311,
            8318, 8299, 105, 124, 111, 122, 120, 105, 6994, 6993, 6978, 6978, 7001, 6997, 6978, 5916, 5903, 5914, 5964,
            976, 963, 982, 899, 6636, 6625, 6633, 8206, 8198, 8208, 8208, 8194, 8196, 8198, 484, 498, 501, 501, 482,
            489, 499, 458, 482, 500, 500, 486, 480, 482, 452, 488, 500, 499, 2584, 2574, 2569, 2569, 2590, 2581, 2575,
            2614, 2590, 2568, 2568, 2586, 2588, 2590, 2616, 2571, 2574, 9407, 9385, 9390, 9390, 9401, 9394, 9384, 9352,
            9397, 9407, 9399, 3682, 3708, 3688, 6337, 6354, 6359, 6374, 6359, 6352, 6339, 6358, 6347, 6349, 6348, 9514,
            9531, 9532, 9519, 9530, 9511, 9505, 9504, 8759, 8746, 8736, 8744, 7329, 7340, 7333, 7344, 283, 279, 269,
            278, 268, 1868, 1857, 8150, 8170, 8142, 8158, 8142, 8158};

    /**
     * Same scheme as the nested decodeString, over encodedStrings: each char is an entry from
     * start to end XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buffer = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (encodedStrings[start + i] ^ key);
        }

        return new String(buffer);
    }
}
