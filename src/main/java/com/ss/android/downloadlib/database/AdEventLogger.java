/*
 * Builds analytics events for ad-driven downloads and hands them to the global download settings.
 * Public entry points find an AdRequest or AdDownloadInfo by id or by DownloadInfo, fill a
 * JSONObject with fields for that event, and pass it through sendLabelExtraEvent to sendEvent.
 * sendEvent drops null or invalid requests, merges the common fields from buildEventObject with
 * the caller's JSON into a DownloadEventModel, and sendModelEvent routes it as a V3 or plain
 * event. JSON keys and labels are slices of the static character table, decoded by $. One shared
 * instance comes from InstanceHolder; several methods also update the AdDownloadInfo and register
 * it with ModelManager.
 */
package com.ss.android.downloadlib.database;

import android.os.Build;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.install.DownloadJsonHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.socialbase.appdownloader.detect.RomUtils;
import com.ss.android.socialbase.appdownloader.notification.InstallPermissionState;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告日志工具类
 *
 */
public class AdEventLogger {
    /**
     * Character table read by $: each key or label in this class is a contiguous slice [start,
     * end) of these values, XORed with a per-call key. Slices are consumed back to back by the
     * calls below, and some are read twice (179 to 184 in sendClickEvent). Inserting or removing
     * an entry shifts every later slice and corrupts all the strings decoded from them.
     */
    private static short[] $ = {8417, 8426, 8434, 8427, 8425, 8426, 8420, 8417, 8410, 8432, 8439, 8425, 3137, 3152,
            3154, 3162, 3152, 3158, 3156, 3182, 3167, 3152, 3164, 3156, 1872, 1887, 1877, 1859, 1886, 1880, 1877, 1902,
            1880, 1887, 1861, 6837, 6824, 6826, 6808, 6825, 6822, 6826, 6818, 5178, 5159, 5157, 5143, 5182, 5165, 5178,
            5179, 5153, 5159, 5158, 5710, 5710, 5726, 5717, 5709, 5716, 5718, 5717, 5723, 5726, 5727, 5704, 5386, 5401,
            5378, 5378, 5385, 5376, 5427, 5400, 5397, 5404, 5385, 7479, 7477, 7460, 7442, 7473, 7459, 7477, 7450, 7459,
            7487, 7486, 5695, 5694, 5653, 5670, 5685, 5694, 5668, 5744, 5684, 5681, 5668, 5681, 5744, 5694, 5669, 5692,
            5692, 905, 904, 931, 912, 899, 904, 914, 966, 939, 905, 898, 899, 906, 932, 905, 926, 966, 904, 905, 914,
            944, 903, 906, 911, 898, 6690, 6698, 6693, 6690, 6691, 6690, 6691, 6680, 6694, 6691, 3250, 3251, 3224, 3243,
            3256, 3251, 3241, 6347, 6365, 6358, 6364, 6395, 6356, 6353, 6363, 6355, 6397, 6350, 6365, 6358, 6348, 6296,
            6389, 6359, 6364, 6365, 6356, 6394, 6359, 6336, 6296, 6358, 6359, 6348, 6382, 6361, 6356, 6353, 6364, 9714,
            9725, 9720, 9714, 9722, 9202, 9209, 9185, 9208, 9210, 9209, 9207, 9202, 9161, 9205, 9210, 9215, 9205, 9213,
            9161, 9186, 9199, 9190, 9203, 9283, 9302, 9281, 9310, 9306, 9280, 9280, 9306, 9308, 9309, 9324, 9309, 9308,
            9287, 9306, 9301, 9306, 9296, 9298, 9287, 9306, 9308, 9309, 3659, 3648, 3665, 3666, 3658, 3671, 3662, 3706,
            3652, 3667, 3652, 3660, 3657, 3652, 3655, 3657, 3648, 948, 930, 937, 931, 898, 945, 930, 937, 947, 999, 906,
            936, 931, 930, 939, 901, 936, 959, 999, 937, 936, 947, 913, 934, 939, 942, 931, 1005, 998, 1022, 999, 997,
            998, 1000, 1005, 982, 1018, 1002, 1004, 999, 1004, 8177, 8190, 8187, 8177, 8185, 8141, 8187, 8188, 8161,
            8166, 8179, 8190, 8190, 1458, 1469, 1464, 1458, 1466, 1422, 1458, 1470, 1471, 1445, 1464, 1471, 1444, 1460,
            5903, 5888, 5893, 5903, 5895, 5939, 5916, 5901, 5913, 5919, 5897, 4368, 4383, 4378, 4368, 4376, 4396, 4352,
            4359, 4370, 4353, 4359, 9163, 9164, 9175, 9162, 9177, 9183, 9181, 9191, 9180, 9181, 9174, 9153, 8253, 8246,
            8238, 8247, 8245, 8246, 8248, 8253, 8198, 8237, 8240, 8244, 8252, 936, 943, 935, 930, 913, 957, 954, 943,
            954, 955, 957, 6932, 6931, 6939, 6942, 6957, 6943, 6913, 6933, 7463, 7468, 7476, 7469, 7471, 7468, 7458,
            7463, 7452, 7461, 7458, 7466, 7471, 7462, 7463, 6208, 6230, 6237, 6231, 6242, 6214, 6234, 6224, 6232, 6258,
            6211, 6211, 6262, 6213, 6230, 6237, 6215, 6163, 6270, 6236, 6231, 6230, 6239, 6257, 6236, 6219, 6163, 6237,
            6236, 6215, 6245, 6226, 6239, 6234, 6231, 3503, 3492, 3516, 3493, 3495, 3492, 3498, 3503, 3476, 3496, 3495,
            3490, 3496, 3488, 3476, 3519, 3506, 3515, 3502, 4635, 4634, 4634, 4623, 4627, 4630, 4625, 4628, 4640, 4622,
            4618, 4630, 4636, 4628, 4638, 4623, 4623, 4640, 4620, 4618, 4636, 4636, 4634, 4620, 4620, 9996, 9997, 9997,
            10008, 9988, 9985, 9990, 9987, 10039, 10009, 10013, 9985, 9995, 9987, 9993, 10008, 10008, 10039, 9998, 9993,
            9985, 9988, 9997, 9996, 7717, 7726, 7734, 7727, 7725, 7726, 7712, 7717, 7710, 7731, 7716, 7730, 7732, 7724,
            7716, 2582, 2577, 2585, 2588, 2607, 2563, 2564, 2577, 2564, 2565, 2563, 8988, 8987, 8979, 8982, 8997, 8983,
            8969, 8989, 460, 455, 479, 454, 452, 455, 457, 460, 503, 462, 457, 449, 452, 461, 460, 503, 476, 449, 453,
            461, 475, 3620, 3631, 3639, 3630, 3628, 3631, 3617, 3620, 3615, 3632, 3621, 3634, 3619, 3621, 3630, 3636,
            2408, 2403, 2427, 2402, 2400, 2403, 2413, 2408, 2387, 2431, 2424, 2413, 2424, 2425, 2431, 1122, 1151, 1147,
            1139, 1097, 1136, 1124, 1145, 1147, 1097, 1125, 1122, 1143, 1124, 1122, 1097, 1138, 1145, 1121, 1144, 1146,
            1145, 1143, 1138, 2013, 1984, 1988, 1996, 2038, 1999, 2011, 1990, 1988, 2038, 1997, 1990, 2014, 1991, 1989,
            1990, 1992, 1997, 2038, 2011, 1996, 2010, 2012, 1988, 1996, 857, 835, 879, 837, 832, 852, 849, 836, 853,
            879, 852, 863, 839, 862, 860, 863, 849, 852, 7938, 7936, 7951, 7998, 7954, 7945, 7950, 7958, 7998, 7951,
            7950, 7957, 7944, 7943, 7944, 7938, 7936, 7957, 7944, 7950, 7951, 7106, 7115, 7129, 7157, 7129, 7119, 7108,
            7118, 7157, 7118, 7109, 7133, 7108, 7110, 7109, 7115, 7118, 7157, 7116, 7115, 7107, 7110, 7119, 7118, 7157,
            7116, 7107, 7108, 7115, 7110, 7110, 7123, 9721, 9714, 9706, 9715, 9713, 9714, 9724, 9721, 9666, 9726, 9724,
            9715, 9726, 9720, 9713, 2001, 1991, 1996, 1990, 2039, 1996, 1995, 2006, 2011, 2023, 2004, 1991, 1996, 2006,
            1922, 2031, 1997, 1990, 1991, 1998, 2016, 1997, 2010, 1922, 1996, 1997, 2006, 2036, 1987, 1998, 1995, 1990,
            5513, 5522, 5525, 5512, 5509, 5539, 5520, 5533, 5534, 5529, 5520, 4932, 4940, 4931, 4932, 4933, 4932, 4933,
            4990, 4928, 4933, 2361, 2361, 2345, 2338, 2362, 2339, 2337, 2338, 2348, 2345, 2344, 2367, 2322, 2360, 2339,
            2340, 2361, 2356, 9429, 9426, 9423, 9416, 9437, 9424, 9424, 9443, 9434, 9429, 9426, 9429, 9423, 9428, 4191,
            4169, 4162, 4168, 4200, 4163, 4187, 4162, 4160, 4163, 4173, 4168, 4202, 4173, 4165, 4160, 4169, 4168, 4201,
            4186, 4169, 4162, 4184, 4108, 4162, 4173, 4184, 4165, 4186, 4169, 4193, 4163, 4168, 4169, 4160, 4108, 4162,
            4185, 4160, 4160, 8580, 8579, 8587, 8590, 8637, 8593, 8598, 8579, 8598, 8599, 8593, 8732, 8731, 8723, 8726,
            8741, 8727, 8713, 8733, 1592, 1587, 1579, 1586, 1584, 1587, 1597, 1592, 1539, 1594, 1597, 1589, 1584, 1593,
            1592, 1539, 1576, 1589, 1585, 1593, 1583, 4595, 4600, 4576, 4601, 4603, 4600, 4598, 4595, 4552, 4583, 4594,
            4581, 4596, 4594, 4601, 4579, 5830, 5839, 5853, 5873, 5853, 5835, 5824, 5834, 5873, 5834, 5825, 5849, 5824,
            5826, 5825, 5839, 5834, 5873, 5832, 5839, 5831, 5826, 5835, 5834, 5873, 5832, 5831, 5824, 5839, 5826, 5826,
            5847, 5023, 4997, 5033, 4995, 4998, 5010, 5015, 4994, 5011, 5033, 5010, 5017, 4993, 5016, 5018, 5017, 5015,
            5010, 4635, 4624, 4616, 4625, 4627, 4624, 4638, 4635, 4640, 4633, 4638, 4630, 4627, 4634, 4635};

    // Decodes the XOR-encoded characters in [start, end) of the table with the given key.
    private static String $(int start, int end, int key) {
        // The result length is end minus start. Equal bounds give an empty string, end below start
        // throws NegativeArraySizeException, and a slice past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR is done on ints and then narrowed to char. For example, the call (0, 12,
            // 8325) yields a 12-character string from table entries 0 through 11, each XORed with
            // 8325.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The private constructor means instances are created only through InstanceHolder.
     */
    private AdEventLogger() {

    }

    /**
     * Returns whatever InstanceHolder.INSTANCE currently holds. The holder class is initialized on
     * first use, and the JVM guarantees that class initialization runs once, even across threads.
     */
    public static AdEventLogger getInstance() {
        return AdEventLogger.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static AdEventLogger INSTANCE = new AdEventLogger();

        public static AdEventLogger getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Collects the fields common to every event. It first merges the model's two extra objects,
     * then puts app name, package name, SDK level, ROM name, raw property value, a constant 1 and
     * the funnel type. putOpt skips null values. Any exception is reported through the global
     * error handler, and the partly filled object is still returned, so an event is never blocked
     * here.
     */
    private JSONObject buildEventObject(AdModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            DownloadUtils.mergeJson(model.getExtra(), jsonObject);
            DownloadUtils.mergeJson(model.getExtraEventObject(), jsonObject);
            jsonObject.putOpt($(0, 12, 8325), model.getAppName());
            jsonObject.putOpt($(12, 24, 3121), model.getPackageName());
            jsonObject.putOpt($(24, 35, 1841), Build.VERSION.SDK_INT);
            jsonObject.putOpt($(35, 43, 6855), RomUtils.getRomName());
            jsonObject.putOpt($(43, 54, 5192), RomUtils.getRawPropValue());
            jsonObject.putOpt($(54, 66, 5690), 1);
            jsonObject.putOpt($(66, 77, 5484), model.getFunnelType());
            // Only funnel type 2 adds the installed-version data. sendQuickAppEvent sets the type
            // to 3, which skips this step.
            if(model.getFunnelType() == 2) {
                DownloadJsonHelper.putInstalledVersion(jsonObject,model);
            }
        } catch (Exception e) {
            DownloadGlobals.getErrorHandler().reportException(e, $(77, 88, 7504));
        }
        return jsonObject;
    }


    /**
     * When no download settings are registered, the event is silently dropped. Otherwise the
     * model's V3 flag chooses between onV3Event and onEvent.
     */
    private void sendModelEvent(DownloadEventModel model) {
        if (DownloadGlobals.getDownloadSettings() == null) {
            return;
        }
        if (model.isEnableV3Event()) {
            DownloadGlobals.getDownloadSettings().onV3Event(model);
        } else {
            DownloadGlobals.getDownloadSettings().onEvent(model);
        }

    }

    /**
     * The single sink that all public methods reach. A positive extraValue replaces the model's
     * own extra value. A non-positive eventType becomes 2, so the label helpers (which pass 0)
     * send type 2 and sendDownloadStatusEvent (which passes 1) sends type 1. sendEventByType
     * passes its int as extraValue and 0 as the event type.
     */
    private void sendEvent(String clickButtonTag, String label, JSONObject extraObject, long extraValue, int eventType, AdModel adModel) {
        if (adModel == null) {
            ExceptionLogger.getInstance().reportWarning($(88, 105, 5712));
            return;
        }
        // Only an AdRequest is checked for invalidity here. Other AdModel kinds, such as
        // AdDownloadInfo, are always sent.
        if (adModel instanceof AdRequest) {
            if (((AdRequest) adModel).isInvalid()) {
                ExceptionLogger.getInstance().reportWarning($(105, 130, 998));
                return;
            }
        }

        try {
            // The caller's tag, which is null for most callers, is joined with the model's own
            // click button tag and a decoded third argument. The joined value then replaces the
            // parameter for the rest of the method.
            clickButtonTag = DownloadUtils.joinLabels(clickButtonTag, adModel.getClickButtonTag(), $(130, 140, 6727));

            // The ext JSON is the common block from buildEventObject merged with the caller's
            // extra object. The extra object may be null, as in sendEventByType and the plain
            // label helpers.
            DownloadEventModel model = new DownloadEventModel.Builder()
                    .setTag(clickButtonTag)
                    .setLabel(label)
                    .setEventTag(adModel.getTag())
                    .setAdId(adModel.getId())
                    .setLogExtra(adModel.getLogExtra())
                    .setExtValue(extraValue > 0 ? extraValue : adModel.getExtraValue())
                    .setRefer(adModel.getRefer())
                    .setUrlList(adModel.getTrackUrls())
                    .setExtJson(DownloadUtils.mergeAll(buildEventObject(adModel), extraObject))
                    .setAppExtraJson(adModel.getParamsJson())
                    .setExtraObject(adModel.getExtraObject())
                    .setEventType(eventType > 0 ? eventType : 2)
                    .setEnableV3Event(adModel.isEnableV3Event())
                    .build();
            sendModelEvent(model);
        } catch (Exception e) {
            // Failures while building or dispatching are reported and swallowed, so callers never
            // see an exception from logging.
            ExceptionLogger.getInstance().reportException(e, $(140, 147, 3293));
        }

    }


    /**
     * The request returned for the id is dereferenced without a null check. An invalid request is
     * reported as a warning and no event is sent.
     */
    public void sendClickEvent(long id, int type) {
        AdRequest request = AdDownloadManager.getInstance().getRequest(id);
        if (request.isInvalid()) {
            ExceptionLogger.getInstance().reportWarning($(147, 179, 6328));
            return;
        }
        // When the config disables click events, nothing is sent and nothing is cached.
        if (!request.eventConfig.isEnableClickEvent()) {
            return;
        }
        DownloadEventConfig downloadEventConfig = request.eventConfig;
        // A type of 1 selects the item tag, and any other value selects the button tag. The type
        // is also recorded in the extra JSON below.
        String tag = type == 1 ?
                downloadEventConfig.getClickItemTag() :
                downloadEventConfig.getClickButtonTag();

        // The label is the config's click label joined with a decoded default. clickLabel holds
        // that same default alone, for the comparison after sending.
        String label = DownloadUtils.joinLabels(request.eventConfig.getClickLabel(),$(179, 184, 9617));
        String clickLabel = $(179, 184, 9617);

        // Booleans in this class are encoded as 1 for true and 2 for false. For example, a granted
        // install permission is sent as 1 and a missing network connection as 2.
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt($(184, 203, 9110), type);
            extraJson.putOpt($(203, 226, 9267), InstallPermissionState.isGranted() ? 1 : 2);
            extraJson.putOpt($(226, 243, 3621), com.ss.android.socialbase.downloader.util.DownloadUtils.isNetworkConnected(DownloadGlobals.getContext()) ? 1 : 2);
        } catch (JSONException e) {
            // A JSON error is only printed. The event still goes out with whatever fields were
            // already put.
            e.printStackTrace();
        }

        sendLabelExtraEvent(tag,label,extraJson,request);
        // Only when the joined label equals the bare default slice, and a model exists, is the id
        // cached in EventCache together with the model's log extra.
        if (clickLabel.equals(label)) {
            if (request.model != null) {
                EventCache.getInstance().insert(id,request.model.getLogExtra());
            }
        }

    }

    /**
     * Status events: types 1 to 5 each pick a config label joined with its own default slice, and
     * some types add download details from info. Any other type leaves the label null, but the
     * event is still sent. info can be null when called from sendStatusEventWithoutInfo.
     */
    public void sendDownloadStatusEvent(long id, int type, DownloadInfo info) {
        AdRequest request = AdDownloadManager.getInstance().getRequest(id);
        if (request.isInvalid()) {
            ExceptionLogger.getInstance().reportWarning($(243, 270, 967));
            return;
        }
        String label = null;

        JSONObject extraObject = new JSONObject();
        Integer modelType = request.getModelType();
        // The model type is added for every status type, before the switch.
        DownloadUtils.putValue(extraObject, $(270, 284, 905), modelType);

        switch (type) {
            case 1:
                label = DownloadUtils.joinLabels(
                        request.eventConfig.getStorageDenyLabel(), $(333, 345, 9144));
                break;
            case 2:
                label = DownloadUtils.joinLabels(
                        request.eventConfig.getClickStartLabel(), $(322, 333, 4467));
                DownloadJsonHelper.putDownloadStatus(info, extraObject);
                break;
            case 3:
                label = DownloadUtils.joinLabels(
                        request.eventConfig.getClickPauseLabel(), $(311, 322, 5996));
                DownloadJsonHelper.putDownloadDetails(info, extraObject);
                break;
            case 4:
                label = DownloadUtils.joinLabels(
                        request.eventConfig.getClickContinueLabel(), $(297, 311, 1489));
                DownloadJsonHelper.putDownloadBaseInfo(info, extraObject);
                break;
            case 5:
                try {
                    // Only case 5 checks info for null. Its Throwable catch means missing records
                    // or speed data never stop the install event from being sent.
                    if (info != null) {
                        DownloadJsonHelper.putDownloadRecords(extraObject, info.getId());
                        com.ss.android.downloadlib.AdDownloadManager.fillSpeedInfo(extraObject, info);
                    }
                } catch (Throwable e) {

                }
                label = DownloadUtils.joinLabels(request.eventConfig.getClickInstallLabel(), $(284, 297, 8082));
                break;
            default:
                break;
        }

        // Passing a null tag means only the model's own click button tag is joined in. extraValue
        // 0 keeps the model's value, and event type 1 is sent.
        sendEvent(null, label, extraObject, 0, 1, request);

    }


    /**
     * Unlike the other id-based methods, this one does no validity check of its own. sendEvent
     * still drops a null or invalid request later. The first field is always 0, and the error code
     * and message are added only when e is non-null.
     */
    public void sendFailureEvent(long id, BaseException e) {
        AdRequest request = AdDownloadManager.getInstance().getRequest(id);
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt($(345, 358, 8281), 0);
            if (e != null) {
                extraJson.putOpt($(358, 369, 974), e.getErrorCode());
                extraJson.putOpt($(369, 377, 7026), e.getErrorMessage());
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        sendAdLabelExtraEvent($(377, 392, 7491),extraJson,request);
    }


    /**
     * Nothing is sent when the request is invalid or has no quick app model.
     */
    public void sendQuickAppEvent(long id, boolean isJumpSucceed, int quickEntranceType) {
        AdRequest request = AdDownloadManager.getInstance().getRequest(id);
        if (request.isInvalid()) {
            ExceptionLogger.getInstance().reportWarning($(392, 427, 6195));
            return;
        }

        if (request.model.getQuickAppModel() == null) {
            return;
        }

        // Setting the funnel type to 3 changes the stored model itself, not a copy. It makes
        // buildEventObject report 3 for this event and for any later events on the same model.
        if (request.model instanceof AdDownloadModel) {
            ((AdDownloadModel) request.model).setFunnelType(3);
        }

        JSONObject extraObject = new JSONObject();
        try {
            extraObject.putOpt($(427, 446, 3531), quickEntranceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success and failure outcomes each send a different decoded label, with the same
        // extra JSON.
        sendAdLabelExtraEvent(isJumpSucceed ? $(446, 471, 4735) : $(471, 495, 10088),extraObject,request);
    }

    /**
     * Download start event. The last active time is stamped before sending, and
     * sendDownloadProgressEvent later reports the time elapsed since that stamp. The info is
     * registered with ModelManager after the send. Any Throwable is printed and ignored.
     */
    public void sendDownloadStartEvent(DownloadInfo info) {
        AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(info);
        if (adInfo == null) {
            return;
        }
        try {
            JSONObject extraObject = new JSONObject();
            DownloadJsonHelper.putDownloadBaseInfo(info, extraObject);
            adInfo.setLastActiveTime(System.currentTimeMillis());
            sendLabelExtraEvent(adInfo.getClickButtonTag(),$(495, 510, 7745),extraObject,adInfo);

            ModelManager.getInstance().addModel(adInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Nothing is sent without an info, without a matching AdDownloadInfo, or when the download is
     * flagged as pre-downloaded.
     */
    public void sendDownloadProgressEvent(DownloadInfo info, BaseException e) {
        if (info == null) {
            return;
        }
        AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(info);
        if (adInfo == null) {
            return;
        }
        if (adInfo.preDownloaded.get()) {
            return;
        }

        JSONObject extraObject = new JSONObject();
        try {
            com.ss.android.downloadlib.AdDownloadManager.fillDownloadInfo(extraObject, info);
            // These two fields read back the error code and message that sendDownloadFailedEvent
            // stores via setDownloadPercent and setTag, so they describe the most recent failure.
            extraObject.putOpt($(510, 521, 2672), adInfo.getDownloadPercent());
            extraObject.putOpt($(521, 529, 9082), adInfo.getTag());
            extraObject.put($(529, 550, 424), adInfo.getShowCount());
            // The ratio is written only when the total is positive, which avoids division by zero.
            // The cast to double keeps it from becoming integer division. For example, 25 of 100
            // bytes gives 0.25.
            if (info.getTotalBytes() > 0) {
                extraObject.put($(550, 566, 3648), (double) info.getCurBytes() / info.getTotalBytes());
            }
            extraObject.put($(566, 581, 2316), info.getRealStatus());
            long curTime = System.currentTimeMillis();
            // Each elapsed time is written only when its stored timestamp is positive. For
            // example, a current time of 10000 and an update time of 4000 give 6000.
            if (adInfo.getUpdateTime() > 0) {
                extraObject.put($(581, 605, 1046), curTime - adInfo.getUpdateTime());
            }
            if (adInfo.getLastActiveTime() > 0) {
                extraObject.put($(605, 630, 1961), curTime - adInfo.getLastActiveTime());
            }
            extraObject.put($(630, 648, 816), adInfo.getCompleted() ? 1 : 2);
            extraObject.put($(648, 669, 8033), InstallPermissionState.isGranted() ? 1 : 2);
            extraObject.put($(669, 701, 7082), adInfo.installFinished.get() ? 1 : 2);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        sendLabelExtraEvent(adInfo.getClickButtonTag(),$(701, 716, 9629),extraObject, adInfo);
    }

    /**
     * The int is passed in the extraValue slot, so a positive type replaces the model's extra
     * value, and the event type defaults to 2.
     */
    public void sendEventByType(String tag, int type, AdRequest adRequest) {
        sendEvent(null, tag, null, type, 0, adRequest);
    }


    /**
     * A tracked AdDownloadInfo is preferred over the request for the same id. The request is not
     * checked here, but sendEvent drops it if it is invalid.
     */
    public void sendEventById(String tag, long id) {
        AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(id);
        if (adInfo != null) {
            sendAdLabelEvent(tag, adInfo);
        } else {
            sendAdLabelEvent(tag, AdDownloadManager.getInstance().getRequest(id));
        }
    }

    /**
     * Wraps the three parts in a fresh AdRequest keyed by the model's own id, so no stored request
     * is needed.
     */
    public void sendModelConfigEvent(String tag, @NonNull DownloadModel downloadModel, @NonNull DownloadEventConfig downloadEventConfig, @NonNull DownloadController downloadController) {

        AdRequest adRequest = new AdRequest(downloadModel.getId(),downloadModel,downloadEventConfig,downloadController);
        sendAdLabelEvent(tag,adRequest);
    }


    /**
     * The helpers from here to sendLabelExtraEvent only fill in null defaults. All of them reach
     * sendEvent with extraValue 0 and event type 0, which means the model's value and type 2.
     */
    public void sendAdEvent(String label, AdModel adModel) {
        sendExtraEvent(label, (JSONObject) null, adModel);
    }

    public void sendAdLabelEvent(String label, AdModel adModel) {
        sendLabelEvent(null, label, adModel);
    }

    public void sendLabelEvent(String clickButtonTag, String label, AdModel adModel) {
        sendLabelExtraEvent(clickButtonTag, label, null, adModel);
    }


    public void sendAdLabelExtraEvent(String label, JSONObject extra, AdModel adModel) {
        sendLabelExtraEvent(null, label, extra, adModel);
    }

    public void sendLabelExtraEvent(String clickButtonTag, String label, JSONObject extra, AdModel adModel) {
        sendEvent(clickButtonTag, label, extra, 0, 0, adModel);
    }


    /**
     * Same lookup order as sendEventById, but here an invalid request is reported and dropped
     * before sending.
     */
    public void sendExtraEventById(String label, JSONObject extraObject, long id) {
        AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(id);
        if (adInfo != null) {
            sendExtraEvent(label, extraObject, adInfo);
        } else {
            AdRequest request = AdDownloadManager.getInstance().getRequest(id);
            if (request.isInvalid()){
                ExceptionLogger.getInstance().reportWarning($(716, 748, 1954));
                return;
            }
            sendExtraEvent(label, extraObject, request);
        }
    }

    /**
     * The string argument is put under a decoded key in a fresh object. That object is merged with
     * the caller's extra, and the result is sent with a fixed decoded tag and label.
     */
    public void sendExtraEvent(String type, JSONObject extraObject, AdModel adModel) {
        JSONObject jsonObject = new JSONObject();
        DownloadUtils.putValue(jsonObject, $(748, 759, 5628), type);
        // The merged object returned by mergeJson, not jsonObject, is what gets sent.
        JSONObject extra = DownloadUtils.mergeJson(extraObject, jsonObject);

        sendLabelExtraEvent($(759, 769, 4897), $(769, 787, 2381), extra, adModel);
    }

    /**
     * Fixed decoded label, sent with the info's own click button tag.
     */
    public void sendModelExtraEvent(JSONObject extraObject, @NonNull AdDownloadInfo adInfo) {
        sendLabelExtraEvent(adInfo.getClickButtonTag(), $(787, 801, 9404), extraObject, adInfo);
    }

    /**
     * Only status type 5 checks info for null. The other types hand null to the JSON helpers.
     */
    public void sendStatusEventWithoutInfo(long id, int status) {
        sendDownloadStatusEvent(id, status, null);
    }

    /**
     * A missing AdDownloadInfo is reported as a warning, while a missing DownloadInfo or a
     * pre-downloaded flag returns silently.
     */
    public void sendDownloadFailedEvent(DownloadInfo info, BaseException e) {
        if (info == null) {
            return;
        }
        AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(info);
        if (adInfo == null) {
            ExceptionLogger.getInstance().reportWarning($(801, 841, 4140));
            return;
        }
        if (adInfo.preDownloaded.get()) {
            return;
        }

        JSONObject extraObject = new JSONObject();
        try {
            DownloadJsonHelper.putDownloadBaseInfo(info, extraObject);
            com.ss.android.downloadlib.AdDownloadManager.fillDownloadInfo(extraObject, info);
            if (e != null) {
                extraObject.putOpt($(841, 852, 8674), e.getErrorCode());
                extraObject.putOpt($(852, 860, 8826), e.getErrorMessage());
                // The error code and message are stored on adInfo, where later progress events
                // read them back.
                adInfo.setDownloadPercent(e.getErrorCode());
                adInfo.setTag(e.getErrorMessage());
            }
            // The count is incremented before it is written, so the value sent includes this
            // failure.
            adInfo.incrementShowCount();
            extraObject.put($(860, 881, 1628), adInfo.getShowCount());
            if (info.getTotalBytes() > 0) {
                extraObject.put($(881, 897, 4503), (double) info.getCurBytes() / info.getTotalBytes());
            }
            extraObject.put($(897, 929, 5806), adInfo.installFinished.get() ? 1 : 2);
            DownloadJsonHelper.putAdStatus(adInfo, extraObject);
            extraObject.put($(929, 947, 5110), adInfo.getCompleted() ? 1 : 2);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The event is sent first, and then the updated info is registered with ModelManager,
        // keeping the new count, code and message.
        sendLabelExtraEvent(adInfo.getClickButtonTag(),$(947, 962, 4735),extraObject, adInfo);
        ModelManager.getInstance().addModel(adInfo);
    }
}
