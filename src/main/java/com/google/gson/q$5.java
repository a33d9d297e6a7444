/*
 * Copies an InputStream, passed as the data argument, into a File through a borrowed 64 KiB byte
 * buffer, and reports whether the copy finished. The a method asks handle for the buffer, opens a
 * FileOutputStream, moves bytes with read and write until end of stream, then closes the file. The
 * buffer is handed back to handle whether the method returns or throws. An IOException ends the
 * copy with a false result, while any other Throwable closes the output if it is open and is
 * rethrown unchanged.
 */
package com.google.gson;

import android.support.v4.app.Test;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class q$5 implements q$4 {
    private static int[] encodeChecks = {44155832, 12124081, 67834825, 55605758, 28976764, 4507852};
    private static int[] errorCloseChecks = {4391372};
    private static int[] unmaskChecks = {86278308, 18984868, 60048250, 11172097};
    private static int[] closeChecks = {40532349};
    private static int[] successCloseChecks = {13479311};
    private static int[] writeChecks = {9353106};
    private static int[] failureCloseChecks = {5776721};
    /**
     * Thirteen masked characters, all read at once by tagRange(0, 13, 4546) for the log tag.
     */
    private static short[] cipherData = {17716, -29514, -11823, -4520, 17670, -29521, -11802, -4525, 17668, -29523, -11833,
            -4520, 17685};
    /**
     * Supplies buffers: a(65536, byte[].class) hands out the copy buffer, and a(buffer) takes it
     * back on both the returning and the throwing exit of a.
     */
    public final Test handle;

    // XORs a slice of cipherData with the given key.
    private static String decodeRange(int start, int end, int key) {
        // Uses the same slice-and-XOR scheme as decodeRange in q$2: each short is sign-extended,
        // XORed with key and truncated to a char, so tagRange(0, 13, 4546) yields 13 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (cipherData[start + i] ^ key);
        }
        return newString(chars);
    }

    public q$5(Test handle) {
        this.handle = handle;
    }

    public static Test handleForRelease(q$5 encoder) {
        return encoder.handle;
    }

    public static void closeOnFailure(OutputStream stream) throws IOException {
        stream.close();
        int check = failureCloseChecks[0];
        if (check >= 0) {
            int value;
            do {
                value = check % (0x31a4b2 ^ check);
                check = 5776721;
            } while (value != 5776721);
            return;
        }
    }

    public static Test handleForFailure(q$5 encoder) {
        return encoder.handle;
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder sb() {
        return new StringBuilder();
    }

    public static char[] str(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String sbstr(StringBuilder builder) {
        return builder.toString();
    }

    public static Test handleForGet(q$5 encoder) {
        return encoder.handle;
    }

    public static FileOutputStream open(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }

    public static int read(InputStream stream, byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    public static void write(OutputStream stream, byte[] buffer, int offset, int length) throws IOException {
        int check;
        do {
            stream.write(buffer, offset, length);
            check = writeChecks[0];
        } while (check >= 0 && check % (0x13e02b4 ^ check) == 0);
    }

    public static void close(OutputStream stream) throws IOException {
        stream.close();
        int check = closeChecks[0];
        if (check >= 0) {
            while ((check & (0x7ce151 ^ check)) <= 0) {}
        }
    }

    public static void closeOnSuccess(OutputStream stream) throws IOException {
        stream.close();
        int check = successCloseChecks[0];
        if (check >= 0 && check % (0x5a77c83 ^ check) == 13479311) {}
    }

    public static String tagRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String tagUnmask(String s) {
        return unmask(s);
    }

    public static String tagIntern(String s) {
        return s.intern();
    }

    /**
     * Wraps Android Log.isLoggable, which only answers whether the tag is enabled at the given
     * level; level 3 is Log.DEBUG.
     */
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void closeOnError(OutputStream stream) throws IOException {
        stream.close();
        int check = errorCloseChecks[0];
        if (check >= 0 && check % (0x286d4af ^ check) == 4391372) {}
    }

    // Undoes the rotating per-character mask.
    private static String unmask(String s) {
        restart: while (true) {
            StringBuilder builder = sb();
            char[] chars = str(s);
            // After the char cast the keys are 0x54a5, 0x9d00 and 0xc061 for slots 0 to 2, and
            // slot 3 complements. For example, 'A' (0x41) in slot 1 becomes 0x9d41. A restart
            // starts over with a new builder.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendFirst(builder, (char) (chars[i] ^ 0x554a5));
                            int check = unmaskChecks[1];
                            if (check >= 0) {
                                int value;
                                do {
                                    value = check & (0x33ab26 ^ check);
                                    check = 16778368;
                                } while (value != 16778368);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecond(builder, (char) (chars[i] ^ 0x59fe9d00));
                            int check = unmaskChecks[2];
                            if (check >= 0 && (check & (0x166d369 ^ check)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThird(builder, (char) (chars[i] ^ 0x1849c061));
                            int check = unmaskChecks[3];
                            if (check >= 0) {
                                int value;
                                do {
                                    value = check & (0x2d4a7b7 ^ check);
                                    check = 2775040;
                                } while (value != 2775040);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~chars[i]);
                            int check = unmaskChecks[0];
                            if (check >= 0 && check % (0x265cf1a ^ check) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return sbstr(builder);
        }
    }

    // Same mask as unmask, without the integrity checks.
    private static String unmaskDirect(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        // These keys reduce to 0xf1a3, 0x490d and 0x283f, so for the same input this matches
        // unmask only at slot 3 positions.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x2f1a3));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x56d8490d));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x13be283f));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public boolean a(Object data, File file, com.xiaomi.push.R$drawable options) {
        // The labeled blocks encode the outcome. Breaking copied means the copy succeeded.
        // Breaking aborted, or falling into the outer catch, means a non-IO Throwable. Breaking
        // ioFailure means an IOException on open or during the copy.
        try {
            byte[] buffer;
            boolean success;
            encode: while (true) {
                InputStream input = (InputStream) data;
                // The buffer is borrowed before anything can fail, so every later exit path must
                // hand it back to handle.
                buffer = handleForGet(this).a(65536, byte[].class);
                success = false;
                FileOutputStream failedStream = null;
                IOException error;
                int check;
                ioFailure: {
                    FileOutputStream output;
                    copied: {
                        Throwable failure;
                        aborted: {
                            try {
                                ioError: {
                                    try {
                                        // If opening fails, output is never assigned and
                                        // failedStream stays null, so the IOException path below
                                        // has nothing to close and the method returns false.
                                        output = open(file);
                                    } catch (IOException e) {
                                        break ioError;
                                    }
                                    try {
                                        while (true) {
                                            int count = read(input, buffer);
                                            // read returns -1 only at end of stream. A return of 0
                                            // writes nothing and reads again.
                                            if (count == -1) {
                                                break;
                                            }
                                            // Writes only the count bytes just read, so a short
                                            // read of, say, 1000 bytes does not copy leftover
                                            // bytes from an earlier, larger read.
                                            write(output, buffer, 0, count);
                                            int loopCheck = encodeChecks[0];
                                            if (loopCheck >= 0 && loopCheck % (0x3d3a75e ^ loopCheck) == 0) {
                                                continue encode;
                                            }
                                        }
                                        // Closing is part of the copy: an IOException from this
                                        // close is handled like a write failure, and the method
                                        // returns false.
                                        close(output);
                                        int closeCheck = encodeChecks[1];
                                        if (closeCheck >= 0 && (closeCheck & (0x4578064 ^ closeCheck)) == 0) {
                                            continue;
                                        }
                                        // success becomes true only after every byte has been
                                        // written and this first close has succeeded.
                                        success = true;
                                        break copied;
                                    } catch (IOException e) {
                                        // Keeps the open stream so it can be closed after the
                                        // isLoggable query; the IOException itself is not kept.
                                        failedStream = output;
                                    } catch (Throwable e) {
                                        // A non-IO failure while the file is open leaves output
                                        // set, so the stream is closed below before the rethrow.
                                        failure = e;
                                        break aborted;
                                    }
                                }
                                // Reached on either IOException path. It queries the masked tag at
                                // DEBUG level, then leaves the ioFailure block with success still
                                // false.
                                isLoggable(tagIntern(tagUnmask(tagRange(0, 13, 4546))), 3);
                                check = encodeChecks[3];
                                break ioFailure;
                            } catch (Throwable e) {
                                // Catches Throwables raised outside the copy try, such as from
                                // open or isLoggable. output takes failedStream, which is null
                                // unless the copy had already failed with an IOException.
                                failure = e;
                                output = failedStream;
                            }
                        }
                        if (output != null) {
                            try {
                                // Close errors here are swallowed so that the original failure is
                                // the one rethrown.
                                closeOnFailure(output);
                                int failureCheck = encodeChecks[5];
                            } catch (IOException e) {}
                        }
                        // The buffer goes back before the throw, so the acquire and release stay
                        // paired on the throwing path.
                        handleForFailure(this).a(buffer);
                        throw failure;
                    }
                    try {
                        // On the success path close(output) has already run. A second close of a
                        // FileOutputStream has no effect under the Closeable contract, and any
                        // IOException here is not rethrown.
                        closeOnSuccess(output);
                        int successCheck = encodeChecks[2];
                        break;
                    } catch (IOException e) {
                        error = e;
                        break;
                    }
                }
                if (check >= 0) {
                    while ((check & (0x4580be6 ^ check)) <= 0) {}
                }
                // failedStream is null after a successful copy or a failed open. It is non-null
                // only when reading or writing failed with the file open.
                if (failedStream == null) {
                    break;
                }
                try {
                    // Closes the stream left open by a failed read or write. An IOException from
                    // this close is caught and does not change the false result.
                    closeOnError(failedStream);
                    int errorCheck = encodeChecks[4];
                    if (errorCheck >= 0 && (errorCheck & (0x2d0eab2 ^ errorCheck)) == 0) {
                        continue;
                    }
                } catch (IOException e) {
                    error = e;
                }
                break;
            }
            // Every outcome that did not throw ends here: the buffer is returned, and the result
            // is true only for a completed copy.
            handleForRelease(this).a(buffer);
            return success;
        } catch (Throwable undeclared) {
            // Rethrows any Throwable that reached this point, including the failure thrown above,
            // without wrapping it.
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
