/*
 * Runs an external program with a fixed flag, an SDK level and one of six argument names, and
 * gathers its standard output and error lines into one shared list. Two StreamReader threads drain
 * the two streams. A ProcessKiller thread destroys the process after three seconds, so a hung
 * program cannot block the caller indefinitely. The calling thread waits for the process, then
 * joins both readers before returning the list.
 */
package apm.sdk.monitor.core.collect;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import sdk.core.internal.base.util.IoUtils;

public class CommandExecutor {
    /**
     * Sleeps for the timeout and then destroys the process, whether or not it has already exited.
     */
    public static class ProcessKiller extends Thread {
        public Process process;
        public long timeoutMillis;

        public ProcessKiller(Process process, long timeoutMillis) {
            this.process = process;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                // If interrupted, the process is destroyed at once, before the timeout.
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Reads lines from a stream into a shared list until a byte budget is used up.
     */
    public static class StreamReader extends Thread {
        /**
         * Character table for the skipped-line prefix and the charset name used when counting
         * bytes.
         */
        private static short[] encodedChars = {-19910, -19910, -19910, -19910, -19910, -19910, -19910, -19910, -19910, -19428, -19427, -19441, -19356, -19343};

        private static String decode(int n, int n2, int n3) {
            char[] cArray = new char[n2 - n];
            int n4 = 0;
            while (n4 < n2 - n) {
                cArray[n4] = (char)(StreamReader.encodedChars[n + n4] ^ n3);
                ++n4;
            }
            return new String(cArray);
        }
        /**
         * Both readers of one command add to this list, so it must accept concurrent adds;
         * executeCommand passes a CopyOnWriteArrayList.
         */
        public List<String> lines;
        public InputStream stream;

        public StreamReader(InputStream stream, List<String> lines) {
            this.stream = stream;
            this.lines = lines;
        }

        @Override
        public void run() {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            // Budget of 32768 bytes per stream. The line that would take it below zero is dropped
            // and reading stops: with 100 bytes left, a 150-byte line ends the loop.
            int maxLength = 32768;
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines with this prefix are skipped without using any budget.
                    if (line.startsWith(StreamReader.decode(0, 9, -19945))) {
                        continue;
                    }
                    maxLength -= line.getBytes(StreamReader.decode(9, 14, -19383)).length;
                    if (maxLength < 0) {
                        break;
                    }
                    lines.add(line);
                }
            } catch (IOException ignored) {
            } finally {
                // Closing the reader also closes the process stream it wraps.
                IoUtils.close(reader);
            }
        }
    }

    private static short[] encodedChars = {7788, 7804, 7696, 8854, 8838, 8952, 5895, 5911, 5988, 7749, 7765, 7736, 8420, 8436, 8331, 8222, 8206, 8306, 9194, 9210, 9110, 6909, 6910, 6902, 6898, 6896, 6885, 4473, 4384};

    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(CommandExecutor.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    /**
     * Ids 0 to 5 select one of six names; any other id, including a negative one, gets a seventh
     * default name.
     */
    public static String getArgument(int id) {
        String[] names = {CommandExecutor.decode(0, 3, 7750), CommandExecutor.decode(3, 6, 8892), CommandExecutor.decode(6, 9, 5933), CommandExecutor.decode(9, 12, 7791), CommandExecutor.decode(12, 15, 8398), CommandExecutor.decode(15, 18, 8244)};
        if (id >= 0 && id < 6) {
            return names[id];
        }
        return CommandExecutor.decode(18, 21, 9152);
    }

    /**
     * Runs a command built from the given values and returns its output lines;
     * the process is stopped after three seconds.
     */
    public static List<String> executeCommand(int sdkLevel, int id) {
        // Copy-on-write because both reader threads add to it at the same time.
        List<String> lines = new CopyOnWriteArrayList<>();
        String program = CommandExecutor.decode(21, 27, 6801);
        String flag = CommandExecutor.decode(27, 29, 4436);
        // The SDK level is passed as its decimal text, so 29 becomes "29".
        String[] command = {program, flag, String.valueOf(sdkLevel), getArgument(id)};

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            StreamReader reader = new StreamReader(process.getInputStream(), lines);
            reader.start();
            StreamReader errorReader = new StreamReader(process.getErrorStream(), lines);
            errorReader.start();
            // Started after both readers so the timeout covers the whole run. It is never
            // cancelled, so it sleeps its full three seconds even after a quick exit.
            ProcessKiller processKiller = new ProcessKiller(process, 3000L);
            processKiller.start();
            // From API 26 waitFor accepts a timeout; older versions block until the process ends,
            // and the killer thread ends it after three seconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(3000L, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            // The readers finish once the streams close, which happens when the process exits or
            // is destroyed.
            reader.join();
            errorReader.join();
        } catch (Throwable e) {
            // After a failure in exec, waiting or joining, the list holds whatever lines were read
            // so far, possibly none.
            e.printStackTrace();
        } finally {
            // The reader threads are joined after the wait, so on the normal path every line is in
            // the returned list before this method returns.
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }

}
