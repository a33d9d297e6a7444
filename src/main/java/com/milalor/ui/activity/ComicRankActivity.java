/*
 * Starts a screen that hosts one ComicRankFragment. startWithKeyword puts a non-empty keyword into
 * the launch Intent under a decoded extra key. initView reads it back and passes it, or null, to
 * the fragment it adds to container R.id.n9. The key used for writing and the key used for reading
 * come from different slices and XOR keys, so they must decode to the same text for the keyword to
 * arrive.
 */
package com.milalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.milalor.ui.fragment.ComicRankFragment;

import muguayuedu.xsapps.co.R;

public class ComicRankActivity extends BaseActivity {
  private static short[] encodedChars = {6012, 5999, 5984, 5989, 5978, 6007, 6014, 5995, 5952, 5999, 5987, 5995, 338, 321, 334, 331, 372, 345, 336, 325, 366, 321, 333, 325};

  private static String decodeString(int offset, int length, int key) {
    char[] chars = new char[length - offset];
    for (int i = 0; i < length - offset; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ key);
    }
    return new String(chars);
  }

  public static void startWithKeyword(Context context, String keyWord) {
    Intent intent = new Intent(context, ComicRankActivity.class);
    // Empty or null keywords are not stored, so the fragment receives null, the same as when the
    // screen is opened with start.
    if (!TextUtils.isEmpty(keyWord)) {
      intent.putExtra(decodeString(0, 12, 5902), keyWord);
    }
    context.startActivity(intent);
  }

  public static void start(Context context) {
    startWithKeyword(context, null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.c8;
  }

  @Override
  public void initView() {
    initTopBarOnlyTitle(R.id.ic, R.string.n2);
    Intent intent = getIntent();
    // Stays null when there is no Intent or the extra is absent, and that null is passed to the
    // fragment as is.
    String keyword = null;
    if (intent != null) {
      keyword = intent.getStringExtra(decodeString(12, 24, 288));
    }
    getSupportFragmentManager().beginTransaction().add(R.id.n9, ComicRankFragment.newInstance(keyword)).commit();
  }

  @Override
  public void initData() {

  }
}
