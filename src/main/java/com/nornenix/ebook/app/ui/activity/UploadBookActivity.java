/*
 * Lets the user submit a book with a name, an author, and either a link or a chosen file, and
 * optionally pick a cover image. The indicator's two tabs switch the form between link entry (tab
 * 0) and file selection (tab 1). submit checks the fields for the current tab and passes them to
 * uploadBook, which sends them on a CallbackTask and shows a loading dialog until the reply
 * arrives. File and cover picks come back through onActivityResult with request codes 11 and 1,
 * which fill the file text view or the cover image. The storage permission group is requested
 * before the cover picker opens.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.ClearEditText;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.ImageLoader;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.util.AppUtils2;
import app.util.DimenUtils;
import core.app.base.common.util.NavigationHelper;
import app.util.UriPathResolver;
import app.util.toast.ToastUtil;
import comic.chapter.ui.TextListAdapter;
import app.widget.LoadingDialog;
import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.shizhefei.view.indicator.Indicator;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

/**
 * 上传书籍
 */
public class UploadBookActivity extends BaseActivity {
    /**
     * Read only through decodeString, by index range: 0–26 for the picker action, 26–183 for the
     * link pattern and 183–191 for the file-path extra key. Each range is paired with its own key
     * at the call site.
     */
    private static short[] encodedStrings = {3157, 3162, 3152, 3142, 3163, 3165, 3152, 3098, 3165, 3162, 3136, 3153, 3162, 3136,
            3098, 3157, 3159, 3136, 3165, 3163, 3162, 3098, 3172, 3197, 3191, 3199, 196, 178, 193, 242, 210, 199, 193,
            238, 206, 199, 225, 168, 231, 193, 234, 202, 199, 160, 181, 176, 230, 193, 242, 210, 199, 193, 238, 206,
            199, 225, 168, 231, 193, 234, 202, 199, 193, 233, 201, 199, 160, 181, 176, 230, 193, 252, 220, 199, 193,
            238, 206, 199, 193, 234, 202, 199, 160, 181, 176, 179, 178, 178, 193, 219, 183, 192, 251, 183, 224, 170,
            183, 163, 183, 228, 199, 177, 179, 180, 179, 177, 178, 193, 219, 183, 192, 251, 183, 224, 170, 183, 163,
            183, 228, 198, 181, 199, 179, 177, 178, 198, 165, 225, 170, 182, 171, 231, 178, 178, 193, 219, 183, 192,
            251, 183, 224, 170, 183, 163, 183, 228, 199, 177, 198, 167, 225, 170, 182, 171, 231, 179, 178, 193, 219,
            183, 192, 251, 183, 224, 170, 183, 163, 183, 228, 199, 176, 179, 198, 188, 225, 170, 182, 171, 231, 179,
            176, 179, 190, -26015, -26002, -26005, -26014, -26025, -26010, -25997, -26001};

    @BindView(R.id.a7r)
    public ClearEditText mNameEt;
    @BindView(R.id.a7x)
    public ClearEditText mAuthorEt;
    @BindView(R.id.a7y)
    public ScrollIndicatorView indicatorView;
    @BindView(R.id.a7n)
    public ClearEditText mLinkEt;
    @BindView(R.id.a7o)
    public ImageView mCoverIv;
    @BindView(R.id.a7v)
    public TextView mSelectFileTv;
    @BindView(R.id.a7w)
    public TextView mTxtTagView;
    /**
     * True while tab 0 (link entry) is selected. It is written by the tab listener and by
     * setLinkMode.
     */
    public boolean isLinkMode;
    /*--------  loading  -----------*/
    public LoadingDialog loadingDialog;

    // 按区间和密钥还原加密字符串
    private static String decodeString(int start, int end, int key) {
        // Produces end - start chars, each the short at start + i XORed with key, keeping the low
        // 16 bits. A start above end throws NegativeArraySizeException, and an end past the table
        // throws ArrayIndexOutOfBoundsException. For example, decodeString(0, 26, 3124) reads
        // indices 0 through 25.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Launches with no extras; this screen reads nothing from its intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadBookActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ax;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.a7m, R.string.q7);

        // Label order fixes tab indices: the first label is index 0, which both the listener and
        // submit treat as link mode.
        String[] tabStrs = {AppUtils2.getString(R.string.tm), AppUtils2.getString(R.string.tl)};
        // Each tab is 100dp wide, converted and rounded to pixels.
        indicatorView.setAdapter(new TextListAdapter(this, tabStrs, DimenUtils.dpToPxRounded(100f)));
        AppUtils2.setupScrollBar(this, indicatorView, 30, 14);
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preselect) {
                // Tab 0 shows and focuses the link field and hides the file text view. Any other
                // tab hides the link field, shows the file view, and clears focus from the name
                // and author fields.
                if (select == 0) {
                    isLinkMode = true;
                    mLinkEt.setHint(AppUtils2.getString(R.string.te));
                    mLinkEt.setVisibility(View.VISIBLE);
                    // Android ignores requestFocus on a view that is not focusable, so this call
                    // comes first.
                    mLinkEt.setFocusable(true);
                    mLinkEt.requestFocus();
                    mSelectFileTv.setVisibility(View.GONE);
                } else {
                    isLinkMode = false;
                    mSelectFileTv.setVisibility(View.VISIBLE);
                    mNameEt.clearFocus();
                    mAuthorEt.clearFocus();
                    mLinkEt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles all three bound clicks. a7q submits, a7v opens SelectFileActivity with request code
     * 11, and a7p starts the cover flow.
     */
    @OnClick({R.id.a7q, R.id.a7v, R.id.a7p})
    public void menuClick(View view) {
        if (view.getId() == R.id.a7q) {
            submit();
        } else if (view.getId() == R.id.a7v) {
            startActivityForResult(new Intent(this, SelectFileActivity.class), 11);
        } else if (view.getId() == R.id.a7p) {
            requestCoverPermission();
        }
    }

    /*--------  功能 ---------*/

    public final void requestCoverPermission() {
        // The picker opens only after the whole storage group is granted. A denial shows a toast
        // and nothing else.
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(Permission.Group.STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList, boolean isAllGranted) {
                callPickCoverImage(UploadBookActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedList, boolean isAllNeverAsk) {
                ToastUtil.showToast(R.string.lk);
            }
        });
    }

    /**
     * Sets the flag on the given activity and returns the same value it was passed.
     */
    public static boolean setLinkMode(UploadBookActivity activity, boolean enabled) {
        activity.isLinkMode = enabled;
        return enabled;
    }

    public final void pickCoverImage() {
        // Request code 1 is matched in onActivityResult. The intent targets the external images
        // content URI, with its action taken from range 0–26.
        Uri contentUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        startActivityForResult(new Intent(decodeString(0, 26, 3124), contentUrl), 1);
    }

    public final void uploadBook(String name, String author, String link) {
        // The CallbackTask runs onPreExecute (shows loading), then doInBackground (request plus
        // padding wait), then onPostExecute (closes loading and handles the reply).
        new CallbackTask<JSONObject>().execute(new BackgroundTask<JSONObject>() {
            // Ranges 0–6, 6–17, 17–21, 21–27 and 27–30 give the request map's keys and one fixed
            // value. Ranges 30–34 and 34–40 give the reply field names.
            private short[] encodedRequestStrings = {-24793, -24795, -24782, -24785, -24791, -24792, -21197, -21194,
                    -21206, -21207, -21209, -21214, -21212, -21207, -21207, -21203, -21195, -24384, -24337, -24349,
                    -24341, -22352, -22396, -22395, -22375, -22370, -22397, -25048, -25084, -25080, -29873, -29880,
                    -29888, -29879, -31855, -31850, -31869, -31850, -31849, -31855};

            // 按区间和密钥还原请求用的加密字符串
            private String decodeRequestString(int start, int end, int key) {
                // Same XOR scheme as the outer decodeString, applied to this task's own table.
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedRequestStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public JSONObject doInBackground() {
                long startTime = System.currentTimeMillis();
                HashMap<String, String> map = new HashMap<>();
                // The first entry has both its key and its value decoded, so it is constant. The
                // other three carry the submitted name, author and link.
                map.put(decodeRequestString(0, 6, -24762), decodeRequestString(6, 17, -21178));
                map.put(decodeRequestString(17, 21, -24434), name);
                map.put(decodeRequestString(21, 27, -22287), author);
                map.put(decodeRequestString(27, 30, -24964), link);
                // Sends the map to the URL from UrlBuilder.buildCoverUrl(). A null result is
                // handled in onPostExecute.
                JSONObject jsonObject = HttpClient.requestJson(UrlBuilder.buildCoverUrl(), map);
                long endTime = System.currentTimeMillis();
                long costTime = (endTime - startTime);
                // 请求耗时不足 2~3 秒时补足等待
                long r = 2000 + new Random().nextInt(1000);
                if (costTime < r) {
                    try {
                        // An interrupt only logs the trace, and the reply is returned without the
                        // rest of the wait.
                        Thread.sleep(r - costTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return jsonObject;
            }

            @Override
            public void onPostExecute(JSONObject object) {
                super.onPostExecute(object);
                // Loading is closed before parsing, so it disappears on every outcome, including a
                // null reply.
                callDismissLoading(UploadBookActivity.this);
                try {
                    String msg = null;
                    if (object != null) {
                        // The message is read before the code is checked, so a failing reply's
                        // text can still reach the toast. The code defaults to 0 when the field is
                        // absent.
                        msg = object.optString(decodeRequestString(30, 34, -29914));
                        int code = object.optInt(decodeRequestString(34, 40, -31774), 0);
                        if (code == 1) {
                            // On code 1 the reply message appears in a dialog whose click finishes
                            // the activity. The return skips the toast.
                            DialogHelper.showMessageDialog(UploadBookActivity.this, msg, new ClickCallback() {
                                @Override
                                public void onClick() {
                                    finish();
                                }
                            }, false);
                            return;
                        }
                    }
                    // Reached on a null reply or any code other than 1. It shows the server
                    // message, or R.string.td when that message is empty or null.
                    ToastUtil.showToastMessage(TextUtils.isEmpty(msg) ? AppUtils2.getString(R.string.td) : msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shows the dialog before the request starts.
                callShowLoading(UploadBookActivity.this);
            }
        });
    }

    /**
     * Static forwarders so the anonymous callbacks can call the activity's loading and picker
     * methods.
     */
    public static void callShowLoading(UploadBookActivity activity) {
        activity.showLoading();
    }

    public static void callPickCoverImage(UploadBookActivity activity) {
        activity.pickCoverImage();
    }

    public static void callDismissLoading(UploadBookActivity activity) {
        activity.dismissLoading();
    }

    /**
     * Checks run in order: name, author, then the field for the current tab. The first failure
     * shows its own toast and stops, so uploadBook runs only with every required value present.
     */
    public final void submit() {
        // Trimming means input made only of spaces counts as empty.
        String bookName = mNameEt.getText().toString().trim();
        String bookAuthor = mAuthorEt.getText().toString().trim();
        if (TextUtils.isEmpty(bookName)) {
            ToastUtil.showToast(R.string.th);
            return;
        }
        if (TextUtils.isEmpty(bookAuthor)) {
            ToastUtil.showToast(R.string.to);
            return;
        }
        String bookLink;
        // Chooses the field by the indicator's current item, which matches the tab the listener
        // last handled.
        if (indicatorView.getCurrentItem() == 0) {
            bookLink = mLinkEt.getText().toString().trim();
            // The link must match the pattern from range 26–183. An empty link is rejected only if
            // the pattern rejects it.
            if (!NavigationHelper.matchesPattern(decodeString(26, 183, 154), bookLink)) {
                ToastUtil.showToast(R.string.ti);
                return;
            }
        } else {
            // This text is filled by onActivityResult after SelectFileActivity returns; empty
            // means no file was chosen.
            bookLink = mSelectFileTv.getText().toString().trim();
            if (TextUtils.isEmpty(bookLink)) {
                ToastUtil.showToast(R.string.tk);
                return;
            }
        }
        uploadBook(bookName, bookAuthor, bookLink);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file branch needs RESULT_OK. A missing or empty path extra leaves the previous text
        // in place.
        if (requestCode == 11 && resultCode == RESULT_OK) {//选择文件
            if (null != data) {
                String filePath = data.getStringExtra(decodeString(183, 191, -26105));
                if (!TextUtils.isEmpty(filePath)) {
                    mSelectFileTv.setText(filePath);
                }
            }

        } else if (requestCode == 1) {
            // The cover branch does not check resultCode. A cancelled pick with no data or no URI
            // returns here unchanged.
            if (null == data) {
                return;
            }

            final Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            //图片的路径
            final String path = UriPathResolver.getPathFromUri(this, uri);
            // If the path cannot be resolved, the old cover and the tag view stay as they were.
            if (!TextUtils.isEmpty(path)) {
                ImageLoader.loadImage(path, mCoverIv);
                // The tag view is hidden only after a cover is actually loaded.
                mTxtTagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isTouchHideKeybord() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*---------  loading ------------*/

    public final void showLoading() {
        // Builds a new dialog on every call and replaces the stored reference, so dismissLoading
        // closes only the most recent one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog();
    }

    public final void dismissLoading() {
        // The null check allows dismissal before any dialog has been shown.
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
    }
}
