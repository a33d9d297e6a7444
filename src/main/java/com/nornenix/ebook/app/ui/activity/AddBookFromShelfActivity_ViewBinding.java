/*
 * Binds AddBookFromShelfActivity's views: the finish button and the recycler view are looked up
 * and stored in the activity's fields. Clicks on the finish and clear buttons both go through
 * debounced listeners to menuClick, which tells them apart by id. Each lookup's description text
 * comes from decodeString over one slice of the table.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import muguayuedu.xsapps.co.R;

public class AddBookFromShelfActivity_ViewBinding implements Unbinder {
  @UiThread
  public AddBookFromShelfActivity_ViewBinding(final AddBookFromShelfActivity target, View view) {
    // findRequiredView throws if the id is absent, using the decoded description in its message.
    View view2 = Utils.findRequiredView(view, R.id.a1k, decodeString(0,46,2224));
    // castView also checks that the view really is a Button before assigning the field.
    target.mSelectFinishBT = Utils.castView(view2, R.id.a1k, decodeString(46,69,6062), Button.class);
    // A debouncing listener drops rapid repeat clicks, so finish cannot fire twice in quick
    // succession.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.menuClick(view2);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.a0i,decodeString(69,90,10202), RecyclerView.class);
    // view2 is reused for the clear button, which is wired for clicks but not stored in any field.
    view2 = Utils.findRequiredView(view, R.id.a1j, decodeString(90,108,5978));
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.menuClick(view2);
      }
    });
  }

  // No bound references are kept, so there is nothing to release.
  @Override
  public void unbind() {
  }

  /**
   * The table is read as four consecutive slices, 0–46, 46–69, 69–90 and 90–108, each decoded with
   * its own key.
   */
  private static short[] encodedChars=new short[]{2262, 2265, 2261, 2268, 2260, 2192, 2199, 2269, 2275, 2261, 2268, 2261, 2259, 2244,
      2294, 2265, 2270, 2265, 2243, 2264, 2290, 2276, 2199, 2192, 2257, 2270, 2260, 2192, 2269, 2261, 2244, 2264,
      2271, 2260, 2192, 2199, 2269, 2261, 2270, 2245, 2291, 2268, 2265, 2259, 2267, 2199, 6088, 6087, 6091, 6082,
      6090, 6030, 6025, 6083, 6141, 6091, 6082, 6091, 6093, 6106, 6120, 6087, 6080, 6087, 6109, 6086, 6124, 6138,
      6025, 10172, 10163, 10175, 10166, 10174, 10234, 10237, 10167, 10120, 10175, 10169, 10147, 10169, 10166,
      10175, 10152, 10124, 10163, 10175, 10157, 10237, 5943, 5951, 5934, 5938, 5941, 5950, 6010, 6013, 5943, 5951,
      5940, 5935, 5913, 5942, 5939, 5945, 5937, 6013};
  /**
   * Same scheme as the activity: each char is the entry at begin+i XORed with key, over end-begin
   * entries.
   */
  private static String decodeString(int begin,int end,int key){
    char chars[]=new char[end-begin];
    for (int i=0;i<end-begin;i++){
      chars[i]=(char)(encodedChars[begin+i]^key);
    }
    return new String(chars);
  }
}
