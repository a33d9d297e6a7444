package app.splash.view;

import java.util.List;

import org.json.JSONObject;

import app.presenter.BaseView;

/**
 * showRecordsDetail gets one ad/popup block (the home one first, the shelf one second) and says
 * whether the view shows it.
 */
public interface ComicRecordView extends BaseView {
    void showRecords(List<JSONObject> records, boolean isRefresh, boolean hasMore);
    void showRecordEmpty();
    boolean showRecordsDetail(JSONObject commonConfig, JSONObject shelfConfig);
}
