package com.nornenix.ebook.app.widget.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;


import lib.base.app.core.util.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * Cycles a list of text notices, one TextView at a time. Children are reused by position modulo 3,
 * so once three exist no new TextView is created.
 */
public class MarqueeView extends ViewFlipper {

    public int flipInterval = 3000;

    //是否自定义动画时间
    public boolean customDuration = false;
    //动画时间
    public int animDuration = 1000;

    public int textSize = 14;//sp
    public int textColor = Color.WHITE;
    public boolean singleLine = true;
    public int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    @AnimRes
    public int inAnimRes = R.anim.a;
    @AnimRes
    public int outAnimRes = R.anim.c;

    public List<? extends CharSequence> notices = new ArrayList<>();
    public boolean animating = false;
    /**
     * Index into notices of the text most recently bound; it is also stored as that TextView's
     * tag.
     */
    public int currentIndex;

    public OnItemClickListener onItemClickListener;

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * Requires a displayed child whose tag is an Integer set by obtainTextView. With no children
     * getCurrentView() returns null and this throws.
     */
    public int getPosition() {
        View view = this.getCurrentView();
        return (int) view.getTag();
    }

    /**
     * Picks the child after the displayed one, wrapping at 3: displayed 2 gives child 0. Only a
     * newly created view gets the style fields; a reused one keeps its earlier styling.
     */
    public final TextView obtainTextView(CharSequence msg) {
        TextView tv = (TextView) this.getChildAt((this.getDisplayedChild() + 1) % 3);
        if (tv == null) {
            tv = new TextView(this.getContext());
            tv.setGravity(gravity);
            tv.setTextColor(textColor);
            tv.setTextSize(textSize);
            tv.setSingleLine(singleLine);
        }
        // The click reports the displayed view's position, not the tag of the view that was
        // tapped.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MarqueeView.this.onItemClickListener != null) {
                    MarqueeView.this.onItemClickListener.onItemClick(MarqueeView.this.getPosition(), (TextView) v);

                }
            }
        });
        tv.setText(msg);
        tv.setTag(currentIndex);
        return tv;
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(2, flipInterval);

        // Custom duration is on only when the XML sets the attribute; otherwise the animation
        // files' own durations apply.
        customDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInteger(0, animDuration);

        // An absent attribute yields false, overriding the field's default of true.
        singleLine = typedArray.getBoolean(3, false);

        if (typedArray.hasValue(5)) {
            // getDimension returns pixels, so the value is converted back to sp because
            // setTextSize(float) treats its argument as sp.
            textSize = (int) typedArray.getDimension(5, textSize);
            textSize = ViewUtils.px2sp(context, textSize);
        }

        textColor = typedArray.getColor(4, textColor);
        // Codes 0, 1 and 2 map to left, center and right; any other value keeps the current
        // gravity.
        int gravityId = typedArray.getInt(1, 0);
        switch (gravityId) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                break;
        }

        // The default animations are restored on every call, whatever was assigned before.
        inAnimRes = R.anim.a;
        outAnimRes = R.anim.c;
        typedArray.recycle();
        this.setFlipInterval(flipInterval);//设置翻页间隔
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor reads attributes; the one-argument form passes null attrs here.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public void startNotices(List<? extends CharSequence> notices, @AnimRes int inAnim, @AnimRes int outAnim) {
        // A null or empty list is ignored and leaves the current notices running.
        if (ViewUtils.isEmpty(notices)) return;

        this.setNotices(notices);
        scheduleAnimations(inAnim, outAnim);
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    /**
     * Posted so the views are rebuilt on the UI thread after the current message, such as a
     * pending layout.
     */
    public final void scheduleAnimations(@AnimRes int inAnim, @AnimRes int outAnim) {
        post(new Runnable() {
            @Override
            public void run() {
                configureFlipper(MarqueeView.this, inAnim, outAnim);
            }
        });
    }

    public final void applyFlipAnimations(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        if (customDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);

        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        if (customDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }

    /**
     * Resets to the first notice. Flipping and animations start only when there are at least two
     * notices.
     */
    public final void configureViews(@AnimRes int inAnim, @AnimRes int outAnim) {
        this.removeAllViews();
        this.clearAnimation();

        currentIndex = 0;
        this.addView(obtainTextView(notices.get(0)));
        if (notices.size() > 1) {
            applyFlipAnimations(inAnim, outAnim);
            this.startFlipping();
        }

        if (getInAnimation() != null) {
            // The listener is attached to the in-animation, so it runs once per flip.
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // A start while the previous flip is still marked in progress is cancelled.
                    if (isAnimating(MarqueeView.this)) {
                        animation.cancel();
                    }
                    setAnimating(MarqueeView.this, true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Advances the index and wraps it: with three notices, index 2 becomes 3 and
                    // resets to 0.
                    incrementCurrentIndex(MarqueeView.this);
                    if (getCurrentIndex(MarqueeView.this) >= getNoticeList(MarqueeView.this).size()) {
                        setCurrentIndex(MarqueeView.this, 0);
                    }
                    TextView next = obtainTextViewOf(MarqueeView.this, (CharSequence) getNoticeList(MarqueeView.this).get(getCurrentIndex(MarqueeView.this)));
                    // A reused child is already attached; only a freshly created view is added.
                    if (next.getParent() == null) {
                        addView(next);
                    }
                    setAnimating(MarqueeView.this, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }


    }

    public void showNotices(List<? extends CharSequence> notices) {
        startNotices(notices, inAnimRes, outAnimRes);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public static boolean isAnimating(MarqueeView marqueeView) {
        return marqueeView.animating;
    }

    public static boolean setAnimating(MarqueeView marqueeView, boolean animating) {
        marqueeView.animating = animating;
        return animating;
    }

    public static int getCurrentIndex(MarqueeView marqueeView) {
        return marqueeView.currentIndex;
    }

    public static int setCurrentIndex(MarqueeView marqueeView, int currentIndex) {
        marqueeView.currentIndex = currentIndex;
        return currentIndex;
    }

    /**
     * Post-increment, so the returned value is the index before the increment.
     */
    public static int incrementCurrentIndex(MarqueeView marqueeView) {
        return marqueeView.currentIndex++;
    }

    public static List getNoticeList(MarqueeView marqueeView) {
        return marqueeView.notices;
    }

    public static void configureFlipper(MarqueeView marqueeView, int inAnim, int outAnim) {
        marqueeView.configureViews(inAnim, outAnim);
    }

    public static TextView obtainTextViewOf(MarqueeView marqueeView, CharSequence msg) {
        return marqueeView.obtainTextView(msg);
    }

    public static OnItemClickListener getOnItemClickListenerOf(MarqueeView marqueeView) {
        return marqueeView.onItemClickListener;
    }

}
