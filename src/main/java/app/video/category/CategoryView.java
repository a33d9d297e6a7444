/*
 * Callbacks that CategoryPresenter invokes after each of its background loads. Any list argument
 * may be null when the response lacked that data.
 */
package app.video.category;

import com.alretia.videoplayer.bean.CategoryArea;
import com.alretia.videoplayer.bean.CategoryYear;
import com.alretia.videoplayer.bean.RankCategory;
import com.alretia.videoplayer.bean.VideoDetail;

import app.presenter.BaseView;

import java.util.List;

/**
 * 分类界面
 */
public interface CategoryView extends BaseView {
    void onRankCategoriesLoaded(List<RankCategory> categories);
    void onAreasAndYearsLoaded(List<CategoryArea> areas,List<CategoryYear> years);
    /**
     * hasNextPage is false when the response omitted it.
     */
    void onVideosLoaded(List<VideoDetail> videos, boolean hasNextPage);
}
