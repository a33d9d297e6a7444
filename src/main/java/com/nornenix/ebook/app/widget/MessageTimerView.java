/*
 * A frame layout whose label requests a verification code for a phone number and then counts down
 * before a new request is allowed. sendVerifyCode runs the request as a background task and shows
 * a loading dialog and spinner while it runs. On success it calls startCountdown, which sets 60
 * and sends message 1024 to a main-looper handler. The handler calls tickCountdown once per second
 * and resetCountdown at zero, which enables the view again. Detaching from the window drops
 * pending messages, so the countdown stops.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.account.task.BackgroundTask;
import app.net.HttpClient;
import app.util.AppUtils2;
import app.util.toast.ToastUtil;
import app.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

import skin.support.widget.SkinCompatFrameLayout;

public class MessageTimerView extends SkinCompatFrameLayout {

    /**
     * Holds the view only weakly, so a queued message does not keep a detached view alive; once
     * the reference is cleared, the loop ends.
     */
    public static class TimerHandler extends Handler {
        public WeakReference<MessageTimerView> viewRef;

        public TimerHandler(MessageTimerView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef != null && msg.what == 1024) {
                MessageTimerView view = viewRef.get();
                if (view != null) {
                    // Trace: startCountdown sets 60 and sends at once, and the first tick shows
                    // 59. Each tick reschedules after 1000 ms. The message after the tick that
                    // shows 0 sees 0 and resets, about 60 s after the start.
                    if (view.getCountTime() == 0) {
                        view.resetCountdown();
                    } else {
                        view.tickCountdown();
                        sendEmptyMessageDelayed(1024, 1000);
                    }
                }
            }
        }
    }

    @BindView(R.id.a4m)
    public TextView mTimerView;
    @BindView(R.id.uz)
    public ProgressBar mLoadingView;

    public TimerHandler handler;
    /**
     * Seconds remaining; read and written only on the main looper through the handler and
     * startCountdown.
     */
    public int countdown;
    public LoadingDialog dialog;
    /**
     * When true, sendVerifyCode adds one extra fixed parameter to the request.
     */
    public boolean checkPhone;

    public MessageTimerView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MessageTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MessageTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this. Inflation and binding must come before setText, because
     * mTimerView is null until ButterKnife binds it.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.j6, this);
        ButterKnife.bind(this);
        handler = new TimerHandler(this);
        mTimerView.setText(getResources().getString(R.string.gs));
    }

    public void sendVerifyCode(String phone) {
        // A visible spinner means a request is in flight, so a second call returns without
        // sending.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            // Set on the background thread and read in onPostExecute after the task ends.
            public String message;

            @Override
            public Boolean doInBackground() {
                // Form parameters are one fixed pair, the phone number and, if checkPhone is set,
                // one more fixed pair.
                Map<String, String> params = new HashMap<>();
                params.put(decodeChars(0,6,-23369), decodeChars(6,18,-23946));
                params.put(decodeChars(18,23,-23091), phone);
                if(checkPhone) {
                    params.put(decodeChars(23,27,-24577), decodeChars(27,28,-20166));
                }
                JSONObject jsonObject = HttpClient.requestJson(UrlBuilder.buildInfoUrl(), params);
                boolean rtn = false;
                // A null response leaves rtn false and message null, so the fallback string
                // resource is shown.
                if (jsonObject != null) {
                    // Success only when this integer field is exactly 1; a missing field reads as
                    // 0 through optInt and counts as failure.
                    if (jsonObject.optInt(decodeChars(28,34,-25984)) == 1) {
                        rtn = true;
                    }
                    message = jsonObject.optString(decodeChars(34,38,-22050));
                }
                return rtn;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                try {
                    dismissDialog();
                    mLoadingView.setVisibility(View.GONE);
                    if (result) {
                        startCountdown();
                    } else {
                        if (TextUtils.isEmpty(message)) {
                            message = AppUtils2.getStringRes(R.string.gr);
                        }
                    }
                    // Shown on both paths; on success the message is whatever the response held.
                    ToastUtil.showToastMessage(message);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showDialog();
                mLoadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Restores the idle label and enables the view, so the user can send a new request.
     */
    public void resetCountdown() {
        mTimerView.setText(AppUtils2.getStringRes(R.string.gs));
        setEnabled(true);
    }

    public void setCheckPhone(boolean checkPhone){
        this.checkPhone = checkPhone;
    }

    public void tickCountdown() {
        countdown--;
        // The number is followed by one fixed suffix character.
        mTimerView.setText(countdown + decodeXor(0,1,5786));
    }

    public final void showDialog() {
        // Creates a new dialog on each call; dismissDialog closes only the latest one.
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void startCountdown() {
        countdown = 60;
        // The view is disabled before the first tick, so it cannot be used until resetCountdown
        // runs at zero.
        setEnabled(false);
        handler.sendEmptyMessage(1024);
    }

    public int getCountTime() {
        return countdown;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // A null token removes every pending message, so the loop stops; countdown keeps its
            // last value.
            handler.removeCallbacksAndMessages(null);
        }
    }

  private static short[] xorKeys = new short[] {5865};

  private static String decodeXor(int start, int end, int key) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      buf[i] = (char) (xorKeys[start + i] ^ key);
    }
    return new String(buf);
  }

  /**
   * Table read by decodeChars by slice.
   */
  private static short[] encodedChars = new short[] {-23338,-23340,-23357,-23330,-23336,-23335,-24059,-24045,-24043,-24061,-24060,-24033,-24062,-24049,-24043,-24039,-24046,-24045,-23107,-23131,-23134,-23133,-23128,-24693,-24698,-24689,-24678,-20213,-25869,-25868,-25887,-25868,-25867,-25869,-22089,-22096,-22088,-22095};

  /**
   * Returns end - start chars, each a table entry XOR-ed with key.
   */
  private static String decodeChars(int start, int end, int key) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      buf[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(buf);
  }
}
