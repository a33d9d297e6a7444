/*
 * Shows the image given as the Intent's data URI in a clip view and saves the clipped bitmap as a
 * JPEG, quality 90, in the log cache dir. It then returns that file's URI with RESULT_OK and
 * finishes. The path of the last saved clip is kept in preferences under a fixed key, and the
 * earlier file is deleted when a new one is saved, so only the latest clip stays on disk.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.clip.ClipViewLayout;

import app.net.CacheDirs;
import app.util.AppUtils2;
import app.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import muguayuedu.xsapps.co.R;

public class ClipImageActivity extends BaseActivity {
    @BindView(R.id.hf)
    public ClipViewLayout clipViewLayout;

    @Override
    public int getLayoutId() {
        return R.layout.a0;
    }

    @Override
    public void initData() {
        clipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.hh, AppUtils2.getStringRes(R.string.q8));
    }

    @OnClick({R.id.gb, R.id.gc})
    public void menuClick(View view) {
        switch (view.getId()) {
            case R.id.gc:
                finish();
                break;
            case R.id.gb:
                saveClippedImage();
                break;
            default:
                break;
        }
    }

    public final void saveClippedImage() {
        Bitmap bitmap = clipViewLayout.d();
        // The file name is the current milliseconds plus a fixed suffix, so each save gets a new
        // file.
        File file = new File(CacheDirs.getInstance().getLogDir(), System.currentTimeMillis() + decrypt(0, 4, 3371));
        Uri uri = Uri.fromFile(file);
        if (uri != null) {
            OutputStream stream = null;
            try {
                stream = getContentResolver().openOutputStream(uri);
                if (stream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
            } catch (IOException e) {
                // On a write failure the method logs and returns before any result is set, so the
                // activity stays open.
                Log.e(decrypt(4, 11, 7416), decrypt(11, 29, 4140) + uri, e);
                return;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            String key = decrypt(29, 54, 7482);
            String filePath = PrefsHelper.getString(key, "");
            // Deletes the file recorded by the previous save before recording the new path.
            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
            }
            PrefsHelper.putString(key, file.getAbsolutePath().toString());
            Intent intent = new Intent();
            intent.setData(uri);
            // Hands the saved file's URI back to whichever activity started this one for a result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private static String decrypt(int start, int end, int key) {
        char[] decryptedChars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decryptedChars);
    }

    /**
     * Static table read by decrypt; as with the other classes, char i of a slice is its entry XOR
     * the given key.
     */
    private static short[] encodedChars = {3333, 3393, 3419, 3404, 7321, 7318, 7324, 7306, 7319, 7313, 7324, 4207, 4173, 4162, 4162, 4163, 4184, 4108, 4163, 4188, 4169, 4162, 4108, 4170, 4165, 4160, 4169, 4118, 4108, 7529, 7530, 7525, 7529, 7547, 7532, 7551, 7525, 7535, 7529, 7551, 7528, 7525, 7538, 7551, 7547, 7550, 7539, 7545, 7541, 7540, 7525, 7537, 7551, 7523};
}
