package app.splash.view;

import java.util.List;

import org.json.JSONObject;

import app.presenter.BaseView;

/**
 * isSameRecord lets the view decide record identity instead of the presenter.
 */
public interface ComicRecordView extends BaseView {
    void showRecords(List<JSONObject> records, boolean isRefresh, boolean hasMore);
    void showRecordEmpty();
    boolean isSameRecord(JSONObject item, JSONObject current);
}
