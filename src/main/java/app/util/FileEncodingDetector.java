package app.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;

public class FileEncodingDetector {

    private static short[] encoded = {8132, 8150, 8134, 8140, 8140};
    /**
     * found and encoding are reset at the start of each detection, so reusing an instance
     * carries nothing over from an earlier file.
     */
    public boolean found;
    public String encoding;

    public FileEncodingDetector() {

        this.found = false;
        encoding = null;
    }

    // Decodes the characters between start and end of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /* Detect the encoding of the given file. */
    public final String detectWithDetector(File file, nsDetector detector) throws
            FileNotFoundException, IOException {
        found = false;
        encoding = null;
        // The callback may set found and encoding while the data is fed in.
        detector.Init(
                new nsICharsetDetectionObserver() {
                    @Override
                    public void Notify(String encoding) {
                        found = true;
                        FileEncodingDetector.this.encoding = encoding;
                    }
                });

        BufferedInputStream content = new BufferedInputStream(new FileInputStream(file));

        // The file is read in 1024-byte chunks.
        int bufferSize = 1024;
        byte[] buf = new byte[bufferSize];
        boolean done = false;
        boolean isAscii = true;

        try {
            int length;
            // Each chunk is checked with k() until one fails. From then on chunks go to i() until
            // it returns true, but the whole file is still read.
            while ((length = content.read(buf, 0, buf.length)) != -1) {
                if (isAscii) {
                    isAscii = detector.isAscii(buf, length);
                }
                if (!isAscii) {
                    if (!done) {
                        done = detector.DoIt(buf, length, false);
                    }
                }
            }
        } finally {
            content.close();
        }
        // Called once after all input, before any result is read.
        detector.DataEnd();

        // An all-ASCII file gets this fixed name, overriding whatever the callback set.
        if (isAscii) {
            encoding = decode(0, 5, 8069);
            found = true;
        }

        if (!found) {
            String[] prob = detector.getProbableCharsets();
            // When nothing was found, the first candidate from g() is used; an empty list gives
            // null.
            if (prob.length > 0) {
                encoding = prob[0];
                return encoding;
            }

            return null;
        }

        return encoding;
    }


    /* Detect encoding of the given file. */
    public String detectFile(File file) throws FileNotFoundException, IOException {
        return detectWithDetector(file, new nsDetector());
    }

    /* Detect encoding of the given file. */
    public String detectPath(String filePath) throws FileNotFoundException, IOException {
        /* Convert filePath to a file. */
        File file = new File(filePath);

        return detectFile(file);
    }

}
