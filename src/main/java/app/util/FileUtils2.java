/*
 * Static helpers for reading files and streams into byte arrays or strings, downloading a URL to a
 * file, and testing for blank strings and existing files. readFileContentByPath turns a path into
 * a File through toFile, and readFileContent reads it line by line, joining lines with
 * lineSeparator. downloadFile buffers the response with readStreamBytes before writing. Failures
 * are mostly printed and reported as null or false.
 */
package app.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileUtils2 {
    /**
     * Character table from which decodeString produces the system property name and the request
     * header name and value used below.
     */
    private static short[] encodedChars = {7624, 7629, 7626, 7617, 7562, 7639, 7617, 7636, 7621, 7638, 7621, 7632, 7627, 7638, 2220, 2186, 2204, 2187, 2260, 2232, 2206, 2204, 2199, 2189, 238, 204, 217, 202, 207, 207, 194, 140, 151, 141, 147, 131, 139, 192, 204, 206, 211, 194, 215, 202, 193, 207, 198, 152, 131, 238, 240, 234, 230, 131, 150, 141, 147, 152, 131, 244, 202, 205, 199, 204, 212, 208, 131, 237, 247, 152, 131, 231, 202, 196, 230, 219, 215, 138};
	/**
	 * Value of a system property whose name comes from the table; readFileContent joins lines with
	 * it.
	 */
	public static final String lineSeparator =System. getProperty(decodeString(0, 14, 7588));

    // 将 encodedChars 中 [start, end) 的字符与 key 异或还原为字符串
    private static String decodeString(int start, int end, int key) {
        // Each entry from start up to, but not including, end is XORed with key to give one
        // character.
        char[] cs = new char[end - start];
        for (int i = 0; i < (end - start); i++) cs[i] = (char) (encodedChars[start + i] ^ key);
        return new String(cs);
    }
	
	/**
	 * Reads the whole file through a 1 KB buffer into memory; a missing file or a read error is
	 * printed and yields null.
	 */
	public static byte[] readFileBytes(String filePath) {  
		  
        File file = new File(filePath);  
        FileInputStream fis;  
        try {  
  
            fis = new FileInputStream(file);  
            ByteArrayOutputStream bos = new ByteArrayOutputStream();  
            byte[] buffer = new byte[1024];  
            int len = 0;  
            while ((len = fis.read(buffer)) != -1) {  
                bos.write(buffer, 0, len);  
            }  
            fis.close();  
            bos.close();  
  
            return bos.toByteArray();  
  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return null;  
  
    }  


    /**
     * 关闭流
     * 
     * @param closeables
     */
    public static void closeQuietly(final Closeable... closeables) {
        // A null array is ignored, as is any null element; a failing close is printed and the
        // remaining ones are still closed.
        if (closeables == null)
            return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only after a 200 response body has been written to file; any other status code
     * leaves the file untouched and returns false.
     */
    public static boolean downloadFile(String url, File file) throws IOException {
        boolean success = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Three-second connect timeout (3 * 1000 ms).
            conn.setConnectTimeout(3 * 1000);
            // The header name and value both come from the table.
            conn.setRequestProperty(decodeString(14, 24, 2297), decodeString(24, 78, 163));
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream stream = conn.getInputStream();  
                // The whole body is held in memory before the file is opened, so a failed read
                // never creates the file.
                byte[] data = readStreamBytes(stream);
                FileOutputStream fileOutStream = new FileOutputStream(file);
                fileOutStream.write(data);
                fileOutStream.close();
                if (stream != null) {
                    stream.close();
                }
                success = true;
            }
        } catch (Exception e) {
            // Errors are printed and reported as false; the declared IOException is not thrown
            // from here.
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 判断字符串是否为null或全为空白字符
     * 
     * @param s
     *            待校验字符串
     * @return {@code true}: 空<br>
     *         {@code false}: 不为空
     */
    public static boolean isBlank(final String s) {
        // Null counts as blank; an empty string skips the loop and is blank too, as is a string of
        // only spaces or tabs.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    public static File toFile(String filePath) {
        // Blank paths map to null, which readFileContent turns into a null result.
        return isBlank(filePath) ? null : new File(filePath);
    }

    public static boolean fileExists(File file) {
        return null == file ? false : file.exists();
    }
    public static String readFileContent(File file, String encode) {
        if (!fileExists(file)) return null;
        String ret = null;
        StringBuilder content = null;
        BufferedReader reader = null;
        try {
            content = new StringBuilder();
            // A blank encode uses the platform default charset; an unknown charset name throws an
            // IOException and the method returns null.
            if (isBlank(encode))
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            else
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encode));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips each line terminator and lineSeparator is appended instead, so
                // all line endings come out the same.
                content.append(line).append(lineSeparator);
            }
            if (content.length() > 0) {
                // Drops the separator added after the last line: lines a and b become a,
                // separator, b with none trailing, and an empty file gives an empty string.
                content.delete(content.length() - lineSeparator.length(), content.length());
            }
            ret = content.toString();
        } catch (IOException e) {
            e.printStackTrace();
            ret = null;
        } finally {
            closeQuietly(reader);
        }
        return ret;
    }
    public static String readFileContentByPath(String filePath, String encode) {
        File file = toFile(filePath);
        return readFileContent(file, encode);
    }
    /**
     * Reads until end of stream in 1 KB chunks; the stream is left open for the caller to close.
     */
    public static byte[] readStreamBytes(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.close();
        return out.toByteArray();
    }
}
