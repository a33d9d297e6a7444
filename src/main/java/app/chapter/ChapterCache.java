/*
 * Keeps a comic's chapter data in local storage. fetchChapters downloads the chapter list,
 * replaceChapters swaps the stored rows for it, and loadCachedChapters reads them back, marking a
 * chapter cached only when all its page images are on disk. updateCollectSafely moves
 * collect-record writes off the main thread. An instance holds parsed page-URL lists per chapter
 * in chapterLists. Most settings calls forward to app.reader.cache.ChapterCache, whose full name
 * is needed because it shares this class's simple name.
 */
package app.chapter;

import android.content.ContentValues;
import android.os.Looper;
import android.text.TextUtils;

import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;

import app.reader.lock.WebCommentInit;
import app.account.ServerConfig;
import app.image.ImageLoader;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.util.PrefsHelper;
import app.util.SoftReferenceMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ChapterCache {
  // 章节列表的缓存
  public SoftReferenceMap<String, List<String>> chapterLists;

  // 设置是否自动下载
  public static void setAutoUpdate(boolean autoUpdate) {
    app.reader.cache.ChapterCache.setAutoUpdate(autoUpdate);
  }

  // 获取章节内容
  public static ComicChapterBean getChapter(String novelId, String chapterId) {
    return app.reader.cache.ChapterCache.getInstance().findComicChapterBean(novelId, chapterId);
  }

  // 设置wifi下才下载
  public static void setWifiOnly(boolean wifiOnly) {
    app.reader.cache.ChapterCache.setWifiOnly(wifiOnly);
  }

  public void release() {
  }

  // 清空缓存
  public void clearCache() {
    if (chapterLists != null) {
      chapterLists.clear();
    }
  }

  //存储一条收藏记录
  public static void updateCollectWithoutExtra(final String novelId, final String chapterId, final String chapterName, final int num) {
    updateCollectSafely(novelId, chapterId, chapterName, num, null);
  }

  //安全地更新收藏记录（自动判断线程）
  public static void updateCollectSafely(final String novelId, final String chapterId, final String chapterName, final int num, final String extra) {
    // Looper.myLooper() is null on a thread without a looper, so such threads also write
    // synchronously; only the main thread hands the write to the CPU pool and returns before it
    // finishes.
    Looper thisLooper = Looper.myLooper();
    // 自动判断当前线程
    if (thisLooper == Looper.getMainLooper()) {
      // 在子线程中执行更新操作
      ThreadPoolManager.getInstance().executeCpu(new Runnable() {
        @Override
        public void run() {
          updateCollectRecord(novelId, chapterId, chapterName, num, extra);
        }
      });
    } else {
      // 在当前子线程
      writeCollectRecord(novelId, chapterId, chapterName, num, extra);
    }
  }

  // 更新一条收藏记录
  public static void updateCollectRecord(final String novelId, final String chapterId, final String chapterName, final int num, final String extra) {
    writeCollectRecord(novelId, chapterId, chapterName, num, extra);
  }

  // 解码字符串常量
  private static String decrypt(int start, int end, int key) {
    // Each char is the table entry at start + i XORed with key, with end exclusive, so decrypt(83,
    // 96, 2137) builds a 13-char string from entries 83 to 95.
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encrypted[start + i] ^ key);
    }
    return new String(result);
  }

  //内部写入方法
  public static void writeCollectRecord(String novelId, String chapterId, String chapterName, int num, String extra) {
    try {
      ContentValues values = new ContentValues();
      values.put(decrypt(83, 96, 2137), chapterId);
      values.put(decrypt(96, 111, 3113), chapterName);
      values.put(decrypt(111, 119, 5337), num);
      values.put(decrypt(119, 127, 876), System.currentTimeMillis()+"");
      // extra is written only when non-empty, so a null or empty extra leaves that column's stored
      // value unchanged instead of clearing it.
      if (!TextUtils.isEmpty(extra)) {
        values.put(decrypt(127, 141, 7954), extra);
      }
      // updateAll changes every collect row that matches the condition for novelId and inserts
      // nothing, so a novel without a collect row is left untouched; failures are only printed.
      LitePal.updateAll(ComicCollectBean.class, values, decrypt(141, 154, 2400), novelId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 缓存指定章节的列表
  public void cacheChapterList(String novelId, String chapterId) {
    synchronized (this) {
      try {
        ComicChapterBean chapter = getChapter(novelId, chapterId);
        if (chapter == null) {
          return;
        }
        String content = chapter.getContent();
        try {
          // 解析出章节的所有链接地址
          List<String> list = new ArrayList<String>();
          // content must be JSON array text, or this throws and the error is only printed. An
          // empty array stores nothing, so any earlier list under this chapterId stays.
          JSONArray parseArray = new JSONArray(content);
          if (parseArray.length() > 0) {
            for (int i = 0; i < parseArray.length(); i++) {
              list.add(parseArray.optString(i));
            }
            putCache(chapterId, list);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  // 根据章节ID获取缓存的章节列表
  public List<String> getCachedChapters(String chapterId) {
    if (chapterLists != null) {
      return chapterLists.get(chapterId);
    }
    return null;
  }

  // 获取缓存列表的条数
  public int getChapterCount(String novelId) {
    // The result is the size of the list cached under the given key, or 0 when the map is missing,
    // the key has no entry, or the lookup throws.
    int count = 0;
    try {

      if (chapterLists != null) {
        List<String> chapterList = chapterLists.get(novelId);
        if (chapterList != null) {
          count = chapterList.size();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return count;
  }

  // 获取缓存的章节
  public static List<ComicChapterBean> loadCachedChapters(String novelId) {
    List<ComicChapterBean> datas = null;
    try {
      // The result is null when the query throws. Otherwise each row's cache flag is recomputed
      // from disk, one file check per page of every chapter.
      datas = LitePal.where(decrypt(0, 11, 6030), novelId).find(ComicChapterBean.class);
      if (datas != null) {
        for (ComicChapterBean section : datas) {
          section.setCache(isChapterCached(section));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return datas;
  }

  //是否离线可用
  public static boolean isOfflineReady() {
    return app.reader.cache.ChapterCache.isOfflineReady();
  }

  //是否存储就绪
  public static boolean isStorageReady() {
    return app.reader.cache.ChapterCache.isStorageReady();
  }

  // 检查指定的章节是否已经缓存
  public static boolean isChapterCached(ComicChapterBean section) {
    if (section != null) {
      boolean b = false;
      try {
        String content = section.getContent();
        if (!TextUtils.isEmpty(content)) {
          JSONArray array = new JSONArray(content);
          if (array.length() >= 0) {
            int cachedCount = 0;
            int pagecnt = array.length();
            for (int i = 0; i < pagecnt; i++) {
              // Page URLs are rewritten by replaceHost with the current image config before the
              // local file is looked up.
              String url = ImageLoader.replaceHost(ServerConfig.getImageConfig(), array.optString(i));
              if (!TextUtils.isEmpty(url)) {
                File imagefile = WebCommentInit.getImageFile(url);
                if (imagefile.exists()) {
                  cachedCount++;
                }
              }
            }
            // The chapter counts as cached only when every entry has a file. With 3 URLs and 2
            // files present, 2 != 3 gives false. Blank entries add to pagecnt but are never
            // counted, and an empty array gives 0 == 0 and true.
            if (cachedCount == pagecnt) {
              b = true;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return b;
    }
    return false;
  }


  public static int getCacheMode() {
    // Without ready storage the mode is 2 whatever is stored; 2 is also the default when no value
    // is stored.
    if (!isStorageReady()) {
      return 2;
    }
    return PrefsHelper.getInt(decrypt(11, 32, 6065), 2);
  }

  // 是否开启离线模式缓存
  public static boolean isPreferenceEnabled() {
    return PrefsHelper.getBoolean(decrypt(32, 56, 2013), true);
  }

  // 是否开启了自动下载
  public static boolean isSyncEnabled() {
    return app.reader.cache.ChapterCache.isSyncEnabled();
  }

  // 更新缓存的章节列表
  public static void replaceChapters(String novelId, List<ComicChapterBean> datas) {
    // 清空此小说已缓存的所有章节
    try {
      // Each step has its own try, so a failed delete still lets the new rows be saved and the
      // count be written.
      LitePal.deleteAll(ComicChapterBean.class, decrypt(56, 67, 7992), novelId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 缓存新的章节内容
    try {
      LitePal.saveAll(datas);
    } catch (Exception e) {
      e.printStackTrace();
    }

    app.reader.cache.ChapterCache.setFlagForKeyN(novelId);

    // 更新新的章节个数
    try {
      // The count is re-read from the table after saving, so the collect record holds the number
      // of rows actually stored.
      List<ComicChapterBean> infos = LitePal.where(decrypt(56, 67, 7992), novelId).find(ComicChapterBean.class);
      int size = 0;
      if (infos != null) {
        size = infos.size();
      }
      ContentValues values = new ContentValues();
      values.put(decrypt(67, 70, 8285), size);
      LitePal.updateAll(ComicCollectBean.class, values, decrypt(70, 83, 866), novelId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  // 获取章节列表
  public static List<ComicChapterBean> fetchChapters(String novelId) {
    List<ComicChapterBean> sections = null;
    try {
      // 章节列表地址
      boolean refresh = app.reader.cache.ChapterCache.isFlagForKeyT(novelId);
      // sections stays null when the response is missing or anything throws; only a parsed list
      // replaces the stored chapters.
      JSONObject object = HttpClient.fetchJson(UrlBuilder.buildChapterUrl(novelId),refresh,180000L,true);
      // 解析章节列表
      if (object != null) {
        sections = GsonHelper.formListToComicChapterBean(novelId,object,true);
      }
      if (sections != null) {
        // 缓存章节列表
        replaceChapters(novelId, sections);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return sections;
  }

  private static short[] encrypted = {6112,6113,6136,6123,6114,6087,6122,6062,6067,6062,6065,6114,6113,6126,6115,6132,6128,6133,6126,6113,6128,6134,6132,6126,6140,6142,6133,6132,6126,6138,6132,6120,1934,1933,1922,1935,1944,1948,1945,1922,1934,1941,1938,1930,1922,1945,1948,1935,1935,1948,1946,1944,1922,1942,1944,1924,8022,8023,8014,8029,8020,8049,8028,7960,7941,7960,7943,8240,8252,8229,769,781,782,782,775,769,790,811,774,834,863,834,861,2091,2108,2104,2109,2074,2097,2104,2089,2093,2108,2091,2064,2109,3163,3148,3144,3149,3178,3137,3144,3161,3165,3148,3163,3175,3144,3140,3148,5291,5308,5304,5309,5257,5304,5310,5308,799,781,794,777,824,773,769,777,8052,8059,8032,8033,8038,8017,8058,8051,8034,8038,8055,8032,8027,8054,2307,2319,2316,2316,2309,2307,2324,2345,2308,2368,2397,2368,2399,7395,7392,7407,7394,7413,7409,7412,7407,7392,7409,7415,7413,7407,7421,7423,7412,7413,7407,7419,7413,7401,918,917,922,919,896,900,897,922,918,909,906,914,922,897,900,919,919,900,898,896,922,910,896,924};

  // 根据指定的key存储章节列表
  public void putCache(String chapterId, List<String> chapters) {
    // The map is created on the first put, so before that getCachedChapters returns null and
    // getChapterCount returns 0.
    if (chapterLists == null) {
      chapterLists = new SoftReferenceMap<String, List<String>>();
    }
    chapterLists.put(chapterId, chapters);
  }

  // 根据指定的key移除章节列表
  public void removeCache(String chapterId) {
    if (chapterLists != null) {
      chapterLists.remove(chapterId);
    }
  }

  public static void setCacheEnabled(boolean enable) {
    app.reader.cache.ChapterCache.setCacheEnabled(enable);
  }

  // 设置缓存数量
  public static void setCacheLimit(int limit) {
    // The limit is stored as given, with no range check.
    PrefsHelper.putInt(decrypt(154, 175, 7344), limit);
  }

  public static void setDownloadEnabled(boolean enable) {
    PrefsHelper.putBoolean(decrypt(175, 199, 965), enable);
  }
}
