/*
 * View contract that receives a list of Footprint entries to show.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.Footprint;

import app.presenter.BaseView;

import java.util.List;

public interface FootprintView extends BaseView {

    void showFootprints(List<Footprint> list);

}
