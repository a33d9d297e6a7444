/*
 * A single callback that delivers the list of comic footprints to the screen.
 */
package app.splash.view;

import com.milalor.data.bean.ComicFootprint;

import java.util.List;

import app.presenter.BaseView;

public interface FootprintView extends BaseView {
    void showFootprints(List<ComicFootprint> footprints);
}
