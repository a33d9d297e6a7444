/*
 * Static helpers for the app's on-disk data: creating directories and files, copying single files
 * or whole trees, deleting recursively, totalling sizes, and reading or writing bytes and text.
 * Paths for cached text and numbered files are built from CacheDirs roots. Some path pieces, a
 * suffix, a charset name and the size patterns come from decodeString slices of one shared
 * character table. Most methods catch exceptions and print them rather than throw, so callers see
 * failure, if at all, as a null, empty or default return. Deleting cached text moves off the main
 * thread through ThreadPoolManager.
 */
package app.util;

import android.os.Looper;
import android.text.TextUtils;

import app.image.ThreadPoolManager;
import app.net.CacheDirs;

import com.nornenix.ebook.app.app.AppContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;

public class FileManager {
    /**
     * Character table that decodeString slices back into the short strings used by the methods
     * below.
     */
    private static short[] encodedChars = {9185, 3847, 1827, 8404, 8385, 6763, 8292, 8303,         8304, 8231, 8198, 7595, 7584, 7615, 7656, 7619, 237, 230, 249, 174, 131, 4380, 5792, 5882, 5878, 5882, 7017, 7020, 7024, 7027, 7037, 7032, 7033, 7022, 3795,         3794, 3776, 3755, 3774};

    // 将 encodedChars 中 [start, end) 的字符与 key 异或还原为字符串
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < (end - start); i++) cs[i] = (char) (encodedChars[start + i] ^ key);
        return new String(cs);
    }
    
    /**
     * 确保目录已存在，不存在则进行创建
     * 
     * @param path 指定的目录路径
     * @return ensured path
     */
    public static String ensureDirectory(String path) {
        // Null or empty input returns an empty string without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            // The path is returned whatever mkdirs reports.
            file.mkdirs();
        }
        return path;
    }    /**
 * 复制文件夹
 *
 * @param src
 * @param dst
 * @throws Exception
 */
    public static void copyDirectory(String src, String dst) throws Exception {
        // One-character string from the table, placed between a parent path and a child name when
        // recursing; file copies use File.separator instead.
        String sp = decodeString(0, 1, 9166);
        try {
            File dstDir = new File(dst);
            dstDir.mkdirs();
            File srcDir = new File(src);
            // listFiles gives null when src is not a readable directory; then only the destination
            // directory is created.
            File[] files = srcDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    //copy file
                    if (files[i].isFile()) {
                        // Each file is copied into dst under the same name, and copyFile
                        // overwrites an existing target.
                        copyFile(files[i], new File(new File(dst).getAbsolutePath() + File.separator + files[i].getName()));
                    }
                    //copy directory
                    if (files[i].isDirectory()) {
                        String sourceDir = src + sp + files[i].getName();
                        String targetDir = dst + sp + files[i].getName();
                        // Subdirectories recurse with string paths, so each level creates its own
                        // target directory through the mkdirs call above.
                        copyDirectory(sourceDir, targetDir);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining entries at this level only; it is printed, not
            // rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 复制文件
     *
     * @param src
     * @param dst
     * @throws Exception
     */
    @SuppressWarnings("unused")
    public static void copyFile(File src, File dst) throws Exception {
        File sf = src;
        File df = dst;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            // A missing parent directory makes createNewFile throw, which the catch below prints,
            // leaving nothing copied.
            if (!df.exists()) df.createNewFile();

            fi = new FileInputStream(sf);
            BufferedInputStream bin = in = new BufferedInputStream(fi);
            fo = new FileOutputStream(df);
            BufferedOutputStream bo = out = new BufferedOutputStream(fo);
            int n;
            // Copies in 5 KB chunks (5 * 1024 = 5120 bytes), writing only the n bytes each read
            // returned.
            byte[] b = new byte[5 * 1024];
            while ((n = bin.read(b)) != -1) {
                bo.write(b, 0, n);
            }
            bo.flush();
        } catch (Exception e) {
            // Read and write errors are printed, not rethrown; only an exception from close in the
            // finally block reaches the caller.
            e.printStackTrace();
        } finally {
            // The buffered wrappers are closed before the raw streams they wrap.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            if (fo != null) {
                fo.close();
            }
            if (fi != null) {
                fi.close();
            }
        }
    }    /**
 * 异步删除文本缓存
 *
 * @param name
 */
    public static void deleteFileAsync(final String name) {
        // On the main thread the recursive delete is handed to the CPU pool so disk work does not
        // block that thread; on any other thread it runs inline before the method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().executeCpu(new Runnable() {
                @Override
                public void run() {
                    try {
                        // name is resolved under the text cache directory, so it may be a file or
                        // a whole subdirectory there.
                        deleteRecursively(CacheDirs.getInstance().getTextDir() + File.separator + name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                deleteRecursively(CacheDirs.getInstance().getTextDir() + File.separator + name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 递归删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteRecursively(String filePath) {
        // One-character string from the table, placed between a directory path and each child
        // name.
        String sp = decodeString(2, 3, 1804);
        try {
            File root = new File(filePath);
            // A plain file, or a path that does not exist, goes straight to delete; delete on a
            // missing path just reports false.
            if (!root.isDirectory()) {
                root.delete();
            } else if (root.isDirectory()) {
                String[] tempList = root.list();
                // root.list can return null for an unreadable directory; the resulting exception
                // is caught below.
                for (int i = 0; i < tempList.length; i++) {
                    File temp = new File(filePath + sp + tempList[i]);
                    if (!temp.isDirectory()) {
                        temp.delete();
                    } else if (temp.isDirectory()) {
                        deleteRecursively(filePath + sp + tempList[i]);
                    }
                }
                // The directory itself is removed last, after its children, because a non-empty
                // directory cannot be deleted.
                root.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true is returned on every path, including after a caught exception.
        return true;
    }

    /**
     * 根据情况替换百分比字符串
     */
    public static String formatPercent(long value, long total) {
        // Default text from the table, returned unchanged when value or total is zero or negative.
        String per = decodeString(3, 5, 8420);
        if (value > 0 && total > 0) {
            try {
                // 创建一个数值格式化对象
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                // Example: value 2 and total 3 give 0.6667, times 100 is 66.67, which formats with
                // no fraction digits as 67, and then a one-character suffix from the table is
                // appended.
                float per2 = (float) value / total;
                per = numberFormat.format(per2 * 100) + decodeString(5, 6, 6734);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return per;
    }

    /*
   * 通过文件通道复制文件
   *
   */
    public static void copyFileChannel(File source, File dest) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        // createFile runs first so that any missing parent directories of dest exist before the
        // output stream opens it.
        createFile(dest);
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(dest);
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();
            // The whole source, from position 0 to its current size, is handed to the destination
            // channel in one call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the streams also closes the channels taken from them.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 格式化文件大小
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // Thresholds are checked from largest down, so each size uses the largest unit it reaches:
        // 1536 fails the first two tests and gives 1536 / 1024 = 1.5 for the third pattern.
        if (size >= 1024 * 1024 * 1024) {
            return String.format(decodeString(6, 11, 8257), size * 1.0 / (1024 * 1024 * 1024));
        } else if (size >= 1024 * 1024) {
            return String.format(decodeString(11, 16, 7566), size * 1.0 / (1024 * 1024));
        } else if (size >= 1024) {
            return String.format(decodeString(16, 21, 200), size * 1.0 / (1024));
        }
        // Below 1024 the raw count is printed with a one-character suffix from the table.
        return size + decodeString(21, 22, 4446);
    }

    /**
     * 获得缓存文本大小
     *
     * @param name
     * @return
     */
    public static long getCacheSize(String name) {
        // Size of a name under the text cache directory; a missing entry totals 0 through
        // computeSize.
        return computeSize(new File(CacheDirs.getInstance().getTextDir() + File.separator + name));
    }    /**
 * 读取所有字节
 *
 * @param f
 * @return
 */
    public static byte[] readAllBytes(File f) {
        // Null input, or any IOException while reading, yields null rather than an empty array.
        if (f == null) {
            return null;
        }
        byte[] content = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(f);
            // Bytes are gathered in memory 1000 at a time, so the whole file must fit in the heap.
            baos = new ByteArrayOutputStream(1000);
            byte[] bytes = new byte[1000];
            int len;
            while ((len = fis.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            fis.close();
            baos.close();
            content = baos.toByteArray();
        } catch (IOException e) {
        }
        return content;
    }

    /**
     * 创建目录
     *
     * @param fullPath 完整路径
     */
    public static void createDirectory(String fullPath) {
        File file = new File(fullPath);
        // Creates every missing ancestor; an existing directory is left as it is.
        file.mkdirs();
    }

    /**
     * 创建临时文件
     *
     * @return
     */
    public static File newTempFile() {
        // The name is the cache root, a one-character piece from the table and the current time in
        // milliseconds, so two calls in the same millisecond return the same file.
        String filePath = CacheDirs.getCacheRoot() + decodeString(1, 2, 3880) + System.currentTimeMillis();
        File newFile = new File(filePath);
        if (!newFile.exists()) {
            createFile(newFile);
        }
        return newFile;
    }


    /**
     * 尝试创建一个文件
     *
     * @param oldFile
     * @return
     */
    public static String createFile(File oldFile) {
        try {
            // getParentFile is null for a bare file name; the resulting exception is caught and an
            // empty string returned.
            if (oldFile.getParentFile().exists()) {
                oldFile.createNewFile();
                // The absolute path is returned only on this branch; after creating the parent
                // directories the method falls through to the empty string.
                return oldFile.getAbsolutePath();
            } else {
                //parentFile不存在
                createDirectory(oldFile.getParentFile().getAbsolutePath());
                oldFile.createNewFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 获取或创建文件
     *
     * @param postfix
     * @return
     */
    public static File getOrCreateFile(String postfix, int index) {
        String filePath = buildFilePath(postfix, index);
        File file = new File(filePath);
        // An existing file is returned as it is, keeping its contents.
        if (!file.exists()) {
            createFile(file);
        }
        return file;
    }

    public static String buildFilePath(String postfix, int index) {
        // The pieces are joined with no separator between the cache root and postfix; for postfix
        // p and index 3 the path is root, p, a separator, 3, and then a four-character suffix from
        // the table.
        return CacheDirs.getCacheRoot() + postfix + File.separator + index + decodeString(22, 26, 5774);
    }
    /**
     * 计算文件大小
     *
     * @param file
     * @return
     */
    public static long computeSize(File file) {
        // Sums file lengths depth first; a missing file counts as 0.
        long size = 0;
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    // listFiles can be null for an unreadable directory; the exception is caught
                    // and the total gathered so far at this level is returned.
                    for (File f : file.listFiles()) {
                        size = size + computeSize(f);
                    }
                } else {
                    size = file.length();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }

    public static byte[] readAssetBytes(String filename) {
        byte[] buffer = null;
        try {
            // Null or empty names return null without opening any asset.
            if (filename == null || filename.length() <= 0) {
                return buffer;
            } else {
                // The asset path is an eight-character prefix from the table followed by filename.
                InputStream is = AppContext.getInstance().getAssets().open(decodeString(26, 34, 6940) + filename);
                // The buffer is sized from available and filled by one read call.
                int length = is.available();
                buffer = new byte[length];
                is.read(buffer);
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            // Any exception or error is swallowed; if it comes after allocation, the allocated
            // array is still returned.
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
        return buffer;
    }

    public static void writeText(String path, String fileName, String text) {
        BufferedWriter bw = null;
        OutputStreamWriter os = null;
        try {
            File file = new File(path, fileName);
            // An existing file is deleted and recreated so the text replaces the old contents
            // rather than extending them; otherwise the directory is created if missing.
            if (file.exists()) {
                file.delete();
            } else {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            file.createNewFile();
            // The character encoding name comes from the table.
            os = new OutputStreamWriter(new FileOutputStream(file), decodeString(34, 39, 3718));
            bw = new BufferedWriter(os);
            bw.append(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    // Closing the BufferedWriter flushes the appended text to the file; os is
                    // closed after it.
                    bw.close();
                }
                if (os != null) {
                    os.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
