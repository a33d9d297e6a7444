package com.milalor.ui.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrage layer over one comic (or book) page: the chapter's barrages run across it from
 * right to left, one line each in turn. The reader's adapters give it its chapter and page, the
 * presenter starts, reloads, pauses, resumes and ends it, and adds the barrage its user writes.
 */
public class BarrageView extends FrameLayout {
    /** Line height in dp and the time one barrage takes to cross the view. */
    public static final int LINE_DP = 28;
    public static final long DURATION = 8000L;

    public String chapterId;
    public int page;
    public int height;
    public int line;
    public final List<ObjectAnimator> animators = new ArrayList<>();

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChapterId(String chapterId, int page) {
        if (!TextUtils.equals(this.chapterId, chapterId))
            destory();
        this.chapterId = chapterId;
        this.page = page;
    }

    /** The height the page image got; the barrage lines fill it. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Starts the barrages of this view's chapter. */
    public void initBarrageView() {
        destory();
        if (TextUtils.isEmpty(chapterId))
            return;
        long delay = 0;
        for (BarrageBean bean : BarrageDataUtils.getInstance().getBarrages(chapterId)) {
            launch(bean, delay);
            delay += 1200L;
        }
    }

    /** Drops what runs and starts the chapter's list again. */
    public void reloadSync() {
        initBarrageView();
    }

    public void addData(String chapterId, BarrageBean bean) {
        if (bean == null || !TextUtils.equals(this.chapterId, chapterId))
            return;
        launch(bean, 0);
    }

    public void pause() {
        for (ObjectAnimator animator : animators)
            animator.pause();
    }

    public void resume() {
        if (!BarrageDataUtils.getInstance().isScrollState())
            return;
        for (ObjectAnimator animator : animators)
            animator.resume();
    }

    public void destory() {
        for (ObjectAnimator animator : new ArrayList<>(animators))
            animator.cancel();
        animators.clear();
        removeAllViews();
        line = 0;
    }

    public final void launch(BarrageBean bean, long delay) {
        if (TextUtils.isEmpty(bean.getContent()))
            return;
        final TextView textView = new TextView(getContext());
        textView.setText(bean.getContent());
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int lineHeight = (int) (LINE_DP * getResources().getDisplayMetrics().density);
        int viewHeight = height > 0 ? height : getHeight();
        int lines = Math.max(1, viewHeight / lineHeight);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight);
        params.topMargin = (line++ % lines) * lineHeight;
        addView(textView, params);
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        textView.setTranslationX(width);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, width,
                -textView.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setStartDelay(delay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animator);
                removeView(textView);
            }
        });
        animators.add(animator);
        animator.start();
    }
}
