/*
 * Loads ads for a slot by handing the request's bid list, fallback list and config to
 * AdRequestManager, then turns its asynchronous answer into an AdLoadResult for the caller's
 * ResultCallback. loadAd checks the request, logs, reports the slot name, records a start time and
 * registers an anonymous LoadCallback. onSuccess picks the winning entry from the response detail,
 * merges it with config bid infos whose names appear in the response bid list, and sets a numeric
 * result code. onError sets a failure code instead. Both paths share the start time and a
 * one-element result code array captured from loadAd, and report the elapsed duration.
 */
package app.ad.load;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import bidding.mediation.core.settings.model.Access;
import bidding.try19.AdConfig;
import bidding.try19.AdResponse;
import bidding.try19.AdResponseDetail;

import lib.base.app.core.util.view.ViewUtils;
import app.ads.report.AdEventReporter;
import mediation.sdk.core.manager.request.AdRequestManager;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delegates each load to AdRequestManager and keeps no per-request fields, so all request data
 * lives in the locals that loadAd's callback captures.
 */
public class AdLoader implements AdLoadCallback {

    /**
     * Character table for the log text and tag used directly in loadAd; each decodeChars call
     * reads its own slice with its own key.
     */
    private static short[] encodedChars = {32146, 30397, 8929, 8951, 8928, 8932, 8951, 8928, 8882, 8944, 8955, 8950, 8950, 8955, 8956, 8949, 24003, 23630, -22171, 20176, 8892, 8892, 8892, 8892, 8892, 8892, -8824, 2706, 2706, 2699, 2723, 2722, 2735, 2727, 2738, 2735, 2729, 2728, 2709, 2690, 2701, };

    // XOR-decodes the entries offset..length-1 of encodedChars with the key
    private static String decodeChars(int offset, int length, int key) {
        // The result has length - offset characters, so offset must not exceed length and length
        // must not exceed encodedChars.length, or the allocation or the indexing throws.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Bid infos of the config with status 0 whose adn name also appears in the given list
    private List<Access> matchItems(List<Access> bidList, AdConfig config) {
        // Stays null when either list is null or empty, so callers must check for null as well as
        // for size.
        List<Access> matched = null;
        if (bidList != null && bidList.size() != 0) {
            if (config != null && config.getBidInfos() != null && config.getBidInfos().size() != 0) {
                matched = new ArrayList<>();

                // The outer loop keeps config order, and the break adds each config entry at most
                // once even when several response entries share its adn name; e.g. config [A
                // status 0, B status 1] against response [A, A, B] yields [A] only, since B fails
                // the status check.
                for (Access configInfo : config.getBidInfos()) {
                    for (Access responseInfo : bidList) {
                        if (configInfo != null && responseInfo != null
                                && configInfo.getStatus() == 0 && !TextUtils.isEmpty(configInfo.getAdnName())
                                && configInfo.getAdnName().equals(responseInfo.getAdnName())) {
                            matched.add(configInfo);
                            break;
                        }
                    }
                }
            }
        }

        return matched;
    }

    @Override
    public void loadAd(AdRequest request, @NonNull ResultCallback callback) {
        // A missing piece or an empty bid list reports null at once without calling
        // AdRequestManager, so callers must handle a null result as well as an AdLoadResult.
        if (request == null || request.slot == null || request.config == null || ViewUtils.isEmpty(request.bidList)) {
            callback.onResult(null);
            return;
        }

        String slotName = request.config.getSlotName();
        String msg0 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(0, 27, 8850);
        Logger.e(decodeChars(27, 41, 2758), msg0);

        AdEventReporter.reportSlotName(request.slot, slotName);

        // Captured by both callbacks so the duration spans the whole request; e.g. a start at 1000
        // ms and a success at 1350 ms gives a duration of 350.
        long loadStart = System.currentTimeMillis();

        // A one-element array lets the anonymous callback overwrite the code, since captured
        // locals must be effectively final; 4 is the value left when onSuccess selects nothing and
        // the response bid list is empty.
        int[] resultCode = new int[] { 4 };

        // request, callback, loadStart and resultCode are captured here and read again when either
        // callback method runs.
        AdRequestManager.getInstance().loadAds(request.slot, request.bidList, request.fallbackList, request.config, request.loadMode, request.isPreload, new AdRequestManager.LoadCallback() {

            // This table shadows the outer encodedChars inside the anonymous class, so every
            // decodeChars call in the callbacks reads these values and offsets, not the outer
            // ones.
            private short[] encodedChars = {7826, 7812, 7827, 7831, 7812, 7827, 7873, 7811, 7816, 7813, 7813, 7816,
                    7823, 7814, 25008, 24637, -27370, 29347, 18988, -28363, 18495, 7887, 7887, 7887, 7887, 7887,
                    7887, 7887, 7887, 7887, 7887, 7887, 7887, 7887, 5746, 5746, 5739, 5699, 5698, 5711, 5703, 5714,
                    5711, 5705, 5704, 5749, 5730, 5741, 2413, 2427, 2412, 2408, 2427, 2412, 2366, 2428, 2423, 2426,
                    2426, 2423, 2416, 2425, 30287, 30658, -32023, 25948, 24019, 22410, 20527, -31685, 2352, 2352,
                    2352, 2352, 2352, 2352, -2556, 27758, 27248, 28183, -31030, 24512, -2542, 18008, 26047, 28183,
                    -31030, 24512, 2409, 2423, 2416, 2416, 2427, 2412, 27758, 27248, 2352, 2352, 2352, 2352, 2352,
                    2352, 990, 968, 991, 987, 968, 991, 909, 975, 964, 969, 969, 964, 963, 970, 31996, 32113,
                    -30630, 28655, 22368, 23865, 25021, 20786, 899, 899, 899, 899, 899, 899, -841, 1895, 1905, 1894,
                    1890, 1905, 1894, 1844, 1910, 1917, 1904, 1904, 1917, 1914, 1907, 30789, 31176, -29469, 27478,
                    21465, 22912, 25860, 21899, 1850, 1850, 1850, 1850, 1850, 1850, 1891, 1909, 1888, 1905, 1894,
                    1906, 1909, 1912, 1912, 1855, 1895, 1905, 1894, 1890, 1905, 1894, 1844, 1910, 1917, 1904, 1904,
                    1917, 1914, 1907, 30077, 25229, 1844, 1844, 1895, 1910, 1863, 1912, 1915, 1888, 1885, 1904,
                    -2034, 9614, 9624, 9615, 9611, 9624, 9615, 9693, 9631, 9620, 9625, 9625, 9620, 9619, 9626,
                    23212, 23329, -20982, 18879, 28976, 31593, 18413, 30562, 9683, 9683, 9683, 9683, 9683, 9683,
                    9610, 9628, 9609, 9624, 9615, 9627, 9628, 9617, 9617, 9686, 9630, 9617, 9620, 9624, 9619, 9609,
                    9693, 9631, 9620, 9625, 9625, 9620, 9619, 9626, 18411, 31975, -19509, 31592, 27402, 31618,
                    29111, 9693, 9630, 9617, 9620, 9624, 9619, 9609, 9648, 9608, 9617, 9609, 9620, 9646, 9617, 9618,
                    9609, 9652, 9625, -9497, 4623, 4633, 4622, 4618, 4633, 4622, 4700, 4638, 4629, 4632, 4632, 4629,
                    4626, 4635, 27949, 27808, -26229, 32318, 18097, 19688, 28780, 16611, 4690, 4690, 4690, 4690,
                    4690, 4690, 4623, 4633, 4622, 4618, 4633, 4622, 4700, 4638, 4629, 4632, 4632, 4629, 4626, 4635,
                    24597, 30693, 4700, 4700, 4623, 4638, 4655, 4624, 4627, 4616, 4661, 4632, -4762, 1012, 994,
                    1013, 1009, 994, 1013, 935, 997, 1006, 995, 995, 1006, 1001, 992, 31958, 32091, -30608, 28613,
                    22346, 23827, 24983, 20760, 937, 937, 937, 937, 937, 937, 996, 1003, 1006, 994, 1001, 1011, 935,
                    997, 1006, 995, 995, 1006, 1001, 992, 24977, 23197, -27215, 23826, 19824, 24056, 22477, 935,
                    996, 1003, 1006, 994, 1001, 1011, 970, 1010, 1003, 1011, 1006, 980, 1003, 1000, 1011, 974, 995,
                    -867, 74, 92, 75, 79, 92, 75, 25, 91, 80, 93, 93, 80, 87, 94, 32616, 32485, -29746, 27771,
                    21748, 24237, 22792, -29412, 23, 23, 23, 23, 23, 23, 27800, 26416, -28691, 22247, 74, 92, 75,
                    79, 92, 75, 123, 80, 93, 93, 80, 87, 94, 116, 86, 93, 92, 85, 30401, 20810, 25929, 25431, 9161,
                    9183, 9160, 9164, 9183, 9160, 9114, 9176, 9171, 9182, 9182, 9171, 9172, 9181, 28779, 20490,
                    9177, 9173, 9172, 9180, 9171, 9181, -21379, 17573, 27964, -9034, -19270, -21957, -19849, 17930,
                    16755, 28780, -19721, 23764, 9108, 9108, 9108, 9108, 9108, 9108, -9056, 3795, 3781, 3794, 3798,
                    3781, 3794, 3712, 3778, 3785, 3780, 3780, 3785, 3790, 3783, 29169, 28796, -31401, 25314, 23149,
                    20532, 22417, -31867, 3726, 3726, 3726, 3726, 3726, 3726, 3791, 3790, 3814, 3777, 3785, 3788,
                    3712, 3712, 3794, 3781, 3795, 3797, 3788, 3796, 3738, 3334, 3334, 3359, 3383, 3382, 3387, 3379,
                    3366, 3387, 3389, 3388, 3329, 3350, 3353, };

            // XOR-decodes the entries offset..length-1 of encodedChars with the key
            private String decodeChars(int offset, int length, int key) {
                char[] chars = new char[length - offset];
                for (int i = 0; i < length - offset; i++) {
                    chars[i] = (char) (encodedChars[offset + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(AdResponse response) {
                String msg0 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(0, 34, 7905);
                // One tag is decoded here and reused for every log line in onSuccess.
                String logTag = decodeChars(34, 48, 5670);
                Logger.e(logTag, msg0);

                long duration = System.currentTimeMillis() - loadStart;

                Access selectedData = null;
                String selectedId = null;
                AdLoadResult loadResult = null;

                // A missing response or detail goes to the else branch, which only adjusts the
                // code and logs; loadResult then stays null until the shared tail below.
                if (request != null && request.config != null && response != null && response.getDetail() != null) {

                    AdResponseDetail detail = response.getDetail();

                    // The detail's win and fail callbacks are attached before selection, so the
                    // slot gets them even when nothing is selected.
                    if (request.slot != null) {
                        request.slot.setWinCallback(detail.getWinCallback());
                        request.slot.setFailCallback(detail.getFailCallback());
                    }

                    // Ad type 2 resolves the bid id to a config bid info; any other type keeps the
                    // raw bid id and starts a result carrying it. At most one of selectedData and
                    // selectedId ends up set, and a null from findBidInfo leaves both unset.
                    if (detail.getAdType() == 2) {
                        selectedData = request.config.findBidInfo(detail.getBidId());
                    } else if (!TextUtils.isEmpty(detail.getBidId())) {
                        selectedId = detail.getBidId();
                        loadResult = new AdLoadResult();
                        loadResult.bidId = selectedId;
                    }

                    // Nothing selected: the code becomes 2 when the response still carried bids,
                    // otherwise the initial 4 remains.
                    if (selectedData == null && TextUtils.isEmpty(selectedId)) {
                        if (!ViewUtils.isEmpty(response.getBidList())) {
                            resultCode[0] = 2;
                        }
                        String msg1 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(48, 102, 2334);
                        Logger.e(logTag, msg1);
                    } else {
                        String msg2 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(102, 131, 941);

                        Logger.e(logTag, msg2);

                        // Gathers the selected entry first, then the matched config entries, and
                        // becomes loadResult.ads.
                        List<Access> updateBidInfos = new CopyOnWriteArrayList<>();

                        // Only a status 2 entry gets the detail attached and is kept in ads; a
                        // selected entry of another status still steers the code but is left out.
                        // Since matchItems returns only status 0 entries, a kept entry is not
                        // added twice.
                        if (selectedData != null && selectedData.getStatus() == 2) {
                            selectedData.setDetail(detail);
                            updateBidInfos.add(selectedData);
                        }

                        List<Access> matchedItems = matchItems(response.getBidList(), request.config);

                        // The code records both which kind of selection was made and whether any
                        // response bids matched the config: 1 for a config entry with matches, 6
                        // for a bid id with matches, 3 for a config entry alone, 7 for a bid id
                        // alone.
                        if (matchedItems != null && matchedItems.size() > 0) {
                            if (selectedData != null) {
                                String msg3 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(131, 196, 1812) + selectedData.getAdnName();
                                Logger.e(logTag, msg3);

                                resultCode[0] = 1;
                            } else {
                                String msg4 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(196, 274, 9725) + selectedId;
                                Logger.e(logTag, msg4);

                                resultCode[0] = 6;
                            }
                            updateBidInfos.addAll(matchedItems);
                        } else  {
                            if (selectedData != null) {
                                String msg5 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(274, 329, 4732) + selectedData.getAdnName();
                                Logger.e(logTag, msg5);

                                resultCode[0] = 3;
                            } else {
                                String msg6 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(329, 397, 903) + selectedId;
                                Logger.e(logTag, msg6);

                                resultCode[0] = 7;
                            }
                        }

                        // In the bid id path loadResult already exists with bidId set; in the ad
                        // type 2 path it is created here.
                        if (loadResult == null) {
                            loadResult = new AdLoadResult();
                        }
                        loadResult.ads = updateBidInfos;
                    }
                } else {
                    // Same rule as the no-selection case: 2 if the response listed bids, else 4
                    // stays.
                    if (response != null && !ViewUtils.isEmpty(response.getBidList())) {
                        resultCode[0] = 2;
                    }
                    String msg7 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(397, 451, 57);
                    Logger.e(logTag, msg7);
                }


                // Message, retry flag and extras are copied for any non-null response whichever
                // branch ran above, creating the result only if needed so an earlier bidId or ads
                // list survives.
                if (response != null) {
                    String resultMessage = response.getMessage();
                    if (!TextUtils.isEmpty(resultMessage)) {
                        if (loadResult == null) {
                            loadResult = new AdLoadResult();
                        }
                        loadResult.message = resultMessage;
                    }

                    if (response.isNeedRetry()) {
                        String msg8 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(451, 492, 9146);
                        Logger.e(logTag, msg8);

                        if (loadResult == null) {
                            loadResult = new AdLoadResult();
                        }
                        loadResult.needRetry = true;
                    }

                    if (!ViewUtils.isEmpty(response.getExtraList())) {
                        if (loadResult == null) {
                            loadResult = new AdLoadResult();
                        }
                        loadResult.extras = response.getExtraList();
                    }
                }

                // A result is delivered from here even when nothing was selected, so the caller
                // can still read the code and the duration.
                if (loadResult == null) {
                    loadResult = new AdLoadResult();
                }

                loadResult.resultCode = resultCode[0];
                loadResult.duration = duration;

                if (callback != null) {
                    callback.onResult(loadResult);
                }
            }

            @Override
            public void onError(AdError error) {

                // An error code of -1 maps to 4, the same code as an empty response; any other
                // code, and a null error, maps to 5.
                if (error != null && error.code == -1) {
                    resultCode[0] = 4;
                } else {
                    resultCode[0] = 5;
                }


                String msg0 = TTLogUtil.getTagSecondLevel(request.slot.getAdUnitId()) + decodeChars(492, 535, 3744) + resultCode[0];
                Logger.e(decodeChars(535, 549, 3410), msg0);

                // Error results carry only the code, duration and error; bidId, ads, message,
                // extras and the retry flag keep their defaults.
                AdLoadResult loadResult = new AdLoadResult();
                loadResult.resultCode = resultCode[0];
                loadResult.duration = System.currentTimeMillis() - loadStart;
                loadResult.error = error;

                if (callback != null) {
                    callback.onResult(loadResult);
                }
            }
        });
    }
}
