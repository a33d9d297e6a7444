/*
 * Converts a mediated ad into the GMAdEcpmInfo reporting record by copying its network, slot,
 * level, request and error fields and choosing which price to expose. Whether the real price is
 * shown depends on the bidding abilities of the current SDK identity, read through
 * isServerBiddingSupported and isClientBiddingSupported. When the price is withheld, a fixed
 * two-character decoded mask replaces it.
 */
package mediation.sdk.core.util;

import app.settings.SdkContext;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.base.TTBaseAd;

public class EcpmUtils {

    /**
     * 将TTBaseAd转换成上报的数据结构
     */
    public static GMAdEcpmInfo toEcpmInfo(TTBaseAd ttBaseAd, boolean isBidding) {
        // A null ad gives null, not an empty record.
        if (ttBaseAd == null) {
            return null;
        }
        GMAdEcpmInfo reportAd = new GMAdEcpmInfo();
        reportAd.setAdNetworkPlatformId(ttBaseAd.getAdNetworkPlatformId());
        reportAd.setAdNetworkPlatformName(ttBaseAd.getAdNetWorkName());
        reportAd.setCustomAdNetworkPlatformName(ttBaseAd.getCustomAdNetWorkName());
        reportAd.setAdNetworkRitId(ttBaseAd.getAdNetworkSlotId());
        reportAd.setLevelTag(ttBaseAd.getLevelTag());
        String maskedEcpm = decodeChars(0, 2, 2378);
        String preEcpm;
        // In bidding mode, when client bidding is unsupported, server, client and multi bidding
        // ads are all masked, and other ads report getNetWorkPlatFormCpm. For example, an ad with
        // none of the three flags still reports its real price. In non-bidding mode, only server
        // bidding ads are masked, and only when server bidding is unsupported; every other case
        // reports getMultiCpm.
        if (isBidding) {
            if (!isClientBiddingSupported()
                    && (ttBaseAd.isServerBiddingAd()
                    || ttBaseAd.isClientBiddingAd()
                    || ttBaseAd.isMultiBiddingAd())) {
                preEcpm = maskedEcpm;
            } else {
                preEcpm = ttBaseAd.getNetWorkPlatFormCpm();
            }
        } else {
            if (!isServerBiddingSupported() && ttBaseAd.isServerBiddingAd()) {
                preEcpm = maskedEcpm;
            } else {
                preEcpm = ttBaseAd.getMultiCpm();
            }
        }

        reportAd.setPreEcpm(preEcpm);
        reportAd.setRequestId(ttBaseAd.getReqId());
        reportAd.setReqBiddingType(ttBaseAd.getAdNetworkSlotType());
        reportAd.setErrorMsg(ttBaseAd.getErrorMsg());

        return reportAd;
    }


    private static short[] encodedChars = {2407,2425};

    private static String decodeChars(int from, int to, int xor) {
        char[] charArray = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            charArray[i] = (char) (encodedChars[from + i] ^ xor);
        }
        return new String(charArray);
    }

    /**
     * 是否支持server-side竞价
     */
    public static boolean isServerBiddingSupported() {
        // The flag is read from SdkContext on every call and is not cached here.
        return SdkContext.getIdentity().supportsServerBidding();
    }

    /**
     * 是否支持客户端竞价
     */
    public static boolean isClientBiddingSupported() {
        return SdkContext.getIdentity().supportsClientBidding();
    }
}
