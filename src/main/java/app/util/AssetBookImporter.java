/*
 * Imports books shipped as archives inside the app's assets. importBundledBooks copies each
 * archive whose key is not yet cached out of assets, unzips it into a temp folder, and hands each
 * unzipped child folder to migrateBooks. migrateBooks reads an optional book info JSON, caches and
 * collects that book, and saves the remaining files as chapter content under the book id. The
 * static pendingFileCount is set to the child count before the loop and decremented once per
 * migrateBooks call, so only the last call records the archive key and deletes the archive and the
 * unzipped folder.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.utils.GsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.collect.CollectManager;
import app.image.CacheStore;
import app.image.UrlBuilder;
import app.net.CacheDirs;
import app.reader.cache.ChapterCache;
import app.reader.cache.ChapterContentLoader;
import app.util.date.DateUtil;

/**
 * 负责把 assets 里打好包的书籍导入到应用的存储空间, 并写入对应的
 * 缓存记录 (避免重复导入).
 */
public class AssetBookImporter {

    /**
     * Shared by every import, so the zero check that triggers cleanup assumes one archive is being
     * migrated at a time.
     */
    public static int pendingFileCount = 0;

    private static short[] encodedStrings = {6851, 6852, 6860, 6853, 6788, 6850, 6878, 6855, 6854, 4187, 4186, 4168, 4131, 4150, 7460, 7459, 7465, 7464, 7477, 7523, 7461, 7481, 7456, 7457, 2273, 5153, 1915, 8877, 8879, 8877, 8870, 8875, 8929, 63, 61, 63, 52, 57, 1052, 1729, 1685, 1670, 1695, 6660, 6662, 6660, 6671, 6658};

    /**
     * 把压缩包里的某一份书目录迁移到应用内部
     * @param parent 解压后包内的一份书目录
     * @param zipUrlPrefix 记录到缓存的 key 前缀
     * @param existKey 用于判断是否已迁移过的 key
     */
    public static void migrateBooks(Context context, File parent, String zipUrlPrefix, String existKey, String zipFilePath, File deleteParent) {
        if (parent == null) {
            return;
        }
        Book cacheBookDetail = null;
        // Name of the book info file; it is read here and also skipped in the chapter loop below.
        String fileNameJson = decodeString(0, 9, 6826);
        File fileJson = new File(parent.getAbsolutePath(), fileNameJson);
        if (fileJson.exists()) {// 存在书籍信息文件, 缓存书籍信息
            String strCacheJson = FileUtils2.readFileContentByPath(fileJson.getAbsolutePath(), decodeString(9, 14, 4110));
            if (!TextUtils.isEmpty(strCacheJson)) {
                try {
                    GsonHelper<Book> helper = new GsonHelper<>();
                    // A parse failure is caught and leaves cacheBookDetail null, so the folder
                    // name stays the book id.
                    Book detail = helper.dataToObj(Book.class, strCacheJson);
                    cacheBookDetail = detail;
                    if (detail != null) {
                        CacheStore.upsertCache(UrlBuilder.buildNamedUrl(detail.getId()), strCacheJson, DateUtil.getCurrentDateTime(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The folder name is the fallback id; it is replaced by the JSON's id only when the info
        // file parsed.
        String bookId = parent.getName();
        try {
            if (cacheBookDetail != null) {
                bookId = cacheBookDetail.getId();
                if (cacheBookDetail != null) {//收藏书籍
                    // Collects only when no collect record exists, so running the import again
                    // does not collect the book twice.
                    if (CollectManager.findCollectById(bookId) == null) {
                        CollectManager.collectBookSilently(cacheBookDetail, false);
                        AppUtils2.showDefaultToast();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File[] files = parent.listFiles();
        if (files != null && files.length > 0) {
            try {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File file = files[i];
                    // Skips the info file and one other fixed name; every other file is stored as
                    // a chapter named by its file name without extension.
                    if (decodeString(14, 24, 7501).equals(file.getName()) || fileNameJson.equals(file.getName())) continue;
                    //章节内容
                    ChapterContentLoader.saveChapterContent(bookId, FileUtils2.readFileContentByPath(file.getAbsolutePath(), decodeString(9, 14, 4110)), stripExtension(file.getName()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ChapterCache.setFlagForKeyM(bookId);
        AppUtils2.showDefaultToast();
        // Pre-decrement: with 3 children the counter goes 3, 2, 1, 0, so only the third call
        // enters this block.
        if (--pendingFileCount == 0) {
            try {//记录和删除
                // The key is zipUrlPrefix, a one-character separator and existKey; the deletes run
                // only if this call returns without an exception.
                CacheStore.saveUrl(zipUrlPrefix + decodeString(24, 25, 2254) + existKey);
                try {
                    new File(zipFilePath).delete();
                    FileManager.deleteRecursively(deleteParent.getAbsolutePath());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the values from index i up to but not including i1 of encodedStrings, each XORed
     * with i2.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] result = new char[i1 - i];
        for (int j = 0; j < i1 - i; j++) {
            result[j] = (char) (encodedStrings[i + j] ^ i2);
        }
        return new String(result);
    }


    /**
     * assets目录文件保存到本地文件夹下
     * @param fileName 文件路径
     * @param path 本地文件路径
     */
    public static boolean copyAssets(Context context, String fileName, String path) {
        // Separator placed between parent and child names in both the asset path and the local
        // path while recursing, so the local tree mirrors the asset tree.
        String joinText = decodeString(25, 26, 5134);
        boolean result = true;
        try {
            String[] fileNames = context.getAssets().list(fileName);
            // A plain asset file lists no children, so an empty list means copy its bytes.
            if (fileNames.length <= 0) {//单文件
                InputStream inputStream = context.getAssets().open(fileName);
                FileOutputStream outputStream = new FileOutputStream(new File(path));
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1; an exception mid-copy skips
                // the closes and makes the method return false.
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
            } else {//目录
                new File(path).mkdirs();//先创建目录
                for (String name : fileNames) copyAssets(context, fileName + joinText + name, path + joinText + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 去掉文件扩展名
     */
    public static String stripExtension(String fileName) {
        try {
            // Cuts at the last separator character; with none, lastIndexOf gives -1, substring
            // throws and the catch returns an empty string, as it also does for null input.
            return fileName.substring(0, fileName.lastIndexOf(decodeString(26, 27, 1877)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void importBundledBooks(Context context) {
        String bookFolder = decodeString(27, 33, 8910);
        try {
            String[] books = context.getAssets().list(decodeString(33, 38, 92));
            // No listed archives ends the import.
            if (books == null || books.length <= 0) return;
            for (String book : books) {
                // Skips a book already recorded; the books listed after it are still checked.
                if (CacheStore.getCache(bookFolder + book) != null) {//存在
                    continue;
                }
                String dstPath = CacheDirs.getInstance().getCoverDir() + decodeString(38, 39, 1075) + book;
                // Only a successful copy whose name ends with a fixed suffix is unzipped; other
                // assets stay copied but are not migrated.
                if (copyAssets(context, bookFolder + book, dstPath) && dstPath.endsWith(decodeString(39, 43, 1775))) {
                    // The unzip target is a temp folder named after the archive without its
                    // extension.
                    String dstPathFolder = CacheDirs.getInstance().getTempDir() + File.separator + stripExtension(book);
                    try {
                        if (FileUtils.unzipFileByPath(dstPath, dstPathFolder, null)) {
                            File file = new File(dstPathFolder);
                            if (file.isDirectory()) {
                                // Set before any migrate call so that the call for the last child
                                // reaches zero and cleans up.
                                pendingFileCount = file.listFiles().length;
                                File[] children = file.listFiles();
                                for (File child : children) {
                                    // Every child gets the same prefix, archive name, archive path
                                    // and unzipped folder, so the final cleanup removes the whole
                                    // import.
                                    migrateBooks(context, child, decodeString(43, 48, 6759), book, dstPath, file);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
