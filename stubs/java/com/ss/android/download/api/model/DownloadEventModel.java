/* Stand-in for the download SDK's event record (not in the tree): one event of the download library (tag, label, ad, extras), built with its Builder and handed to the host. */
package com.ss.android.download.api.model;

import org.json.JSONObject;

import java.util.List;

public class DownloadEventModel {
    private String tag;
    private String label;
    private String eventTag;
    private long adId;
    private String logExtra;
    private long extValue;
    private String refer;
    private List<String> urlList;
    private JSONObject extJson;
    private JSONObject appExtraJson;
    private Object extraObject;
    private int eventType;
    private boolean enableV3Event;

    public String getTag() { return tag; }
    public String getLabel() { return label; }
    public String getEventTag() { return eventTag; }
    public long getAdId() { return adId; }
    public String getLogExtra() { return logExtra; }
    public long getExtValue() { return extValue; }
    public String getRefer() { return refer; }
    public List<String> getUrlList() { return urlList; }
    public JSONObject getExtJson() { return extJson; }
    public JSONObject getAppExtraJson() { return appExtraJson; }
    public Object getExtraObject() { return extraObject; }
    public int getEventType() { return eventType; }
    public boolean isEnableV3Event() { return enableV3Event; }

    public static class Builder {
        private final DownloadEventModel model = new DownloadEventModel();

        public Builder setTag(String tag) { model.tag = tag; return this; }
        public Builder setLabel(String label) { model.label = label; return this; }
        public Builder setEventTag(String eventTag) { model.eventTag = eventTag; return this; }
        public Builder setAdId(long adId) { model.adId = adId; return this; }
        public Builder setLogExtra(String logExtra) { model.logExtra = logExtra; return this; }
        public Builder setExtValue(long extValue) { model.extValue = extValue; return this; }
        public Builder setRefer(String refer) { model.refer = refer; return this; }
        public Builder setUrlList(List<String> urlList) { model.urlList = urlList; return this; }
        public Builder setExtJson(JSONObject extJson) { model.extJson = extJson; return this; }
        public Builder setAppExtraJson(JSONObject appExtraJson) { model.appExtraJson = appExtraJson; return this; }
        public Builder setExtraObject(Object extraObject) { model.extraObject = extraObject; return this; }
        public Builder setEventType(int eventType) { model.eventType = eventType; return this; }
        public Builder setEnableV3Event(boolean enable) { model.enableV3Event = enable; return this; }

        public DownloadEventModel build() { return model; }
    }
}
