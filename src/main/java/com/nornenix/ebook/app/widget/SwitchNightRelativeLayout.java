/*
 * Shows a full-size overlay holding one icon and animates it according to the visibility passed
 * in. The constructor inflates the content and keeps the icon in nightIcon. VISIBLE and INVISIBLE
 * take effect at once. GONE plays a sequence: the icon fades in and slides up, then the whole
 * layout fades out, and only then does the layout become GONE.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

public class SwitchNightRelativeLayout extends RelativeLayout{

    public View contentView;
    public ImageView nightIcon;

    public SwitchNightRelativeLayout(Context context) {
        this(context, null);
    }

    public SwitchNightRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchNightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.h0, null);
        nightIcon = contentView.findViewById(R.id.a76);
        addView(contentView);
        // Passing null still marks this layout clickable, so taps on the overlay are consumed
        // instead of reaching the views beneath it.
        setOnClickListener(null);
    }

    /**
     * The night flag only picks the icon drawable, and only the GONE case uses that drawable. Any
     * value other than the three visibility constants changes nothing.
     */
    public void animateVisibility(int newVisibility, boolean isNight) {
        final int resId;
        if (isNight){
            resId = R.drawable.eq;
        } else {
            resId = R.drawable.icon_switch_night;
        }

        switch (newVisibility) {
            case VISIBLE:
                super.setVisibility(VISIBLE);
                break;
            case INVISIBLE:
                super.setVisibility(INVISIBLE);
                break;
            case GONE:
                // The layout is made visible first so the exit sequence can be seen; it turns GONE
                // only at the end of the fade-out listener.
                super.setVisibility(VISIBLE);

                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

                // Starts the icon half a screen height below its place and slides it home, for
                // example 960 px down on a 1920 px tall screen.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, 0, DimenUtils.getScreenHeight() / 2, 0);


                RotateAnimation rotateAnimation = new RotateAnimation(0, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(rotateAnimation);

                alphaAnimation.setDuration(400);
                translateAnimation.setDuration(400);
                // A start offset of 400 and a duration of 1000 make the set last about 1400 ms, so
                // the fade-out begins a second after the icon arrives. Both angles are 0, so the
                // icon never turns.
                rotateAnimation.setStartOffset(400);
                rotateAnimation.setDuration(1000);

                nightIcon.setImageResource(resId);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                    }
                    @Override public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Fades the whole layout, not just the icon, over 400 ms at a constant
                        // rate.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                        alphaAnimation.setInterpolator(new LinearInterpolator());
                        alphaAnimation.setDuration(400);
                        SwitchNightRelativeLayout.super.startAnimation(alphaAnimation);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override public void onAnimationStart(Animation animation) {
                            }
                            @Override public void onAnimationRepeat(Animation animation) {
                            }
                            @Override public void onAnimationEnd(Animation animation) {
                                SwitchNightRelativeLayout.super.setVisibility(GONE);
                            }
                        });
                    }
                });
                nightIcon.startAnimation(animationSet);
                break;
        }
    }
}
