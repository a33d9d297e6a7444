/*
 * Keeps the app's single current User, loaded from the first LitePal User row, and runs logins
 * against the server. Public login methods build a User with a login type (0 name and password, 1
 * phone, 2 phone plus code, 3 no credentials, 4 name only) and hand it to dispatchLogin.
 * dispatchLogin moves the work off the main thread and calls doLogin. doLogin posts an encrypted
 * JSON request, merges the reply into the held user, stores it and broadcasts the result as an
 * event. Getters all read the one user field, so callers see the state left by the last login or
 * load. The string keys are rebuilt at runtime by decode from one shared table.
 */
package app.account;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.ui.activity.LoginActivity;
import com.jni.crypt.project.CryptDesManager;

import app.config.RemoteConfig;
import app.device.AppContextHolder;
import app.device.id.DeviceIdentifier;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.EventMessage;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Reached as a lazily created singleton through getInstance. The constructor is public, so further
 * instances can exist, and each loads its own copy of the stored user.
 */
public class UserManager {
    /**
     * Shared table of character codes. Each string the class needs is a contiguous slice, which
     * decode recovers with its own XOR key. Callers hard-code slice bounds, so inserting, removing
     * or reordering entries shifts every later slice.
     */
    private static short[] encodedStrings = {6919, 6916, 6924, 6914, 6917, 6964, 6922, 6920, 6943, 6914, 6916, 6917, 4406, 1095, 1115, 1110, 1091, 1106, 1105, 1112, 1093, 1114, 1034, 1110, 1113, 1107, 1093, 1112, 1118, 1107, 2722, 2740, 2729, 2796, 6264, 1478, 7140, 7157, 7167, 7081, 9368, 9353, 9353, 9367, 9368, 9364, 9372, 9412, 2553, 2538, 2557, 2556, 2534, 2528, 2529, 2497, 2542, 2530, 2538, 2482, 695, 683, 686, 701, 682, 741, 1806, 1807, 1820, 1795, 1801, 1807, 1879, 6108, 6092, 6111, 6096, 6106, 6019, 9379, 9377, 9386, 9387, 9378, 9459, 8501, 8486, 8497, 8448, 8492, 8487, 8486, 8574, 3042, 3049, 3040, 3055, 3055, 3044, 3053, 3016, 3045, 3004, 456, 451, 466, 465, 457, 468, 461, 411, 6512, 6518, 6496, 6519, 6476, 6497, 6456, 2873, 2861, 2929, 6005, 6009, 6011, 5925, 2948, 2944, 2952, 2948, 3024, 6527, 6513, 6521, 6516, 6445, 7692, 7683, 7689, 7711, 7682, 7684, 7689, 7716, 7689, 7760, 3353, 3361, 3366, 3367, 3372, 707, 740, 750, 742, 707, 748, 736, 744, 1540, 1570, 1588, 1571, 1567, 1584, 1596, 1588, 716, 746, 764, 747, 720, 765, 8952, 8955, 8948, 8958, 8952, 8942, 8953, 8948, 8933, 8930, 8936, 8928, 8933, 8938, 8934, 8942, 8948, 8928, 8942, 8946, 5415, 5412, 5420, 5410, 5413, 5396, 5418, 5416, 5439, 5410, 5412, 5413, 5396, 5432, 5439, 5418, 5433, 5439, 4702, 4701, 4690, 4697, 4680, 4672, 4701, 4690, 4701, 4677, 4674, 4675, 4680, 4690, 4673, 4674, 4682, 4676, 4675, 4690, 4697, 4684, 4682, 4690, 4678, 4680, 4692, 7886, 7881, 7387, 2054, 2069, 2050, 6015, 6014, 5997, 6002, 6008, 6014, 6005, 6004, 8722, 8719, 8707, 8734, 8729, 8721, 8728, 9077, 9079, 9056, 9085, 9083, 9082, 6045, 6040, 6029, 6040, 3496, 3504, 3511, 3510, 3517, 2250, 2258, 2261, 2260, 2271, 2262, 2261, 2269, 2259, 2260, 6529, 6559, 6539, 6543, 6531, 6536, 6537, 6528, 6531, 6539, 6533, 6530, 4647, 4665, 4653, 4649, 4645, 4654, 4655, 5621, 5619, 5605, 5618, 5612, 5615, 5607, 5609, 5614, 274, 276, 258, 277, 265, 262, 266, 258, 6998, 6983, 6997, 6997, 6993, 6985, 6996, 6978, 8506, 8477, 8456, 8477, 8476, 8474, 3500, 3460, 3474, 3474, 3456, 3462, 3460, 3679, 3676, 3667, 3661, 3656, 3656, 3667, 3662, 3651, 3651, 3655, 3667, 3679, 3652, 3657, 3648, 3658, 3667, 3661, 3673, 3672, 3651, 3667, 3648, 3651, 3659, 3653, 3650, 3667, 3655, 3657, 3669, 8781, 8811, 8829, 8810, 8785, 8822, 8830, 8823, 326, 366, 354, 362, 367, 8280, 8304, 8316, 8308, 8305, 3072, 3135, 3110, 3098, 3123, 3104, 3123, 3130, 4432, 4465, 4447, 4474, 4426, 4471, 4458, 4466, 4475, 9946, 9952, 9949, 9980, 9938, 9975, 721, 755, 756, 765, 714, 757, 749, 767, 744, 4841, 4820, 4824, 4837, 4802, 4810, 4803, 9948, 9958, 9939, 9980, 9959, 9958, 9953, 9945, 9978, 9970, 9980, 9979, 2222, 2189, 2176, 2189, 2178, 2191, 2185, 6687, 6660, 6656, 6717, 6713, 6705, 4251, 4272, 4272, 4273, 4246, 4285, 4276, 4283, 4276, 4274, 4272, 4229, 4258, 4273, 2563, 2565, 2579, 2564, 2591, 2578, 1833, 1830, 1834, 1826, 1006, 1001, 1018, 5255, 5264, 5255, 5266, 5255, 5268, 1781, 1789, 1777, 1785, 1788, 5393, 5390, 5399, 5419, 5378, 5393, 5378, 5387, 9715, 9714, 9692, 9721, 9673, 9716, 9705, 9713, 9720, 3587, 3609, 3620, 3589, 3627, 3598, 4901, 4927, 4874, 4901, 4926, 4927, 4920, 4864, 4899, 4907, 4901, 4898, 3941, 3960, 3956, 3913, 3950, 3942, 3951, 1569, 1538, 1551, 1538, 1549, 1536, 1542, 546, 568, 566, 575, 533, 560, 549, 564, 4766, 4740, 4746, 4739, 4745, 4748, 4756, 4766, 5428, 5422, 5408, 5417, 5391, 5422, 5428, 5427, 5416, 5429, 5438, 6582, 6548, 6547, 6554, 6573, 6546, 6538, 6552, 6543, 584, 595, 599, 618, 622, 614, 9901, 9893, 9907, 9907, 9889, 9895, 9893, 9859, 9903, 9892, 9893, 7002, 7001, 6993, 7007, 7000, 7010, 6991, 6982, 6995, 6567, 6560, 6570, 6562, 6535, 6568, 6564, 6572, 6848, 6891, 6891, 6890, 6861, 6886, 6895, 6880, 6895, 6889, 6891, 6878, 6905, 6890, 7841, 7842, 7853, 7847, 7841, 7863, 7840, 7853, 7859, 7847, 7862, 7867, 7846, 7853, 7868, 7867, 7857, 7865, 7868, 7859, 7871, 7863, 7853, 7865, 7863, 7851, 4923, 4924, 4911, 6690, 6701, 6689, 6697, 6764, 6769, 6764, 6771, 5126, 3638, 3637, 3642, 3628, 3627, 3638, 3633, 3620, 3625, 3625, 3642, 3617, 3620, 3644, 3642, 3620, 3632, 3633, 3626, 3642, 3625, 3626, 3618, 3628, 3627, 3642, 3630, 3616, 3644, 2496, 2499, 2508, 2514, 2519, 2519, 2508, 2513, 2524, 2524, 2520, 2508, 2496, 2523, 2518, 2527, 2517, 2508, 2514, 2502, 2503, 2524, 2508, 2527, 2524, 2516, 2522, 2525, 2508, 2512, 2524, 2502, 2525, 2503, 2508, 2520, 2518, 2506, 7764, 7767, 7768, 7750, 7747, 7747, 7768, 7749, 7752, 7752, 7756, 7768, 7764, 7759, 7746, 7755, 7745, 7768, 7750, 7762, 7763, 7752, 7768, 7755, 7752, 7744, 7758, 7753, 7768, 7756, 7746, 7774, 3455, 3452, 3443, 3437, 3449, 3448, 3427, 3443, 3454, 3433, 3435, 3429, 3455, 3448, 3433, 3454, 3443, 3424, 3427, 3435, 3429, 3426, 3443, 3429, 3426, 3455, 3448, 3437, 3424, 3424, 3443, 3432, 3437, 3445, 3443, 3431, 3433, 3445, 4626, 4618, 4621, 4620, 4615, 5207, 5200, 5187, 1970, 1973, 1983, 1975, 1938, 1981, 1969, 1977, 9829, 9834, 9830, 9838, 9771, 9782, 9771, 9780, 3341, 3449, 3393, 3422, 3350, 3416, 3340, 3449, 3393, 3422, 3344, 3416, 3341, 3449, 3393, 3422, 3350, 3416, 3340, 86, 67, 88, 88, 88, 88, 86, 64};
    /**
     * Set on the first getInstance call. It is public and not final, so any code can replace or
     * clear it.
     */
    public static UserManager instance;
    /**
     * Current account; null means logged out. isLoggedIn, getUserId, getUserName and getBestName
     * all depend on this one field. doLogin, loadUser and setUser replace it.
     */
    public User user;

    /**
     * dispatchLogin sets this only while doLogin runs. autoLogin returns early while it is true,
     * so an automatic login is not started during another login.
     */
    public boolean loginInProgress;

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, so decode(0, 12, k) always gives 12 characters. If
        // end is past the table length, the loop throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each char is the table value XOR key, cut to 16 bits, so the same slice read with a
            // different key gives a different string.
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Loading at construction means the first getInstance call does a database read on the calling
     * thread.
     */
    public UserManager() {
        loadUser();
    }

    public static void notifyLoginResult(boolean fromRegister, String message, boolean success) {
        // Posts the event tagged by slice 0 to 12, with the three arguments in this order.
        // loginResultTag returns the same tag for subscribers to match against.
        EventMessage.postWithArgs(decode(0, 12, 7019), fromRegister, message, success);
    }

    /** The tag of the login result event that notifyLoginResult posts. */
    public static String loginResultTag() {
        return decode(0, 12, 7019);
    }

    /**
     * Only opens the login screen; no state here changes.
     */
    public static void startLogin(Context context) {
        LoginActivity.start(context);
    }

    public static String buildDeviceInfo() {
        // A one-character separator placed between the label-value pairs.
        String str = decode(12, 13, 4373);
        StringBuilder sb = new StringBuilder();
        // Each pair is a decoded label followed by a value, in a fixed order. If any getter
        // throws, the catch keeps the pairs appended so far and drops the rest. The result may be
        // cut short but is never null.
        try {
            sb.append(decode(13, 30, 1079));
            sb.append(str);
            // The value is one of two one-character strings, chosen by ShareHelper.isFlagB().
            sb.append(decode(30, 34, 2769) + (ShareHelper.isFlagB() ? decode(34, 35, 6217) : decode(35, 36, 1526)));
            sb.append(str);
            sb.append(decode(36, 40, 7060) + AppUtils.getChannelCode());
            sb.append(str);
            sb.append(decode(40, 48, 9465) + AppUtils.getChannelName());
            sb.append(str);
            sb.append(decode(48, 60, 2447) + AppUtils.getVersionName());
            sb.append(str);
            sb.append(decode(60, 66, 728) + AppUtils.getAppKey());
            sb.append(str);
            sb.append(decode(66, 73, 1898) + DeviceIdentifier.getDeviceId());
            sb.append(str);
            sb.append(decode(73, 79, 6078) + AppUtils.getAppName());
            sb.append(str);
            sb.append(decode(79, 85, 9422) + AppUtils.getAppId());
            sb.append(str);
            sb.append(decode(85, 93, 8515) + AppUtils.getVersionCode());
            sb.append(str);
            sb.append(decode(93, 103, 2945) + AppUtils.getCurrentProcessName());
            sb.append(str);
            sb.append(decode(103, 111, 422) + NavigationHelper.getCurrentNetworkType());
            sb.append(str);
            // getUserName returns an empty string when no user is held, so this pair still appears
            // with an empty value.
            sb.append(decode(111, 118, 6405) + getInstance().getUserName());
            sb.append(str);
            sb.append(decode(118, 121, 2892) + NavigationHelper.getUserAgent());
            sb.append(str);
            sb.append(decode(121, 125, 5912) + AppContextHolder.getInstance().getDeviceModel());
            sb.append(str);
            sb.append(decode(125, 130, 3053) + AppContextHolder.getInstance().getSystemVersion());
            sb.append(str);
            sb.append(decode(130, 135, 6416) + DeviceIdentifier.getStoredId());
            sb.append(str);
            sb.append(decode(135, 145, 7789) + AppContextHolder.getInstance().getDeviceBrand());
        } catch (Exception unused) {
        }
        return sb.toString();
    }

    public static UserManager getInstance() {
        // The second check inside the lock stops a thread that waited on the lock from creating
        // another instance after one has already been set.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public static String getSessionToken() {
        // Always empty. As a result, autoLogin always takes the loginAsGuest path, and doLogin's
        // default branch always sends an empty value under phoneKey.
        return "";
    }

    /**
     * Reloads from the database first if no user is held. The result is true only when a user
     * exists and has either the no-ad flag or king power.
     */
    public boolean hasNoAdPrivilege() {
        if (this.user == null) {
            loadUser();
        }
        User user = this.user;
        return user != null && (user.isNoAd() || isKingPower());
    }

    /**
     * Builds a type-0 user, which makes doLogin send both name and password. Passes true in
     * dispatchLogin's fromRegister slot and this method's own fromRegister in its key slot.
     */
    public void loginWithPassword(String name, String password,boolean fromRegister) {
        User user = new User();
        user.setName(name);
        user.setPwd(password);
        user.setLoginType(0);
        dispatchLogin(user, true, fromRegister);
    }

    /**
     * Runs one blocking login round trip, so it must stay off the main thread; dispatchLogin
     * arranges that. It always ends with notifyLoginResult, whether the login succeeded or failed.
     */
    public final void doLogin(User user, boolean fromRegister, boolean key) {

        String phoneJsonKey = decode(145, 150, 3401);
        String nickNameJsonKey = decode(150, 158, 653);
        String nameJsonKey = decode(158, 166, 1617);
        String userIdJsonKey = decode(166, 172, 665);
        String nickNamePrefKey = decode(172, 192, 8875);
        // Posts an event with no arguments before any network work, so listeners learn that a
        // login has started.
        EventMessage.postWithArgs(decode(192, 210, 5451));
        // A type-3 request that already has a name becomes type 4, which sends the name without a
        // password. Example: type 3 with a name set becomes type 4, and the default branch puts
        // only the name in the JSON.
        if (user.getLoginType() == 3 && !TextUtils.isEmpty(user.getName())) {
            user.setLoginType(4);
        }
        boolean success = false;
        HashMap<String, String> hashMap = new HashMap<>();
        int loginType = user.getLoginType();
        // key2 names the setting where each branch stores its JSON in plain form before the
        // encrypted copy goes into the request.
        String key2 = decode(210, 237, 4621);
        String timeKey = decode(237, 239, 7866);
        String platformValue = decode(239, 240, 7402);
        String platformKey = decode(240, 243, 2160);
        String deviceIdKey = decode(243, 251, 5915);
        String deviceInfoKey = decode(251, 258, 8823);
        String typeKey = decode(258, 264, 8980);
        String contentKey = decode(264, 268, 6137);
        String phoneKey = decode(268, 273, 3544);
        // Each branch sets its own type value and builds JSON with device info, device id,
        // platform value and a millisecond timestamp. That JSON is saved through SettingHelper,
        // and a CryptDesManager-encoded copy is sent under contentKey. If building throws,
        // contentKey is missing from the map, but the request is still posted.
        if (loginType == 1) {
            hashMap.put(typeKey, decode(273, 283, 2234));
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(phoneKey, user.getPhone());
                jSONObject.put(deviceInfoKey, buildDeviceInfo());
                jSONObject.put(deviceIdKey, DeviceIdentifier.getDeviceId());
                jSONObject.put(platformKey, platformValue);
                jSONObject.put(timeKey, System.currentTimeMillis() + "");
                SettingHelper.putValue(key2, jSONObject.toString());
                hashMap.put(contentKey, CryptDesManager.encodeContent(jSONObject.toString()));
            } catch (Exception e) {
            }
        } else if (loginType == 2) {
            hashMap.put(typeKey, decode(283, 295, 6636));
            try {
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put(phoneKey, user.getPhone());
                // Phone-code login adds the message code next to the phone.
                jSONObject3.put(decode(295, 302, 4682), user.getMessageCode());
                jSONObject3.put(deviceInfoKey, buildDeviceInfo());
                jSONObject3.put(deviceIdKey, DeviceIdentifier.getDeviceId());
                jSONObject3.put(platformKey, platformValue);
                jSONObject3.put(timeKey, System.currentTimeMillis() + "");
                SettingHelper.putValue(key2, jSONObject3.toString());
                hashMap.put(contentKey, CryptDesManager.encodeContent(jSONObject3.toString()));
            } catch (Exception e) {
            }
        } else {
            hashMap.put(typeKey, decode(302, 311, 5504));
            try {
                JSONObject jSONObject4 = new JSONObject();
                // Type 3 adds no credentials. Type 4 adds the name only. Every other type reaching
                // this branch adds name and password.
                if (user.getLoginType() != 3) {
                    String loginNameKey = decode(311, 319, 359);
                    if (user.getLoginType() == 4) {
                        jSONObject4.put(loginNameKey, user.getName());
                    } else {
                        jSONObject4.put(loginNameKey, user.getName());
                        jSONObject4.put(decode(319, 327, 6950), user.getPwd());
                    }
                }
                jSONObject4.put(deviceInfoKey, buildDeviceInfo());
                jSONObject4.put(deviceIdKey, DeviceIdentifier.getDeviceId());
                jSONObject4.put(platformKey, platformValue);
                jSONObject4.put(timeKey, System.currentTimeMillis() + "");
                jSONObject4.put(phoneKey, getSessionToken());
                SettingHelper.putValue(key2, jSONObject4.toString());
                hashMap.put(contentKey, CryptDesManager.encodeContent(jSONObject4.toString()));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A blocking POST of the form map. A null reply, or a reply without an object under
        // contentKey, leaves success false and message null.
        JSONObject jsonObject = HttpClient.postForJson(UrlBuilder.buildConfigUrl(), hashMap);

        String message = null;
        JSONObject data = null;
        if (jsonObject != null) {
            data = jsonObject.optJSONObject(contentKey);
            if (data != null) {
                // Success needs this field to equal exactly 1. A missing field defaults to -1 and
                // counts as failure.
                success = data.optInt(decode(327, 333, 8553), -1) == 1;
                message = data.optString(decode(333, 340, 3553));
            }
        }
        if (success) {
           String loginStateKey = decode(340, 372, 3596);
            PrefsHelper.putBoolean(loginStateKey, false);
            // With no User row stored, the run is treated as a registration. This forces a fresh
            // User object below and changes the flag that notifyLoginResult reports.
            if (LitePal.findFirst(User.class) == null) {
                fromRegister = true;
            }
            try {
                // Otherwise the existing object is reused, so fields the server leaves out keep
                // their earlier values.
                if (this.user == null || fromRegister) {
                    this.user = new User();
                }
                // Request values are copied first and then overwritten by server fields, so a name
                // sent by the server wins over the one typed.
                this.user.setLoginType(user.getLoginType());
                this.user.setName(user.getName());
                this.user.setPwd(user.getPwd());
                // Fields are read only when this nested object is present. Missing optional keys
                // fall back to 0, false or an empty string.
                JSONObject optJSONObject = data.optJSONObject(decode(372, 380, 8728));
                if (optJSONObject != null) {
                    if (optJSONObject.has(userIdJsonKey)) {
                        this.user.setUserid(optJSONObject.optString(userIdJsonKey));
                    }
                    if (optJSONObject.has(nameJsonKey)) {
                        this.user.setName(optJSONObject.optString(nameJsonKey));
                    }
                    if (optJSONObject.has(nickNameJsonKey)) {
                        this.user.setNickName(optJSONObject.optString(nickNameJsonKey));
                    }
                    if (optJSONObject.has(phoneJsonKey)) {
                        String phone = optJSONObject.optString(phoneJsonKey);
                        this.user.setPhone(phone);
                    }
                    if (optJSONObject.has(decode(380, 385, 259))) {
                        this.user.setEmail(optJSONObject.optString(decode(385, 390, 8221)));
                    }
                    int vipLevel = optJSONObject.optInt(decode(390, 398, 3158), 0);
                    this.user.setVipLevel(vipLevel);
                    String noAdTitle = optJSONObject.optString(decode(398, 407, 4382));
                    this.user.setNoAdTitle(noAdTitle);
                    boolean noAd = optJSONObject.optBoolean(decode(407, 413, 9875), false);
                    this.user.setNoAd(noAd);
                    boolean kingPower = optJSONObject.optBoolean(decode(413, 422, 666), false);
                    this.user.setKingPower(kingPower);
                    // Either privilege calls setSuppressed(false) on RemoteConfig. Nothing here
                    // sets it back to true.
                    if (noAd || kingPower) {
                        RemoteConfig.getInstance().setSuppressed(false);
                    }
                    String extInfo = optJSONObject.optString(decode(422, 429, 4780));
                    this.user.setExtInfo(extInfo);
                    boolean firstLogin = optJSONObject.optBoolean(decode(429, 441, 9877));
                    // The first-login flag is sticky. If the held user already has it set, it
                    // stays true whatever the server sends. getUser returns this.user, which is
                    // non-null here, so this checks the object about to be overwritten.
                    if (getUser() != null && getUser().isFirstLogin()) {
                        firstLogin = true;
                    }
                    this.user.setFirstLogin(firstLogin);
                    String balance = optJSONObject.optString(decode(441, 448, 2284));
                    this.user.setBalance(balance);
                    String kPTime = optJSONObject.optString(decode(448, 454, 6740));
                    this.user.setKPTime(kPTime);
                    boolean needChangePwd = optJSONObject.optBoolean(decode(454, 468, 4309));
                    this.user.setNeedChanagePwd(needChangePwd);
                }
                PrefsHelper.putBoolean(loginStateKey, false);
                // Inserts when the table is empty and overwrites otherwise. After a failed save,
                // the fallback saveAll runs only if the table is still empty, which prevents a
                // second row if the first save did write.
                if (LitePal.count(User.class) == 0) {
                    try {
                        this.user.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (LitePal.count(User.class) == 0) {
                            List arrayList = new ArrayList();
                            arrayList.add(this.user);
                            LitePal.saveAll(arrayList);
                        }
                    }
                } else {
                    // Uses an empty conditions array, which LitePal applies to every User row, so
                    // all stored rows match the held user. phoneKey is also used as the phone
                    // column name.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(decode(468, 474, 2678), this.user.getUserid());
                    contentValues.put(decode(474, 478, 1863), this.user.getName());
                    contentValues.put(decode(478, 481, 926), this.user.getPwd());
                    contentValues.put(decode(481, 487, 5350), this.user.getAvatar());
                    contentValues.put(decode(487, 492, 1680), this.user.getEmail());
                    contentValues.put(decode(492, 500, 5479), Integer.valueOf(this.user.getVipLevel()));
                    contentValues.put(decode(500, 509, 9629), this.user.getNoAdTitle());
                    contentValues.put(decode(509, 515, 3690), Boolean.valueOf(this.user.isNoAd()));
                    contentValues.put(decode(515, 527, 4940), Boolean.valueOf(this.user.isFirstLogin()));
                    contentValues.put(decode(527, 534, 3840), this.user.getExtInfo());
                    contentValues.put(decode(534, 541, 1635), this.user.getBalance());
                    contentValues.put(decode(541, 549, 593), this.user.getSignDate());
                    contentValues.put(decode(549, 557, 4845), Integer.valueOf(this.user.getSigndays()));
                    contentValues.put(decode(557, 568, 5447), this.user.getSignHistory());
                    contentValues.put(decode(568, 577, 6653), Boolean.valueOf(this.user.isKingPower()));
                    contentValues.put(decode(577, 583, 515), this.user.getKPTime());
                    contentValues.put(decode(583, 594, 9920), this.user.getMessageCode());
                    contentValues.put(decode(594, 603, 6966), Integer.valueOf(this.user.getLoginType()));
                    contentValues.put(decode(603, 611, 6601), this.user.getNickName());
                    contentValues.put(phoneKey, this.user.getPhone());
                    contentValues.put(decode(611, 625, 6798), Boolean.valueOf(this.user.isNeedChanagePwd()));
                    LitePal.updateAll(User.class, contentValues, new String[0]);
                }
                // Records the first nickname seen. A later login whose nickname differs sets a
                // flag in preferences. Example: stored nickname A and a server nickname B set the
                // flag to true; nothing here resets it.
                if (!PrefsHelper.containsKey(nickNamePrefKey)) {
                    PrefsHelper.putString(nickNamePrefKey, this.user.getNickName());
                }
                if (!PrefsHelper.getString(nickNamePrefKey, "").equals(this.user.getNickName())) {
                    PrefsHelper.putBoolean(decode(625, 651, 7922), true);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            // A failure without a server message falls back to a string resource, so the event
            // carries text.
            if (TextUtils.isEmpty(message)) {
                message = AppUtils2.getStringRes(R.string.hh);
            }
        }
        // fromRegister here may be the value forced to true above.
        notifyLoginResult(fromRegister, message, success);
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Sets the new password on the held user whatever userId is given. It then writes the password
     * to rows matching the decoded condition, with userId as its argument. Does nothing when no
     * user is held.
     */
    public void updatePassword(String userId, String newPassword) {
        User user = this.user;
        if (user != null) {
            user.setPwd(newPassword);
            ContentValues contentValues = new ContentValues();
            String pwd = this.user.getPwd();
            contentValues.put(decode(651, 654, 4939), pwd);
            LitePal.updateAll(User.class, contentValues, decode(654, 662, 6732), userId);
        }
    }

    /**
     * Rate-limits automatic logins. It records each day it is called and waits until the count of
     * recorded days reaches a preference-set threshold (default 3). A counter stored under key2
     * then caps the total attempts at 11.
     */
    public void autoLogin() {
        String str = decode(662, 663, 5157);
        String key = decode(663, 692, 3685);
        String key2 = decode(692, 730, 2451);
        if (this.loginInProgress) {
            return;
        }
        try {
            // The whole feature sits behind a preference that defaults to true.
            if (PrefsHelper.getBoolean(decode(730, 762, 7687), true)) {
                // The counter is checked first. With stored values 0 through 10 an attempt goes
                // ahead and adds one, so once the counter reaches 11 every call returns here.
                if (PrefsHelper.getInt(key2, 0) > 10) {
                    return;
                }
                String string = PrefsHelper.getString(key, "");
                // Today's date plus the separator is appended once per day; the contains check
                // stops repeat calls on the same day from adding it again. Example: calls on three
                // different days leave three entries, split gives three parts, and the default
                // threshold of 3 is met.
                String str2 = DateUtil.getCurrentDate() + str;
                if (!string.contains(str2)) {
                    string = string + str2;
                    PrefsHelper.putString(key, string);
                }
                String[] split = string.split(str);
                if (split == null || split.length < PrefsHelper.getInt(decode(762, 800, 3372), 3)) {
                    return;
                }
                // The counter goes up before the login starts, so failed attempts count too.
                PrefsHelper.putInt(key2, PrefsHelper.getInt(key2, 0) + 1);
                String sessionToken = getSessionToken();
                if (!TextUtils.isEmpty(sessionToken)) {
                    loginByPhone(sessionToken);
                } else {
                    loginAsGuest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the caller's user through unchanged, keeping whatever login type it already has.
     */
    public void loginWithUser(User user) {
        loginUser(user, false);
    }

    /**
     * Type 1 sends only the phone, taken from this argument.
     */
    public void loginByPhone(String phone) {
        User user = new User();
        user.setLoginType(1);
        user.setPhone(phone);
        loginUser(user, false);
    }

    /**
     * Type 2 stores the second argument as the message code, sent along with the phone.
     */
    public void loginByPhoneCode(String phone, String sessionToken,boolean fromRegister) {
        User user = new User();
        user.setLoginType(2);
        user.setPhone(phone);
        user.setMessageCode(sessionToken);

        dispatchLogin(user, false, fromRegister);
    }

    public void loginAsGuest() {
        loginAnonymously(false);
    }

    /**
     * Type 3 with no name, so doLogin keeps it on the branch without credentials.
     */
    public void loginAnonymously(boolean fromRegister) {
        User user = new User();
        user.setLoginType(3);
        dispatchLogin(user, false, fromRegister);
    }

    /**
     * Passes fromRegister in dispatchLogin's fromRegister slot and false as key.
     */
    public final void loginUser(User user, boolean fromRegister) {
        dispatchLogin(user, fromRegister, false);
    }

    /**
     * Ignores a null user. On the main thread the login is queued on the CPU pool and this returns
     * at once. On any other thread doLogin runs inline, and this blocks until it finishes.
     */
    public final void dispatchLogin(final User user, final boolean fromRegister, final boolean key) {
        if (user == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().executeCpu(() -> {
                UserManager.this.loginInProgress = true;
                UserManager.this.doLogin(user, fromRegister, key);
                UserManager.this.loginInProgress = false;
            });
        } else {
            this.loginInProgress = true;
            doLogin(user, fromRegister, key);
            this.loginInProgress = false;
        }
    }

    /**
     * The same as updateUserInfo with no email.
     */
    public void updateProfile(String userId, String phone, String password, String nickName) {
        updateUserInfo(userId, phone, password, null, nickName);
    }

    /**
     * Only non-empty arguments change the held user. The row update for userId carries phone,
     * password and nickname when they are given. Email changes only the in-memory object. Nothing
     * happens when no user is held.
     */
    public void updateUserInfo(String userId, String phone, String password, String email, String nickName) {
        if (this.user != null) {
            if (!TextUtils.isEmpty(phone)) {
                this.user.setPhone(phone);
            }
            if (!TextUtils.isEmpty(password)) {
                this.user.setPwd(password);
            }
            if (!TextUtils.isEmpty(email)) {
                this.user.setEmail(email);
            }
            if (!TextUtils.isEmpty(nickName)) {
                this.user.setNickName(nickName);
            }
            ContentValues contentValues = new ContentValues();
            if (!TextUtils.isEmpty(phone)) {
                String phone2 = this.user.getPhone();
                contentValues.put(decode(800, 805, 4706), phone2);
            }
            if (!TextUtils.isEmpty(password)) {
                String pwd = this.user.getPwd();
                contentValues.put(decode(805, 808, 5159), pwd);
            }
            if (!TextUtils.isEmpty(nickName)) {
                String nickName2 = this.user.getNickName();
                contentValues.put(decode(808, 816, 2012), nickName2);
            }
            LitePal.updateAll(User.class, contentValues, decode(816, 824, 9739), userId);
        }
    }

    /**
     * Prefers the nickname and falls back to the account name. Returns an empty string when no
     * user is held.
     */
    public String getDisplayName() {
        User user = this.user;
        if (user != null) {
            String nickName = user.getNickName();
            return TextUtils.isEmpty(nickName) ? this.user.getName() : nickName;
        }
        return "";
    }

    /**
     * Returns the input unchanged unless NavigationHelper.matchesSecondPattern accepts it; then
     * the decoded regex replacement is applied. If anything throws, the input is returned as
     * given.
     */
    public String maskPhone(String input) {
        String result = input;
        try {
            if (NavigationHelper.matchesSecondPattern(input)) {
                result = input.replaceAll(decode(824, 843, 3365), decode(843, 851, 114));
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Masks the first non-empty value among name, nickname, phone and user id.
     */
    public String getMaskedUserName() {
        return maskPhone(getBestName());
    }

    public String getUserName() {
        return isLoggedIn() ? this.user.getName() : "";
    }

    /**
     * Retries the database load whenever no user is held, so it returns null while the table is
     * empty.
     */
    public User getUser() {
        if (this.user == null) {
            loadUser();
        }
        return this.user;
    }

    public String getUserId() {
        return isLoggedIn() ? this.user.getUserid() : "";
    }

    /**
     * Falls back in this order: name, nickname, phone, then user id. The user id is returned even
     * when it is empty. Example: empty name and nickname X gives X.
     */
    public final String getBestName() {
        if (isLoggedIn()) {
            String name = this.user.getName();
            if (TextUtils.isEmpty(name)) {
                name = this.user.getNickName();
            }
            if (TextUtils.isEmpty(name)) {
                name = this.user.getPhone();
            }
            return TextUtils.isEmpty(name) ? this.user.getUserid() : name;
        }
        return "";
    }

    /**
     * Masks the nickname, or the phone when the nickname is empty. Unlike getBestName, it falls
     * back no further.
     */
    public String getMaskedNickOrPhone() {
        User user = this.user;
        if (user != null) {
            String nickName = user.getNickName();
            return maskPhone(TextUtils.isEmpty(nickName) ? this.user.getPhone() : nickName);
        }
        return "";
    }

    /**
     * Takes the first stored User row; doLogin either inserts into an empty table or updates all
     * rows alike. If the query throws, the held user stays as it was.
     */
    public final void loadUser() {
        try {
            this.user = LitePal.findFirst(User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when a user is held and either has a non-empty password or is not flagged to change it.
     * Example: an empty password with the change flag false gives true; an empty password with the
     * flag true gives false.
     */
    public boolean hasValidPassword() {
        User user = this.user;
        return user != null && (!TextUtils.isEmpty(user.getPwd()) || !this.user.isNeedChanagePwd());
    }

    public boolean hasPhone() {
        User user = this.user;
        return user != null && !TextUtils.isEmpty(user.getPhone());
    }

    /**
     * Reads the held user only, with no reload, so it is false until a user has been loaded.
     */
    public boolean isKingPower() {
        User user = this.user;
        return user != null && user.isKingPower();
    }

    /**
     * True whenever a user object is held, including one from loadUser that has never logged in to
     * the server this session.
     */
    public boolean isLoggedIn() {
        return user != null;
    }
}
