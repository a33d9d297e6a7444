/*
 * Sends tagged log messages to logcat, to a file on external storage, or both, depending on the
 * static enabled flag and level. log() prefixes the tag and writes to logcat for levels 1 and 3.
 * For levels 2 and 3 it lazily creates the shared LogWriter and queues a formatted line to it as a
 * Message. LogWriter is a Handler that, on each message, opens an append stream to a file in the
 * log folder and writes the line. All state is static and shared, so enabled must be set to true
 * before any call has an effect.
 */
package app.filelog;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileLog {
    /**
     * Created on the first file write by initWriter and then reused, so every queued record goes
     * through this one Handler.
     */
    public static LogWriter writer;
    public static int level = 1;  //0 - off, 1- log, 2- write, 3- log and write
    /**
     * Defaults to false, so log() returns immediately until a caller sets this.
     */
    public static boolean enabled;
    /**
     * Built lazily by enqueueRecord and then reused for every record's timestamp.
     */
    public static SimpleDateFormat dateFormat;
    private static short[] encoded = {457, 490, 510, 447, 499, 497, 497, 447, 510, 509, 501, 447, 486, 499, 501, 463, 504,
            431, 418, 441, 443, 434, 446, 504, 431, 443, 506, 438, 436, 436, 506, 443, 440, 432, 690, 661, 669, 660,
            9178, 9176, 9154, 9177, 9155, 9170, 9171, 7169, 7169, 7169, 7169, 7253, 7221, 7221, 7253, 7196, 7196, 7256,
            7216, 7216, 7234, 7189, 7189, 7234, 7179, 7179, 7234, 7211, 7211, 7211, 594, 553, 6354, 6382, 6388, 6371,
            6375, 6370, 6315, 3235, 3294, 1517, 8730, 8704, 8730};

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key
    private static String decode(int start, int end, int key) {
        // start must not exceed end and end must not exceed encoded's length, or the array
        // allocation or the indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean isStorageAvailable() {
        return isStorageMounted();
    }

    public static File getLogFolder() {
        return createLogFolder();
    }

    /**
     * Returns a fixed prefix with the tag appended; a null or empty tag yields the prefix alone,
     * so the result is never null.
     */
    public static String buildTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return decode(0, 16, 402) + tag;
        } else return decode(0, 16, 402);
    }

    public static File createLogFolder() {
        // The path is the external storage root's absolute path with a fixed suffix appended; the
        // File is returned whether or not mkdirs succeeded.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + decode(16, 34, 471));
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir;
    }

    public static void log(String tag, String message) {
        if (!enabled) return;
        // After buildTag the tag is never null, so the null checks below only filter out a null
        // message.
        tag = buildTag(tag);

        //send to logcat
        if ((level == 1 || level == 3) && tag != null && message != null)
            Log.i(tag, message);

        //write to file
        if (level == 2 || level == 3) {
            // The writer is created even when the record is then skipped because the message is
            // null.
            initWriter();
            if (tag != null && message != null)
                enqueueRecord(decode(34, 38, 763), tag, message);
        }
    }

    public static void initWriter() {
        if (writer == null) {
            writer = new LogWriter();
        }
    }

    public static void enqueueRecord(String type, String tag, String message) {
        if (dateFormat == null) {
            // The pattern is parsed once and the formatter is shared by all later records.
            dateFormat = new SimpleDateFormat(decode(45, 68, 7288));
        }
        String date = dateFormat.format(Calendar.getInstance().getTime());
        StringBuilder sb = new StringBuilder();
        // The line joins the timestamp, the calling thread's id, the upper-cased type, the tag and
        // the message, with fixed separator strings between them.
        sb.append(date).append(decode(68, 70, 626)).append(decode(70, 77, 6278))
                .append(Thread.currentThread().getId())
                .append(decode(77, 79, 3326)).append(type.toUpperCase()).append(decode(79, 80, 1485))
                .append(tag).append(decode(80, 83, 8762)).append(message);
        // obtainMessage reuses a pooled Message, and sendMessage queues it on the writer's Looper,
        // so the file write happens later on that thread, not in the caller.
        Message stringMsg = writer.obtainMessage();
        stringMsg.obj = sb.toString();
        writer.sendMessage(stringMsg);
    }

    public static boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only an exact match with the expected state string counts as mounted.
        if (decode(38, 45, 9143).equals(state))
            return true;
        return false;
    }

    /**
     * Handler that writes each queued string to the log file; its no-argument constructor binds it
     * to the Looper of the constructing thread, which must have one.
     */
    public static class LogWriter extends Handler {
        private static short[] encoded = {2292, 2234, 2232, 2232, 2294, 2231, 2228, 2236, 3124, 3124, 3124, 3124, 3168, 3072,
                3072, 3168, 3113, 3113, 3168, 3077, 3077, 3168, 3104, 3104, 3168, 3134, 3134, 7456, 239, 181, 185, 181,
                5136, 5121, 5142, 5138, 5127, 5142, 5203, 5151, 5148, 5140, 5203, 5141, 5146, 5151, 5142, 5203, 5142,
                5121, 5121, 5148, 5121, 5203, 5198, 5203, 6124, 6126, 6143, 6109, 6122, 6119, 6114, 6127, 6087, 6116,
                6124, 6093, 6114, 6119, 6126, 18999, 18999};
        /**
         * Opened on the first message and kept open for later appends; it is set back to null
         * after a write error so that the next message reopens it.
         */
        public FileOutputStream stream = null;
        /**
         * Null when storage was unavailable at the last prepareFile, in which case handleMessage
         * drops every message.
         */
        public File logFile = null;

        // Strings are stored XOR-masked; decodes the range [start, end) with the given key
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        public LogWriter() {
            // The target file is chosen once here; later messages all go to it unless prepareFile
            // runs again.
            prepareFile();
        }

        public final boolean prepareFile() {
            boolean result = true;
            if (FileLog.isStorageAvailable()) {
                File folder = FileLog.getLogFolder();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                logFile = createLogFile(folder.getAbsolutePath());
            } else {
                result = false;
                logFile = null;
            }
            return result;
        }

        public final File createLogFile(String folder) {
            StringBuffer logFileName = new StringBuffer(folder);
            logFileName.append(decode(0, 8, 2267));
            // The name is the folder path, fixed text and the current time in a fixed pattern, so
            // it depends on the moment the file was chosen.
            SimpleDateFormat sdf = new SimpleDateFormat(decode(8, 27, 3149));
            logFileName.append(decode(27, 28, 7437))
                    .append(sdf.format(System.currentTimeMillis())).append(decode(28, 32, 193));
            File logFile = new File(logFileName.toString());
            if (!logFile.exists()) {
                try {
                    // A failure is only logged, and the File is returned either way.
                    logFile.createNewFile();
                } catch (IOException e) {
                    Log.e(decode(56, 71, 6027), decode(32, 56, 5235) + e.getMessage());
                }
            }
            return logFile;
        }

        @Override
        public void handleMessage(Message msg) {
            // Without a file, each message is dropped without any report.
            if (logFile == null) return;
            try {
                if (stream == null) {
                    stream = new FileOutputStream(logFile, true);
                }
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
                // Trace: the open fails, so prepareFile picks a new file; if storage is gone the
                // message is dropped, and otherwise stream is still null, so this message is
                // skipped and the next one opens the new file.
                if (!prepareFile())
                    return;
            }
            if (stream != null) {

                // A fixed terminator is appended to each record, which is then converted to bytes
                // with the platform's default charset.
                String data = (String) msg.obj + decode(71, 73, 19005);
                if (data != null) {
                    byte[] bytes = data.getBytes();
                    try {
                        stream.write(bytes, 0, bytes.length);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Clearing the stream makes the next message open a fresh append stream on
                        // the same file; the failed record is lost.
                        stream = null;
                        return;
                    }
                }
            }
        }
    }
}
