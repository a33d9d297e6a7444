/*
 * Keeps a local history of watched videos through LitePal and builds the web addresses used to
 * play them. playVideo saves the selected detail, opens the web player at an address from
 * buildPageUrl, then calls saveHistory. saveHistory inserts or refreshes a SameTjHistory row on a
 * pool thread and posts an event message. Every address starts from getBaseUrl, which reads the
 * store configuration from ConfigManager, and all query and column strings come from one shared
 * table through decode.
 */
package app.playback;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.SameTjHistory;
import com.nornenix.ebook.app.bean.StoreConfigBean;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.alretia.videoplayer.bean.RankCategory;
import com.alretia.videoplayer.bean.VideoDetail;
import com.alretia.videoplayer.ui.PlayWebViewActivity;

import app.account.SettingHelper;
import app.config.ConfigManager;
import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import app.util.EventMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.litepal.LitePal;

public class PlayHistoryHelper {
   /**
    * Filled by the static block during class initialization, before any outside call can reach
    * decode.
    */
   private static short[] encoded = null;

   // XOR-decodes the slice [start, end) of the table with the given key
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int k = 0; k < end - start; k++) {
         chars[k] = (char) (encoded[start + k] ^ key);
      }
      return new String(chars);
   }

   public static void saveHistory(String type, VideoDetail videoDetail) {
      // Runs off the caller's thread, so the caller returns before the row exists; a failure is
      // only printed, never reported back.
      ThreadPoolManager.getInstance().executeCpu(() -> {
         try {
            // Looks up a row using type and the video id as the two query arguments. findFirst
            // yields null when nothing matches, which chooses between inserting a full row and
            // updating one timestamp column on the matching rows.
            if (((SameTjHistory) LitePal.where(decode(124, 144, 1151), type, videoDetail.getId()).findFirst(SameTjHistory.class)) == null) {
               SameTjHistory sameTjHistory = new SameTjHistory();
               sameTjHistory.setType(type);
               sameTjHistory.setsId(videoDetail.getId());
               sameTjHistory.setImg(videoDetail.getImg());
               sameTjHistory.setName(videoDetail.getName());
               sameTjHistory.setDesc(videoDetail.getDesc());
               // The whole detail is kept as JSON next to the copied display fields.
               sameTjHistory.setData(new Gson().toJson(videoDetail));
               sameTjHistory.setReadTime(System.currentTimeMillis());
               sameTjHistory.save();
            } else {
               ContentValues contentValues = new ContentValues();
               contentValues.put(decode(144, 152, 1905), Long.valueOf(System.currentTimeMillis()));
               LitePal.updateAll(SameTjHistory.class, contentValues, decode(124, 144, 1151), type, videoDetail.getId());
            }
            // Posted after either branch, so listeners hear about inserts and updates alike.
            EventMessage.post(decode(152, 179, 7598));
         } catch (Exception e) {
            e.printStackTrace();
         }
      });
   }

   /** The label of a video opened from the play history. */
   public static String getPlaySource() {
      return "history";
   }

   public static void playVideo(Context context, String type, String label, VideoDetail videoDetail) {
      // The detail is stored under a fixed key before the player starts; saveHistory is
      // asynchronous, so the launch does not wait for the history write.
      SettingHelper.putValue(decode(179, 210, 7415), videoDetail);
      PlayWebViewActivity.start(context, videoDetail.getName(), label, buildPageUrl(videoDetail.getId()), decode(210, 215, 7048));
      saveHistory(type, videoDetail);
   }

   static {
      encoded = new short[]{446, 498, 496, 485, 500, 502, 510, 483, 488, 447, 505, 485, 508, 509, 5392, 5394, 5387, 5396, 5400, 7260, 7216, 7186, 7175, 7190, 7188, 7196, 7169, 7194, 7190, 7168, 7260, 4100, 5808, 5878, 5866, 5875, 5874, 1463, 1466, 1459, 1446, 1507, 1534, 1507, 1532, 1507, 1442, 1453, 1447, 1507, 1456, 1418, 1447, 1507, 1534, 1507, 1532, 7949, 7936, 7945, 7964, 8025, 8004, 8025, 8006, 9410, 9429, 9425, 9428, 9444, 9433, 9437, 9429, 9360, 9428, 9429, 9411, 9427, 1586, 1584, 1577, 1590, 1594, 6708, 6745, 6772, 6772, 6768, 6749, 6770, 6775, 6782, 6760, 6708, 6739, 6767, 6774, 6775, 6708, 4949, 3344, 3414, 3409, 3417, 3408, 3345, 3415, 3403, 3410, 3411, 7986, 8042, 8053, 8050, 8049, 8056, 8002, 8062, 8046, 7987, 8053, 8041, 8048, 8049, 1035, 1030, 1039, 1050, 1119, 1090, 1119, 1088, 1119, 1054, 1041, 1051, 1119, 1036, 1078, 1051, 1119, 1090, 1119, 1088, 1795, 1812, 1808, 1813, 1829, 1816, 1820, 1812, 7676, 7659, 7656, 7676, 7659, 7677, 7654, 7665, 7677, 7663, 7651, 7659, 7665, 7674, 7652, 7665, 7654, 7655, 7677, 7674, 7649, 7676, 7671, 7665, 7653, 7659, 7671, 7332, 7335, 7336, 7331, 7346, 7354, 7335, 7336, 7348, 7352, 7354, 7354, 7346, 7353, 7347, 7336, 7329, 7358, 7347, 7346, 7352, 7347, 7346, 7331, 7350, 7358, 7355, 7336, 7356, 7346, 7342, 7141, 7143, 7166, 7137, 7149, 4584, 4581, 4586, 4582, 4590, 1654, 1652, 1641, 1650, 1662, 1650, 5463, 5462, 5452, 5451, 5456, 5453, 5446, 5499, 5470, 5451, 5470, 6964, 6969, 6960, 6949, 7008, 7037, 7008, 7039, 7008, 6945, 6958, 6948, 7008, 6963, 6921, 6948, 7008, 7037, 7008, 7039, 196, 211, 208, 196, 211, 197, 222, 201, 197, 215, 219, 211, 201, 194, 220, 201, 222, 223, 197, 194, 217, 196, 207, 201, 221, 211, 207};
   }

   public static String getApiUrl() {
      // With no matching store configuration the base is empty and only the fixed suffix is
      // returned.
      return getBaseUrl() + decode(0, 14, 401);
   }

   public static String getHomeUrl() {
      return getBaseUrl() + decode(110, 124, 7965);
   }

   public static String getBaseUrl() {
      // Returns the data_yu of the first configuration whose type matches a fixed value; later
      // matches are ignored, and a null list or no match yields the empty string.
      List<StoreConfigBean> storeConfigs = ConfigManager.getInstance().getStoreConfigs();
      if (storeConfigs != null) {
         for (StoreConfigBean storeConfigBean : storeConfigs) {
            if (decode(78, 83, 1631).equals(storeConfigBean.getType())) {
               return storeConfigBean.getData_yu();
            }
         }
      }
      return "";
   }

   public static String getPlayPage() {
      // Same scan as getBaseUrl, but with a different type value and returning play_page.
      List<StoreConfigBean> storeConfigs = ConfigManager.getInstance().getStoreConfigs();
      if (storeConfigs != null) {
         for (StoreConfigBean storeConfigBean : storeConfigs) {
            if (decode(14, 19, 5501).equals(storeConfigBean.getType())) {
               return storeConfigBean.getPlay_page();
            }
         }
      }
      return "";
   }

   public static String buildUrl(String part1, String part2, String part3, String part4, String part5, int number) {
      // Puts one repeated separator between the five parts and the number, between a fixed prefix
      // and suffix; parts are inserted as given, unescaped.
      return getBaseUrl() + decode(19, 31, 7283) + part1 + decode(31, 32, 4139) + part2 + decode(31, 32, 4139) + part3 + decode(31, 32, 4139) + part4 + decode(31, 32, 4139) + part5 + decode(31, 32, 4139) + number + decode(32, 37, 5790);
   }

   public static String buildPageUrl(String id) {
      // Groups ids into buckets of a thousand starting at one: id 2500 gives 2500/1000 + 1 = 3,
      // and id 999 gives 1. A non-numeric id throws NumberFormatException, which escapes playVideo
      // before the player opens.
      return getBaseUrl() + decode(83, 99, 6683) + ((Integer.parseInt(id) / 1000) + 1) + decode(99, 100, 4986) + id + decode(100, 110, 3391);
   }

   public static void updateHistory(String whereArg1, String whereArg2, String value1, String value2, String value3) {
      // Unlike saveHistory, this writes on the caller's thread. It sets three columns on every row
      // matching both arguments, posts an event, and swallows failures.
      try {
         ContentValues contentValues = new ContentValues();
         contentValues.put(decode(215, 220, 4491), value1);
         contentValues.put(decode(220, 226, 1542), value2);
         contentValues.put(decode(226, 237, 5439), value3);
         LitePal.updateAll(SameTjHistory.class, contentValues, decode(237, 257, 6976), whereArg1, whereArg2);
         EventMessage.post(decode(257, 284, 150));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static SameTjHistory findHistory(String whereArg1, String whereArg2) {
      // Returns null when no row matches.
      return (SameTjHistory) LitePal.where(decode(37, 57, 1475), whereArg1, whereArg2).findFirst(SameTjHistory.class);
   }

   public static List<SameTjHistory> listHistory(String whereArg) {
      // Rows come back sorted by a fixed order clause; an empty result is returned as it is.
      List list = LitePal.where(decode(57, 65, 8057), whereArg).order(decode(65, 78, 9392)).find(SameTjHistory.class);
      if (list != null && list.size() > 0) {
         // Rewrites protxt into display text on the loaded objects only; nothing is saved, so
         // stored rows keep the raw value.
         for (SameTjHistory sameTjHistory : (List<SameTjHistory>) list) {
            String protxt = sameTjHistory.getProtxt();
            if (TextUtils.isEmpty(protxt)) {
               sameTjHistory.setProtxt(AppUtils2.getStringRes(R.string.p_));
            } else {
               sameTjHistory.setProtxt(AppUtils2.getFormattedString(R.string.pa, protxt));
            }
         }
      }
      return list;
   }

   public static List<RankCategory> parseRankCategories(JSONArray array) {
      try {
         // Any parsing failure returns null rather than an empty list, so callers must check for
         // null.
         return new GsonHelper().dataToList(new TypeToken<List<RankCategory>>() {
         }.getType(), array);
      } catch (Exception e) {
         return null;
      }
   }

   public static List<VideoDetail> parseVideoDetails(JSONArray array) {
      try {
         // Same null-on-failure contract as parseRankCategories, for VideoDetail items.
         return new GsonHelper().dataToList(new TypeToken<List<VideoDetail>>() {
         }.getType(), array);
      } catch (Exception e) {
         return null;
      }
   }
}
