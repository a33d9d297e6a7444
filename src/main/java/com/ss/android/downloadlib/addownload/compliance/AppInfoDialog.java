/*
 * Shows a cancelable dialog with a download's app name, version, developer and icon. It offers
 * four actions: open permission details, open the privacy policy, give up, or continue the
 * download. The constructor looks up the cached `ComplianceParams` by download id right away.
 * `onCreate` dismisses at once if nothing was cached. Because `dismiss` is overridden to also
 * finish the host activity, every way of closing the dialog closes that activity too. The detail
 * and privacy handlers first pass the host activity to `ComplianceManager`, then start their
 * screens. `modelId` tags every logged event.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import muguayuedu.xsapps.co.R;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ComplianceParams;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.guide.install.ClipImageView;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;

public class AppInfoDialog extends Dialog {

    /**
     * Character table sliced by the static `decode` for fallback texts, label prefixes, the icon
     * background colour and the shown-event name.
     */
    private static short[] encodedChars = {540, 540, 26222, 29450, 18385, -5316, 16808, 19833, -24915, -7758, 32393,
            21813, 28668, 16498, 19326, 30517, 31633, 30105, 28208, 536, 638, 633, 638, 633, 638, 633, 21860, 21880,
            21847, 21865, 21880, 21880, 21847, 21868, 21857, 21865, 21860, 21863, 21871, 21847, 21883, 21856, 21863,
            21887};

    /**
     * Resolved once in the constructor; it stays null when nothing is cached under the id, and
     * `onCreate` checks for that.
     */
    public final ComplianceParams model;

    /**
     * Host activity; it is finished whenever the dialog is dismissed and is handed to
     * `ComplianceManager` before the detail or privacy screen opens.
     */
    public Activity activity;

    public final long downloadId;

    public TextView nameView, versionView, developerView, detailView, privacyView, giveUpView;

    public ClipImageView iconView;

    public LinearLayout downloadLayout;

    public long modelId;

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public AppInfoDialog(@NonNull Activity context, long downloadId) {
        super(context);
        activity = context;
        this.downloadId = downloadId;
        // Looked up before `onCreate`, so the null check there can abort display before any view
        // is built.
        model = CacheStore.getInstance().getParams(downloadId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model == null) {
            // Dismissing here also finishes the host activity, through the overridden `dismiss`.
            dismiss();
            return;
        }
        // Android requires window features to be requested before `setContentView`; reversing
        // these two calls throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttdownloader_dialog_appinfo);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.ttdownloader_bg_transparent);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        modelId = model.modelId;
        initViews();
        // The shown event is sent once per creation, after the views are filled in.
        ComplianceLogger.logEventWithoutExtra(decode(26, 44, 21768), modelId);
        // Back press or an outside touch cancels the dialog. `Dialog.cancel` ends in `dismiss`, so
        // the host activity is finished as well after this event is logged.
        setOnCancelListener(new OnCancelListener() {
            private short[] encodedChars = {4246, 4234, 4261, 4251, 4234, 4234, 4261, 4254, 4243, 4251, 4246, 4245,
                    4253, 4261, 4249, 4251, 4244, 4249, 4255, 4246};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                ComplianceLogger.logWithRefer(decode(0, 20, 4346), getModelId(AppInfoDialog.this));
            }
        });
    }

    private void initViews() {
        nameView = findViewById(R.id.tv_app_name);
        versionView = findViewById(R.id.tv_app_version);
        developerView = findViewById(R.id.tv_app_developer);
        detailView = findViewById(R.id.tv_app_detail);
        privacyView = findViewById(R.id.tv_app_privacy);
        giveUpView = findViewById(R.id.tv_give_up);
        iconView = findViewById(R.id.iv_app_icon);
        downloadLayout = findViewById(R.id.ll_download);
        // `firstNonEmpty` falls back to a fixed text when the app name is empty; the version line
        // uses the same fallback.
        nameView.setText(DownloadUtils.firstNonEmpty(model.appName, decode(0, 2, 561)));
        versionView.setText(decode(2, 6, 5158) + DownloadUtils.firstNonEmpty(model.versionName, decode(0, 2, 561)));
        developerView.setText(decode(6, 10, 7848) + DownloadUtils.firstNonEmpty(model.developerName, decode(10, 19, 8221)));
        // Rounds the icon corners by 8dp, converted to pixels with the global context.
        iconView.setRoundRadius(DownloadUtils.dpToPx(DownloadGlobals.getContext(), 8.0F));
        iconView.setBackgroundColor(Color.parseColor(decode(19, 26, 571)));
        // The icon arrives through a callback. A null bitmap keeps the plain coloured placeholder
        // and sends event 8 for this model instead.
        BitmapCache.getInstance().requestBitmap(downloadId, new BitmapCache.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap icon) {
                if (icon != null) {
                    getIconView(AppInfoDialog.this).setImageBitmap(icon);
                } else {
                    ComplianceLogger.sendEventById(8, getModelId(AppInfoDialog.this));
                }
            }

        });
        detailView.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-32505, -32485, -32460, -32502, -32485, -32485, -32460, -32497, -32510,
                    -32502, -32505, -32508, -32500, -32460, -32504, -32505, -32510, -32504, -32512, -32460, -32497,
                    -32498, -32481, -32502, -32510, -32505};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // The host activity is registered before the launch so `AppDetailInfoActivity` can
                // close it when the user continues the download there.
                ComplianceManager.getInstance().setActivity(getActivity(AppInfoDialog.this));
                AppDetailInfoActivity.launch(getActivity(AppInfoDialog.this), getDownloadId(AppInfoDialog.this));
                ComplianceLogger.logWithRefer(decode(0, 26, -32405), getModelId(AppInfoDialog.this));
            }

        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-26484, -26480, -26433, -26495, -26480, -26480, -26433, -26492, -26487,
                    -26495, -26484, -26481, -26489, -26433, -26493, -26484, -26487, -26493, -26485, -26433, -26480,
                    -26478, -26487, -26474, -26495, -26493, -26471};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // As with the detail button, the host activity is registered before the privacy
                // screen is started.
                ComplianceManager.getInstance().setActivity(getActivity(AppInfoDialog.this));
                AppPrivacyPolicyActivity.launch(getActivity(AppInfoDialog.this), getDownloadId(AppInfoDialog.this));
                ComplianceLogger.logWithRefer(decode(0, 27, -26400), getModelId(AppInfoDialog.this));
            }
        });
        giveUpView.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-29760, -29732, -29709, -29747, -29732, -29732, -29709, -29752, -29755,
                    -29747, -29760, -29757, -29749, -29709, -29745, -29760, -29755, -29745, -29753, -29709, -29749,
                    -29755, -29734, -29751, -29735, -29732};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // Dismissal comes first, so the host activity is already finishing when the
                // give-up event is logged.
                dismiss();
                ComplianceLogger.logWithRefer(decode(0, 26, -29780), getModelId(AppInfoDialog.this));
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-28099, -28127, -28146, -28112, -28127, -28127, -28146, -28107, -28104,
                    -28112, -28099, -28098, -28106, -28146, -28110, -28099, -28104, -28110, -28102, -28146, -28107,
                    -28098, -28122, -28097, -28099, -28098, -28112, -28107};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                ComplianceLogger.logWithRefer(decode(0, 28, -28079), getModelId(AppInfoDialog.this));
                // The download resumes before `dismiss`, which also finishes the host activity.
                ComplianceManager.getInstance().continueDownload(getModelId(AppInfoDialog.this));
                dismiss();
            }

        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppInstallHelper2.finishActivitySafely(activity);
    }

    /**
     * Static accessors used by the anonymous listeners and the callback to read the dialog's
     * fields.
     */
    public static ClipImageView getIconView(AppInfoDialog dialog) {
        return dialog.iconView;
    }

    public static long getModelId(AppInfoDialog dialog) {
        return dialog.modelId;
    }

    public static Activity getActivity(AppInfoDialog dialog) {
        return dialog.activity;
    }

    public static long getDownloadId(AppInfoDialog dialog) {
        return dialog.downloadId;
    }

}
