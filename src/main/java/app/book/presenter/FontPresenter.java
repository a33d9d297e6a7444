/*
 * Loads the list of reading fonts and returns a built-in default font. loadFonts fetches the
 * server list through a time-limited cache, sorts it, and copies download progress and the local
 * path from stored LitePal rows with the same fid. It then replaces the table and reads it back.
 * On completion the default font is put at index 0 before the list goes to the view.
 * getLocalFontPath maps a font's URL to a file name inside the cover directory.
 */
package app.book.presenter;

import android.app.Activity;

import com.nornenix.ebook.app.bean.NewReadFont;
import com.nornenix.ebook.app.utils.GsonHelper;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.CacheDirs;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.ui.view.ReadFontView;
import app.util.AppUtils2;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class FontPresenter extends BasePresenter<ReadFontView> {

    /**
     * Slices: [0,1) is the default font id, [1,17) the default font URL, [17,18) the separator
     * whose last occurrence starts the file name in getLocalFontPath.
     */
    private static short[] charKeys = {746, 6552, 6553, 6554, 6557, 6537, 6544, 6536, 6563, 6554, 6547, 6546, 6536, 6563, 6537, 6542, 6544, 506};
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (charKeys[start + i] ^ xor);
        }
        return new String(chars);
    }
    public FontPresenter(Activity activity, ReadFontView readFontView) {
        super(activity, readFontView);
    }

    /**
     * Each call returns a new instance from createDefaultFont.
     */
    public static NewReadFont getDefaultFont() {
        return createDefaultFont();
    }
    public void loadFonts() {
        new CallbackTask<List<NewReadFont>>().execute(new BackgroundTask<List<NewReadFont>>() {
            private final short[] charKeys = {-23009, -23014, -23025, -23014};
            private String decodeString(int start, int end, int xor) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (charKeys[start + i] ^ xor);
                }
                return new String(chars);
            }
            @Override
            public List<NewReadFont> doInBackground() {
                try {
                    // cached for 7 days
                    JSONObject rs = HttpClient.getCachedJson(UrlBuilder.buildCheckUpdateUrl(), true, 604800000L);
                    if (rs != null) {
                        JSONArray array = rs.optJSONArray(decodeString(0, 4, -22917));
                        if (array != null) {

                            List<NewReadFont> fontList = GsonHelper.formClassNewReadFonts(array);
                            if (fontList != null && fontList.size() > 0) {
                                // Ordering comes from NewReadFont's own compareTo; the sorted
                                // order is what gets saved.
                                Collections.sort(fontList);
                                // Stored rows are indexed by fid. A duplicate fid in the table
                                // keeps the last row read.
                                Map<String, NewReadFont> map = new HashMap<>();
                                List<NewReadFont> fonts = LitePal.findAll(NewReadFont.class);
                                if (fonts != null) {
                                    for (NewReadFont font : fonts) {
                                        map.put(font.getFid(), font);
                                    }
                                }
                                // Copying total size, current size, finish state, local path and
                                // download state keeps each font's download status across the
                                // delete and re-save below. Stored fonts that are absent from the
                                // new list are dropped.
                                for (NewReadFont newReadFont : fontList) {
                                    if (map.containsKey(newReadFont.getFid())) {
                                        NewReadFont readFont = map.get(newReadFont.getFid());
                                        if (readFont != null) {
                                            newReadFont.setTotalSize(readFont.getTotalSize());
                                            newReadFont.setCurrentSize(readFont.getCurrentSize());
                                            newReadFont.setFinish(readFont.isFinish());
                                            newReadFont.setLocalPath(readFont.getLocalPath());
                                            newReadFont.setStartDownload(readFont.isStartDownload());
                                        }

                                    }
                                }
                                // The table is replaced only when the server returned a non-empty
                                // list; otherwise the old rows stay.
                                LitePal.deleteAll(NewReadFont.class);
                                LitePal.saveAll(fontList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always reads back from the database, so a failed or empty fetch still returns
                // the previously stored fonts.
                return LitePal.findAll(NewReadFont.class);
            }

            @Override
            public void onPostExecute(List<NewReadFont> newReadFonts) {
                super.onPostExecute(newReadFonts);
                if (newReadFonts != null) {
                    NewReadFont newReadFont = getDefaultFont();
                    // The default font is inserted at index 0, ahead of the sorted server fonts,
                    // so it is always listed first.
                    newReadFonts.add(0, newReadFont);
                    if (view != null) {
                        view.showFonts(newReadFonts);
                    }
                }
            }
        });
    }


    /**
     * Takes the URL text after the last separator. If the separator does not occur, lastIndexOf
     * returns -1, the start index becomes 0 and the whole URL is used as the file name. A null URL
     * throws.
     */
    public static String getLocalFontPath(NewReadFont font) {
        String fontName = font.getUrl().substring(font.getUrl().lastIndexOf(decodeString(17, 18, 469)) + 1, font.getUrl().length());
        String fontDir = CacheDirs.getInstance().getCoverDir();
        return new File(fontDir, fontName).getAbsolutePath();
    }

    /**
     * The id and sort value share the same decoded string, the size is empty, and the URL is a
     * fixed decoded value.
     */
    public static NewReadFont createDefaultFont() {
        NewReadFont df = new NewReadFont();
        String defaultfid = decodeString(0, 1, 730);
        df.setFid(defaultfid);
        df.setFontname(AppUtils2.getStringRes(R.string.fg));
        df.setSort(defaultfid);
        df.setSize("");
        df.setUrl(decodeString(1, 17, 6652));
        return df;
    }
}
