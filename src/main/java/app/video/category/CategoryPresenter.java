/*
 * Loads the category screen's data on background tasks and hands each result to the CategoryView
 * when the task completes. Each load fetches JSON through HttpClient and parses it with
 * PlayHistoryHelper or inline. Results are delivered in onPostExecute, after checking that the
 * view is still set. The three loads are independent and can be called in any order: rank
 * categories, video pages, and area and year filters each come from their own URL.
 */
package app.video.category;

import android.app.Activity;

import com.alretia.videoplayer.bean.CategoryArea;
import com.alretia.videoplayer.bean.CategoryYear;
import com.alretia.videoplayer.bean.RankCategory;
import com.alretia.videoplayer.bean.VideoDetail;
import com.jni.crypt.project.CryptDesManager;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.net.HttpClient;
import app.playback.PlayHistoryHelper;
import app.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类 presenter
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {

    public CategoryPresenter(Activity context, CategoryView view) {
        super(context, view);
    }

    public void loadRankCategories(){
        CallbackTask callbackTask = new CallbackTask<>();
        callbackTask.execute(new BackgroundTask<List<RankCategory>>() {
            @Override
            public List<RankCategory> doInBackground() {
                long start = System.currentTimeMillis();
                List<RankCategory> categories = null;
                // The third argument is 12 * 60 * 60_000 = 43,200,000, which is twelve hours in
                // milliseconds. Every request in this class passes the same value.
                JSONObject jsonObject = HttpClient.getJson(PlayHistoryHelper.getApiUrl(), true, 12 * 60 * 60_000);
                if (jsonObject != null){
                    JSONArray array = jsonObject.optJSONArray(decodeString(0, 4, -17417));
                    if (array != null){
                        categories = PlayHistoryHelper.parseRankCategories(array);
                    }
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                // Pads the task to at least 250 ms: a fetch that took 90 ms sleeps 160 ms more,
                // while one that took over 250 ms returns at once. An interrupted sleep is printed
                // and the result is still returned.
                if (duration < 250){
                    try {
                        Thread.sleep(250 - duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Null when the response or the array is missing, and the view receives that null.
                return categories;
            }

            @Override
            public void onPostExecute(List<RankCategory> categories) {
                super.onPostExecute(categories);
                if (view != null) {
                    view.onRankCategoriesLoaded(categories);
                }
            }
        });
    }

    public void loadVideos(final String url) {
        CallbackTask callbackTask = new CallbackTask<>();

        // Results travel through the anonymous task's fields rather than the return value.
        // doInBackground fills hasNextPage and videos and returns whatever the base class gives,
        // and onPostExecute reads the fields.
        callbackTask.execute(new BackgroundTask<Object>() {
            boolean hasNextPage = false;
            List<VideoDetail> videos = null;
            @Override
            public Object doInBackground() {
                JSONObject jsonObject = HttpClient.getJson(url, true, 12 * 60 * 60_000);
                if (jsonObject != null) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject(decodeString(4, 8, -25597));
                    if (jsonObject1 != null) {
                        // hasNextPage stays false and videos stays null whenever any level of the
                        // response is missing.
                        hasNextPage = jsonObject1.optBoolean(decodeString(8, 15, -22403));
                        JSONArray jsonArray = jsonObject1.optJSONArray(decodeString(15, 20, -21963));
                        if (jsonArray != null) {
                            videos = PlayHistoryHelper.parseVideoDetails(jsonArray);
                            if (videos != null) {
                                // The call's return value is unused, so the view receives this
                                // same list once CryptDesManager has processed it.
                                CryptDesManager.decodeClass(videos);
                            }
                        }
                    }
                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (view != null){
                    view.onVideosLoaded(videos, hasNextPage);
                }
            }
        });
    }

    public void loadAreasAndYears() {
        CallbackTask callbackTask = new CallbackTask<>();
        callbackTask.execute(new BackgroundTask<Object>() {
            List<CategoryArea> areas;
            List<CategoryYear> years;
            @Override
            public Object doInBackground() {
                JSONObject jsonObject = HttpClient.getJson(PlayHistoryHelper.getHomeUrl(), true, 12 * 60 * 60_000);
                if (jsonObject != null) {
                    JSONArray areasArray = jsonObject.optJSONArray(decodeString(20, 24, -18492));
                    // Both arrays read these same two keys. optString gives an empty string for a
                    // missing key, and entries that are not objects are skipped.
                    String tagId = decodeString(24, 26, -24654);
                    String tagName = decodeString(26, 30, -23251);
                    if (areasArray != null) {
                        // areas and years stay null when their array is absent and become empty
                        // lists when the array is empty, so the view must handle both cases.
                        areas = new ArrayList<>();
                        int length = areasArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObj = areasArray.optJSONObject(i);
                            if (jsonObj != null) {
                                String keyName = jsonObj.optString(tagName);
                                String keyVal = jsonObj.optString(tagId);
                                areas.add(new CategoryArea(keyName, keyVal));
                            }
                        }
                    }

                    JSONArray yearsArrays = jsonObject.optJSONArray(decodeString(30, 34, -18594));
                    if (yearsArrays != null) {
                        years = new ArrayList<>();
                        int length = yearsArrays.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObj = yearsArrays.optJSONObject(i);
                            if (jsonObj != null) {
                                String keyName = jsonObj.optString(tagName);
                                String keyVal = jsonObj.optString(tagId);
                                years.add(new CategoryYear(keyName, keyVal));
                            }
                        }
                    }

                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (view != null){
                    view.onAreasAndYearsLoaded(areas,years);
                }
            }
        });
    }

    /**
     * decodeString XORs each short in the range from to end with offset and keeps the low 16 bits
     * as a char. The negative offsets work because only those low bits survive the cast.
     */
    private static short[] strings = {-17517, -17514, -17533, -17514, -25497, -25502, -25481, -25502, -22475, -22500, -22514, -22477, -22504, -22523, -22519, -21895, -21924, -21946, -21951, -21946, -18528, -18515, -18507, -18511, -24613, -24618, -23229, -23220, -23232, -23224, -18649, -18629, -18625, -18644};private static String decodeString(int from, int end, int offset) {char[] ret = new char[end - from];for (int i  = 0; i < end - from; i++) {ret[i] = (char) (strings[from + i] ^ offset);}return new String(ret);}}
