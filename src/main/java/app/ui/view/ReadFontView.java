/*
 * View contract that receives the list of NewReadFont entries to show.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.NewReadFont;

import app.presenter.BaseView;

import java.util.List;

/**
 * @ Description: 字体的view
 */
public interface ReadFontView extends BaseView {

    void showFonts(List<NewReadFont> list);
}
