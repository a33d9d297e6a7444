/*
 * Binds ChangeSourceActivity's pull-to-refresh layout and list from the given root view, and
 * clears them again on unbind. Each lookup passes a description built by decrypt, which
 * findRequiredViewAsType uses in its error when a view is missing or of the wrong type.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class ChangeSourceActivity_ViewBinding implements Unbinder {
   private ChangeSourceActivity target;
    private static short[] encodedChars = {9869, 9858, 9870, 9863, 9871, 9931, 9932, 9862, 9915, 9887, 9881, 9896, 9863, 9866, 9880, 9880, 9858, 9864, 9901, 9881, 9866, 9862, 9870, 9895, 9866, 9874, 9860, 9886, 9887, 9932, 3863, 3864, 3860, 3869, 3861, 3921, 3926, 3868, 3875, 3860, 3858, 3848, 3858, 3869, 3860, 3843, 3879, 3864, 3860, 3846, 3926};

    @UiThread
    public ChangeSourceActivity_ViewBinding(ChangeSourceActivity activity, View view) {
      this.target = activity;
      activity.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(view, R.id.zt, decrypt(0, 30, 9963), PtrClassicFrameLayout.class);
      activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.a0i,decrypt(30, 51, 3953) , RecyclerView.class);
    }

    /**
     * Same XOR scheme as the activity's decrypt: char i is encodedChars[start + i] XOR key.
     */
    private static String decrypt(int start, int end, int key) {
        char[] decryptedChars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decryptedChars);
    }

   @Override
   public void unbind() {
      ChangeSourceActivity target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mPtrClassicFrameLayout = null;
      target.mRecyclerView = null;
   }
}
