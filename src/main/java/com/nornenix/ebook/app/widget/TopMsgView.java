/*
 * Shows notices in a MarqueeView, with either a close button or an unread badge, and opens a
 * notice's landing target when it is tapped. The constructors inflate nothing; setMessages calls
 * initViews first, so the view fields stay null until then. A tap routes the notice's url, package
 * and type through openLandingTarget and then clears the badge. Badge state is tied to
 * ShareHelper's persisted flag, and every real badge change posts the same EventMessage.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nornenix.ebook.app.bean.DownloadFileModel;
import com.nornenix.ebook.app.bean.MarqueeBean;
import com.nornenix.ebook.app.widget.marqueeview.MarqueeView;
import com.fenrelia.gg.ggs.SwlAdHelper;

import app.account.ShareHelper;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import app.util.EventMessage;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import q.rorbin.badgeview.QBadgeView;

public class TopMsgView extends FrameLayout implements View.OnClickListener {

    public MarqueeView marqueeView;
    public ImageView closeView;
    public View badgeTarget;
    public QBadgeView badgeView;

    public TopMsgView(Context context) {
        this(context, null);
    }

    public TopMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates straight into this layout, so the ids below are found among its new children.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.jf, this);
        marqueeView = (MarqueeView) findViewById(R.id.of);
        marqueeView.setFlipInterval(16000);
        badgeTarget = findViewById(R.id.og);
        closeView = (ImageView) findViewById(R.id.od);
    }

    public static void updateBadge(TopMsgView topMsgView, boolean close) {
        topMsgView.showBadge(close);
    }

    /**
     * Works the same way in both directions: showing creates a badge only when none exists, and
     * hiding acts only when one does, so the event is posted once per real change. A badge number
     * of -1 draws a dot with no count, and 0 hides it. Any exception is printed and swallowed.
     */
    public final void showBadge(boolean show) {
        String flg = decodeChars(5, 37, 2555);
        try {
            if (show){
                if (badgeView == null){
                    if (badgeTarget != null){
                        badgeTarget.setVisibility(View.VISIBLE);
                    }
                    badgeView = new QBadgeView(getContext());
                    badgeView.bindTarget(badgeTarget);
                    badgeView.setBadgeBackgroundColor(AppUtils2.getColorValue(R.color.color_F7B11B));
                    badgeView.setGravityOffset(1, 10, true);
                    badgeView.setBadgeNumber(-1);
                    EventMessage.post(flg);
                }
            } else {
                if (badgeView != null){
                    if (badgeTarget != null){
                        badgeTarget.setVisibility(View.GONE);
                    }
                    badgeView.setBadgeNumber(0);
                    badgeView = null;
                    // Only the hide path writes the persisted flag. After one clear, setMessages
                    // stops offering the badge for as long as the flag stays false.
                    ShareHelper.setMsgBadgeEnabled(false);
                    EventMessage.post(flg);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setMessages(final List<MarqueeBean> beans, boolean showClose, boolean showBadge){
        initViews();
        // The close button and the badge are exclusive: when showClose is true the badge is never
        // shown here, whatever showBadge says.
        if (showClose){
            closeView.setVisibility(VISIBLE);
            closeView.setOnClickListener(this);
        } else if (showBadge && ShareHelper.isMsgBadgeEnabled()){
            showBadge(true);
        }
        List<String> list = new ArrayList<>();
        // Builds the display list in the same order as beans, so a clicked position indexes
        // straight back into beans. Messages whose landing type differs from the one-character
        // code are wrapped in a decoded prefix and suffix.
        for (MarqueeBean marqueeBean : beans){
            String msg = marqueeBean.getMsg();
            String landingtype = marqueeBean.getLandingtype();
            if (!decodeChars(37, 38, 6345).equals(landingtype)){
                msg = decodeChars(38, 41, 7899) + msg + decodeChars(41, 45, 2900);
            }
            list.add(msg);
        }
        marqueeView.showNotices(list);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override public void onItemClick(int position, TextView textView) {
                MarqueeBean marqueeBean = beans.get(position);
                if (marqueeBean != null){
                    String landingUrl = marqueeBean.getUrl();
                    String landingPkg = marqueeBean.getPkg();
                    String landingtype = marqueeBean.getLandingtype();
                    openLandingTarget(getContext(), landingUrl, landingPkg, landingtype);
                }
                // Runs even when the bean at that position is null.
                updateBadge(TopMsgView.this, false);
            }
        });
    }

    /**
     * Dispatches on a one-character landing type. Two codes open landingUrl in the browser, with
     * the flag true or false. A third launches landingPkg if it is installed, or else downloads
     * landingUrl with toast, notice and install enabled. Any other type, null included, does
     * nothing, because each test calls equals on the decoded constant.
     */
    public static void openLandingTarget(Context context, String landingUrl,
                                         String landingPkg, String landingtype){
        if (decodeChars(0, 1, 3059).equals(landingtype)){
            SwlAdHelper.openBrowser(context, landingUrl, true);
        } else if (decodeChars(1, 2, 8041).equals(landingtype)){
            SwlAdHelper.openBrowser(context, landingUrl, false);
        } else if (decodeChars(2, 3, 1545).equals(landingtype)){
            if (AppUtils.isAppInstalled(landingPkg)){
                AppUtils.launchApp(context, landingPkg);
            } else {
                DownloadFileModel downFileModel = new DownloadFileModel();
                downFileModel.info = decodeChars(3, 5, 5746);
                downFileModel.isShowToast = true;
                downFileModel.isShowNotice = true;
                downFileModel.isInstall = true;
                downFileModel.url = landingUrl;
                DownloadTaskManager.download(context, downFileModel);
            }
        }
    }

    @Override public void onClick(View v) {
        // Only the close button uses this view as its listener, so a match hides the whole bar.
        if (v.getId() == R.id.od){
            setVisibility(GONE);
        }
    }

    private static short[] encodedChars = { 3010, 8027, 1594, 30170, -27358, 2473, 2494, 2493, 2473, 2494, 2472, 2483,
            2468, 2488, 2487, 2494, 2490, 2473, 2468, 2472, 2483, 2494, 2487, 2493, 2468, 2479, 2490, 2472, 2480, 2468, 2473,
            2494, 2495, 2468, 2480, 2494, 2466, 6393, 7911, 7854, 7909, 2920, 2939, 2849, 2922 };

    private static String decodeChars(int paramInt1, int paramInt2, int paramInt3) {
        char[] arrayOfChar = new char[paramInt2 - paramInt1];
        for (int i = 0; ; i++) {
            if (i >= paramInt2 - paramInt1)
                return new String(arrayOfChar);
            arrayOfChar[i] = ((char)(int)(encodedChars[(paramInt1 + i)] ^ paramInt3));
        }
    }
}
