/*
 * Drives app startup. initSdks brings up the ad, analytics and comment SDKs in an early pass and a
 * deferred pass. runStartupTasks runs the deferred pass on the caller's thread, then queues one
 * job on the CPU pool. That job restores or starts the login, unpacks bundled asset archives into
 * preferences on first run, and refreshes RedBgImageBean rows through syncRedBgImages. It also
 * prunes old data files once a day, picks a random entry from a remote list, and may call
 * fetchShareConfig. Most keys, form fields and markers come from decrypt, which reads a slice of
 * the shared encodedStrings table.
 */
package app.account;

import android.text.TextUtils;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.bean.RedBgImageBean;
import com.nornenix.ebook.app.bean.ShareTgBean;
import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;
import com.fenrelia.gg.sdk.TrAdSdk;
import com.tr.pridatec.sdk.TrCommentSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.config.ConfigManager;
import app.device.id.DeviceIdentifier;
import app.device.id.DigestUtils;
import app.host.AppHostAdapter;
import app.host.NavigationBridge;
import app.host.SettingsProvider;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.CacheDirs;
import app.net.HttpClient;
import app.promo.PromoLoader;
import app.promo.PromoManager;
import app.reader.lock.WebCommentInit;
import app.util.AppUtils;
import app.util.AssetBookImporter;
import app.util.EventMessage;
import app.util.FileManager;
import app.util.FileUtils;
import app.util.FileUtils2;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class AppBootstrap {

    /**
     * Backing table for decrypt: each call reads a contiguous slice, so the start and end pairs
     * used below must stay aligned with this array if it is edited.
     */
    private static short[] encodedStrings = {7632, 7638, 7554, 7637, 7556, 7635, 7647, 7638, 7636, 7632, 7559, 7635, 7633, 7552,
            7639, 7638, 7639, 7646, 7637, 7632, 7559, 7559, 7633, 7634, 792, 794, 781, 784, 790, 791, 9759, 9732, 9741,
            9758, 9737, 9728, 9733, 9759, 9752, 1760, 1788, 1777, 1764, 1782, 1791, 1762, 1789, 2291, 2287, 2293, 2290,
            2275, 2277, 2260, 2297, 2288, 2277, 808, 809, 816, 803, 810, 9461, 9444, 9446, 9454, 9444, 9442, 9440, 9419,
            9444, 9448, 9440, 1533, 1518, 1529, 1528, 1506, 1508, 1509, 6560, 6571, 6562, 6573, 6573, 6566, 6575, 8379,
            8378, 8361, 8374, 8380, 8378, 8369, 8368, 7369, 7374, 5398, 5395, 5382, 5395, 1192, 1199, 1210, 1199, 1198,
            1192, 5455, 5444, 5454, 5502, 5443, 5447, 5455, 3408, 3398, 3409, 3413, 3398, 3409, 3447, 3402, 3406, 3398,
            9710, 9711, 9724, 9699, 9705, 9711, 9700, 9701, 9721, 8314, 8301, 8302, 8314, 8301, 8315, 8288, 8311, 8294,
            8301, 8319, 8311, 8315, 8288, 8297, 8314, 8301, 8311, 8292, 8289, 8294, 8291, 8311, 8317, 8315, 8301, 8297,
            8314, -25618, 19343, 16744, -27268, 8434, 8435, 8447, 8444, 8447, 8418, 795, 798, 779, 798, 4925, 4920,
            4864, 4924, 4912, 4915, 4912, 4909, 4908, 6495, 6490, 6486, 6485, 6486, 6475, 1360, 1373, 1368, 1360, 1346,
            446, 435, 442, 431, 490, 503, 490, 501, 4865, 4141, 4136, 4112, 4134, 4130, 4136, 4156, 7500, 5003, 4992,
            4996, 5006, 5046, 5000, 4997, 5020, 4996, 1843, 1848, 1852, 1846, 3589, 3584, 3605, 3584, 2619, 2618, 2600,
            2627, 2646, 8516, 7676, 7673, 7660, 7673, 7607, 2490, 4423, 4420, 4424, 4426, 4423, 4468, 4418, 4421, 4431,
            4430, 4435, 4357, 4419, 4447, 4422, 4423, 3471, 3464, 3478, 3465, 3493, 3478, 3477, 3481, 3483, 3478, 9025,
            9046, 9055, 9068, 9030, 9025, 9055, 3954, 3953, 3965, 3967, 3954, 8084, 8089, 8080, 8069, 5104, 5109, 8770,
            8769, 8782, 8786, 8797, 8788, 8784, 8771, 8782, 8792, 8796, 8784, 8790, 8788, 8782, 8789, 8784, 8773, 8788,
            8782, 8794, 8788, 8776, 7409, 7410, 7421, 7395, 7410, 7410, 7421, 7410, 7408, 7399, 7406, 7405, 7395, 7398,
            7421, 7398, 7395, 7414, 7395, 7421, 7401, 7399, 7419, 2088, 2091, 2084, 2082, 2094, 2084, 2091, 2100, 2100,
            2103, 2088, 2084, 2096, 2110, 2082, 9545, 9548, 9561, 9548, 5405, 5403, 5392, 5430, 5405, 5403, 5392, 7477,
            7478, 7481, 7487, 7475, 7481, 7478, 7465, 7465, 7466, 7477, 7481, 7470, 7465, 7477, 7474, 7481, 7472, 7463,
            7466, 7475, 7459, 7481, 7469, 7459, 7487, 7841, 7842, 7853, 7841, 7863, 7840, 7844, 7867, 7857, 7863, 7853,
            7857, 7847, 7840, 7853, 7846, 7867, 7871, 7863, 7853, 7865, 7863, 7851};

    /**
     * Builds a string of end minus start characters, XOR-ing each table entry with key and keeping
     * the low 16 bits, so negative entries work too; for example decrypt(24, 30, 889) yields six
     * characters. It requires 0 <= start <= end <= table length, otherwise array construction or
     * indexing throws.
     */
    private static String decrypt(int start, int end, int key) {
        int len = end - start;
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    public static void initSdks(boolean earlyInit) {
        // The early pass initializes everything once, while the deferred pass only fills gaps left
        // by it and starts promo retries.
        if (earlyInit) {
            TrAdSdk.preInit(AppContext.getInstance());
            TrAdSdk.init(AppContext.getInstance(), SettingsProvider.getInstance());
            UMConfigure.setLogEnabled(false);
            // The current process name is passed as the channel argument, and the push secret is
            // left empty.
            UMConfigure.init(AppContext.getInstance(), decrypt(0, 24, 7654),
                    AppUtils.getCurrentProcessName(), UMConfigure.DEVICE_TYPE_PHONE, "");
            // Uncaught exceptions are not collected by the analytics SDK.
            MobclickAgent.setCatchUncaughtExceptions(false);
            PromoLoader.setCallback(new NavigationBridge());
            TrCommentSdk.init(new AppHostAdapter());
        } else {
            // Guards against a second ad SDK init when the early pass already ran.
            if (!TrAdSdk.isInitAds()) {
                TrAdSdk.init(AppContext.getInstance(), SettingsProvider.getInstance());
            }
            // The promo retry loop is scheduled only while the remote config reports the feature
            // enabled.
            if (ConfigManager.getInstance().isEnabled()) {
                PromoManager.scheduleRetryLoop();
            }
        }
    }

    /**
     * Same as initSdks(false); runStartupTasks calls it synchronously before queuing its
     * background job.
     */
    public static void initSdksLazily() {
        initSdks(false);
    }

    /**
     * Posts an encrypted device and app description, stores the reply through ShareHelper and
     * LitePal, and returns JSON text. On code 1 it returns the inner content object, and on any
     * other code the whole response. The fallback literal is returned when the request fails or
     * code 1 carries no content.
     */
    public static String fetchShareConfig() {
        HashMap<String, String> params = new HashMap<>();
        // A fixed form field sent with every request, alongside the encrypted payload added below.
        params.put(decrypt(24, 30, 889), decrypt(30, 39, 9836));
        JSONObject obj = new JSONObject();
        try {
            // put only throws for a null key, so the catch below is not expected to fire for these
            // string keys.
            obj.put(decrypt(39, 47, 1680), AppUtils.getRomType());
            obj.put(decrypt(47, 57, 2176), decrypt(57, 62, 838));
            obj.put(decrypt(62, 73, 9349), AppUtils.getChannelCode());
            obj.put(decrypt(73, 80, 1419), AppUtils.getVersionName());
            obj.put(decrypt(80, 87, 6595), AppUtils.getCurrentProcessName());
            obj.put(decrypt(87, 95, 8415), DeviceIdentifier.getDeviceId());
            obj.put(decrypt(95, 97, 7357), DateUtil.getCurrentDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload travels encrypted as one form value; the server's reply content is read back
        // under the same key, which is why paramKey is kept in a variable.
        String encrypted = CryptDesManager.encodeContent(obj.toString());
        String paramKey = decrypt(97, 101, 5490);
        params.put(paramKey, encrypted);
        JSONObject resp = HttpClient.postForm(UrlBuilder.buildAppUrl(), params, true);
        if (resp != null) {
            // optInt yields 0 when the field is missing, which takes the failure branch and clears
            // the stored settings.
            int code = resp.optInt(decrypt(101, 107, 1243));
            if (code == 1) {
                JSONObject content = resp.optJSONObject(paramKey);
                // On success the content object is what gets returned
                resp = content;
                // When content is null, resp is null too, so the method falls through to the
                // fallback literal.
                if (content != null) {
                    try {
                        String stringV = content.optString(decrypt(107, 114, 5418));
                        // The stored version timestamp only moves forward: it is replaced when the
                        // new time is equal or later, or when nothing is stored yet.
                        String currentStringV = ShareHelper.getStringV();
                        if (!TextUtils.isEmpty(currentStringV)) {
                            long existingV = DateUtil.parseTime(currentStringV, DateUtil.dateTimeFormat);
                            // An empty new value counts as now, so it still replaces a stored time
                            // that is not in the future.
                            long newV = TextUtils.isEmpty(stringV) ? System.currentTimeMillis()
                                    : DateUtil.parseTime(stringV, DateUtil.dateTimeFormat);
                            if (newV >= existingV) {
                                ShareHelper.setStringForKeyWithChannel(stringV);
                            }
                        } else {
                            ShareHelper.setStringForKeyWithChannel(stringV);
                        }
                        // Stored unconditionally on every successful reply, unlike the version
                        // timestamp.
                        ShareHelper.setPlayValue(content.optString(decrypt(114, 124, 3363)));
                        // The list table is rebuilt only when the parsed list is non-empty and its
                        // size differs from ShareHelper.getCount(). For example, 5 parsed items
                        // against a count of 4 replace all rows, while 4 against 4 leave them.
                        JSONArray tgArray = content.optJSONArray(decrypt(124, 133, 9610));
                        if (tgArray != null) {
                            List<ShareTgBean> tgList = GsonHelper.formClassListToShareTgBean(tgArray);
                            if (tgList != null && tgList.size() > 0 && tgList.size() != ShareHelper.getCount()) {
                                LitePal.deleteAll(ShareTgBean.class);
                                LitePal.saveAll(tgList);
                                ShareHelper.setDayCount(tgList.size());
                                // Notifies listeners that the stored list changed; sent only after
                                // the new rows are saved.
                                EventMessage.post(decrypt(133, 161, 8232));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Any response code other than 1 wipes ShareHelper's stored settings, but the raw
                // response is still returned.
                ShareHelper.clearSetting();
            }
            if (resp != null) {
                return resp.toString();
            }
        }
        return decrypt(161, 165, 6233);
    }

    /**
     * Mirrors two arrays from the footer endpoint into RedBgImageBean rows, each tagged with a
     * one-character type marker. Each type's old rows are replaced only when its array is
     * non-empty.
     */
    public static void syncRedBgImages() {
        String iconKey = decrypt(165, 171, 8336);
        // The cache age is 30 days, 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. That exceeds the
        // int range, so the leading 30L keeps the product in long arithmetic.
        JSONObject resp = HttpClient.getCachedJson(UrlBuilder.buildFooterUrl(), true, 30L * 24 * 60 * 60 * 1000);
        if (resp != null) {
            JSONObject data = resp.optJSONObject(decrypt(171, 175, 895));
            if (data != null) {
                JSONArray bgArr = data.optJSONArray(decrypt(175, 184, 4959));
                if (bgArr != null) {
                    try {
                        // An empty array leaves the stored rows of this type untouched.
                        if (bgArr.length() > 0) {
                            List<RedBgImageBean> bgList = new ArrayList<>();
                            for (int i = 0; i < bgArr.length(); i++) {
                                JSONObject obj = bgArr.optJSONObject(i);
                                if (obj != null) {
                                    RedBgImageBean bean = new RedBgImageBean();
                                    // The same one-character marker is passed as the delete
                                    // argument below, so only rows of this type are cleared.
                                    bean.setType(decrypt(203, 204, 4917));
                                    bean.setIcon(obj.optString(iconKey));
                                    bean.setBgColor(obj.optString(iconKey));
                                    bean.setName(obj.optString(decrypt(190, 195, 1329)));
                                    bean.setfColor(obj.optString(decrypt(184, 190, 6457)));
                                    bgList.add(bean);
                                }
                            }
                            // The first string is a LitePal where clause and the second fills its
                            // placeholder, limiting deletion to the first type.
                            LitePal.deleteAll(RedBgImageBean.class, decrypt(195, 203, 458),
                                    decrypt(203, 204, 4917));
                            LitePal.saveAll(bgList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Handled in its own try, so a failure in the first array does not stop this one.
                JSONArray icoArr = data.optJSONArray(decrypt(204, 211, 4175));
                if (icoArr != null) {
                    try {
                        if (icoArr.length() > 0) {
                            List<RedBgImageBean> icoList = new ArrayList<>();
                            for (int i = 0; i < icoArr.length(); i++) {
                                JSONObject obj = icoArr.optJSONObject(i);
                                if (obj != null) {
                                    RedBgImageBean bean = new RedBgImageBean();
                                    bean.setType(decrypt(211, 212, 7551));
                                    bean.setIcon(obj.optString(decrypt(212, 221, 5097)));
                                    bean.setBgImage(obj.optString(decrypt(221, 225, 1873)));
                                    bean.setName(obj.optString(decrypt(190, 195, 1329)));
                                    bean.setfColor(obj.optString(decrypt(184, 190, 6457)));
                                    // The file name is a digest of the background image URL,
                                    // giving each distinct URL its own stable name.
                                    bean.setFileName(DigestUtils.digestString(bean.getBgImage()));
                                    icoList.add(bean);
                                }
                            }
                            // Deletes only rows of the second type, so the two arrays never
                            // overwrite each other's rows.
                            LitePal.deleteAll(RedBgImageBean.class, decrypt(195, 203, 458),
                                    decrypt(211, 212, 7551));
                            LitePal.saveAll(icoList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs initSdksLazily on the calling thread, then queues the remaining steps on the CPU pool.
     * The queued steps run in this order: login, first-run unpack, image sync, daily cleanup,
     * random list pick and share config fetch.
     */
    public static void runStartupTasks() {
        initSdksLazily();
        // The cleanup date key is decoded up front because it is used only inside the cleanup
        // step.
        ThreadPoolManager.getInstance().executeCpu(() -> {
            String cleanDateKey = decrypt(285, 308, 8721);
            User u = UserManager.getInstance().getUser();
            if (u != null) {
                int loginType = u.getLoginType();
                // Login types 1 and 2 are remapped before logging in. Both name and password give
                // 0, a name alone gives 4, and a missing name gives 3, whatever the password.
                if (loginType == 1 || loginType == 2) {
                    String n = u.getName();
                    String p = u.getPwd();
                    if (!TextUtils.isEmpty(n) && !TextUtils.isEmpty(p)) {
                        u.setLoginType(0);
                    } else if (!TextUtils.isEmpty(n) && TextUtils.isEmpty(p)) {
                        u.setLoginType(4);
                    } else {
                        u.setLoginType(3);
                    }
                }
                // An existing user is logged in again with the possibly remapped type; with no
                // user, autoLogin is used instead.
                UserManager.getInstance().loginWithUser(u);
            } else {
                UserManager.getInstance().autoLogin();
            }
            String firstRunKey = decrypt(308, 331, 7330);
            // Presence of the key, not its value, marks that first-run setup already happened.
            if (!PrefsHelper.containsKey(firstRunKey)) {
                // The flag is written before unpacking, so a failure inside unpackAssets or
                // syncTopBooks is not retried on the next launch.
                PrefsHelper.putBoolean(firstRunKey, true);
                unpackAssets();
                ShareHelper.syncTopBooks();
            }
            // Runs on every launch; its 30-day HTTP cache limits how often the network is hit.
            syncRedBgImages();
            // The web comment component is initialized only when the server config enables
            // caching.
            if (ServerConfig.isCacheEnabled()) {
                WebCommentInit.init(AppContext.getInstance());
            }
            try {
                String currentTime = DateUtil.getCurrentDate();
                // Cleanup runs at most once per date string. The stored date is updated before
                // deleting, so an exception part way through still counts as done for that day.
                if (!PrefsHelper.getString(cleanDateKey, "").equals(currentTime)) {
                    PrefsHelper.putString(cleanDateKey, currentTime);
                    // Delete stale files from the data directory
                    File cacheDir = new File(CacheDirs.getInstance().getDataDir());
                    if (cacheDir.exists()) {
                        File[] files = cacheDir.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                // Uses the absolute day difference, so files dated far in the
                                // future are removed as well. A file modified 61 days ago gives
                                // diff 61 and is deleted; one from 60 days ago is kept.
                                long diff = Math.abs(DateUtil.daysBetweenMillis(System.currentTimeMillis(), f.lastModified()));
                                if (diff > 60) {
                                    try {
                                        f.delete();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list URL comes from preferences; when none is stored, this step makes no
            // request.
            String listUrl = PrefsHelper.getString(decrypt(331, 346, 2171), "");
            if (!TextUtils.isEmpty(listUrl)) {
                JSONObject resp = HttpClient.getJson(listUrl, true);
                if (resp != null) {
                    JSONObject data = resp.optJSONObject(decrypt(346, 350, 9517));
                    if (data != null) {
                        JSONArray arr = data.optJSONArray(decrypt(350, 357, 5481));
                        if (arr != null && arr.length() > 0) {
                            // nextInt(length) returns 0 to length - 1; with 3 entries the stored
                            // item is entry 0, 1 or 2.
                            int randomInt = new Random().nextInt(arr.length());
                            String randomItem = arr.optString(randomInt);
                            PrefsHelper.putString(decrypt(357, 383, 7526), randomItem);
                        }
                    }
                }
            }
            // The share config fetch needs both a remote share config and a non-empty token,
            // otherwise the job ends here.
            NewShareDisBean sdb = ConfigManager.getInstance().getShareDisConfig();
            if (sdb == null || TextUtils.isEmpty(ShareHelper.getToken())) {
                return;
            }
            // In time-only mode, a fetch happens only when the stored version time lies ahead of
            // both the last recorded date and now. For example, a version time of tomorrow, with
            // the last date of yesterday or empty, triggers a fetch; a version time of yesterday
            // does not.
            if (sdb.isOnlyCheckTime()) {
                String currentDate = ShareHelper.getStringV();
                if (!TextUtils.isEmpty(currentDate)) {
                    long currentV = DateUtil.parseTime(currentDate, DateUtil.dateTimeFormat);
                    String lastDate = PrefsHelper.getString(decrypt(383, 406, 7922), "");
                    long currentTime = TextUtils.isEmpty(lastDate) ? System.currentTimeMillis() : DateUtil.parseTime(lastDate, DateUtil.dateTimeFormat);
                    if (currentTime < currentV && System.currentTimeMillis() < currentV) {
                        fetchShareConfig();
                    }
                }
            } else {
                // Without the time-only flag, every startup refreshes the share config.
                fetchShareConfig();
            }
        });
    }

    /**
     * Copies each archive from an asset folder into the cover directory and unzips it into the
     * temp directory. A config file inside maps extracted file names to preference keys under the
     * default host or the stat host, and those files' contents are written to PrefsHelper.
     */
    public static void unpackAssets() {
        String assetsPath = decrypt(225, 229, 3681);
        String charset = decrypt(229, 234, 2670);
        String sepPath = decrypt(234, 235, 8555);
        try {
            String[] list = AppContext.getInstance().getAssets().list(assetsPath);
            // A missing or empty asset folder ends the method silently.
            if (list == null || list.length <= 0) {
                return;
            }
            for (String s : list) {
                String coverDir = CacheDirs.getInstance().getCoverDir();
                // sepPath is the single-character separator joining directory and file name in
                // these paths.
                String zipOut = coverDir + sepPath + s;
                if (AssetBookImporter.copyAssets(AppContext.getInstance(),
                        decrypt(235, 240, 7576) + s, zipOut)) {
                    // The folder name is the archive name with one character sequence removed, and
                    // each archive unpacks into its own temp folder.
                    String zipName = s.replace(decrypt(240, 241, 2452), "");
                    String savePath = CacheDirs.getInstance().getTempDir() + sepPath + zipName;
                    // The null third argument is passed as is to FileUtils.unzipFileByPath.
                    boolean bSuccess = FileUtils.unzipFileByPath(zipOut, savePath, null);
                    if (bSuccess) {
                        File saveDir = new File(savePath);
                        if (saveDir.isDirectory()) {
                            File[] files = saveDir.listFiles();
                            // Parsing, storing and the cleanup below run only when extraction
                            // produced at least one entry.
                            if (files != null && files.length > 0) {
                                try {
                                    File confFile = new File(saveDir, decrypt(241, 257, 4395));
                                    if (confFile.exists()) {
                                        String jsonStr = FileUtils2.readFileContent(confFile, charset);
                                        if (!TextUtils.isEmpty(jsonStr)) {
                                            Map<String, String> cacheConf = new HashMap<>();
                                            Map<String, String> statConf = new HashMap<>();
                                            JSONObject o = new JSONObject(jsonStr);
                                            JSONObject assetObj = o.optJSONObject(assetsPath);
                                            if (assetObj != null) {
                                                // Each entry's type decides the host: one marker
                                                // sends the value under the stat host, and anything
                                                // else, including a missing type, goes under the
                                                // default host.
                                                JSONArray jsonArray = assetObj.optJSONArray(decrypt(257, 267, 3578));
                                                if (jsonArray != null && jsonArray.length() > 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject obj = jsonArray.optJSONObject(i);
                                                        if (obj != null) {
                                                            String value = obj.optString(decrypt(267, 274, 9011));
                                                            String key = obj.optString(decrypt(274, 279, 3870));
                                                            String type = obj.optString(decrypt(279, 283, 8160));
                                                            if (decrypt(283, 285, 5021).equals(type)) {
                                                                // Separators are stripped from the key so it matches
                                                                // the bare name that File.getName returns below.
                                                                statConf.put(key.replace(sepPath, ""), value);
                                                            } else {
                                                                cacheConf.put(key.replace(sepPath, ""), value);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Only regular files whose names appear in one of the
                                            // maps are stored; a name in both maps uses the
                                            // default host, since cacheConf is checked first.
                                            for (File f : files) {
                                                if (f.isFile()) {
                                                    if (cacheConf.containsKey(f.getName())) {
                                                        String content = FileUtils2.readFileContent(f, charset);
                                                        PrefsHelper.putString(ServerConfig.getDefaultHost() + cacheConf.get(f.getName()), content);
                                                    } else if (statConf.containsKey(f.getName())) {
                                                        String content = FileUtils2.readFileContent(f, charset);
                                                        PrefsHelper.putString(ServerConfig.getStatHost() + statConf.get(f.getName()), content);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Remove the copied archive and the extracted folder
                                try {
                                    // Runs even if parsing failed above, removing both the copied
                                    // archive and its extracted folder.
                                    new File(zipOut).delete();
                                    FileManager.deleteRecursively(savePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
