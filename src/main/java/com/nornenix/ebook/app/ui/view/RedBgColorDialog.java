/*
 * Shows a full-screen panel for choosing reader backgrounds: a three-column grid of background
 * entries, plus a color picker panel for custom background and text colors. The grid loads in the
 * background and always ends with the entry from createDefaultImageBean; tapping that last entry
 * hides the grid and shows the picker panel. The picker writes into bgColor or fontColor depending
 * on the selected tab and updates the previews as it goes. Reset restores preset colors, and the
 * apply button hands both color strings to ReaderDataHelper.applyColorTheme. BgColorAdapter marks
 * the selected entry using ReaderDataHelper's read mode and image index.
 */
package com.nornenix.ebook.app.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.bean.RedBgImageBean;
import com.nornenix.ebook.app.widget.ExampleFontTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.util.AppUtils2;
import app.util.DimenUtils;
import comic.chapter.ui.TextListAdapter;
import reader.cache.ReaderDataHelper;

import java.util.ArrayList;
import java.util.List;

import top.defaults.colorpicker.ColorObserver;

import muguayuedu.xsapps.co.R;

import org.litepal.crud.callback.FindMultiCallback;

import top.defaults.colorpicker.ColorPickerView;

public class RedBgColorDialog extends FullScreenPopupView implements View.OnClickListener {

    /**
     * Character table decoded by $(int,int,int) with the same XOR slicing used elsewhere in this
     * package.
     */
    private static short[] $ = {1818, 1919, 1919, 1919, 1919, 1919, 1919, 696, 680, 680, 680, 680, 680, 680, 6604, 1681,
            -5094, 2745, 15117, 12041};

    /**
     * activity
     */
    public final Activity activity;

    /**
     * 颜色选择view
     */
    public ColorPickerView colorPicker;

    /**
     * 预览图片
     */
    public ImageView previewImage;

    /**
     * 字体预览控件
     */
    public ExampleFontTextView previewText;

    /**
     * 自定义颜色布局
     */
    public LinearLayout customColorLayout;

    /**
     * tab菜单
     */
    public ScrollIndicatorView tabIndicator;


    /**
     * 背景颜色
     */
    public String bgColor = $(0, 7, 1849);


    /**
     * 前端颜色
     */
    public String fontColor = $(7, 14, 667);

    /**
     * 解码字符串常量
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public RedBgColorDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.cy;
    }


    @Override
    public void onClick(View view) {
        // du closes the dialog, j9 resets the colors, and j8 applies the current pair of colors.
        if (view.getId() == R.id.du) {
            dismiss();
        } else if (view.getId() == R.id.j9) {
            //重置
            colorPicker.reset();
            RedBgImageBean bean = ReaderDataHelper.createPresetColorBean();
            bgColor = bean.getBgColor();
            fontColor = bean.getfColor();
            // Color.parseColor throws IllegalArgumentException if the preset strings are not in a
            // form it accepts.
            previewImage.setBackgroundColor(Color.parseColor(bgColor));
            previewText.setFontColor(Color.parseColor(fontColor));
            //重置tab
            tabIndicator.setCurrentItem(0);
            //设置预设颜色
            colorPicker.setInitialColor(Color.parseColor(bgColor));
        } else if (view.getId() == R.id.j8) {
            // Applies whatever pair is current, whether it came from the picker, the saved custom
            // bean or a reset.
            ReaderDataHelper.applyColorTheme(bgColor, fontColor);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.zs);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        final BgColorAdapter adapter = new BgColorAdapter();
        // The adapter is cleared before the asynchronous load fills it.
        AppUtils2.clearAdapter(adapter);
        recyclerView.setAdapter(adapter);
        // The list is built as the found beans, then the saved custom bean if one exists, then the
        // default bean last, and the click listener relies on that last position.
        ReaderDataHelper.findBgImagesAsync(new FindMultiCallback() {
            @Override
            public void onFinish(List allBeans) {
                // A null result is treated as empty, so the appended entries still show.
                if (allBeans == null) {
                    allBeans = new ArrayList();
                }
                RedBgImageBean customBean = ReaderDataHelper.findCustomBgImage();
                if (customBean != null) {
                    allBeans.add(customBean);
                }
                allBeans.add(ReaderDataHelper.createDefaultImageBean());
                adapter.setNewData(allBeans);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private final short[] $ = {-29963};

            private String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last entry opens the custom color panel in place of the grid.
                if (position == adapter.getItemCount() - 1) {
                    customColorLayout.setVisibility(VISIBLE);
                    recyclerView.setVisibility(GONE);
                } else {
                    RedBgImageBean bean = (RedBgImageBean) adapter.getItem(position);
                    String flipType = bean.getType();
                    // Entries whose type equals a decoded one-character constant are color themes,
                    // and any other entry selects a flip mode by position.
                    if ($(0, 1, -30016).equals(flipType)) {
                        int mode = ReaderDataHelper.getReadMode();
                        // While the read mode is 2, tapping a color theme entry is ignored.
                        if (mode == 2) {
                            return;
                        }
                        ReaderDataHelper.applyColorTheme(bean.getBgColor(), bean.getfColor(),false);
                    } else {

                        int selectPosition = ReaderDataHelper.getImageIndex();
                        // Tapping the entry that is already selected does nothing, which avoids a
                        // redundant flip mode change and refresh.
                        if (selectPosition == position) {
                            return;
                        }
                        ReaderDataHelper.setFlipMode(position);
                    }
                    // Redraws every row so the selection marker moves.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        customColorLayout = (LinearLayout) findViewById(R.id.jo);
        previewImage = (ImageView) findViewById(R.id.ja);
        previewText = (ExampleFontTextView) findViewById(R.id.jb);
        tabIndicator = (ScrollIndicatorView) findViewById(R.id.j7);
        tabIndicator.setAdapter(new TextListAdapter(activity,
                new String[]{$(16, 18, 27862), $(18, 20, 24666)},
                DimenUtils.dpToPxRounded(60.0F)));
        AppUtils2.setupScrollBar(getContext(), tabIndicator, 30, 15);
        colorPicker = (ColorPickerView) findViewById(R.id.j_);
        // The initial colors come from the saved custom bean, or from the preset when there is
        // none.
        RedBgImageBean bean = ReaderDataHelper.findCustomBgImage();
        if (bean != null) {
            bgColor = bean.getBgColor();
            fontColor = bean.getfColor();
        } else {
            bean = ReaderDataHelper.createPresetColorBean();
            bgColor = bean.getBgColor();
            fontColor = bean.getfColor();
        }
        previewImage.setBackgroundColor(Color.parseColor(bgColor));
        previewText.setFontColor(Color.parseColor(fontColor));
        colorPicker.setInitialColor(Color.parseColor(bgColor));
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int selectColor, boolean fromUser, boolean fromOverlay) {
                // Tab 0 edits the background color, and any other tab edits the text color.
                if (tabIndicator.getCurrentItem() == 0) {
                    previewImage.setBackgroundColor(selectColor);
                    // The color is stored as a string so apply and reset pass the same kind of
                    // value to ReaderDataHelper and Color.parseColor.
                    bgColor = colorToString(selectColor);
                } else {
                    previewText.setFontColor(selectColor);
                    fontColor = colorToString(selectColor);
                }
            }
        });
        findViewById(R.id.j9).setOnClickListener(this);
        findViewById(R.id.j8).setOnClickListener(this);
        findViewById(R.id.du).setOnClickListener(this);
    }


    /**
     * Draws each background entry either as a drawable resource or as a solid color swatch, with a
     * marker on the selected entry.
     */
    public static class BgColorAdapter extends BaseQuickAdapter<RedBgImageBean, BaseViewHolder> {

        private static short[] $ = {9226};

        private static String $(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) ($[i + i3] ^ i2);
            }
            return new String(cs);
        }

        public BgColorAdapter() {
            super(R.layout.gg);
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, RedBgImageBean item) {

            ImageView bgView = (ImageView) helper.getView(R.id.rf);
            ImageView imgView = (ImageView) helper.getView(R.id.rg);
            // A nonzero sId is used as a drawable resource; zero means the entry is drawn as a
            // solid color parsed from bgColor.
            if (item.getsId() != 0) {
                bgView.setImageResource(item.getsId());
                bgView.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
            } else {
                imgView.setBackgroundColor(Color.parseColor(item.getBgColor()));
                bgView.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.rx, item.getName());
            // The marker is hidden first so a recycled row does not keep the marker from a
            // previous item.
            helper.setVisible(R.id.pf, false);
            String type = item.getType();
            // Theme-type rows are marked while the read mode is 2, and other rows are marked when
            // their layout position equals the stored image index.
            if ($(0, 1, 9279).equals(type)) {
                int currentMode = ReaderDataHelper.getReadMode();
                if (currentMode == 2) {
                    helper.setVisible(R.id.pf, true);
                }
            } else {
                int selectIndex = ReaderDataHelper.getImageIndex();
                if (helper.getLayoutPosition() == selectIndex) {
                    helper.setVisible(R.id.pf, true);
                }
            }
        }
    }

    public static String colorToString(int color) {
        return colorToHexString(color);
    }

    /**
     * Only red, green and blue are read, so alpha is dropped; for example red 10 gives "a", which
     * gets the pad prefix, while 255 gives "ff" unchanged.
     */
    public static String colorToHexString(int color) {
        StringBuffer buffer = new StringBuffer();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        String pad = $(14, 15, 6652);
        if (red.length() == 1) {
            red = pad + red;
        }
        if (green.length() == 1) {
            green = pad + green;
        }
        if (blue.length() == 1) {
            blue = pad + blue;
        }
        buffer.append(red).append(green).append(blue);
        // The result is a decoded one-character prefix followed by exactly six hex characters.
        return $(15, 16, 1714) + buffer.toString();
    }


}
