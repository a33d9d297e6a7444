/*
 * A text view that briefly pops a value into sight. setValue puts a fixed character before the
 * value and plays a 1200 ms animation that fades in, rises and grows. When the animation ends the
 * view hides itself. The view is its own animation listener so that the end callback can set it to
 * GONE.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

public class MoneyAnimaTextView  extends  AppCompatTextView implements Animation.AnimationListener {

    public MoneyAnimaTextView(Context context) {
        this(context, null);
    }

    public MoneyAnimaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(String value) {
        setText(decodeXor(0,1,19749) + value);
        playAnimation();
    }

    /**
     * 播放动画
     */
    public final void playAnimation() {
        MoneyAnimaTextView.this.setVisibility(VISIBLE);
        // Passing true makes the children share the set's interpolator; setDuration on the set
        // applies 1200 ms to all three.
        AnimationSet animSet = new AnimationSet(true);
        // Y goes from 20 px below to 20 px above the layout position, a 40 px rise.
        TranslateAnimation tlAnimation = new TranslateAnimation(0, 0, 20, -20);
        // Grows from normal size to 2.2 times, about the default pivot at the view's top-left, so
        // it spreads right and down.
        ScaleAnimation scAnimation = new ScaleAnimation(1, 2.2f, 1, 2.2f);
        AlphaAnimation alpAnimation = new AlphaAnimation(0.2f, 1);
        animSet.addAnimation(tlAnimation);
        animSet.addAnimation(alpAnimation);
        animSet.addAnimation(scAnimation);
        animSet.setDuration(1200);
        animSet.setAnimationListener(this);
        this.startAnimation(animSet);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden at the end; the next setValue makes it visible again.
        MoneyAnimaTextView.this.setVisibility(GONE);
        clearAnimation();//清除动画
    }

  /**
   * Table read by decodeXor.
   */
  private static short[] xorKeys = new short[] {19726};

  /**
   * Returns end - start chars, each a table entry XOR-ed with key.
   */
  private static String decodeXor(int start, int end, int key) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      buf[i] = (char) (xorKeys[start + i] ^ key);
    }
    return new String(buf);
  }
}
