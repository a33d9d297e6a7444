package app.ads.report;

import android.text.TextUtils;

import bidding.mediation.core.settings.model.Access;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad layer's events: each report names its event, fills the fields of EventParams from the
 * slot, the ad and the values given, and hands them to EventReporter, which stores them for the
 * next batch.
 */
public class AdEventReporter {

    private static EventParams params(String eventName, AdSlot adSlot, TTBaseAd ad) {
        EventParams params = new EventParams(eventName);
        if (adSlot != null) {
            params.groupId = adSlot.getAdUnitId();
        }
        if (ad != null) {
            params.itemId = ad.getAdNetworkSlotId();
            params.source = String.valueOf(ad.getAdNetworkPlatformId());
        }
        return params;
    }

    private static void report(EventParams params, Map<String, Object> extra) {
        EventReporter.report(null, params, extra);
    }

    private static Map<String, Object> extra(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** An adapter's init error, for the network named by source (empty: all). */
    public static void reportAdWithSource(String source, AdSlot adSlot, TTBaseAd ad, Access bidInfo, AdError error) {
        EventParams params = params("adapter_init_error", adSlot, ad);
        if (!TextUtils.isEmpty(source)) {
            params.source = source;
        }
        if (bidInfo != null) {
            params.itemId = bidInfo.getId();
        }
        if (error != null) {
            params.code = error.code;
            params.reason = error.message;
        }
        report(params, null);
    }

    /** The ads a slot held when it was asked to show (none: null). */
    public static void reportAdList(List<TTBaseAd> ads, AdSlot adSlot) {
        EventParams params = params("show_ads", adSlot, null);
        params.index = ads == null ? 0 : ads.size();
        report(params, null);
    }

    /** How long the config request took, with its source (1: server) and result code. */
    public static void reportBidTiming(int sourceFlag, int resultCode, long duration, boolean debugMode) {
        EventParams params = new EventParams("config_request");
        params.index = sourceFlag;
        params.code = resultCode;
        params.duration = duration;
        report(params, extra("debug", debugMode ? 1 : 0));
    }

    /** A text for an ad or a slot (a stack trace), with its kind. */
    public static void reportAdTextInt(TTBaseAd ad, AdSlot adSlot, String text, int kind) {
        EventParams params = params("stack", adSlot, ad);
        params.info = text;
        params.subIndex = kind;
        report(params, null);
    }

    /** An ad's price check: its bid, the result code and message. */
    public static void reportAdLoaded(Access bidInfo, AdSlot adSlot, TTBaseAd ad, int code, String message) {
        EventParams params = params("price_check", adSlot, ad);
        if (bidInfo != null) {
            params.fullId = bidInfo.getId();
        }
        params.code = code;
        params.reason = message;
        report(params, null);
    }

    /** How long the start took (-1: not measured). */
    public static void reportDuration(long duration) {
        EventParams params = new EventParams("sdk_init");
        params.duration = duration;
        report(params, null);
    }

    /** The config load: time since the start, adapters ready, source (1: cache), and the init's own time (-1: none). */
    public static void reportLoadStats(long elapsed, int result, int source, long startTime) {
        EventParams params = new EventParams("config_load");
        params.duration = elapsed;
        params.code = result;
        params.index = source;
        params.eventTime = startTime;
        report(params, null);
    }

    /** A slot asked to show. */
    public static void reportSlotOpen(AdSlot adSlot) {
        report(params("show_request", adSlot, null), null);
    }

    /** A text for a slot (the preloaded ads). */
    public static void reportSlotString(AdSlot adSlot, String text) {
        EventParams params = params("preload", adSlot, null);
        params.info = text;
        report(params, null);
    }

    /** The start of the SDK. */
    public static void reportInit() {
        report(new EventParams("sdk_start"), null);
    }

    /** A text of the start (the given headers). */
    public static void reportText(String text) {
        EventParams params = new EventParams("sdk_headers");
        params.info = text;
        report(params, null);
    }

    /** Time spent in the foreground before going to the background. */
    public static void reportTimeout(long duration) {
        EventParams params = new EventParams("foreground_time");
        params.duration = duration;
        report(params, null);
    }

    /** The ready, pending and cached ads a slot held. */
    public static void reportAdLists(List<TTBaseAd> ready, List<TTBaseAd> pending, List<TTBaseAd> cached, AdSlot adSlot) {
        EventParams params = params("show_ads", adSlot, null);
        Map<String, Object> extra = extra("ready", ready == null ? 0 : ready.size());
        extra.put("pending", pending == null ? 0 : pending.size());
        extra.put("cached", cached == null ? 0 : cached.size());
        report(params, extra);
    }

    /** An ad shown from a slot. */
    public static void reportAdPreloadFlag(TTBaseAd ad, AdSlot adSlot) {
        report(params("show", adSlot, ad), null);
    }

    /** A slot's load result: code, message, request id, token, preload (1) and extra info. */
    public static void reportSlotResult(AdSlot adSlot, int code, String message, String requestId, String token, int preload, Object extraInfo) {
        EventParams params = params("load_result", adSlot, null);
        params.code = code;
        params.reason = message;
        params.result = requestId;
        params.tag = token;
        params.index = preload;
        if (extraInfo != null) {
            params.note = String.valueOf(extraInfo);
        }
        report(params, null);
    }

    /** A slot's load request, with the config's slot name. */
    public static void reportSlotName(AdSlot adSlot, String slotName) {
        EventParams params = params("load_request", adSlot, null);
        params.category = slotName;
        report(params, null);
    }

    /** The config request's debug mode. */
    public static void reportFlag(boolean debugMode) {
        EventParams params = new EventParams("config_debug");
        params.index = debugMode ? 1 : 0;
        report(params, null);
    }
}
