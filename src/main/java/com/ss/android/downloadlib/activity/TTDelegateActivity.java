/*
 * Runs short download-related steps (dialogs, permission requests, opening a link or an app)
 * inside an invisible activity. Static launchers put an action number and its arguments into
 * intent extras and start this activity from the global context. onCreate or onNewIntent stores
 * the intent, and dispatchIntent switches on the number to pick the step. Paths whose input is
 * missing finish the activity at once; dialog and permission paths close it from their callbacks
 * or from onStop, which reads dialogShown and pendingModel. Extra keys and other literals are
 * rebuilt at run time from encodedData by decodeString.
 */
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ss.android.download.api.config.DialogBuilderHolder;
import com.ss.android.download.api.config.DownloadPermissionCallback;
import com.ss.android.download.api.model.dialog.DialogBuilder;
import com.ss.android.download.api.model.dialog.DialogCallback;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.DownloadInfoProvider;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.WifiPauseHelper;
import com.ss.android.downloadlib.addownload.compliance.AppInfoDialog;
import com.ss.android.downloadlib.addownload.decision.MobileDataTipHandler;
import com.ss.android.downloadlib.addownload.decision.ProgressTipHandler;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.prompt.DownloadAlertDialog;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.event.DownloadActionHandler;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.downloadlib.guide.install.InstallGuideCallback;
import com.ss.android.downloadlib.install.AdJumpHelper;
import com.ss.android.downloadlib.install.DownloadActionHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the permission-result callback so results for requests made from this activity reach
 * onRequestPermissionsResult below.
 */
public class TTDelegateActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    // XOR-encoded string table, read through decodeString
    private static short[] encodedData = {3851, 3846, 3855, 3866, 3756, 3773, 3773, 3730, 3748, 3747, 3755, 3746, 3730, 3748,
            3753, 6652, 6641, 6648, 6637, 6533, 6535, 6540, 6541, 6532, 6583, 6529, 6540, 1283, 1294, 1287, 1298, 7758,
            7761, 7757, 7767, 7754, 7767, 7752, 7771, 7777, 7772, 7755, 7754, 7754, 7761, 7760, 7777, 7754, 7771, 7750,
            7754, 269, 262, 260, 258, 279, 266, 277, 262, 316, 257, 278, 279, 279, 268, 269, 316, 279, 262, 283, 279,
            5664, 5672, 5694, 5694, 5676, 5674, 5672, 5650, 5689, 5672, 5685, 5689, 1957, 1959, 1964, 1965, 1956, 1943,
            1953, 1964, 7329, 7340, 7333, 7344, 8903, 8904, 8898, 8916, 8905, 8911, 8898, 8840, 8911, 8904, 8914, 8899,
            8904, 8914, 8840, 8903, 8901, 8914, 8911, 8905, 8904, 8840, 8944, 8943, 8931, 8945, 7125, 7114, 7135, 7124,
            7141, 7119, 7112, 7126, 2960, 2975, 2958, 2985, 2967, 2950, 2950, 2985, 2970, 2975, 2968, 2973, 2985, 2960,
            2970, 2967, 2961, 9568, 9575, 9586, 9569, 9575, 9548, 9596, 9597, 9599, 9578, 9548, 9589, 9596, 9569, 9548,
            9586, 9597, 9591, 9569, 9596, 9594, 9591, 6305, 6316, 6309, 6320, 7768, 7753, 7755, 7747, 7753, 7759, 7757,
            7799, 7750, 7753, 7749, 7757, 2126, 2124, 2119, 2118, 2127, 2172, 2122, 2119, 2697, 2712, 2699, 2712, 2708,
            8549, 8568, 8564, 8543, 8554, 8563, 8559, 8558, 6647, 6650, 6643, 6630, 9999, 10000, 9989, 9998, 10047,
            10005, 10002, 9996, 5510, 5515, 5506, 5527, 2089, 2108, 2091, 2100, 2096, 2090, 2090, 2096, 2102, 2103,
            2054, 2096, 2109, 2054, 2098, 2108, 2080, 644, 657, 646, 665, 669, 647, 647, 669, 667, 666, 683, 663, 667,
            666, 640, 657, 666, 640, 683, 671, 657, 653, 5796, 5817, 5821, 5813, 5775, 5809, 5814, 5796, 5813, 5794,
            5775, 5811, 5820, 5817, 5811, 5819, 2893, 2882, 2887, 2893, 2885, 2929, 2890, 2881, 2905, 2880, 2882, 2881,
            2895, 2890, 2929, 2909, 2887, 2900, 2891, 2157, 2150, 2174, 2151, 2149, 2150, 2152, 2157, 2134, 2149, 2156,
            2151, 2158, 2173, 2145, 7566, 7557, 7581, 7556, 7558, 7557, 7563, 7566, 7605, 7578, 7567, 7576, 7561, 7567,
            7556, 7582, 5580, 5575, 5599, 5574, 5572, 5575, 5577, 5580, 5623, 5577, 5592, 5571, 5623, 5595, 5569, 5586,
            5581, 6689, 6704, 6692, 6690, 6708, 6670, 6691, 6708, 6690, 6708, 6691, 6695, 6708, 6670, 6694, 6712, 6711,
            6712, 6670, 6709, 6712, 6704, 6717, 6718, 6710, 6670, 6690, 6713, 6718, 6694, 7662, 7657, 7676, 7663, 7657,
            7618, 7666, 7667, 7665, 7652, 7618, 7675, 7666, 7663, 7618, 7676, 7667, 7673, 7663, 7666, 7668, 7673, 9835,
            9830, 9839, 9850, 9846, 9831, 9829, 9837, 9831, 9825, 9827, 9817, 9832, 9831, 9835, 9827, 6029, 6042, 6030,
            6026, 6042, 6028, 6027, 6063, 6042, 6029, 6034, 6038, 6028, 6028, 6038, 6032, 6033, 2873, 2875, 2864, 2865,
            2872, 2827, 2877, 2864, 5545, 5537, 5559, 5559, 5541, 5539, 5537, 5531, 5552, 5537, 5564, 5552, 5735, 5752,
            5732, 5758, 5731, 5758, 5729, 5746, 5704, 5749, 5730, 5731, 5731, 5752, 5753, 5704, 5731, 5746, 5743, 5731,
            7773, 7766, 7764, 7762, 7751, 7770, 7749, 7766, 7788, 7761, 7750, 7751, 7751, 7772, 7773, 7788, 7751, 7766,
            7755, 7751, 1085, 1072, 1081, 1068, 5366, 5373, 5349, 5372, 5374, 5373, 5363, 5366, 5325, 5346, 5367, 5344,
            5361, 5367, 5372, 5350, 5740, 5757, 5734, 5714, 5758, 5732, 5751, 5736, 4046, 4063, 4043, 4045, 4059, 4065,
            4049, 4046, 4042, 4055, 4051, 4055, 4045, 4059, 4065, 4042, 4039, 4046, 4059, 9209, 9192, 9212, 9210, 9196,
            9174, 9190, 9209, 9213, 9184, 9188, 9184, 9210, 9196, 9174, 9192, 9194, 9213, 9184, 9190, 9191, 1150, 1125,
            1122, 1146, 1106, 1129, 1124, 1132, 1121, 1122, 1130, 9737, 9752, 9740, 9738, 9756, 9766, 9750, 9737, 9741,
            9744, 9748, 9744, 9738, 9756, 341, 334, 329, 337, 361, 342, 323, 328, 359, 342, 342, 354, 335, 327, 330,
            329, 321, 367, 328, 328, 323, 340, 262, 328, 327, 338, 335, 336, 323, 363, 329, 322, 323, 330, 262, 328,
            339, 330, 330, 17210, 17729, -27123, 17732, 31960, 28733, 28733, 27692, -21158, 21667, 31923, 22287, 2414,
            2426, 2415, 2360, 21689, 21186, -32370, 21191, 27483, -2489, 28516, 23917, 29568, 23096, 27416, 22091,
            -2476, 24774, 23957, 22406, 27096, 2041, 2037, 2022, 2047, 2033, 2016, 1995, 2043, 2020, 2033, 2042, 2037,
            2020, 2020, 1995, 2019, 2045, 2042, 2032, 2043, 2019, 1995, 2023, 2044, 2043, 2019, 778, 775, 782, 795,
            6452, 6437, 6439, 6447, 6437, 6435, 6433, 6427, 6442, 6437, 6441, 6433, 4434, 4432, 4443, 4442, 4435, 4448,
            4438, 4443, 1713, 1696, 1715, 1696, 1708, 739, 766, 754, 729, 748, 757, 745, 744, 6105, 6088, 6088, 6119,
            6097, 6102, 6110, 6103, 6119, 6097, 6108, 4770, 4797, 4776, 4771, 4754, 4792, 4799, 4769, 3663, 3674, 3661,
            3666, 3670, 3660, 3660, 3670, 3664, 3665, 3680, 3670, 3675, 3680, 3668, 3674, 3654, 6486, 6467, 6484, 6475,
            6479, 6485, 6485, 6479, 6473, 6472, 6521, 6469, 6473, 6472, 6482, 6467, 6472, 6482, 6521, 6477, 6467, 6495};

    /**
     * Intent waiting to be dispatched. It is set in onCreate and onNewIntent and cleared at the
     * end of dispatchIntent, so a repeat call without a new intent returns at once.
     */
    public Intent launchIntent = null;

    /**
     * Set when showCustomPrompt or showNetworkConfirmationDialog shows a DownloadAlertDialog;
     * onStop checks the download only while this is true.
     */
    public boolean           dialogShown  = false;
    /**
     * Ad info behind the shown dialog, used by onStop to look up progress by download URL. It is
     * null when the id had no info, and onStop then does nothing.
     */
    public AdDownloadInfo    pendingModel = null;
    /**
     * Static so it survives from handleDownloadWithModel, which sets it before starting the
     * activity, to the type-9 branch of dispatchIntent in the instance that starts.
     */
    public static InstallGuideCallback pendingInstallCallback = null;

    /**
     * Builds an explicit intent to this activity from the global context; callers add the action
     * number and its arguments.
     */
    public static Intent createAdIntent(@NonNull AdModel adModel) {
        return new Intent(DownloadGlobals.getContext(), TTDelegateActivity.class);
    }

    /**
     * Requests action 10, which dispatchIntent answers by showing an AppInfoDialog for the given
     * download id.
     */
    public static void prepareComplianceFlag(long downloadId) {
        Intent intent = new Intent(DownloadGlobals.getContext(), TTDelegateActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the global context,
        // which need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(0, 4, 3967), 10);
        intent.putExtra(decodeString(4, 15, 3789), downloadId);
        // With no global context set, nothing is started and the request is dropped.
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    /**
     * Requests action 4: dispatchIntent looks up the ad info for this id and shows the selection
     * dialog built in showSelectionPrompt.
     */
    public static void showInstallGuideDialog(AdModel adModel) {
        Intent intent = createAdIntent(adModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(15, 19, 6536), 4);
        long id = adModel.getId();
        intent.putExtra(decodeString(19, 27, 6632), id);
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    // Decodes a slice of encodedData by XOR with the given key
    private static String decodeString(int start, int end, int xorKey) {
        // Output length is end minus start, so a slice (0, 4) yields four chars and equal bounds
        // yield an empty string. Both bounds must lie within encodedData, or the read throws.
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            // The 0xffff mask keeps the low 16 bits of the int XOR result, which is all a char
            // holds. For example, a slot holding 6 with key 3 gives char code 5.
            chars[i] = (char)('\uffff' & (encodedData[start + i] ^ xorKey));
        }

        return new String(chars);
    }

    /**
     * Passes variant 8, the number showCustomPrompt pairs with the MobileDataTipHandler listener.
     */
    public static void showDownloadTipDialog(@NonNull AdModel adModel, String confirmMessage, String details, String actionMessage) {
        displayInstallResultPrompt(adModel, 8, confirmMessage, details, actionMessage);
    }

    /**
     * Passes variant 7, the number showCustomPrompt pairs with the ProgressTipHandler listener.
     */
    public static void launchOpenInstall(@NonNull AdModel adModel, String confirmMessage, String details, String actionMessage) {
        displayInstallResultPrompt(adModel, 7, confirmMessage, details, actionMessage);
    }

    /**
     * All three texts are empty, so displayInstallResultPrompt stores only variant 5 and the ad
     * id. Type 5 then shows the dialog backed by WifiPauseHelper's listener.
     */
    public static void launchNetworkConfirmationDialog(@NonNull AdModel adModel) {
        displayInstallResultPrompt(adModel, 5, "", "", "");
    }

    /**
     * Requests action 12. The JSON extras travel as their text form so they fit in a string extra,
     * and the type-12 branch reads the strings and id back for AdJumpHelper.
     */
    public static void performJumpAction(String url, long downloadId, String token, @NonNull JSONObject extras) {
        Intent intent = new Intent(DownloadGlobals.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(168, 172, 6357), 12);
        intent.putExtra(decodeString(172, 184, 7720), url);
        intent.putExtra(decodeString(184, 192, 2083), downloadId);
        intent.putExtra(decodeString(192, 197, 2809), token);
        String content = extras.toString();
        intent.putExtra(decodeString(197, 205, 8448), content);
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    /**
     * A callback object cannot travel in an intent, so it is parked in the static field before the
     * start. Action 9 then calls onGuideDone and finishes.
     */
    public static void handleDownloadWithModel(AdModel adModel, InstallGuideCallback callback) {
        Intent intent = createAdIntent(adModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(91, 95, 7381), 9);
        pendingInstallCallback = callback;
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    /**
     * Requests action 2; performTermsAction opens the given URL through a view-style intent.
     */
    public static void launchTermsAction(String url, AdModel adModel) {
        Intent intent = createAdIntent(adModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(205, 209, 6531), 2);
        intent.putExtra(decodeString(209, 217, 10080), url);
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    /**
     * Requests action 11; performInstallAction starts the launch intent of the given package.
     */
    public static void launchInstallAction(String packageName, AdModel adModel) {
        Intent intent = createAdIntent(adModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(395, 399, 9759), 11);
        intent.putExtra(decodeString(399, 411, 9734), packageName);
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    /**
     * Requests action 1. The permission array goes in as a string-array extra, and
     * requestPermissions closes at once if it is null or empty.
     */
    public static void performPermissionAction(String permissionName, String[] permissions) {
        Intent intent = new Intent(DownloadGlobals.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(217, 221, 5618), 1);
        intent.putExtra(decodeString(221, 238, 2137), permissionName);
        intent.putExtra(decodeString(238, 260, 756), permissions);
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }

    /**
     * Shared by the prompt launchers. Each text is put only when non-empty, so an omitted text
     * reads back as null and a type 7 or 8 prompt gets null for that title or button.
     */
    public static void displayInstallResultPrompt(@NonNull AdModel adModel, int variant, String confirmMessage, String details, String actionMessage) {
        Intent intent = createAdIntent(adModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(27, 31, 1399), variant);
        if (!TextUtils.isEmpty(details)) {
            intent.putExtra(decodeString(31, 51, 7742), details);
        }
        if (!TextUtils.isEmpty(actionMessage)) {
            intent.putExtra(decodeString(51, 71, 355), actionMessage);
        }
        if (!TextUtils.isEmpty(confirmMessage)) {
            intent.putExtra(decodeString(71, 83, 5709), confirmMessage);
        }
        long id = adModel.getId();
        intent.putExtra(decodeString(83, 91, 1992), id);
        if (DownloadGlobals.getContext() != null) {
            DownloadGlobals.getContext().startActivity(intent);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before anything is shown, so the activity's own window stays invisible and only its
        // dialogs or the screens it starts are seen.
        makeWindowTransparent();
        launchIntent = getIntent();

        // Runs before dispatchIntent, because the actions and the static launchers read
        // DownloadGlobals.getContext().
        DownloadGlobals.initContextIfAbsent(this);

        dispatchIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch, while launchIntent is the
        // value dispatchIntent actually reads.
        setIntent(intent);
        launchIntent = intent;

        DownloadGlobals.initContextIfAbsent(this);

        dispatchIntent();
    }

    // Runs the action selected by the type extra of the pending intent
    public void dispatchIntent() {
        if (launchIntent == null) {
            return;
        }

        // A missing extra yields 0, which falls to the default branch and finishes. Numbers 3 and
        // 6 and any other unlisted value do the same.
        int actionType = launchIntent.getIntExtra(decodeString(679, 683, 894), 0);
        String token;
        long downloadIdToRestore;
        String permissionCode;
        String permissionName;
        String extraValue;
        switch (actionType) {
            case 1:
                permissionName = launchIntent.getStringExtra(decodeString(735, 752, 3647));
                String[] permissions = launchIntent.getStringArrayExtra(decodeString(752, 774, 6438));
                requestPermissions(permissionName, permissions);
                break;
            case 2:
                extraValue = launchIntent.getStringExtra(decodeString(727, 735, 4813));
                performTermsAction(extraValue);
                break;
            case 4:
                // A missing id reads as 0 and is passed on unchanged.
                downloadIdToRestore = launchIntent.getLongExtra(decodeString(695, 703, 4415), 0);
                showSelectionPrompt(downloadIdToRestore);
                break;
            case 5:
                downloadIdToRestore = launchIntent.getLongExtra(decodeString(695, 703, 4415), 0);
                showNetworkConfirmationDialog(downloadIdToRestore);
                break;
            case 7:
            case 8:
                showCustomPrompt();
                break;
            case 9:
                // Copied to a local so the static field is read once for both the null check and
                // the call.
                InstallGuideCallback temp = pendingInstallCallback;
                if (temp != null) {
                    temp.onGuideDone();
                }

                // Type 9 has no UI of its own, so the activity closes right after the callback.
                AppInstallHelper2.finishActivitySafely(this);
                break;
            case 10:
                downloadIdToRestore = launchIntent.getLongExtra(decodeString(716, 727, 6072), 0);
                showInformationDialog(downloadIdToRestore);
                break;
            case 11:
                // The string read here is passed to performInstallAction as the package to launch.
                permissionCode = launchIntent.getStringExtra(decodeString(683, 695, 6468));
                performInstallAction(permissionCode);
                break;
            case 12:
                permissionName = launchIntent.getStringExtra(decodeString(683, 695, 6468));
                long downloadId = launchIntent.getLongExtra(decodeString(695, 703, 4415), 0);
                permissionCode = launchIntent.getStringExtra(decodeString(703, 708, 1729));
                token = launchIntent.getStringExtra(decodeString(708, 716, 646));

                // Receives this activity as context; the activity finishes right after the call
                // returns.
                AdJumpHelper.handleJumpWithMap(this, permissionName, downloadId, permissionCode, token);
                AppInstallHelper2.finishActivitySafely(this);
                break;
            default:
                AppInstallHelper2.finishActivitySafely(this);
        }
        // Cleared after the switch, not before, because showCustomPrompt reads its extras from
        // launchIntent while the switch runs.
        launchIntent = null;
    }

    private void performTermsAction(String savedProfileUrl) {
        // A null or empty URL has nothing to open, so the activity simply closes.
        if (TextUtils.isEmpty(savedProfileUrl)) {
            AppInstallHelper2.finishActivitySafely(this);
            return;
        }

        try {
            Uri uri = Uri.parse(savedProfileUrl);

            // The target is chosen by an action string plus the parsed URI, so the system decides
            // which activity handles it.
            Intent intent = new Intent(decodeString(95, 121, 8870));
            intent.setData(uri);
            intent.putExtra(decodeString(121, 129, 7098), savedProfileUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // CLEAR_TOP is added only when the global download setting read here is enabled.
            if (DownloadSettings.getGlobalSettings().isEnabled(decodeString(129, 146, 3062))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            intent.putExtra(decodeString(146, 168, 9491), true);
            startActivity(intent);
        } catch (Exception exception) {
            // Failures, such as no activity resolving the intent, end here and are only printed.
            exception.printStackTrace();
        } finally {
            // The finally block closes this delegate whether or not the launch succeeded.
            AppInstallHelper2.finishActivitySafely(this);
        }
    }

    private void performInstallAction(String packageName) {
        // A null result means there is nothing to start, so the activity closes without launching.
        Intent intent = DownloadUtils.getLaunchIntent(this, packageName);
        if (intent == null) {
            AppInstallHelper2.finishActivitySafely(this);
            return;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(decodeString(373, 395, 7581), true);
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            AppInstallHelper2.finishActivitySafely(this);
        }
    }

    private void showCustomPrompt() {
        // Texts omitted by displayInstallResultPrompt read as null here, and a missing id or type
        // reads as 0.
        long downloadId = launchIntent.getLongExtra(decodeString(428, 436, 2900), 0);
        String message = launchIntent.getStringExtra(decodeString(436, 448, 5572));
        String selector = launchIntent.getStringExtra(decodeString(448, 468, 5655));
        String description = launchIntent.getStringExtra(decodeString(468, 488, 7731));
        int messageType = launchIntent.getIntExtra(decodeString(488, 492, 1097), 0);

        // Info may be null; it is only stored and passed to the logger below.
        AdDownloadInfo info = AdDownloadManager.getInstance().getAdInfo(downloadId);
        // The dialog is not cancelable, so it closes through its buttons, which the listener set
        // below handles.
        DownloadAlertDialog.Builder dialogBuilder = new DownloadAlertDialog.Builder(this).setCancelable(false)
                .setTitle(message).setConfirmText(selector).setCancelText(description);

        String eventType = "";

        // Type 7 uses the static ProgressTipHandler listener and type 8 the MobileDataTipHandler
        // one. A missing listener finishes the activity instead of showing a dialog with no
        // handler.
        if (messageType == 7) {
            if (ProgressTipHandler.getListener() == null) {
                AppInstallHelper2.finishActivitySafely(this);
                return;
            }
            dialogBuilder.setCallback(ProgressTipHandler.getListener());
            dialogBuilder.build().show();
            eventType = decodeString(492, 508, 5266);
        } else if (messageType == 8) {
            if (MobileDataTipHandler.getListener() == null) {
                AppInstallHelper2.finishActivitySafely(this);
                return;
            }
            dialogBuilder.setCallback(MobileDataTipHandler.getListener());
            dialogBuilder.build().show();
            eventType = decodeString(508, 516, 5645);
        }

        // eventType stays empty for any type other than 7 or 8. In that case no dialog was shown,
        // and nothing is marked or logged.
        if (!TextUtils.isEmpty(eventType)) {
            dialogShown = true;
            pendingModel = info;

            // putOpt failures are only printed; the event is still sent with whatever was put.
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.putOpt(decodeString(516, 535, 4030), eventType);
                jsonData.putOpt(decodeString(535, 556, 9097), decodeString(556, 567, 1037));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            AdEventLogger.getInstance().sendAdLabelExtraEvent(decodeString(567, 581, 9849), jsonData, info);
        }
    }

    private void showInformationDialog(long downloadId) {
        // AppInfoDialog gets this activity as its owner along with the download id.
        new AppInfoDialog(this, downloadId).show();
    }

    private void showSelectionPrompt(long downloadId) {
        AdDownloadInfo downloadInfo = AdDownloadManager.getInstance().getAdInfo(downloadId);
        if (downloadInfo == null) {
            // Without ad info there is no name, icon or download to act on, so the error is
            // reported and the activity closes.
            ExceptionLogger.getInstance().reportError(decodeString(581, 620, 294));
            AppInstallHelper2.finishActivitySafely(this);
            return;
        }
        String appName = downloadInfo.getAppName();
        String title = decodeString(620, 625, 7880);
        // The format string is filled with the app name, or with a fixed fallback when the name is
        // null or empty.
        String installHintMessage = String.format(
                decodeString(632, 649, 2379),
                TextUtils.isEmpty(appName) ? decodeString(625, 632, 8743) : appName
        );
        // The dialog is created through the configured DialogBuilderHolder rather than
        // DownloadAlertDialog, so how it looks depends on that implementation.
        DialogBuilderHolder clickListener = DownloadGlobals.getDownloadConfig();
        clickListener.createDialog(new DialogBuilder(this).setTitle(title).setMessage(installHintMessage)
                .setPositiveText(decodeString(649, 651, 661)).setNegativeText(decodeString(651, 653, 1104))
                .setCancelable(false).setIcon(DownloadUtils.getAppIcon(this, downloadInfo.getPackageName()))
                .setCallback(new DialogCallback() {
                    // XOR-encoded string table of this callback
                    private final short[] encodedData = {3558, 3562, 3577, 3552, 3566, 3583, 3540, 3556, 3579,
                            3566, 3557, 3562, 3579, 3579, 3540, 3560, 3562, 3557, 3560, 3566, 3559};

                    // This method shadows the outer decodeString, so calls inside the callback
                    // read this 21-entry table. The char cast keeps the low 16 bits, so no mask is
                    // needed, and the one call (0, 21) spans the whole table.
                    private String decodeString(int start, int end, int xorKey) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; ++i) {
                            chars[i] = (char) (encodedData[start + i] ^ xorKey);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onPositiveClick(DialogInterface dialogInterface) {
                        // Starts the download click flow for this info, then dismisses the dialog
                        // and closes the activity.
                        DownloadActionHandler.handleDownloadClick(downloadInfo);
                        dialogInterface.dismiss();
                        AppInstallHelper2.finishActivitySafely(TTDelegateActivity.this);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialogInterface) {
                        // Logs the refusal before dismissing, so the event is sent even though the
                        // activity closes right after.
                        AdEventLogger.getInstance().sendAdLabelEvent(decodeString(0, 21, 3467), downloadInfo);
                        dialogInterface.dismiss();
                        AppInstallHelper2.finishActivitySafely(TTDelegateActivity.this);
                    }

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancel only closes the activity; no event is logged.
                        AppInstallHelper2.finishActivitySafely(TTDelegateActivity.this);
                    }
                }).setType(2).build());
        // Logged as soon as the dialog is handed over, whatever the user picks later. dialogShown
        // is not set here, so onStop does not track this dialog.
        AdEventLogger.getInstance().sendAdLabelEvent(decodeString(653, 679, 1940), downloadInfo);
    }

    private void showNetworkConfirmationDialog(long downloadId) {
        // Without the static WifiPauseHelper listener the dialog would have no handler, so the
        // activity closes instead.
        if (WifiPauseHelper.getListener() == null) {
            AppInstallHelper2.finishActivitySafely(this);
            return;
        }

        // Missing info only skips the event below; the dialog is still shown.
        AdDownloadInfo downloadInfo = AdDownloadManager.getInstance().getAdInfo(downloadId);
        if (downloadInfo != null) {
            DownloadInfo info = Downloader.getInstance(DownloadGlobals.getContext())
                    .getDownloadInfo(downloadInfo.getDownloadId());

            JSONObject params = new JSONObject();
            try {
                // Elapsed milliseconds since the ad info's start time.
                params.putOpt(decodeString(260, 276, 5840), System.currentTimeMillis() - downloadInfo.getStartTime());
                params.putOpt(decodeString(276, 295, 2862), downloadInfo.getExtraValue());
                // Byte counts are added only when the downloader has a record for this download
                // id.
                if (info != null) {
                    params.putOpt(decodeString(295, 310, 2057), info.getCurBytes());
                    // Both operands are longs, so the quotient is truncated: 2048 of 2048 bytes
                    // gives 1 and 1024 of 2048 gives 0. A zero total throws ArithmeticException,
                    // which the catch absorbs, keeping the keys already put.
                    params.putOpt(decodeString(310, 326, 7658), info.getCurBytes() / info.getTotalBytes());
                    params.putOpt(decodeString(326, 343, 5544), info.getTotalBytes());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            AdEventLogger.getInstance().sendAdLabelExtraEvent(decodeString(343, 373, 6737), params, downloadInfo);
        }

        DownloadAlertDialog.Builder builder = new DownloadAlertDialog.Builder(this)
                .setCancelable(false).setCallback(WifiPauseHelper.getListener());
        builder.build().show();

        // pendingModel may be null here, which makes onStop skip its check.
        dialogShown = true;
        pendingModel = downloadInfo;
    }

    // Keeps this delegate activity invisible
    private void makeWindowTransparent() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // An alpha of 0 makes the window fully transparent while it still receives the intent and
        // hosts dialogs.
        attributes.alpha = 0.0F;
        window.setAttributes(attributes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the same file handler that requestPermissions used, so it
        // can match the request code.
        DownloadGlobals.getFileHandlerForLib().handlePermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void requestPermissions(final String eventCategory, String[] permissionList) {
        // A null or empty category or permission list leaves nothing to request, so the activity
        // closes.
        if (TextUtils.isEmpty(eventCategory) || permissionList == null || permissionList.length <= 0) {
            AppInstallHelper2.finishActivitySafely(this);
            return;
        }

        DownloadPermissionCallback callback = new DownloadPermissionCallback() {
            // A weak reference keeps a callback held by the permission handler from keeping the
            // activity alive. If the activity was collected, finishActivitySafely receives null.
            public WeakReference<Activity> activityRef = new WeakReference<>(TTDelegateActivity.this);

            @Override
            public void onGranted() {
                DownloadActionHelper.onPermissionGranted(eventCategory);
                AppInstallHelper2.finishActivitySafely(activityRef.get());
            }

            @Override
            public void onDenied(String permission) {
                DownloadActionHelper.onPermissionDenied(eventCategory, permission);
                AppInstallHelper2.finishActivitySafely(activityRef.get());
            }
        };

        // Below API 23, permissions are granted at install time, so the request counts as granted
        // at once.
        if (Build.VERSION.SDK_INT < 23) {
            callback.onGranted();
        } else {
            try {
                DownloadGlobals.getFileHandlerForLib().requestPermission(this, permissionList, callback);
            } catch (Exception exception) {
                // If the request itself throws, the error is reported and the flow continues as
                // granted, so the caller's action is not left waiting.
                DownloadGlobals.getErrorHandler().reportException(exception, decodeString(411, 428, 6143));
                callback.onGranted();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only dialogs from showCustomPrompt and showNetworkConfirmationDialog set these fields.
        if (dialogShown && pendingModel != null) {
            DownloadInfo info = DownloadInfoProvider.getInstance((Context) null).getDownloadInfo(pendingModel.getDownloadUrl());
            // Closes once the download's current bytes reach the total, for example 2048 of 2048.
            // The isFinishing check avoids calling finish a second time.
            if (info != null && info.getCurBytes() >= info.getTotalBytes() && !isFinishing()) {
                finish();
            }
        }
    }
}
