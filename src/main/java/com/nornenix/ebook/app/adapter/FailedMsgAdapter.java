/*
 * Displays tip rows, each with an optional icon and an HTML message, and routes taps on them
 * through handleClick. The last URL from ShareHelper is read once when the adapter is built.
 * convert substitutes that URL into messages whose click route contains one of two markers.
 * handleClick reads the URL afresh and matches the click string against fixed routes built with
 * decode. Depending on the match, it starts the default screen, opens a share chooser, begins a
 * download, or opens a browser in one of two modes.
 */
package com.nornenix.ebook.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.ebook.app.bean.ErrorConfBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrelia.gg.ggs.SwlAdHelper;

import app.account.ShareHelper;
import app.image.ImageLoader;
import app.reader.cache.ChapterCache;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.DownloadTaskManager;
import core.app.base.common.util.NavigationHelper;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class FailedMsgAdapter extends BaseQuickAdapter<ErrorConfBean.RowsTipBean, BaseViewHolder> {

    private static short[] CODES = {9606, 9613, 9628, 9627, 9613, 9628, 7460, 7475, 7462, 7481, 7460, 7458, 9279, 9262, 9269, 5564, 30651, -26813, 7670, 7665, 7665, 7674, 7661, 1907, 1913, 1907, 1911, 1893, 1890, 7730, 7733, 7733, 7742, 7721, 2541, 2535, 2541, 2537, 2555, 2556, 4025, 4030, 4030, 4021, 4002, 4083, 3256, 3250, 3256, 3260, 3246, 3241, 3304};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (CODES[start + j] ^ key);
        }
        return new String(chars);
    }

    /**
     * Zero leaves the layout color; it is set only when readTheme is true, and night mode picks
     * which of two color resources is used.
     */
    public int textColor;

    /**
     * Read once at construction, so later changes to the last URL are not seen by convert.
     */
    public final String failedDown = ShareHelper.getLastUrl();

    public FailedMsgAdapter(@Nullable List<ErrorConfBean.RowsTipBean> data, boolean readTheme) {
        super(R.layout.ff, data);
        if (readTheme) {
            if (ChapterCache.isNightMode()) {
                textColor = AppUtils2.getColorValue(R.color.color_999999);
            } else {
                textColor = AppUtils2.getColorValue(R.color.color_333333);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ErrorConfBean.RowsTipBean item) {
        ImageView iconView = helper.getView(R.id.r0);
        ImageLoader.loadImageDefaultCallback(item.getIcon(), iconView);
        // The load call is made even for an empty icon; the view is then hidden in that case.
        iconView.setVisibility(TextUtils.isEmpty(item.getIcon()) ? View.GONE : View.VISIBLE);

        String msg = item.getItem();
        String click = item.getClick();

        // Substitution needs a non-empty last URL, a non-empty click route, and a route containing
        // either marker.
        if (!TextUtils.isEmpty(failedDown) && !TextUtils.isEmpty(click) && (click.contains(decode(29,34,7771)) || click.contains(decode(34,40,2462)))) {
            // Strips two prefixes from the route to get the URI text, then replaces every
            // occurrence of that text in the message with failedDown before HTML parsing.
            String failedUri = click.replace(decode(40,46,4048), "").replace(decode(46,53,3275), "");
            msg = msg.replace(failedUri, failedDown);
        }

        TextView msgView = helper.getView(R.id.qz);
        msgView.setText(Html.fromHtml(msg));
        if (textColor != 0) {
            msgView.setTextColor(textColor);
        }

        // Only rows with a click route report taps on the message view.
        if (!TextUtils.isEmpty(click)) {
            helper.addOnClickListener(R.id.qz);
        }
    }

    /**
     * Two routes are matched by equality, then three by prefix in order; a route matching none
     * does nothing. Any exception, including a null route reaching startsWith or a missing part
     * after split, is caught and logged.
     */
    public static void handleClick(Context context, ErrorConfBean.RowsTipBean item) {
        try {
            if (item == null) return;
            String routeUrl = item.getClick();
            if (decode(0,6,9704).equals(routeUrl)) {
                NavigationHelper.startDefaultActivity(context);
            } else if (decode(6,12,7510).equals(routeUrl)) {
                ShareHelper.showShareChooser(context, ChannelType.lastReportTime, AppUtils2.getStringRes(R.string.jq), "");
            } else if (routeUrl.startsWith(decode(12,15,9310))) {
                // split treats the one-character separator as a regex and drops trailing empty
                // parts, so index 1 needs text after the first separator or an
                // ArrayIndexOutOfBoundsException is caught below.
                String url = routeUrl.split(decode(15,16,5535))[1];
                DownloadTaskManager.downloadWithInfo(context, url, decode(16,18,5139));
            } else if (routeUrl.startsWith(decode(18,23,7583))) {
                // Prefers the last URL from ShareHelper over the one embedded in the route; this
                // branch and the next differ only in the boolean passed to openBrowser.
                String failedUri = ShareHelper.getLastUrl();
                if (!TextUtils.isEmpty(failedUri)) {
                    SwlAdHelper.openBrowser(context, failedUri, true);
                } else {
                    String realClickUrl = routeUrl.split(decode(15,16,5535))[1];
                    SwlAdHelper.openBrowser(context, realClickUrl, true);
                }
            } else if (routeUrl.startsWith(decode(23,29,1792))) {
                String failedUri = ShareHelper.getLastUrl();
                if (!TextUtils.isEmpty(failedUri)) {
                    SwlAdHelper.openBrowser(context, failedUri, false);
                } else {
                    String realClickUrl = routeUrl.split(decode(15,16,5535))[1];
                    SwlAdHelper.openBrowser(context, realClickUrl, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
